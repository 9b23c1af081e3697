/*
 * Third step of the cloud chain. It reads the array stored under the hour key nowTime and returns
 * when that array is empty, which leaves yunFileList untouched. Otherwise it clears yunFileList
 * and builds one key from the array's last element: nowTime, then its first two characters, then
 * the rest with "-" changed to "_", all joined by "_". For example, "3045-10" gives nowTime +
 * "_30_45_10". That key goes into the file-address request. A missing key is caught and printed.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.mvp.helper.CloudHelper;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

class CloudTimeListCallback implements ApiCallBack {
    final CloudAreaShowCallback areaCallback;

    CloudTimeListCallback(CloudAreaShowCallback areaCallback) {
        this.areaCallback = areaCallback;
    }

    @Override
    public void onResponse(int code, String result) {
        //获取时间戳，拼接URL
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray(areaCallback.nowTime);
            if (jsonArray.length() <= 0) {
                return;
            }
            areaCallback.task.model.yunFileList.clear();
            List<String> dateList = new ArrayList<String>();
            dateList.add(areaCallback.nowTime + "_" + jsonArray.get(jsonArray.length() - 1).toString().substring(0, 2) + "_" + jsonArray.get(jsonArray.length() - 1).toString().substring(2).replace("-", "_"));
            //获取文件地址
            String cloudURL = ParamsForm.getCloudFileUrl(dateList, areaCallback.task.model.licenseKey2, areaCallback.task.model.uid);
            VscamApi.L().runPost(areaCallback.task.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_GETADDRESS, cloudURL, new CloudFileUrlCallback(this, dateList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
