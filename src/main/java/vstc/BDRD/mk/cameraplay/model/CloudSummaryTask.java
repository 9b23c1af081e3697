/*
 * Fetches the cloud recording link for the hour of a push event and stores it in the owning
 * PushChatModel. run() reads the user id, derives the GMT hour key from the push date, then chains
 * three POSTs, each started from the previous response: an area lookup that sets the cloud base
 * URL and key, a time-list query for that hour, and an address query for the newest entry. Results
 * are written into package-visible model fields (IP_SERVCE, licenseKey2, mapTimeArray,
 * yunFileList), which the model reads from other threads. The onFailure callbacks do nothing, and
 * JSON errors in the later two steps are only logged.
 */
package vstc.BDRD.mk.cameraplay.model;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.bean.results.RsAreaShow;
import vstc.BDRD.mvp.helper.CloudHelper;
import vstc.BDRD.mvp.presenter.CloudPresenter;
import vstc.BDRD.push.utils.CloudStringUtils;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * 查询推送时间所在小时的云录像，并把文件链接放入云文件列表
 */
class CloudSummaryTask implements Runnable {
    /**
     * The owner's fields supply the request parameters and receive the results; the task keeps no
     * state of its own.
     */
    private final PushChatModel model;

    CloudSummaryTask(PushChatModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        String userid = MySharedPreferenceUtil.getString(model.mContext, "userid", "");
        IsSupportCS mCloudBean = MyDBUtils.getDbUtils(model.mContext).findSingleBean(IsSupportCS.class, "uid", model.uid);
        if (null != mCloudBean) {
            if ("BDRD".equals("VSTC")) {
                CloudPresenter.showAreaChcek(userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW, model.uid, new RxOnFinishListenner<String>() {
                    @Override
                    public void onFinish(String response) {
                    }
                });
            }
        }
        String jsonParams = "";
        // Requires mDoorBell to be set. timeKey is the GMT hour of its date.
        final String timeKey = CloudStringUtils.getGmtHourKey(model.mDoorBell.getDate());


        // mapTimeArray is reset to hold just this one hour, so the time-list query below asks for
        // a single hour.
        model.mapTimeArray.clear();
        model.mapTimeArray.add(timeKey);
        jsonParams = ParamsForm.getCloudArea(model.licenseKey, model.uid, userid);
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, jsonParams, new ApiCallBack() {
            @Override
            public void onResponse(int respondCode, String response) {

                // A null parse result skips the rest. A missing url or key keeps the model's
                // previous value, so a partial answer still lets the time-list query run against
                // the default server.
                RsAreaShow rsAreaShow = new Gson().fromJson(response, RsAreaShow.class);
                if (null != rsAreaShow) {
                    model.IP_SERVCE = rsAreaShow.getUrl() == null ? model.IP_SERVCE : rsAreaShow.getUrl();
                    model.licenseKey2 = rsAreaShow.getLicenseKey() == null ? model.licenseKey2 : rsAreaShow.getLicenseKey();
                    String jsonParams = ParamsForm.getMapShow(model.uid, model.mapTimeArray, model.licenseKey2);
                    VscamApi.L().runPost(model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_TIMELIST, jsonParams, new ApiCallBack() {
                        @Override
                        public void onResponse(int respondCode, String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // getJSONArray throws when the hour key is absent, and the outer
                                // catch logs it. An empty array returns before yunFileList is
                                // cleared, so earlier links survive.
                                JSONArray array = json.getJSONArray(timeKey);
                                if (array.length() <= 0) {
                                    return;
                                }
                                model.yunFileList.clear();
                                final List<String> list = new ArrayList<>();
                                // The last array entry becomes one file key: timeKey, then the
                                // entry's first two characters, then the rest with '-' turned into
                                // '_'. For an entry "1230-59" the suffix is "_12_30_59".
                                String jstimemap = timeKey + "_" + array.get(array.length() - 1).toString().substring(0, 2) + "_" + array.get(array.length() - 1).toString().substring(2).replace("-", "_");
                                list.add(jstimemap);
                                String jsonParams = ParamsForm.getCloudFileUrl(list, model.licenseKey2, model.uid);
                                VscamApi.L().runPost(model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_GETADDRESS, jsonParams, new ApiCallBack() {
                                    @Override
                                    public void onResponse(int respondCode, String response) {
                                        try {
                                            JSONObject dateJson = new JSONObject(response);
                                            for (int i = 0; i < list.size(); i++) {
                                                // The address response is keyed by uid, '_' and the
                                                // file key; each URL found is appended, so
                                                // yunFileList ends with one entry per requested key.
                                                String url = (String) dateJson.get(model.uid + "_" + list.get(i));
                                                model.yunFileList.add(url);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
