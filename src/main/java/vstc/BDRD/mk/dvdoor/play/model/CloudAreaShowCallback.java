/*
 * Second step of the cloud clip lookup that CloudAreaTask starts. It parses the area response with
 * Gson into RsAreaShow and copies that object's URL and license key into the model only where they
 * are non-null, so a partial answer keeps the earlier values. It then posts the time-list request
 * to that host and passes itself on, so that CloudTimeListCallback can read nowTime as its JSON
 * key.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import com.google.gson.Gson;

import vstc.BDRD.bean.results.RsAreaShow;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

class CloudAreaShowCallback implements ApiCallBack {
    final CloudAreaTask task;
    final String nowTime;

    CloudAreaShowCallback(CloudAreaTask task, String nowTime) {
        this.task = task;
        this.nowTime = nowTime;
    }

    @Override
    public void onResponse(int code, String result) {
        //解析 数据  获取到地区
        Gson gson = new Gson();
        RsAreaShow rsAreaShow = gson.fromJson(result, RsAreaShow.class);
        if (rsAreaShow != null) {
            task.model.IP_SERVCE = rsAreaShow.getUrl() == null ? task.model.IP_SERVCE : rsAreaShow.getUrl();
            task.model.licenseKey2 = rsAreaShow.getLicenseKey() == null ? task.model.licenseKey2 : rsAreaShow.getLicenseKey();
            //请求时间列表
            String cloudTime = ParamsForm.getMapShow(task.model.uid, task.model.mapTimeArray, task.model.licenseKey2);
            VscamApi.L().runPost(task.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_TIMELIST, cloudTime, new CloudTimeListCallback(this));
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
