package com.user;

import android.content.Context;
import android.widget.Toast;

import vstc.BDRD.client.R;

/**
 * The entry to the maker's online customer service (a chat service). No chat service is
 * reachable from this build, so entering it tells the user that it is not available.
 */
public class VstcMeiqiaManager {
    private static final VstcMeiqiaManager INSTANCE = new VstcMeiqiaManager();

    public static VstcMeiqiaManager l() {
        return INSTANCE;
    }

    public void enterOnlineService(Context context, String userId) {
        Toast.makeText(context, R.string.access_online_service_unavailable, Toast.LENGTH_SHORT).show();
    }
}
