package vstc.BDRD.mk.cameraplay.model;

import com.google.gson.Gson;

import vstc.BDRD.bean.results.RsAreaShow;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

//用于 post 请求后续嵌套
class AreaShowCallback implements ApiCallBack {
    final CloudAreaTask task;
    final String nowTime;

    AreaShowCallback(CloudAreaTask task, String nowTime) {
        this.task = task;
        this.nowTime = nowTime;
    }

    @Override
    public void onResponse(int code, String response) {
        // A body that Gson parses to null ends the chain. The URL and licence key replace the
        // model's only when present. The time-list request uses mapTimeArray, built by
        // CloudAreaTask.
        RsAreaShow areaShow = new Gson().fromJson(response, RsAreaShow.class);
        if (areaShow != null) {
            task.model.IP_SERVCE = areaShow.getUrl() == null ? task.model.IP_SERVCE : areaShow.getUrl();
            task.model.licenseKey2 = areaShow.getLicenseKey() == null ? task.model.licenseKey2 : areaShow.getLicenseKey();
            String body2 = ParamsForm.getMapShow(task.model.uid, task.model.mapTimeArray, task.model.licenseKey2);
            VscamApi.L().runPost(task.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_TIMELIST, body2, new TimeListCallback(this));
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
