/*
 * Last step of the CloudAreaTask chain. It parses the file-address response and appends to the
 * model's yunFileList, for each requested file name, the value stored under uid_name. Bad JSON or
 * a missing key stops the loop, keeping entries already added.
 */
package vstc.BDRD.mk.cameraplay.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.net.okhttp.ApiCallBack;

class FileUrlCallback implements ApiCallBack{
    final TimeListCallback timeCallback;
    final List dateList;

    FileUrlCallback(TimeListCallback timeCallback, List dateList) {
        this.timeCallback = timeCallback;
        this.dateList = dateList;
    }

    @Override
    public void onResponse(int code, String response) {
        try {
            JSONObject fileListObj = new JSONObject(response);
            for (int i = 0; i < dateList.size(); i++) {
                // For uid U and name K_08_12_15 the key read is U_K_08_12_15.
                timeCallback.areaCallback.task.model.yunFileList.add((String) fileListObj.get(timeCallback.areaCallback.task.model.uid + "_" + dateList.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}
