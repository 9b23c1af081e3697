/*
 * Last step of the cloud chain. It parses the file-address response and, for each entry of
 * dateList, appends the value stored under "<uid>_<entry>" to the model's yunFileList, which the
 * time-list step has just cleared. If a key is missing, JSONObject.get throws and the loop stops,
 * and the entries added before it stay.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.net.okhttp.ApiCallBack;

class CloudFileUrlCallback implements ApiCallBack {
    final CloudTimeListCallback timeListCallback;
    final List dateList;

    CloudFileUrlCallback(CloudTimeListCallback timeListCallback, List dateList) {
        this.timeListCallback = timeListCallback;
        this.dateList = dateList;
    }

    @Override
    public void onResponse(int code, String result) {
        //解析数据获取文件地址
        try {
            JSONObject jsonObject = new JSONObject(result);
            for (int i = 0; i < dateList.size(); i++) {
                timeListCallback.areaCallback.task.model.yunFileList.add((String) jsonObject.get(timeListCallback.areaCallback.task.model.uid + "_" + (String) dateList.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
