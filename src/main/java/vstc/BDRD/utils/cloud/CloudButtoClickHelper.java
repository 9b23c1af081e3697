/*
 * Opens cloud-storage, 4G recharge, balance and coupon screens for a camera, mostly by building
 * Intents for H5Activity or for the cloud-storage library. One shared instance is reached through
 * getInstance or l, and it keeps the last OKTipDialog together with the Context that dialog was
 * made for. onCloudButtonClick first asks CloudPresenter.showArea for the device's region. On
 * success it gathers the host, license key, permission and AI flags and calls toOnCloud. On
 * failure it shows a forced-logout dialog, the tip dialog or the recharge page, chosen by the
 * error code.
 */
package vstc.BDRD.utils.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import cn.dralenex.cloudstorage.common.AM;
import cn.dralenex.cloudstorage.common.CSM;
import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.common.utils.TextUtil;
import cn.dralenex.cloudstorage.entity.BalanceInfo;
import cn.dralenex.cloudstorage.feature.view.CloudStorageListActivity;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.http.HttpUtils;
import com.common.util.AppUtils;
import com.common.util.LanguageUtil;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.SystemUtil;
import com.google.gson.Gson;

import vstc.BDRD.activity.cloudstorage.CloudStorageCouponScanActivity;
import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.view.H5Activity;
import vstc.BDRD.bean.results.OfflineBean;
import vstc.BDRD.bean.results.RsAreaShow;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mvp.helper.CTimeHelper;
import vstc.BDRD.mvp.presenter.CloudPresenter;
import vstc.BDRD.rx.RxCallBack;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.common.OKTipDialog;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

public class CloudButtoClickHelper {

    /**
     * The two renewal URLs end in "uid=", so callers append the device uid directly, while
     * URL_RENEW_4G receives its query string in on4GButtonClick.
     */
    public static final String URL_RENEW = "https://payment.vendor.example/v2/Android?uid=";
    public static final String URL_RENEW_HUAWEI = "https://payment.vendor.example/v2/huawei?uid=";
    public static final String URL_RENEW_4G = "https://payment-cn.vendor.example/G4";
    public static final String URL_RENEW_4G_cache = "https://payment-cn.vendor.example/G4/v1/card/add";
    public static final String URL_RENEW_4G_status = "https://payment-cn.vendor.example/G4/v1/card/show";
    public static final String URL_RENEW_4G_order = "https://payment-cn.vendor.example/G4/v1/mineOrder?";
    public static final String URL_RENEW_4G_BASE = "https://payment-cn.vendor.example/";//正式
    public static final String URL_RENEW_4G_test = "http://203.0.113.10:30003/";//测试


    private static final String URL_COUPON = "https://wallet.vendor.example/";
    private static final String API_HOST_COUPON = "https://api.vendor.example/";

    /**
     * These fields live as long as the singleton and so outlast any single screen, and only the
     * 550 branch of onCloudButtonClick reads or sets them.
     */
    private OKTipDialog mOKTipDialog;
    private Context mOKTipContext;

    /**
     * The JVM initialises InstanceHolder only on the first getInstance call, and class
     * initialisation is thread-safe, so exactly one helper is created, lazily.
     */
    private static class InstanceHolder {
        private static CloudButtoClickHelper helper = new CloudButtoClickHelper();
    }

    public static CloudButtoClickHelper getInstance() {
        return InstanceHolder.helper;
    }

    public static CloudButtoClickHelper l() {
        return getInstance();
    }

    /**
     * 检查设备是否不支持双重认证且支持AI
     *
     * @param mContext
     * @param mUid
     * @return
     */
    private boolean checkDualauthenticationAF(Context mContext, String mUid) {
        String deviceID = MySharedPreferenceUtil.getDeviceInformation(mContext, mUid, "device_dualauthentication_support");
        String deviceINS = MySharedPreferenceUtil.getDeviceInformation(mContext, mUid, "camera_ai");

        // Returns true only when "device_dualauthentication_support" is exactly "0" and
        // "camera_ai" is exactly "1". A missing value or any other string gives false, for example
        // "0" with null.
        if (deviceID == null || !"0".equals(deviceID)) {
            return false;
        }
        if (deviceINS == null || !"1".equals(deviceINS)) {
            return false;
        }
        return true;
    }

    public void onCloudButtonClick(final Context context, final String uid, String pwd, final RxOnFinishListenner<Boolean> callBack) {
        // The user id falls back to "" when it is not stored, and the auth key is read from
        // LoginData's static field at the time of the click.
        String userid = MySharedPreferenceUtil.getString(context, "userid", "");
        String authk = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;

        long insertbean = MyDBUtils.getDbUtils(context).getInsertTime(uid);
        Log.e("vst", "CTimeHelper.long2string(insertbean)" + CTimeHelper.long2string(insertbean));
        // The insert time and the password are copied into final locals so the anonymous callback
        // below can use them.
        final String strinserttime = CTimeHelper.long2string(insertbean);
        final String pwstr = pwd;
        CloudPresenter.showArea(userid, authk, uid, new RxCallBack<RsAreaShow>() {
            @Override
            public void onSuccess(RsAreaShow areaShow) {
                RsAreaShow show = areaShow;
                // The caller is told of success before the host, flags and activity launch are
                // handled, so it hears true even if the steps below fail.
                callBack.onFinish(true);

                String country = show.getUrl();
                // An empty or null region URL falls back to the default API host, which toOnCloud
                // later installs with resetHost.
                if (TextUtils.isEmpty(country)) {
                    country = "https://api.vendor.example";
                }
                String licenseKey = show.getLicenseKey();

                String language = LanguageUtil.getCurrentForService();

                String boolAiAi = MySharedPreferenceUtil.getDeviceInformation(context, uid, "camera_ai");
                boolean aiai = false;
                // aiai is true only for the value "1", the same condition as the second test in
                // checkDualauthenticationAF.
                if (boolAiAi != null) {
                    if ("1".equals(boolAiAi)) {
                        aiai = true;
                    } else {
                        aiai = false;
                    }
                }
                boolean boolAfModels = false;
                // Concatenating with "" turns the result into its string form, and a null
                // reference would become the text "null".
                String permission = DualauthenticationData.getInstance().getPermission(uid) + "";
                boolAfModels = checkDualauthenticationAF(context, uid);
                toOnCloud(context, country, uid, pwstr, strinserttime, licenseKey, permission, aiai, boolAfModels);

                LogUtils.i("userid--" + userid);
                LogUtils.i("host--" + country);
                LogUtils.i("uid--" + uid);
                LogUtils.i("licenseKey--" + licenseKey);
                LogUtils.i("permission--" + permission);
                LogUtils.i("language1--" + language);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                callBack.onFinish(false);
                if (errorCode == 401) {//其他设备已登录
                    // The error message is parsed as JSON to get the last login time and client
                    // name shown in the forced-logout dialog.
                    OfflineBean offline = new Gson().fromJson(errorMessage, OfflineBean.class);
                    ForcedLogoutDialogHelper.L().showDialog(context, offline.getLast_time(), offline.getClient_name());
                } else if (errorCode == 550) {
                    // For uids where LanguageUtil.isPlUid is true a tip dialog is shown; for other
                    // uids the renewal page is opened.
                    if (LanguageUtil.isPlUid(uid)) {
                        // The dialog is created for the context passed and reused while that
                        // context stays the same.
                        if (mOKTipDialog == null || mOKTipContext != context) {
                            mOKTipDialog = new OKTipDialog(context);
                            mOKTipContext = context;
                        }
                        // The isShowing check keeps repeated clicks from stacking the same dialog.
                        if (!mOKTipDialog.isShowing()) {
                            mOKTipDialog.show();
                        }
                    } else {
                        openRechargeCard(context, uid);
                    }
                }
            }
        });
    }

    /**
     * 打开云存储列表
     *
     * @param context
     * @param uid
     */
    public void toOnCloud(Context context, String host, String uid, String pwd, String inserttime, String licenseKey, String permission, boolean boolaiai, boolean boolAfModels) {
        // The library's API host is switched to the region host before its list screen starts.
        AM.api().resetHost(host);

        Intent i = new Intent(context, CloudStorageListActivity.class);

        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("uid", uid);
        i.putExtra("pwd", pwd);
        // The user id and auth key come from HttpUtils here, not from the values
        // onCloudButtonClick read from preferences.
        i.putExtra("userId", HttpUtils.getUserid());
        i.putExtra("authkey", HttpUtils.getToken());
        i.putExtra("inserttime", inserttime);
        i.putExtra("licenseKey", licenseKey);
        i.putExtra("permission", permission);
        i.putExtra("aiAi", boolaiai);
        i.putExtra("boolAfModels", boolAfModels);


        // This renewal Intent is not started here; it rides inside the list Intent as the
        // "renewClickIntent" extra.
        Intent intent = new Intent(context, H5Activity.class);
        H5Info h5Info = new H5Info();
        // The URL is the chosen prefix plus the uid, so uid "ABC" gives URL_RENEW + "ABC" on a
        // device where SystemUtil.isHW() is false.
        if (SystemUtil.isHW()) {
            h5Info.url = URL_RENEW_HUAWEI + uid;//URL_RENEW是充值页面
        } else {
            h5Info.url = URL_RENEW + uid;//URL_RENEW是充值页面
        }
        LogUtils.i("H5Activity  h5Info.url-" + h5Info.url);
        h5Info.uid = uid;
        h5Info.pwd = pwd;
        intent.putExtra("h5_Info", h5Info);
        i.putExtra("renewClickIntent", intent);

        context.startActivity(i);
    }

    /**
     * 4g服务
     *
     * @param context
     * @param uid
     */
    public void on4GButtonClick(Context context, String uid, String ccid, String signa, String licenseKey, String pwd) {
        LogTools.debug("on4GButtonClick", "URL_RENEW_4G--" + URL_RENEW_4G);
        LogTools.debug("on4GButtonClick", "ccid--" + ccid + "--licenseKey--0oprater" + licenseKey + "signa" + signa);

        int mColor = Color.parseColor("#03A9F4");
        // The red, green and blue bytes are masked and shifted out of the parsed colour, so
        // "#03A9F4" becomes the text [3,169,244].
        String mRGB = "[" + ((mColor & 0xff0000) >> 16) + "," + ((mColor & 0xff00) >> 8) + "," + (mColor & 0xff) + "]";

        Intent intent = new Intent(context, H5Activity.class);
        H5Info h5Info = new H5Info();
        // The result is URL_RENEW_4G followed by "/?rgb=[3,169,244]" and the fixed oemId and
        // alarmLevel parameters.
        h5Info.url = URL_RENEW_4G + "/?rgb=" + mRGB + "&oemId=EXAMPLEOEM&alarmLevel=1";//URL_RENEW的4G充值页面
        h5Info.uid = uid;
        h5Info.ccid = ccid;
        h5Info.signa = signa;
        // The operator is derived from the license key by AppUtils.get4GOperator, next to the ccid
        // and signature the H5 page receives.
        h5Info.operator = AppUtils.get4GOperator(licenseKey);
        intent.putExtra("h5_Info", h5Info);
        // setFlags replaces any flags with FLAG_ACTIVITY_NEW_TASK whatever the Context type, while
        // toOnCloud adds the flag only for non-Activity contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 查询余额 h5
     *
     * @param context
     */
    public void queryBalance(Context context) {
        // A null Context returns quietly, and the balance page is opened with a fixed URL and no
        // uid or password.
        if (context == null) return;
        Intent intent = new Intent(context, H5Activity.class);
        H5Info h5Info = new H5Info();
        h5Info.url = "https://payment-alt.vendor.example/v2/list";
        intent.putExtra("h5_Info", h5Info);
        context.startActivity(intent);
    }

    /**
     * 充值 h5
     *
     * @param context
     */
    public void openRechargeCard(Context context, String uid) {
        Intent intent = new Intent(context, H5Activity.class);
        H5Info h5Info = new H5Info();
        // This uses the same prefix choice as toOnCloud, so the recharge page matches the one
        // nested in the list Intent.
        if (SystemUtil.isHW()) {
            h5Info.url = URL_RENEW_HUAWEI + uid;
        } else {
            h5Info.url = URL_RENEW + uid;
        }
        h5Info.uid = uid;
        String pwd = LocalCameraData.getCameraPwd(uid);
        // The stored camera password is attached only when it is non-empty, and h5Info.pwd
        // otherwise keeps its default.
        if (!TextUtil.isNullOrEmpty(pwd)) {
            h5Info.pwd = pwd;
        }

        intent.putExtra("h5_Info", h5Info);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券
     *
     * @param context
     */
    public void openCoupon(Context context) {
        String userId = MySharedPreferenceUtil.getString(context, "userid", "");
        String authkey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        String language = LanguageUtil.getCurrentForService();

        // The builder collects the coupon web URL, API host, language and credentials, plus an
        // Intent for the QR scan screen, and openCoupon launches the coupon flow.
        CSM.with(context)
                .webUrl(URL_COUPON)
                .couponApiHost(API_HOST_COUPON)
                .language(language)
                .userId(userId)
                .authkey(authkey)
                .language(language)
                .qrCodeIntent(new Intent(context, CloudStorageCouponScanActivity.class))
                .openCoupon();
    }

    public void queryBalanceInfo(Context context, CommonCallback.CancelerCallback<BalanceInfo> callback) {
        // With a null Context the method returns before any request, so the callback is never
        // called.
        if (context == null) return;

        String userId = MySharedPreferenceUtil.getString(context, "userid", "");
        String authkey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        String language = LanguageUtil.getCurrentForService();

        // The balance query uses the coupon API host and the same stored credentials, and the
        // result comes back through the callback.
        CSM.with(context)
                .userId(userId)
                .authkey(authkey)
                .language(language)
                .couponApiHost(API_HOST_COUPON)
                .queryBalanceInfo(callback);
    }
}
