package com.mirobex.msg_center.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.common.Constant;
import com.mirobex.msg_center.itf.Action2Call;

/**
 * Finds the picture of a picture message: the cover the server gave it (kept in tfcard behind
 * Constant.Db1Pic) or its cover field. The caller shows it in the view.
 */
public class D1ImageLoader {

    private static D1ImageLoader ins;
    private final Context context;

    private D1ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized D1ImageLoader getInstance(Context context) {
        if (ins == null) {
            ins = new D1ImageLoader(context);
        }
        return ins;
    }

    public void display(MsgInfo msgInfo, ImageView imageView, Action2Call call) {
        String key = msgInfo.getUid() + "|" + msgInfo.getDate();
        String pic = D1MemoryCache.getInstance().get(key);
        if (pic == null) {
            String tfcard = msgInfo.getTfcard();
            if (tfcard != null && tfcard.startsWith(Constant.Db1Pic)) {
                pic = tfcard.substring(Constant.Db1Pic.length());
            } else if (!TextUtils.isEmpty(msgInfo.getCover())) {
                pic = msgInfo.getCover();
            }
        }
        if (TextUtils.isEmpty(pic)) {
            call.onFailed(404, "no picture");
            return;
        }
        D1MemoryCache.getInstance().put(key, pic);
        imageView.setTag(pic);
        call.onSuccess(pic);
    }
}
