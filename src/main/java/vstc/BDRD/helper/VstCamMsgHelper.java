package vstc.BDRD.helper;

import android.content.Context;
import android.content.Intent;

import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.common.MsgConstantString;

/**
 * Tells the message centre what changed elsewhere, by broadcast (the list listens while it is
 * shown): new messages to load ({@link #ACTION_REFRESH}, the action the push handlers send too),
 * one message deleted from a play screen ({@link #ACTION_DELETE}, with the message's device and
 * date and its place in the list), or all messages gone with the last camera
 * ({@link #ACTION_CLEAR}).
 */
public class VstCamMsgHelper {

    public static final String ACTION_REFRESH = "com.message.add.items";
    public static final String ACTION_DELETE = "com.message.delete.item";
    public static final String ACTION_CLEAR = "com.message.clear.items";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_DATE = "date";

    private static final VstCamMsgHelper INSTANCE = new VstCamMsgHelper();

    public static VstCamMsgHelper l() {
        return INSTANCE;
    }

    public void refrashMsg(Context context) {
        context.sendBroadcast(new Intent(ACTION_REFRESH));
    }

    /** The message was deleted on the server; the list drops it (positions as the list gave them). */
    public void msg_deleteSingle(Context context, MsgInfo info, int groupPosition, int childPosition, int tagPosition) {
        Intent intent = new Intent(ACTION_DELETE);
        intent.putExtra(EXTRA_UID, info.getUid());
        intent.putExtra(EXTRA_DATE, info.getDate());
        intent.putExtra(MsgConstantString.GROUP_POSITION, groupPosition);
        intent.putExtra(MsgConstantString.CHILD_POSITION, childPosition);
        intent.putExtra(MsgConstantString.TAG_POSITION, tagPosition);
        context.sendBroadcast(intent);
    }

    public void logout(Context context) {
        context.sendBroadcast(new Intent(ACTION_CLEAR));
    }
}
