/*
 * Background task that asks the cloud service which storage area holds a camera's recordings for
 * the hour of a push. It reads the user id from shared preferences and the current login auth key.
 * It stores the GMT hour key of the push date as the only entry of the model's mapTimeArray. It
 * then posts the license key, uid and user id to the cloud-area endpoint, with an AreaShowCallback
 * that carries this runnable and the hour key.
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
            CloudPresenter.showAreaChcek(userId, authKey, model.uid, new AreaCheckListener(this));
        }

        // Exactly one key is requested: the GMT hour of the push.
        String showTime = CloudStringUtils.getGmtHourKey(model.mDoorBell.getDate());

        // Clearing first means a rerun for another push does not keep an earlier hour key.
        model.mapTimeArray.clear();
        model.mapTimeArray.add(showTime);
        String urlParams = ParamsForm.getCloudArea(model.licenseKey, model.uid, userId);
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, urlParams, new AreaShowCallback(this, showTime));
    }
}
