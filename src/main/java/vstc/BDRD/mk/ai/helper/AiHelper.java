package vstc.BDRD.mk.ai.helper;

import android.os.Handler;
import android.os.HandlerThread;

import com.common.util.MySharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import vstc.BDRD.mk.ai.core.AiConfig;
import vstc.BDRD.mk.ai.core.AiRequest;
import vstc.BDRD.utils.LogTools;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Runs AI jobs on its own thread while the home screen lives (initAi … releaseAi): fetching a
 * camera's AI service token, kept in the camera's "ai_token" entry, and forgetting them all.
 * Jobs sent before initAi or after releaseAi are dropped.
 */
public class AiHelper {
    static final String TOKEN_URL = "https://ai.camera-cloud.example/token";
    static final String TOKEN_KEY = "ai_token";

    private static HandlerThread thread;
    private static Handler handler;
    private static final Set<String> tokenUids = new HashSet<String>();

    public static synchronized void initAi() {
        if (thread == null) {
            thread = new HandlerThread("ai-helper");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public static synchronized void releaseAi() {
        if (thread != null) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    public static synchronized void apply(final AiRequest request) {
        if (handler == null || request == null || !request.isSurport() || request.getCmd() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (request.getCmd() == AiConfig.AI_CMD.getToken) {
                    getToken(request.getUid(), request.getPwd());
                } else if (request.getCmd() == AiConfig.AI_CMD.clear_cache) {
                    clearTokens();
                }
            }
        }, request.getDelayMsExe());
    }

    private static void getToken(final String uid, String pwd) {
        if (uid == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("uid", uid);
            body.put("pwd", pwd);
        } catch (JSONException e) {
            return;
        }
        VscamApi.L().runPost(TOKEN_URL, body.toString(), new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                LogTools.debug("ai_camera_config", "token failed did=" + uid + ": " + exception);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code != 200) {
                    return;
                }
                String token;
                try {
                    token = new JSONObject(json == null ? "{}" : json).optString("token");
                } catch (JSONException e) {
                    return;
                }
                if (!token.isEmpty()) {
                    MySharedPreferenceUtil.saveDeviceInformation(null, uid, TOKEN_KEY, token);
                    synchronized (AiHelper.class) {
                        tokenUids.add(uid);
                    }
                }
            }
        });
    }

    private static synchronized void clearTokens() {
        for (String uid : tokenUids) {
            MySharedPreferenceUtil.removeDeviceInformation(null, uid, TOKEN_KEY);
        }
        tokenUids.clear();
    }
}
