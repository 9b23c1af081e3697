package vstc.BDRD.mk.cameraplay.model;

import com.google.gson.Gson;

import vstc.BDRD.bean.results.RsAreaShow;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Handles the area response, then asks the storage server for the file time list of the hour key
 * in nowTime.
 */
class AreaShowCallback implements ApiCallBack {
    final CloudAreaRunnable runnable;//云视频检查
    final String nowTime;

    AreaShowCallback(CloudAreaRunnable cloudAreaRunnable, String str) {
        runnable = cloudAreaRunnable;
        nowTime = str;
    }

    @Override
    public void onResponse(int responseCode, String responseBody) {
        Gson gson = new Gson();
        RsAreaShow rsAreaShow = gson.fromJson(responseBody, RsAreaShow.class);
        if (rsAreaShow != null) {
            // Fields missing from the response keep their previous values. An empty body parses to
            // null and stops the chain.
            runnable.model.IP_SERVCE = rsAreaShow.getUrl() == null ? runnable.model.IP_SERVCE:rsAreaShow.getUrl();
            runnable.model.licenseKey2 = rsAreaShow.getLicenseKey() == null ? runnable.model.licenseKey2:rsAreaShow.getLicenseKey();
            String showTimeParams = ParamsForm.getMapShow(runnable.model.uid, runnable.model.mapTimeArray, runnable.model.licenseKey2);
            VscamApi.L().runPost(runnable.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_TIMELIST, showTimeParams, new TimeListCallback(this));
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
