/*
 * Handles a tap on an OPPO push notification. initData copies the intent extras into a JSON object
 * and converts it with PushContentConvertUtils. Content for a Dv1 device is handed to
 * Dv1PushChatAcitvity.isDv1Device, and anything else is shown through ShowPushUtils only if
 * PushConsoleManager.choiceShow accepts its event, dz and type. The activity finishes itself at
 * the end of initData, whether or not a bundle arrived.
 */
package vstc.BDRD.push.oppo;

import android.os.Bundle;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.data.ShowPushUtils;
import vstc.BDRD.push.utils.PushContentConvertUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

public class OppoPushCallBackActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.pushtcallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListenner() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            LogTools.printOppo("","oppo 收到点击消息 bundle:"+bundle.toString());
            Set<String> s= bundle.keySet();
            JSONObject jsonObject = new JSONObject();
            for(String key : s){
                // A JSONException on one key is only printed, and the loop goes on with the
                // remaining extras.
                try {
                    jsonObject.put(key, (String)bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String pushContent = jsonObject.toString();

            if(pushContent != null && pushContent.length() != 0){
                String pushConvertContent = PushContentConvertUtils.faceContentConvert(pushContent);
                if (!Dv1PushChatAcitvity.isDv1Device(this, pushConvertContent)) {
                    LogTools.printOppo("","Oppo receive data notification content : " + pushConvertContent);
                    // type, event and dz are read from the converted content, not from the raw
                    // extras.
                    String msgType = JSONUtils.getString(pushConvertContent, "type");
                    String msgEvent = JSONUtils.getString(pushConvertContent, "event");
                    String did = JSONUtils.getString(pushConvertContent, "dz");
                    // The same code 7 is passed to choiceShow and to showPushMsg, so both calls
                    // handle this message on the same channel.
                    if (PushConsoleManager.getInstance().choiceShow(BaseApplication.getContext(),7,msgEvent,did,msgType)){
                        // 显示消息通知
                        ShowPushUtils.getIns().showPushMsg(BaseApplication.getContext(),
                                7,
                                1,
                                pushConvertContent,
                                "Eye4");
                    }
                }
            }
        } else {
            LogTools.printOppo("","oppo 收到点击消息 Bundle null");

        }
        // Called on every path, including a null bundle, so the activity never stays on screen
        // after handling the tap.
        finish();
    }
}
