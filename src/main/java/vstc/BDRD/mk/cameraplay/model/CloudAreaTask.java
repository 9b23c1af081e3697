package vstc.BDRD.mk.cameraplay.model;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.mvp.presenter.CloudPresenter;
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
     * "yyyy-MM-dd:" plus the hour minus 8, with negatives wrapped by adding 23. Hour "05" gives
     * -3, which becomes 20, formatted "20".
     */
    @Override
    public void run() {
        String userid = MySharedPreferenceUtil.getString(model.mContext, "userid", "");
        if (MyDBUtils.getDbUtils(model.mContext).findSingleBean(IsSupportCS.class, "uid", model.uid) != null && "BDRD".equals("VSTC")) {
            CloudPresenter.showAreaChcek(userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW, model.uid, new AreaCheckCallback(this));
        }
        String nowTimeTemp = model.mDoorBell.getDate();
        String nowTime = nowTimeTemp.substring(0, 10) + ":";
        String tempHour = nowTimeTemp.substring(11, 13);
        int hour = Integer.valueOf(tempHour) - 8;
        if (hour < 0) {
            hour += 23;
        }
        nowTime = nowTime + String.format("%02d", hour);
        model.mapTimeArray.clear();
        model.mapTimeArray.add(nowTime);
        //放开获取最近的视频片段
        String body = ParamsForm.getCloudArea(model.licenseKey, model.uid, userid);
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, body, new AreaShowCallback(this, nowTime));
    }
}
