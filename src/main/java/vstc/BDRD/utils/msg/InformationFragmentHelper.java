package vstc.BDRD.utils.msg;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news items ("资讯") the push broker announces while the app runs, for the news screen:
 * "添加资讯" adds the item in the notice's payload, "删除资讯" removes it again (items are known
 * by the payload's "id").
 */
public class InformationFragmentHelper {

    public static final String EVENT_ADD = "添加资讯";
    public static final String EVENT_DELETE = "删除资讯";

    private static final InformationFragmentHelper INSTANCE = new InformationFragmentHelper();

    private final Map<String, JSONObject> news = new LinkedHashMap<>();

    public static InformationFragmentHelper L() {
        return INSTANCE;
    }

    public synchronized void pushNewsAction(String event, JSONObject notice) {
        JSONObject payload = notice.optJSONObject("payload");
        if (payload == null) {
            try {
                payload = new JSONObject(notice.optString("payload", "{}"));
            } catch (org.json.JSONException e) {
                return;
            }
        }
        String id = payload.optString("id", "");
        if (EVENT_ADD.equals(event)) {
            news.put(id, payload);
        } else if (EVENT_DELETE.equals(event)) {
            news.remove(id);
        }
    }

    /** The news items announced so far, oldest first. */
    public synchronized List<JSONObject> getNews() {
        return new ArrayList<>(news.values());
    }
}
