/*
 * Third step of the cloud lookup started by CloudAreaTask or CloudAreaRunnable. It receives the
 * storage server's time list, turns one entry into a file name and posts it to the address
 * endpoint at the model's IP_SERVCE, with licenseKey2 and uid. Both paths clear the model's
 * yunFileList just before that post.
 */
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
 * key or bad JSON ends the chain. When the area callback was built with a CloudAreaTask the file
 * URL goes to FileUrlCallback, otherwise to CloudAddressCallback.
 */
class TimeListCallback implements ApiCallBack { // 用于 post 请求后续嵌套
    /**
     * Both fields point to the same AreaShowCallback; the task path reads areaCallback and the
     * runnable path reads callback.
     */
    final AreaShowCallback areaCallback;

    final AreaShowCallback callback;

    TimeListCallback(AreaShowCallback areaCallback) {
        this.areaCallback = areaCallback;
        this.callback = areaCallback;
    }

    @Override
    public void onResponse(int code, String response) {
        // A null task means the area callback was built from a CloudAreaRunnable.
        if (areaCallback.task == null) {
            onRunnableResponse(response);
            return;
        }
        try {
            JSONObject mapTimeObj = new JSONObject(response);
            JSONArray arrays = mapTimeObj.getJSONArray(areaCallback.nowTime);
            // An empty array returns before yunFileList is cleared, so earlier entries stay.
            if (arrays.length() <= 0) {
                return;
            }
            areaCallback.task.model.yunFileList.clear();
            List dataList = new ArrayList();
            // The last entry's first two characters, then the rest with dashes turned into
            // underscores: for key K and entry 0812-15 the name is K_08_12_15.
            String daloadFile = areaCallback.nowTime + "_" + arrays.get(arrays.length() - 1).toString().substring(0, 2) + "_" + arrays.get(arrays.length() - 1).toString().substring(2).replace("-", "_");
            dataList.add(daloadFile);
            String body3 = ParamsForm.getCloudFileUrl(dataList, areaCallback.task.model.licenseKey2, areaCallback.task.model.uid);
            // dataList goes along so FileUrlCallback knows which keys to read from the reply.
            VscamApi.L().runPost(areaCallback.task.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_GETADDRESS, body3, new FileUrlCallback(this, dataList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRunnableResponse(String responseBody) {
        try {
        JSONObject object = new JSONObject(responseBody);
        JSONArray array = object.getJSONArray(callback.nowTime);
        if (array.length() <= 0) {
            return;
        }
        callback.runnable.model.yunFileList.clear();
        List<String> fileList = new ArrayList<>();
        fileList.add(callback.nowTime + "_" + array.get(array.length() - 1).toString().substring(0, 2)
                + "_" + array.get(array.length() - 1).toString().substring(2).replace("-", "_"));
        String addressParams = ParamsForm.getCloudFileUrl(fileList,
                callback.runnable.model.licenseKey2, callback.runnable.model.uid);
        VscamApi.L().runPost(callback.runnable.model.IP_SERVCE + HttpConstants.CLOUD_STORAGE_GETADDRESS,
                addressParams, new CloudAddressCallback(this, fileList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
