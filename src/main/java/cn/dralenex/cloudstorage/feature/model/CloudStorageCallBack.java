package cn.dralenex.cloudstorage.feature.model;

import android.content.Context;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * What the recharge page asks the app about a camera: whether it has cloud storage, cry
 * detection or leave detection; each answer ("1" or "0") goes back to the page.
 */
public interface CloudStorageCallBack {
    void supportCloud(Context context, String uid, CallBackFunction function);

    void supportCry(Context context, String uid, CallBackFunction function);

    void supportLeave(Context context, String uid, CallBackFunction function);
}
