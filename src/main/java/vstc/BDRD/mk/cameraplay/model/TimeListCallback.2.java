package vstc.BDRD.mk.cameraplay.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.mvp.helper.CloudHelper;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Reads the time list for the requested hour and builds a file name from its last entry. A missing
 * key or bad JSON ends the chain.
 */
class TimeListCallback implements ApiCallBack {

    final AreaShowCallback callback;

    TimeListCallback(AreaShowCallback areaShowCallback) {
        this.callback = areaShowCallback;
    }

    @Override
    public void onResponse(int responseCode, String responseBody) {
        try {
        JSONObject object = new JSONObject(responseBody);
        JSONArray array = object.getJSONArray(callback.nowTime);
        if (array.length() <= 0) {
            return;
        }
        // The list is emptied before the address request, so it stays empty if that request fails.
        callback.runnable.model.yunFileList.clear();
        List<String> fileList = new ArrayList<>();
        // For example, entry "1230-1245" gives "<key>_12_30_1245".
        fileList.add(callback.nowTime + "_" + array.get(array.length() - 1).toString().substring(0, 2)
                + "_" + array.get(array.length() - 1).toString().substring(2).replace("-", "_"));
        String addressParams = ParamsForm.getCloudFileUrl(fileList,
                callback.runnable.model.licenseKey2, callback.runnable.model.uid);
        VscamApi.L().runPost(CloudHelper.IP_SERVCE + HttpConstants.CLOUD_STORAGE_GETADDRESS,
                addressParams, new CloudAddressCallback(this, fileList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
