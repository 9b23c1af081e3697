package vstc.BDRD.mk.ai.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.common.util.MySharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.mk.ai.core.AiConfig;
import vstc.BDRD.mk.ai.core.AiRequest;
import vstc.BDRD.utils.LogTools;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Runs AI jobs on its own thread while the home screen lives (initAi … releaseAi): fetching a
 * camera's AI service token, kept in the camera's "ai_token" entry, and forgetting them all,
 * those of earlier runs too (the cameras holding one are listed in the "ai_token" file).
 * Jobs sent before initAi or after releaseAi are dropped.
 */
public class AiHelper {
    static final String TOKEN_URL = "https://ai.camera-cloud.example/token";
    static final String TOKEN_KEY = "ai_token";

    private static HandlerThread thread;
    private static Handler handler;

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
                    MySharedPreferenceUtil.saveDeviceInformationBoloean(null, TOKEN_KEY, uid, true);
                }
            }
        });
    }

    private static synchronized void clearTokens() {
        SharedPreferences tokenUids = BaseApplication.getContext().getSharedPreferences(TOKEN_KEY, Context.MODE_PRIVATE);
        for (String uid : tokenUids.getAll().keySet()) {
            MySharedPreferenceUtil.removeDeviceInformation(null, uid, TOKEN_KEY);
        }
        tokenUids.edit().clear().commit();
    }
}
