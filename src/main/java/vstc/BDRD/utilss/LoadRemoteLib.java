package vstc.BDRD.utilss;

import com.common.util.MySharedPreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vstc.BDRD.utils.LogTools;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * Fetches the key code library of a remote-control sub-device (an infrared remote paired to a
 * camera) from the server, by brand model number (mum) or by library id, and keeps it under the
 * sub-device's id in the "remote_lib" store.
 */
public class LoadRemoteLib {
    static final String STORE = "remote_lib";
    private static final String LIB_URL = "https://api.camera-cloud.example/remote/lib";

    /** By the brand model number. */
    public static void downLib(String id, String type, String name, String mum) {
        fetch(id, LIB_URL + "?type=" + enc(type) + "&name=" + enc(name) + "&mum=" + enc(mum));
    }

    /** By the library id. */
    public static void downLibMy(String id, String type, String name, String libid) {
        fetch(id, LIB_URL + "?type=" + enc(type) + "&name=" + enc(name) + "&libid=" + enc(libid));
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }

    private static void fetch(final String id, String url) {
        VscamApi.L().runGet(url, new ApiCallBack() {
            @Override
            public void onFailure(String exception) {
                LogTools.debug("remote", "remote lib failed id=" + id + ": " + exception);
            }

            @Override
            public void onResponse(int code, String json) {
                if (code == 200 && json != null) {
                    MySharedPreferenceUtil.saveDeviceInformation(null, STORE, id, json);
                } else {
                    LogTools.debug("remote", "remote lib id=" + id + " code=" + code);
                }
            }
        });
    }
}
