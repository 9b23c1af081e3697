package vstc.BDRD.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.app.BaseCApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.bean.results.RsAreaShow;
import vstc.BDRD.mvp.helper.CloudHelper;
import vstc.BDRD.rx.RxCallBack;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Asks the cloud service about a device's cloud storage ("area"): which storage server holds its
 * recordings and the licence key to read them with. A device with a plan gets an answer with a
 * server address; without one the service answers with an error status (550: the plan has to be
 * bought or renewed, 401: the account signed in elsewhere, with who and when as JSON).
 */
public class CloudPresenter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The device's area. The answer comes on the main thread: the area, or the HTTP status and
     * body (code 0 and the reason when no answer came, -1 when the answer could not be read).
     * The storage server it names becomes {@link CloudHelper#IP_SERVCE}.
     */
    public static void showArea(String userid, String authkey, String uid, final RxCallBack<RsAreaShow> callBack) {
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, ParamsForm.getCloudArea(authkey, uid, userid), new ApiCallBack() {
            @Override
            public void onFailure(final String message) {
                failed(callBack, 0, message);
            }

            @Override
            public void onResponse(final int code, final String json) {
                if (code != 200) {
                    failed(callBack, code, json);
                    return;
                }
                final RsAreaShow area = parse(json);
                if (area == null) {
                    failed(callBack, -1, json);
                    return;
                }
                if (!TextUtils.isEmpty(area.getUrl())) {
                    CloudHelper.IP_SERVCE = area.getUrl();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(area);
                    }
                });
            }
        });
    }

    /**
     * Checks whether the device has cloud storage: a device whose area names a storage server has
     * it, and is remembered for the play screens (IsSupportCS). The listener gets the service's
     * answer, or null when none came.
     */
    public static void showAreaChcek(String userid, String authkey, final String uid, final RxOnFinishListenner<String> listener) {
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, ParamsForm.getCloudArea(authkey, uid, userid), new ApiCallBack() {
            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.onFinish(null);
                }
            }

            @Override
            public void onResponse(int code, String json) {
                RsAreaShow area = code == 200 ? parse(json) : null;
                MyDBUtils db = MyDBUtils.getDbUtils(BaseCApplication.getApp());
                if (area != null && !TextUtils.isEmpty(area.getUrl())
                        && db.findSingleBean(IsSupportCS.class, "uid", uid) == null) {
                    db.save(new IsSupportCS(uid));
                }
                if (listener != null) {
                    listener.onFinish(json);
                }
            }
        });
    }

    private static RsAreaShow parse(String json) {
        try {
            return new Gson().fromJson(json, RsAreaShow.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static void failed(final RxCallBack<RsAreaShow> callBack, final int code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(code, message);
            }
        });
    }
}
