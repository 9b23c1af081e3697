package vstc.BDRD.mk.cameraplay.model;

import com.google.gson.Gson;

import vstc.BDRD.bean.results.RsAreaShow;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Handles the area response, then asks the storage server for the file time list of the hour key
 * in nowTime. Built with a CloudAreaTask it works on that task's Dw4PushChatModel; built with a
 * CloudAreaRunnable, on that runnable's PushPlayModel. The other one stays null.
 */
//用于 post 请求后续嵌套
class AreaShowCallback implements ApiCallBack {
    final CloudAreaTask task;
    final CloudAreaRunnable runnable;//云视频检查
    final String nowTime;

    AreaShowCallback(CloudAreaTask task, String nowTime) {
        this.task = task;
        this.runnable = null;
        this.nowTime = nowTime;
    }

    AreaShowCallback(CloudAreaRunnable cloudAreaRunnable, String str) {
        task = null;
        runnable = cloudAreaRunnable;
        nowTime = str;
    }

    @Override
    public void onResponse(int code, String response) {
        if (task == null) {
            onRunnableResponse(response);
            return;
        }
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

    private void onRunnableResponse(String responseBody) {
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
    public void onFailure(String error) {

    }
}
