package com.mirobex.msg_center.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.data.LocalCameraData;

/**
 * Texts of the recent-message list.
 */
public class RecentStringUtils {

    /** The camera's name in the user's list; its id when it has none there. */
    public static String getCameraName(Context context, String uid) {
        String name = LocalCameraData.getCameraName(uid);
        return TextUtils.isEmpty(name) ? uid : name;
    }
}
