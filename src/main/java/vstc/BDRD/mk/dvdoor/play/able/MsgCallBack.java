/*
 * Picks the player screen when a push message is reopened, choosing by device id. Devices that
 * DualauthenticationCom.isDvDevice accepts go to DvMsgPlayActivity and all others to
 * PushPlayAcitvity; the caller's intent is retargeted and started.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import android.content.Context;
import android.content.Intent;

import com.common.content.DualauthenticationCom;
import com.mirobex.msg_center.itf.DvPlayerSelector;

import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.dvdoor.play.DvMsgPlayActivity;

public class MsgCallBack implements DvPlayerSelector {
    @Override
    public void pushReCall(Context context, String deviceId, Intent intent) {
        // Only the target class changes; extras and flags the caller put on the intent go along
        // unchanged.
        if(DualauthenticationCom.isDvDevice(deviceId)){
            intent.setClass(context, DvMsgPlayActivity.class);
        }else{
            intent.setClass(context, PushPlayAcitvity.class);
        }
        // Started from the given context with the caller's flags. If that context is not an
        // Activity, Android requires the caller to have set FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }
}
