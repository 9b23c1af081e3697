package com.mirobex.msg_center.utils;

import com.common.data.LocalCameraData;

/**
 * What a user may do with a camera's messages, by the share permission the user holds on it.
 */
public class MsgPermissionUtils {

    /** Messages may be swiped open for deleting unless the camera was shared with general rights. */
    public static boolean isCanSlide(String uid) {
        return !"camera_general".equals(LocalCameraData.getCameraPermission(uid));
    }
}
