/*
 * Handles a JSON reply that maps keys of the form uid_date to cloud file names. For each date in
 * dateList, in order, it appends the matching name to the yunFileList of the model reached through
 * owner.callback.runnable.model. For example, dates [d1, d2] with only uid_d2 present add one
 * name. A reply that is not valid JSON is printed and adds nothing.
 */
package vstc.BDRD.mk.cameraplay.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.net.okhttp.ApiCallBack;

class CloudAddressCallback implements ApiCallBack {

    final TimeListCallback owner;
    final List dateList;

    CloudAddressCallback( TimeListCallback timeListCallback, List list) {
        owner = timeListCallback;
        dateList = list;
    }

    @Override
    public void onResponse(int responseCode, String responseBody) {
        try {
            JSONObject object2 = new JSONObject(responseBody);
            for (int i = 0; i < dateList.size(); i++){
                // A missing key is skipped so the remaining names are still resolved.
                String key = owner.callback.runnable.model.uid + "_" + dateList.get(i);
                if (!object2.has(key)) {
                    continue;
                }
                // The value is cast to String, so a present key must map to a JSON string.
                String fileName = (String) object2.get(key);
                owner.callback.runnable.model.yunFileList.add(fileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
