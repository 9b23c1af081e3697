package vstc2.net.okhttp;

import com.common.http.ServerHostInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import vstc2.utils.Custom;

/**
 * The app's HTTP entry. One OkHttp client; its ServerHostInterceptor sends every request to the
 * server ServerHost names (this machine), whatever host the code names. Results reach the
 * ApiCallBack on OkHttp's thread.
 */
public class VscamApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile VscamApi instance;

    private final OkHttpClient client;

    private VscamApi() {
        client = ServerHostInterceptor.install(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static VscamApi L() {
        if (instance == null) {
            synchronized (VscamApi.class) {
                if (instance == null) {
                    instance = new VscamApi();
                }
            }
        }
        return instance;
    }

    public void runGet(String url, ApiCallBack callBack) {
        enqueue(url, null, false, callBack);
    }

    /** Posts the JSON body with the app's version header. */
    public void runPost(String url, String json, ApiCallBack callBack) {
        enqueue(url, json, true, callBack);
    }

    public void runPostWithNoHeader(String url, String json, ApiCallBack callBack) {
        enqueue(url, json, false, callBack);
    }

    /** Answers 200 with {"userid":…} or 404 when the account does not exist. */
    public void getUserid(String account, ApiCallBack callBack) {
        runPost(HttpConstants.USER_GET_USERID, ParamsForm.getUserBaseInfoParams(account), callBack);
    }

    /** Answers 200 with {"authkey":…} or 401 for a wrong password. */
    public void login(String userid, String password, String uuid, String deviceName, String location, ApiCallBack callBack) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userid);
            body.put("password", password);
            body.put("uuid", uuid);
            body.put("deviceName", deviceName);
            body.put("location", location);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        runPost(HttpConstants.USER_LOGIN, body.toString(), callBack);
    }

    /** A GET when json is null, else a POST of json. */
    private void enqueue(String url, String json, boolean versionHeader, final ApiCallBack callBack) {
        Request built;
        try {
            Request.Builder request = new Request.Builder().url(url);
            if (versionHeader) {
                request.header("version", Custom.Appversion);
            }
            built = (json == null ? request.get() : request.post(RequestBody.create(JSON, json))).build();
        } catch (IllegalArgumentException e) { // not an http(s) URL
            if (callBack != null) {
                callBack.onFailure(String.valueOf(e.getMessage()));
            }
            return;
        }
        client.newCall(built).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    callBack.onFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (callBack != null) {
                    callBack.onResponse(response.code(), body);
                }
            }
        });
    }
}
