package vstc.BDRD.helper.ai;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.bean.ai.AiLocalVoiceBean;
import vstc.BDRD.rx.RxCallBack;
import vstc.BDRD.utils.ThreadUtils;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Fetches the list of alarm voices the server offers for the cameras ({"list":[{"name","url"}…]})
 * and hands it on on the main thread; a failed request or an answer that is not such a list is
 * reported as onFailed with the HTTP status (-1 when no answer came) and the body.
 */
public class LocalVoiceDownloadHelper {
    static final String VOICE_LIST_URL = "https://ai.camera-cloud.example/voice/list";

    private static final LocalVoiceDownloadHelper INSTANCE = new LocalVoiceDownloadHelper();


    public static LocalVoiceDownloadHelper l() {
        return INSTANCE;
    }

    public void load(final RxCallBack<List<AiLocalVoiceBean>> callBack) {
        VscamApi.L().runGet(VOICE_LIST_URL, new ApiCallBack() {
            @Override
            public void onFailure(String message) {
                failed(-1, message);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    failed(code, json);
                    return;
                }
                final List<AiLocalVoiceBean> voices = new ArrayList<AiLocalVoiceBean>();
                try {
                    JSONArray list = new JSONObject(json).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject voice = list.getJSONObject(i);
                        voices.add(new AiLocalVoiceBean(voice.getString("name"), voice.optString("url")));
                    }
                } catch (JSONException e) {
                    failed(code, json);
                    return;
                }
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(voices);
                    }
                });
            }

            private void failed(final int code, final String json) {
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailed(code, json);
                    }
                });
            }
        });
    }
}
