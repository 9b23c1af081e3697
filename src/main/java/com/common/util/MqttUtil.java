/*
 * Reads per-device flags and a pending app-update record from SPUtils and reflects them in the UI.
 * Two flags toggle a view's visibility, and the update record can open the update dialog.
 */
package com.common.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.common.bean.AppUpdateBean;
import com.common.content.Custom;
import com.common.manager.UpdateManager;

public class MqttUtil {

    /**
     * These prefixes are joined with a device id to form SPUtils keys; for example, "push_limit_"
     * + "abc" gives "push_limit_abc".
     */
    public static String CLOUD_EXPIRE = "app_cloud_expire_";
    public static String PUSH_LIMIT = "push_limit_";

    /**
     * 公有云过期
     */
    public static void cloudDue(String id, View cloud_expire) {
        // A value of "1" shows the view and any other non-empty value hides it. An absent or empty
        // value leaves the visibility unchanged.
        String cloudStatus = SPUtils.get(CLOUD_EXPIRE + id, "");
        if (!TextUtils.isEmpty(cloudStatus))
            cloud_expire.setVisibility(cloudStatus.equals("1") ? View.VISIBLE : View.GONE);
    }

    /**
     * 推送超过
     */
    public static void pushLimit(String id, View push_limit_item) {
        String pushStatus = SPUtils.get(PUSH_LIMIT + id, "");
        if (!TextUtils.isEmpty(pushStatus))
            push_limit_item.setVisibility(pushStatus.equals("1") ? View.VISIBLE : View.GONE);
    }

    /**
     * 后台更新
     */
    public static void checkUpdate(Activity mActivity) {
        String info = SPUtils.get("app_update", "");
        LogUtils.i("app_update-" + info);
        try {
            if (!TextUtils.isEmpty(info) && Custom.isAppAutoUpdata) {
                AppUpdateBean appUpdateBean = JSON.parseObject(info, AppUpdateBean.class);
                // The dialog opens only when nothing is stored under the per-version key, for
                // example "app_2.1.0" for version "2.1.0". Parse or dialog failures are silently
                // ignored.
                String appVersion = "app_" + appUpdateBean.getVersion();
                String isUpdate = SPUtils.get(appVersion, "");
                if (TextUtils.isEmpty(isUpdate)) {
                    UpdateManager.getInstance().showDialog(mActivity, appUpdateBean);
                }
            }
        } catch (Exception e) {
        }
    }

}
