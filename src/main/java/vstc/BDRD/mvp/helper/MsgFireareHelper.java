package vstc.BDRD.mvp.helper;

import android.content.Context;

import com.common.util.MySharedPreferenceUtil;

/**
 * The mark of the newest message the user has seen: a different mark from the server means
 * unread messages (red point).
 */
public class MsgFireareHelper {
    private static final MsgFireareHelper INSTANCE = new MsgFireareHelper();
    private Context context;

    public static MsgFireareHelper getHelper(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public String getRedPointString() {
        return MySharedPreferenceUtil.getRedPointString(context);
    }

    public void setRedPointString(String mark) {
        MySharedPreferenceUtil.setRedPointString(context, mark);
    }
}
