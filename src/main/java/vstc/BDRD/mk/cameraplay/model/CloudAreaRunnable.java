package vstc.BDRD.mk.cameraplay.model;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.mvp.presenter.CloudPresenter;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

class CloudAreaRunnable implements Runnable {

    final PushPlayModel model;

    CloudAreaRunnable(PushPlayModel pushPlayModel) {
        model = pushPlayModel;
    }

    @Override
    public void run() {
        String userId = MySharedPreferenceUtil.getString(model.mContext, "userid", "");
        String authKey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;

        if (MyDBUtils.getDbUtils(model.mContext).findSingleBean(IsSupportCS.class, "uid", model.uid) != null
                && "BDRD".equals("VSTC")) {
            // Only the support check uses this listener. The area request below runs either way.
            CloudPresenter.showAreaChcek(userId, authKey, model.uid, new AreaCheckListener(this));
        }

        // The map key is the date, ":" and a two-digit hour shifted by -8. For example, hour 15
        // gives "<date>:07". Exactly one key is requested.
        String date = model.mDoorBell.getDate();
        String showTime = date.substring(0, 10) + ":";
        int h = Integer.valueOf(model.mDoorBell.getDate().substring(11, 13));
        h -= 8;
        if (h < 0) {
            h += 23;
        }
        showTime += String.format("%02d", h);

        model.mapTimeArray.clear();
        model.mapTimeArray.add(showTime);
        String urlParams = ParamsForm.getCloudArea(model.licenseKey, model.uid, userId);
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, urlParams, new AreaShowCallback(this, showTime));
    }
}
