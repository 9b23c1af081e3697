package vstc.BDRD.meiqia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.view.H5Activity;

/**
 * The online customer service: its chat opens as a web page, for the signed-in user.
 */
public class MeiqiaManager {
    static final String SERVICE_URL = "https://service.camera-cloud.example/chat";
    private static final MeiqiaManager INSTANCE = new MeiqiaManager();
    private Activity registered;

    public static MeiqiaManager l() {
        return INSTANCE;
    }

    /** Called at launch. */
    public void init(Context context) {
        registered = null;
    }

    /** The "Mine" page is showing and may be told of service replies. */
    public synchronized void registerOnlineService(Activity activity) {
        registered = activity;
    }

    public synchronized void unRegisterOnlineService(Activity activity) {
        if (registered == activity) {
            registered = null;
        }
    }

    /** Opens the service chat. */
    public void online_service(Context context) {
        String userId = context.getSharedPreferences("userinfo", 0).getString("username", "");
        H5Info info = new H5Info();
        info.url = SERVICE_URL + "?client=" + userId;
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("h5_Info", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
