/*
 * Contract for the forced firmware update: store the newest and the device firmware versions per
 * uid, decide whether to show update content or UI, start the update and release resources.
 */
package vstc.BDRD.utils;

import android.app.Activity;
import android.view.View;

import vstc.BDRD.bean.FirmwareForceUpdateBean;

public interface ForceUpadte
{
    /**
     * 保存 固件最新版本号 到数据库
     */
    public void saveMqttVersion(String arg0);
    /*
     * 保存摄像头固件版本号
     * */
    public void saveGetStateCgi(String uid,String version);
    /*
     * 判断是否需要显示升级内容
     * */
    public boolean showUpdateContent(String uid);
    /*
     * 显示界面，与ui相关
     * */
    public boolean showUpdateUi(Activity activity,String uid,FirmWareUpdateCall mCallBack,View... views);
    /*
     * 立即更新。开始更新
     * */
    public void startUpdate(Activity activity,FirmwareForceUpdateBean bean, View updateCoverbg);
    /*
     * 释放资源，关闭
     * */
    public void release();

}
