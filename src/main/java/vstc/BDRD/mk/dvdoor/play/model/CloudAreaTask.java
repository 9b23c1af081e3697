/*
 * A Runnable that DvPushPlayModel.getYunSummary runs on the common thread pool; it starts a chain
 * of three HTTP calls that ends in cloud clip addresses. It reads the user id from preferences,
 * turns the push date into an hour key and posts the area request with the login token.
 * CloudAreaShowCallback, CloudTimeListCallback and CloudFileUrlCallback follow in turn, and each
 * reaches the model through the callback before it.
 */
package vstc.BDRD.mk.dvdoor.play.model;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.mvp.presenter.CloudPresenter;
import vstc.BDRD.push.utils.CloudStringUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.net.okhttp.HttpConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

class CloudAreaTask implements Runnable {
    final DvPushPlayModel model;

    CloudAreaTask(DvPushPlayModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        String giguatime = MySharedPreferenceUtil.getString(model.mContext, "userid", "");
        IsSupportCS isSupportCS = MyDBUtils.getDbUtils(model.mContext).findSingleBean(IsSupportCS.class, "uid", model.uid);
        if (isSupportCS != null && "BDRD".equals("VSTC")) {
            CloudPresenter.showAreaChcek(giguatime, LoginData.LOGIN_SUCESS_AUTHKEY_NEW, model.uid, new AreaCheckCallback(this));
        }
        //获取时间
        // Key is "<date>:<HH>", the GMT hour of the push.
        String rightFormat = CloudStringUtils.getGmtHourKey(model.mDoorBell.getDate());
        //查询地区信息
        model.mapTimeArray.clear();
        model.mapTimeArray.add(rightFormat);
        String cloudArea = ParamsForm.getCloudArea(model.licenseKey, model.uid, giguatime);
        VscamApi.L().runPost(HttpConstants.CLOUD_CLOUD_AREA_SHOW, cloudArea, new CloudAreaShowCallback(this, rightFormat));
    }
}
