/*
 * First step of the cloud summary chain for a Dw4PushChatModel, run on a pool thread. It sets the
 * model's mapTimeArray to the push's GMT hour key and posts the cloud-area request. Its
 * AreaShowCallback then continues through TimeListCallback and FileUrlCallback into the model's
 * yunFileList.
 */
package vstc.BDRD.mk.cameraplay.model;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.mvp.presenter.CloudPresenter;
import vstc.BDRD.push.utils.CloudStringUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

// 用于 post 请求后续嵌套
class CloudAreaTask implements Runnable{
    final Dw4PushChatModel model;

    CloudAreaTask(Dw4PushChatModel model) {
        this.model = model;
    }

    /**
     * Requires setDate to have run, because it reads the event date from mDoorBell. The key is
     * the GMT hour of that date.
     */
    @Override
    public void run() {
        String userid = MySharedPreferenceUtil.getString(model.mContext, "userid", "");
        if (MyDBUtils.getDbUtils(model.mContext).findSingleBean(IsSupportCS.class, "uid", model.uid) != null && "BDRD".equals("VSTC")) {
            CloudPresenter.showAreaChcek(userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW, model.uid, new AreaCheckCallback(this));
        }
        String nowTime = CloudStringUtils.getGmtHourKey(model.mDoorBell.getDate());
        // Cleared first so the later time-list request carries only this push's hour key.
        model.mapTimeArray.clear();
        model.mapTimeArray.add(nowTime);
        //放开获取最近的视频片段
        String body = ParamsForm.getCloudArea(model.licenseKey, model.uid, userid);
        // nowTime travels with the callback so TimeListCallback reads the same key from the
        // response.
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, body, new AreaShowCallback(this, nowTime));
    }
}
