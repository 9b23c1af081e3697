/*
 * Drives the "me" tab of the home screen: it shows the user's avatar and nickname, point balance
 * and coupon count, a red badge count, and rows that open account, settings, help, shop and
 * support screens. onCreateView binds the views, then initValues reads the login type, token and
 * device list from preferences and the local database and starts two network calls: the user
 * profile request (getUserInfo) and the balance query. Network results reach the UI through
 * rHandler messages or direct callbacks. The profile response also starts the privacy check and
 * then a once-per-app-version prompt to bind an email. onResume recounts the red badge on a
 * background thread and reloads the balance after the coupon page was opened.
 */
package vstc.BDRD.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.dralenex.cloudstorage.common.Canceler;
import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.entity.BalanceInfo;

import com.common.R;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.AppUtils;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import elle.home.database.DevLocationInfo;
import elle.home.database.OneDev;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseMenuFragment;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.SettingActivity;
import vstc.BDRD.activity.user.AccountAndSafeActivity;
import vstc.BDRD.activity.user.BindEmailActivity;
import vstc.BDRD.activity.user.MAboutEye4Activity;
import vstc.BDRD.activity.user.MFlowCountActivity;
import vstc.BDRD.activity.user.MOnlineShopActivity;
import vstc.BDRD.activity.user.PrivateInfoActivity;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.helper.DeviceDetailsUtils;
import vstc.BDRD.meiqia.MeiqiaManager;
import vstc.BDRD.permissions.console.PrivacyManager;
import vstc.BDRD.permissions.utils.BindEmailDialog;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.FileUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.OnlineShopManager;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.UserInfo;
import vstc.BDRD.widgets.CircleImageView;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.common.SwitchOperateDialog;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.FinalConstants;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * 我的页面
 */
public class MenuWoFragment extends BaseMenuFragment implements View.OnClickListener{
    /**
     * Avatar view; loaderImage draws into it, and a tap on it opens the personal info screen.
     */
    private CircleImageView fmw_circle_iv;
    private RelativeLayout fmw_about_relative, fmw_flow_calculate_relative, fmw_account_safe_relative,
            fmw_online_shop_relative, fmw_help_relative, fmw_online_service_relative, fmw_setting_relative;
    private ImageView fmw_modify_iv;
    private TextView fmw_nickname_tv;
    private Context mContext;
    /**
     * name is the third-party account name from the profile response; accountName is the locally
     * stored account, used for the token lookup, the head-picture cache and as the nickname for
     * non-native logins.
     */
    private String name, loginType, accountName;
    /**
     * Profile fields filled from the user/show response. authkey is the login token passed to the
     * profile request and to child screens.
     */
    private String userid, avatar, realname, bindtel, email, authkey, binding;
    private String qqImageUrl, sinaImageUrl;
    private TextView fmw_account_tip_tv;
    private LoginTokenDB loginDB;
    /**
     * Number of stored devices whose type is one of the three values checked in initValues; it
     * decides FinalConstants.hasSmart.
     */
    private int count = 0;
    private List<OneDev> oneDevs;
    private DevLocationInfo locatInfo;
    private MenuWoRedTipCallBack mMenuWoRedTipCallBack;
    private UserInfo userInfo = null;
    /**
     * Message codes for rHandler: profile loaded, badge count ready, and a retry of the profile
     * request.
     */
    private final int GET_USERINFO_SUC = 1000, GET_ACCOUNTINFO_SUC = 1001, WAIT_LOGIN = 1002;
    /**
     * Preference key prefix; the account name is appended, and the value stored is the app version
     * at which the bind-email prompt last ran.
     */
    public static String BIND_EMAILS= "BIND_EMAILS_";

    private BindEmailDialog bindEmailDialog;

    private static final String TAG = "MenuWoFragment";

    // 积分、优惠券
    private TextView tv_onlineshop,mTvPointBalance, mTvCouponsCount;
    private LinearLayout mLayoutCouponsCount, ll_balance_layout;
    RelativeLayout fmw_online_balance_relative;
    private View v_balance_line;
    /**
     * Handle for the in-flight balance query, kept so a newer query or onDestroy can cancel it.
     */
    private Canceler mBalanceInfoCanceler;
    /**
     * Label that plLanSetting puts on the online shop row.
     */
    private String shopName = "Sklep store.example";
    private TextView tv_kefu_repoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The locale is applied before inflation so the inflated layout picks up the app language.
        LocaleUtils.initLan(getActivity());
        View view = inflater.inflate(vstc.BDRD.client.R.layout.fragment_menu_wo, null);
        mContext = view.getContext();
        activity = getActivity();
        // initValues sets the visibility of views bound here, so this order is required; listeners
        // come last, once every view is bound.
        initViews(view);
        initValues();
        initListener();

        //初始化美洽
        MeiqiaManager.l().registerOnlineService(getActivity());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recounted each time the tab resumes, because weak-password data or the
        // upgrade count may have changed on another screen.
        checkRedMsg();
        // Set only by the coupon row tap; the coupon page may change the count, so the balance is
        // fetched once on return and the flag is cleared.
        if(isClickCouponsCount){
            updateBalanceInfo();
            isClickCouponsCount = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending balance query so its callback does not write into views of a destroyed
        // fragment.
        cancelQueryBalanceInfo();
        MeiqiaManager.l().unRegisterOnlineService(getActivity());
        // The static activity is cleared only when it still points at this fragment's activity, so
        // a newer instance's reference is not wiped.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    private void initViews(View view) {
        // 积分、优惠券
        ll_balance_layout = (LinearLayout) view.findViewById(vstc.BDRD.client.R.id.ll_balance_layout);

        fmw_modify_iv = (ImageView) view.findViewById(vstc.BDRD.client.R.id.fmw_modify_iv);
        fmw_circle_iv = (CircleImageView) view.findViewById(vstc.BDRD.client.R.id.fmw_circle_iv);
        fmw_nickname_tv = (TextView) view.findViewById(vstc.BDRD.client.R.id.fmw_nickname_tv);
        fmw_flow_calculate_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_flow_calculate_relative);
        fmw_account_safe_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_account_safe_relative);
        fmw_online_shop_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_online_shop_relative);
        fmw_about_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_about_relative);
        fmw_help_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_help_relative);
        fmw_setting_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_setting_relative);
        fmw_online_service_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_online_service_relative);

        fmw_account_tip_tv = (TextView) view.findViewById(vstc.BDRD.client.R.id.fmw_account_tip_ic);
        tv_onlineshop = (TextView) view.findViewById(vstc.BDRD.client.R.id.tv_onlineshop);
        // 积分、优惠券
        mTvPointBalance = (TextView) view.findViewById(vstc.BDRD.client.R.id.tv_point_balance);
        mTvCouponsCount = (TextView) view.findViewById(vstc.BDRD.client.R.id.tv_coupons_count);

        mLayoutCouponsCount = (LinearLayout) view.findViewById(vstc.BDRD.client.R.id.layout_coupons_count);
        tv_kefu_repoint = (TextView) view.findViewById(vstc.BDRD.client.R.id.tv_kefu_repoint);
        v_balance_line = view.findViewById(vstc.BDRD.client.R.id.v_balance_line);
        fmw_online_balance_relative = (RelativeLayout) view.findViewById(vstc.BDRD.client.R.id.fmw_online_balance_relative);
    }

    @Override
    public void initValues() {
        // With this flag off, the balance and coupon views start hidden; queryBalanceInfo reveals
        // each one only when its value is nonzero.
        if (!Custom.isAppAutoUpdata) {
            ll_balance_layout.setVisibility(View.GONE);
            mLayoutCouponsCount.setVisibility(View.GONE);
            v_balance_line.setVisibility(View.GONE);
        }
        loginType = MySharedPreferenceUtil.getLoginType(getActivity());
        locatInfo = new DevLocationInfo(mContext);
        // If the list is null, the count loop is skipped and FinalConstants.hasSmart keeps its
        // previous value.
        oneDevs = DevLocationInfo.getAllDev(mContext);

        count = 0;
        if (oneDevs != null) {
            for (int i = 0; i < oneDevs.size(); i++) {
                if (oneDevs.get(i).type == 32 ||
                        oneDevs.get(i).type == 16 ||
                        oneDevs.get(i).type == 80) {
                    count++;
                }
            }
            // For example, three stored devices of types 32, 1 and 80 give count 2, so hasSmart
            // becomes true.
            if (count > 0) {
                FinalConstants.hasSmart = true;
            } else {
                FinalConstants.hasSmart = false;
            }
        }

        // Only QQ and Sina Weibo logins load an avatar URL saved at login time; the native login
        // gets its picture later in the GET_USERINFO_SUC branch.
        if (loginType.equals(QQ.NAME)) {
            qqImageUrl = MySharedPreferenceUtil.getString(
                    mContext, "qq_imageurl","");
            loaderImage(qqImageUrl);

        } else if (loginType.equals(SinaWeibo.NAME)) {
            sinaImageUrl = MySharedPreferenceUtil.getString(
                    mContext, "sina_imageurl","");
            loaderImage(sinaImageUrl);
        }

        userid = MySharedPreferenceUtil.getString(
                mContext, "userid","");
        loginDB = new LoginTokenDB(mContext);
        accountName = MySharedPreferenceUtil.getString(
                mContext, "accountname","");
        LogTools.print("帐号：" + accountName);
        // The token database is opened only for this lookup and closed again below, before the
        // network request starts.
        loginDB.open();
        authkey = loginDB.getLastLoginToken("dralenex",
                accountName);


        if (!"BDRD".equalsIgnoreCase("VSTC") || LanguageUtil.isKRLanguage()){
            fmw_online_service_relative.setVisibility(View.GONE);
        }
        if (LanguageUtil.isPL()){
            fmw_help_relative.setVisibility(View.GONE);
        }
        loginDB.close();
        // Runs after authkey and userid are set, since both go into the request parameters.
        getUserInfo();

        // 积分、优惠券
        updateBalanceInfo();
    }

    @Override
    public void initListener() {
        fmw_modify_iv.setOnClickListener(this);
        fmw_circle_iv.setOnClickListener(this);
        fmw_flow_calculate_relative.setOnClickListener(this);
        fmw_online_shop_relative.setOnClickListener(this);
        fmw_about_relative.setOnClickListener(this);
        fmw_help_relative.setOnClickListener(this);
        fmw_setting_relative.setOnClickListener(this);
        fmw_account_safe_relative.setOnClickListener(this);
        fmw_online_service_relative.setOnClickListener(this);
        // 积分、优惠券
        mLayoutCouponsCount.setOnClickListener(this);
        fmw_online_balance_relative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Both the edit icon and the avatar open the profile screen with the current profile
            // fields; onActivityResult then reloads the profile.
            case vstc.BDRD.client.R.id.fmw_modify_iv:    //个人信息
            case vstc.BDRD.client.R.id.fmw_circle_iv:
                intent = new Intent(mContext, PrivateInfoActivity.class);
                intent.putExtra("avatar", avatar);
                intent.putExtra("realname", realname);
                intent.putExtra("accountName", accountName);
                intent.putExtra("userid", userid);
                intent.putExtra("authkey", authkey);
                intent.putExtra("name", name);                // 第三方邮箱
                intent.putExtra("loginType", loginType);
                intent.putExtra("qqImageUrl", qqImageUrl);    // qq头像
                intent.putExtra("sinaImageUrl", sinaImageUrl);// sina头像
                // userInfo is null until the first profile response has parsed.
                intent.putExtra("userInfo", userInfo);        // 个人信息
                startActivityForResult(intent, 1011);
                break;
            case vstc.BDRD.client.R.id.fmw_flow_calculate_relative:  //流量统计
                intent = new Intent(mContext, MFlowCountActivity.class);
                startActivity(intent);
                break;
            case vstc.BDRD.client.R.id.fmw_account_safe_relative:    //账号安全
                intent = new Intent(mContext, AccountAndSafeActivity.class);
                intent.putExtra("bindtel", bindtel);
                intent.putExtra("email", email);
                intent.putExtra("userid", userid);
                intent.putExtra("authkey", authkey);
                intent.putExtra("binding", binding);
                intent.putExtra("userInfo", userInfo);
                startActivityForResult(intent, 1011);
                break;
            case vstc.BDRD.client.R.id.fmw_help_relative:    //帮助信息
                // Thai-language users get a separate support page; every other language uses the
                // default page.
                if (LanguageUtil.isTHLanguage()) {
                    DeviceDetailsUtils.toWeb(mContext, "https://www.vendor-cn.example/support/", "https://www.vendor.example/support-th/");
                } else
                    DeviceDetailsUtils.toWeb(mContext, "https://www.vendor-cn.example/support/", "https://www.vendor.example/support/");
                break;
            case vstc.BDRD.client.R.id.fmw_online_service_relative:    //在线客服
                MeiqiaManager.l().online_service(mContext);
                ((IHomeMainActivity)getActivity()).showWoRedPoint(false);
                showMeiqiaRedPoint(false);
                break;
            case vstc.BDRD.client.R.id.fmw_online_shop_relative:
                intent = new Intent(mContext, MOnlineShopActivity.class);
                startActivity(intent);
                break;
            case vstc.BDRD.client.R.id.fmw_about_relative:// 关于
                intent = new Intent(mContext, MAboutEye4Activity.class);
                startActivity(intent);
                break;
            case vstc.BDRD.client.R.id.fmw_setting_relative:// 设置
                intent = new Intent(mContext, SettingActivity.class);
                // Request code 1010 makes onActivityResult ask the callback to refresh the list
                // mode after settings close.
                startActivityForResult(intent, 1010);
                break;
            case vstc.BDRD.client.R.id.layout_coupons_count:// 打开优惠卷
                CloudButtoClickHelper.l().openCoupon(getContext());
                // Read by onResume, which reloads the balance when the user returns from the
                // coupon page.
                isClickCouponsCount = true;
                break;
            case vstc.BDRD.client.R.id.fmw_online_balance_relative://点击货币余额
                CloudButtoClickHelper.l().queryBalance(getContext());
                break;
        }

    }

    /**
     * Set by the coupon row tap and cleared in onResume after it triggers a reload.
     */
    private boolean isClickCouponsCount;
    /**
     * 更新积分余额/优惠券数量
     */
    public void updateBalanceInfo() {
        Log.d("ME_TAG", "updateBalanceInfo----更新点券余额/优惠券数量 isVisible = "+isVisible());
        // Cancelling first means a fresh query replaces any pending one instead of running
        // alongside it.
        cancelQueryBalanceInfo();
        queryBalanceInfo();
    }

    /**
     * 取消查询余额等信息
     */
    private void cancelQueryBalanceInfo() {
        if (mBalanceInfoCanceler != null) {
            mBalanceInfoCanceler.cancel();
            mBalanceInfoCanceler = null;
        }
    }


    /**
     * 查询余额等信息
     */
    private void queryBalanceInfo() {
        CloudButtoClickHelper.l().queryBalanceInfo(mContext, new CommonCallback.CancelerCallback<BalanceInfo>() {
            @Override
            public void onStart(Canceler ser) {
                // The canceler arrives when the query starts and is kept so cancelQueryBalanceInfo
                // can stop it later.
                mBalanceInfoCanceler = ser;
            }

            @Override
            public void onSuccess(BalanceInfo result) {
                // A null result is shown as zero points and zero coupons instead of failing.
                String pointBalance = result == null ? "0" : String.valueOf(result.getPointBalance());
                String couponsCount = result == null ? "0" : String.valueOf(result.getCouponsCount());
                mTvPointBalance.setText(pointBalance);
                mTvCouponsCount.setText(couponsCount);

                // Rows are only revealed here, never hidden, so once a nonzero balance has shown
                // its row, a later zero leaves it visible.
                if (!pointBalance.equals("0")){
                    fmw_online_balance_relative.setVisibility(View.VISIBLE);
                }

                // Example with the flag off, 5 points and 0 coupons: the balance row and
                // ll_balance_layout become visible, while the coupon layout and the divider stay
                // hidden from initValues. The divider needs both values nonzero.
                if (!Custom.isAppAutoUpdata) {
                    if(!couponsCount.equals("0")){
                        mLayoutCouponsCount.setVisibility(View.VISIBLE);
                    }

                    if (!pointBalance.equals("0") && !couponsCount.equals("0")) {
                        v_balance_line.setVisibility(View.VISIBLE);
                    }


                    if (!pointBalance.equals("0")){
                        ll_balance_layout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure only the numbers reset to zero; visibility is left as it was.
                mTvPointBalance.setText("0");
                mTvCouponsCount.setText("0");
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // A newer token held in LoginData replaces the stored one unless that global is "-1". For
        // example, stored "abc" with global "xyz" becomes "xyz"; with global "-1", "abc" is kept.
        if (authkey != null && !authkey.equals(LoginData.LOGIN_SUCESS_AUTHKEY_NEW)) {
            if (!"-1".equals(LoginData.LOGIN_SUCESS_AUTHKEY_NEW)) {//正常登陆
                authkey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
            }
        }

        // A "-1" token means no login, so no request is made.
        if("-1".equals(authkey)) return;//没有登陆
        // Drops any queued WAIT_LOGIN retry, because this call already makes the request.
        rHandler.removeMessages(WAIT_LOGIN);
        String params = ParamsForm.getUserInfoParams(authkey, userid);
        VscamApi.L().runPost("https://api.vendor.example/user/show", params, new ApiCallBack() {
            @Override
            public void onFailure(String error) {
                LogTools.print("获取用户信息：onFailure");
            }

            @Override
            public void onResponse(int ret, String json) {
                // The response may arrive after the fragment is detached; fields and views are not
                // touched then.
                if (!isAdded()) return;
                if (ret == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString yields an empty string for a missing key, so every field is
                        // non-null after parsing.
                        avatar = jsonObject.optString("avatar");
                        realname = jsonObject.optString("realname");
                        bindtel = jsonObject.optString("bindtel");
                        email = jsonObject.optString("email");
                        binding = jsonObject.optString("binding");
                        name = jsonObject.optString("name");
                        // Started before userInfo is built; the privacy check then leads to the
                        // bind-email logic with these values.
                        checkPricy(email,name,binding);

                        LogTools.print("getUserInfo---onResponse---avatar=" + avatar);
                        LogTools.print("getUserInfo---onResponse---realname=" + realname);
                        LogTools.print("getUserInfo---onResponse---bindtel=" + bindtel);
                        LogTools.print("getUserInfgetUserInfoo---onResponse---email=" + email);
                        LogTools.print("---onResponse---binding=" + binding);
                        LogTools.print("getUserInfo---onResponse---name=" + name);
                        userInfo = new UserInfo();
                        userInfo.setAvatar(avatar);
                        userInfo.setNickName(realname);
                        userInfo.setBindTel(bindtel);
                        userInfo.setEmail(email);
                        userInfo.setBinding(binding);
                        userInfo.setThirdAccount(name);    // 第三方邮箱
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even when parsing throws, so the nickname and avatar update with
                    // whatever fields were set.
                    rHandler.sendEmptyMessage(GET_USERINFO_SUC);
                } else if (ret == 401) {
                    String client_name = "";
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("client_name"))
                            client_name = jsonObject.getString("client_name");
                        String last_time = jsonObject.getString("last_time");
                        LogTools.print("被迫下线：client_name：" + client_name + ",last_time:" + last_time);
                        if (isAdded())
                            ForcedLogoutDialogHelper.L().showDialog(mContext, last_time, client_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ret == 601) {
                    // A 601 response opens the switch-operation dialog.
                    new SwitchOperateDialog(mContext).showDialog(
                            1, null
                    );
                }
            }
        });
    }

    public void checkPricy(String email,String name,String binding){
        // Whether or not the privacy notice was read, the email-binding step runs once the check
        // finishes.
        PrivacyManager.getInstance().privacyCheck(mContext, new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean haveRead) {
                bindEmails(email,name,binding);
            }
        });
    }

    private void bindEmails(final String email, String name, String binding){
        // The stored version ties the prompt to each app version, so an upgrade re-arms it.
        String version = AppUtils.getVersionName(mContext);           //app的版本号，每次升级之后再提示绑定
        String bind_e = MySharedPreferenceUtil.getString(mContext, BIND_EMAILS + name,"");
        // An existing binding (not empty and not the text "null") skips the prompt and sends the
        // guide broadcast at once.
        if (binding!= null && !binding.equals("")&& !binding.equals("null")){
            getActivity().sendBroadcast(new Intent().setAction(MenuIndexFragment.GUIDE_BORCAST_STRING));
        }else {
            // The version is saved before the email is checked. With an email present no dialog
            // shows, and this version still counts as prompted.
            if(bind_e.equals("") || !bind_e.equals(version)){    //.equals(version)判断版本，每次升级之后再提示绑定
                MySharedPreferenceUtil.putString(mContext, BIND_EMAILS+name, version);
                // The dialog is built on the main thread because this path runs from the
                // privacy-check callback.
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (email == null || email.equals("")|| email.equals("null")){
                            // A dialog that is already showing is not stacked again; the activity
                            // check covers the fragment being detached by the time this runs.
                            if (bindEmailDialog == null|| !bindEmailDialog.isShowing()){
                                if (getActivity() == null){
                                    return;
                                }
                                bindEmailDialog = new BindEmailDialog(getActivity());
                                bindEmailDialog.show();
                                bindEmailDialog.setOkListenner(new BindEmailDialog.BindListenner() {
                                    @Override
                                    public void bind() {
                                        getActivity().startActivity(new Intent(getActivity(), BindEmailActivity.class));
                                    }

                                    @Override
                                    public void cancle() {
                                        // Declining the binding still sends the guide broadcast,
                                        // the same as the already-bound path.
                                        getActivity().sendBroadcast(new Intent().setAction(MenuIndexFragment.GUIDE_BORCAST_STRING));
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is tied to the activity window and is closed with the view.
        if (bindEmailDialog!=null && bindEmailDialog.isShowing()){
            bindEmailDialog.dismiss();
        }
    }

    /**
     * Runs on the thread that created the fragment, so network and background-thread results
     * update views through these messages.
     */
    Handler rHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_USERINFO_SUC://获取用户成功
                    // An empty realname falls back to the "not set" string resource.
                    if (!StringUtils.isEmpty(realname)) {
                        fmw_nickname_tv.setText(realname);
                    } else {
                        fmw_nickname_tv.setText(R.string.camera_main_start_pwd_notset);
                    }
                    // For the native account login, a locally cached head picture wins over the
                    // server avatar URL.
                    if (loginType.equals("dralenex")) {
                        File picDir = FileUtils.getUserHeadCache(mContext, accountName);
                        // For a "dralenex" login, a locally cached head picture wins over the
                        // server avatar URL.
                        if (picDir.exists()) {
                            loaderImage("file://" + picDir.getAbsolutePath());
                        } else {
                            loaderImage(avatar);
                        }
                    } else {
                        // Other login types show the account name instead of the server nickname,
                        // replacing the text set just above.
                        fmw_nickname_tv.setText(accountName);
                        if (userInfo != null) {
                            loaderImage(userInfo.getAvatar());
                        }
                    }
                    break;
                case GET_ACCOUNTINFO_SUC:
                    // The count is posted as a boxed Integer in msg.obj by checkRedMsg or
                    // updateRedMsg.
                    int num = (int) msg.obj;
                    if (fmw_account_tip_tv != null) {
                        // The tip is visible only for a count above zero; INVISIBLE keeps its
                        // layout space.
                        fmw_account_tip_tv.setVisibility(num <= 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                    if (mMenuWoRedTipCallBack != null) {
                        mMenuWoRedTipCallBack.showMenuWoRedNum(num);
                    }
                    break;
                case WAIT_LOGIN:
                    getUserInfo();
                    break;
                default:
                    break;
            }
        }

    };

    private void loaderImage(String imgurl) {
        // Both image caches are cleared before each load so a changed avatar at the same URL is
        // fetched again, not served from cache.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        try {
            // Load errors are ignored and the view keeps its current image.
            ImageLoader.getInstance().displayImage(imgurl, fmw_circle_iv);
        } catch (Exception e) {
        }

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Every returning child screen triggers a profile reload, because the profile and account
    	// screens can change the fields shown here.
    	getUserInfo();

        // Only the settings screen, launched with 1010, asks the callback to refresh the list
        // mode.
        if (requestCode == 1010 && mMenuWoRedTipCallBack != null){
            LogTools.print("从个人信息页面回来后重新获取");
            mMenuWoRedTipCallBack.upteListViewmode();
        }
    }

    /**
     * Last badge total posted to rHandler; checkRedMsg compares against it to skip repeated equal
     * posts.
     */
    private int redMsgSum = 0;
    /**
     * Reloads the weak-password data but posts the stored redMsgSum, not a new total; only
     * checkRedMsg recomputes the sum.
     */
    public void updateRedMsg() {
            AccountAndSafeActivity.getWeakPwdData();
            Message message = rHandler.obtainMessage();
            message.obj = redMsgSum;
            message.what = GET_ACCOUNTINFO_SUC;
            rHandler.sendMessage(message);
    }

    private void checkRedMsg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read on a worker thread because the preference and database reads below are
                // blocking work.
                int UPGRADE_COUNT = MySharedPreferenceUtil.getInt(mContext, "upgrade_count", 0);

                // The shared static list and database helper are created on first use, so
                // getWeakPwdData has somewhere to read from and write into.
                if (AccountAndSafeActivity.dbUtil == null || AccountAndSafeActivity.weakPwdLists == null){
                    AccountAndSafeActivity.weakPwdLists = new ArrayList<>();
                    AccountAndSafeActivity.dbUtil = new DatabaseUtil(getContext());
                }

                AccountAndSafeActivity.getWeakPwdData();
                // Badge total is weak-password entries plus pending upgrades; for example 2
                // entries and 1 upgrade give 3.
                int sum = AccountAndSafeActivity.weakPwdLists.size() + UPGRADE_COUNT;
                // A message goes out only when the total changes, so an unchanged total does not
                // redraw the tip.
                if (sum != redMsgSum) {
                    redMsgSum = sum;
                    Message message = rHandler.obtainMessage();
                    message.obj = redMsgSum;
                    message.what = GET_ACCOUNTINFO_SUC;
                    rHandler.sendMessage(message);
                }
            }
        }).start();
    }
    
    public void setMenuWoRedTipCallBack(MenuWoRedTipCallBack mMenuWoRedTipCallBack) {
		this.mMenuWoRedTipCallBack = mMenuWoRedTipCallBack;
	}
    
    /**
     * Implemented by the host to show the badge number on its own tab and to refresh its list mode
     * after settings.
     */
    public interface MenuWoRedTipCallBack {
    	public void showMenuWoRedNum(int num);
        void upteListViewmode();
    }
    
    /**
     * 对Fragment是否显示进行监听 在viewpage中使用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before onCreateView binds the row, hence the null checks; the
            // flow statistics row appears only when local cameras are listed.
            if (LocalCameraData.listItems.size() > 0 && fmw_flow_calculate_relative != null) {
                fmw_flow_calculate_relative.setVisibility(View.VISIBLE);
            } else if (fmw_flow_calculate_relative != null) {
                fmw_flow_calculate_relative.setVisibility(View.GONE);
            }
        }
    }

    //是否显示新消息小红点
    public void showMeiqiaRedPoint(boolean isShow) {
        // The view may not exist yet if this is called before onCreateView.
        if (tv_kefu_repoint != null) tv_kefu_repoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void plLanSetting() {

        // The uid arrives asynchronously; Polish-language users whose uid starts with "OR" see
        // shopName on the shop row instead of the default text.
        OnlineShopManager.init().getFinalUid(new vstc.device.smart.able.RxOnFinishListenner<String>() {

            @Override
            public void onFinish(String uid) {
                if (uid.startsWith("OR")&&(LanguageUtil.isPL())){
                    tv_onlineshop.setText(shopName);
                }
            }
        });

    }

    /**
     * Set in onCreateView and cleared in onDestroy, so getActivitys returns null when no instance
     * is alive.
     */
    private static Activity activity;
    public static Context getActivitys() {
        return activity;
    }

}
