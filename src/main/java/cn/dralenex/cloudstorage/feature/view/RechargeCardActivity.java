/*
 * Hosts a bridge-enabled WebView for the recharge-card and cloud-storage purchase pages, and
 * reacts to the page through the RechargeCardContract.View callbacks that ReChargeCardPresenter
 * invokes. The page can open new URLs, set the title, bar colour and an order button, and ask for
 * a QR scan, a coupon picker or a payment screen. Those screens are started for a result, and
 * onActivityResult routes each answer back to the presenter or the WebView. Shared state (count,
 * isShowOrder, isPay, mPayParams) links those callbacks to back navigation and to payment
 * follow-up. initInjector must run before initData, because initData uses the presenter that
 * initInjector builds.
 */
package cn.dralenex.cloudstorage.feature.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.base.BaseActivity;
import cn.dralenex.cloudstorage.common.CSM;
import cn.dralenex.cloudstorage.common.utils.LogUtils;
import cn.dralenex.cloudstorage.common.utils.Logger;
import cn.dralenex.cloudstorage.common.utils.ResourceHelper;
import cn.dralenex.cloudstorage.common.utils.Utils;
import cn.dralenex.cloudstorage.common.widget.WaitingDialog;
import cn.dralenex.cloudstorage.entity.Coupon;
import cn.dralenex.cloudstorage.entity.PayParams;
import cn.dralenex.cloudstorage.feature.contract.RechargeCardContract;
import cn.dralenex.cloudstorage.feature.model.CloudStorageCallBack;
import cn.dralenex.cloudstorage.feature.model.ProductInfoQuerier;
import cn.dralenex.cloudstorage.feature.presenter.ReChargeCardPresenter;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.activity.h5.view.H5PaySuccessActivity;

/**
 * 充值卡激活页
 */
public class RechargeCardActivity extends BaseActivity<RechargeCardContract.Presenter>
        implements RechargeCardContract.View {

    // 支付页面返回的支付成功结果码
    private static final int PAYSUEECSS = 4660;
    /**
     * Request codes for the screens this activity starts. The payment screen's success is matched
     * against PAYSUEECSS rather than RESULT_OK.
     */
    private static final int RESULT_CODE_QRCODE = 100;
    private static final int RESULT_CODE_PAY = 200;
    private static final int RESULT_CODE_SELECT_COUPON = 300;
    private static final int RESULT_CODE_PAY_SUCCESS = 400;

    private RelativeLayout mRlTitleBar;
    private TextView mTitle;
    private ImageButton mBtnClose;
    private BridgeWebView mWebView;
    private View mEmptyTitleBar;
    /**
     * Filled from Intent extras in initInjector. Most are passed unchanged to the presenter's
     * initWeb.
     */
    private String uid, userid, authkey,wechat,alibaba,google,cloud,cry,leave, language;
    private String ccid,signa,operator;
    /**
     * Set to "1" once the page supplies an order button, and to "0" after the order page or a new
     * page is loaded. onBackPressed reads it only when ccid is non-empty.
     */
    private String isShowOrder;
    /**
     * Starts as an extra and is replaced by the url of the page's button info. It is loaded with
     * request headers from the order button and after a paystatus of "1".
     */
    private String orderUrl;
    private String couponApiHost;
    private RxPermissions mPermissions;
    /**
     * Supplied by the caller. They are launched for the camera scan and for payment.
     */
    private Intent payIntent, qrCodeIntent;
    /**
     * Params from the last payPage call. They provide the title, money and order id when payment
     * reports success.
     */
    private PayParams mPayParams;
    WaitingDialog mDialog;
    ProductInfoQuerier querier;
    CloudStorageCallBack callBack;
    /**
     * Set by openPaySuccessActivity. It decides whether returning from the success page reloads
     * the start URL or goes back.
     */
    private boolean isPay;
    private int themeColor;
    private String mUrl;
    private boolean isCloudStorage;
    /**
     * Only ever reset to 0 here and read by isHideEmptyTitleBar.
     */
    private int pageCount;
    private TextView morder;
    private String deviceCover;

    @Override
    protected void onDestroy() {
        // The waiting dialog is dismissed first so it is not left attached to an activity being
        // destroyed.
        dismissDialog();
        super.onDestroy();
        if (mWebView != null)
            mWebView.destroy();

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.cstorage_activity_recharge_card;
    }

    @Override
    protected void initInjector() {
        // Reads every launch extra before the presenter is built, because the presenter needs uid
        // and the cover image.
        themeColor = ResourceHelper.attr2Color(this, R.attr.cstorage_theme_color);
        uid = getIntent().getStringExtra("uid");
        userid = getIntent().getStringExtra("userid");
        authkey = getIntent().getStringExtra("authkey");
        language = getIntent().getStringExtra("language");
        couponApiHost = getIntent().getStringExtra("couponApiHost");
        qrCodeIntent = getIntent().getParcelableExtra("qrCodeIntent");
        payIntent = getIntent().getParcelableExtra("payIntent");
        isCloudStorage = getIntent().getBooleanExtra("isCloudStorage",false);
        // The start URL passes through ServerHost.rewrite before it is stored. It is reloaded
        // after a successful isPay payment.
        mUrl = com.common.http.ServerHost.rewrite(getIntent().getStringExtra("url"));
        this.ccid = getIntent().getStringExtra("ccid");
        this.signa = getIntent().getStringExtra("signa");
        this.operator = getIntent().getStringExtra("operator");
        orderUrl = getIntent().getStringExtra("orderUrl");
        this.wechat = getIntent().getStringExtra("wechat");
        this.alibaba = getIntent().getStringExtra("alibaba");
        this.google = getIntent().getStringExtra("google");
        this.cloud = getIntent().getStringExtra("cloud");
        this.cry = getIntent().getStringExtra("cry");
        this.leave = getIntent().getStringExtra("leave");
        deviceCover = getIntent().getStringExtra("deviceCover");
        querier = CSM.defProductInfoQuerier();
        callBack = CSM.defCloudStorageCallBack;
        // The cover is decoded only when the file exists. If decodeFile returns null,
        // convertIconToString catches the failure and the presenter gets "", the same as with no
        // file.
        if (deviceCover!=null && new File(deviceCover).exists() ) {
            Bitmap bitmap = BitmapFactory.decodeFile(deviceCover);
            mPresenter = new ReChargeCardPresenter(this,querier,callBack,this, uid,convertIconToString(bitmap));
        }else {
            mPresenter = new ReChargeCardPresenter(this,querier,callBack,this, uid,"");
        }

    }

    /**
     * Encodes the bitmap as PNG and then as single-line Base64 (NO_WRAP). PNG is lossless, so the
     * quality value 50 has no effect. Any exception, including a null bitmap, yields "".
     */
    public static String convertIconToString(Bitmap bitmap)
    {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将Bitmap压缩成PNG编码后转为Base64字符串
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] bytes = baos.toByteArray();
            String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
            return encoded;
        }catch (Exception e)
        {
            return"";
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        mEmptyTitleBar = findViewById(R.id.empty_title_bar);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mWebView = (BridgeWebView) findViewById(R.id.webView);
        morder = (TextView)findViewById(R.id.tv_order);
        mBtnClose = (ImageButton) findViewById(R.id.btn_close);
        // The close button starts hidden, so onBtnCloseClicked is reachable only if something
        // shows it again.
        mBtnClose.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Log.e("xxx", "RechargeCardActivity=========initData()");
        // Uses the device locale's language rather than the "language" extra. The bridge must be
        // set up before the first loadUrl so the page can call into it.
        mPresenter.initWeb(mWebView, userid, authkey, Locale.getDefault().getLanguage(),wechat,alibaba,google,cloud,cry,leave,
                "", uid, ccid,signa,operator);
        // Loads the start page and then shows the waiting dialog; onProgressChanged closes it.
        mWebView.loadUrl(mUrl);
        showOrHideEmptyTitleBar(false);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is 0–100, so the dialog closes once each page finishes loading.
                if (newProgress >= 100)
                    dismissDialog();
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Delegates to onBackPressed so the on-screen back button follows the same history rules as
     * the system key.
     */
    public void onBtnBackClicked(View view) {
        onBackPressed();
    }
    public void onBtnCloseClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        LogUtils.i("----------------"+isCloudStorage);
        // Back first undoes pages opened through newPage, one per press. For example, two newPage
        // calls make count 2, so two presses go back in the WebView and the third falls through to
        // the ccid check.
        if (count>0 && mWebView != null && mWebView.canGoBack()) {
            count--;
            mWebView.goBack();
            showOrHideEmptyTitleBar(false);
            return;
        } if (ccid!=null && !ccid.equals("")) {
                if (isShowOrder!=null && isShowOrder.equals("0") && mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    showOrHideEmptyTitleBar(false);
                    return;
                }
            }
        super.onBackPressed();
    }

    /**
     * Ignores its flag and only shows the waiting dialog, which the next page load then dismisses.
     */
    private void showOrHideEmptyTitleBar(boolean show) {
        LogUtils.i("跳转新页面");
        showDialog();
    }

    private boolean isHideEmptyTitleBar() {
        return isCloudStorage && pageCount == 0;
    }

    @Override
    public void setTitle(String title) {
        Logger.d("rechargecardActivity setTitle");
        // Titles containing "http", such as a bare URL, are skipped so the current title stays.
        if(title.contains("http"))
        {
            return;
        }
        mTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void configStatusBarStyle(boolean text) {
    }

    @Override
    public void configStatusBarHidden(boolean hidden) {
    }

    @Override
    public void configNavigationBarColor(String color) {
        // Falls back to main_blue when the colour is empty or Color.parseColor rejects it.
        int barColor = getResources().getColor(R.color.main_blue);
        if (!TextUtils.isEmpty(color)) {
            try {
                barColor = Color.parseColor(color);
            } catch (Exception ignore) {
            }
        }
        mRlTitleBar.setBackgroundColor(barColor);
    }

    @Override
    public void configNavigationBarHidden(boolean hidden) {
    }

    @Override
    public void configNavigationBarOrder(String order)
    {
        Log.e("vst","configNavigationBarOrder"+order);
        // Any value other than "1" hides the order button. "1" leaves it as it is, because only
        // configNavigationBarRightButtoninfo shows it.
        this.isShowOrder = order;
        if (!order.equals("1")) {
            morder.setVisibility(View.GONE);
        }
    }

    @Override
    public void configNavigationBarOrderCno(String cno)
    {
        if (cno.equals("0")) {

        } else if (cno.equals(ccid)) {

        }
    }

    @Override
    public void configNavigationBarRightButtoninfo(String buttoninfo)
    {
        Log.e("vst","configNavigationBarRightButtoninfo"+buttoninfo);
        // buttoninfo is a JSON array of objects with name and url, and each item overwrites the
        // last. For example, [{"name":"A","url":"u1"},{"name":"B","url":"u2"}] leaves text B and
        // orderUrl u2. Bad items or bad JSON are skipped, and the button is still shown.
        isShowOrder = "1";
        try{
            JSONArray array = new JSONArray(buttoninfo);
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject itemData = array.getJSONObject(i);
                    morder.setText(itemData.optString("name"));
                    orderUrl = itemData.optString("url");
                } catch (Exception ignore) {
                }
            }
        }catch (Exception e)
        {

        }
        morder.setVisibility(View.VISIBLE);
        morder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                // Marking "0" lets back return from the order page. The headers identify the user,
                // locale and card (cNo) to the order page.
                isShowOrder = "0";
                morder.setVisibility(View.GONE);
                Map<String, String> headers = new HashMap<>();
                headers.put("oemid", "DRALENEX");
                headers.put("userid", userid);
                headers.put("language", Locale.getDefault().getLanguage());
                headers.put("cNo",ccid);
                Log.e("vst","orderUrl"+orderUrl);
                mWebView.loadUrl(orderUrl,headers);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void scanPage() {
        // RxPermissions is created once, but the camera permission is requested on every scan. The
        // scanner opens only when permission is granted, and a failed launch is just logged.
        if (mPermissions == null)
            mPermissions = new RxPermissions(this);
        mPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted)
                            try {
                                startActivityForResult(qrCodeIntent, RESULT_CODE_QRCODE);
                            } catch (Exception e) {
                                Logger.e(e, "二维码界面跳转失败 qrCodeIntent = " + qrCodeIntent);
                            }
                        else
                            Toast.makeText(RechargeCardActivity.this, "no camera permissions", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void displayDiscountCoupon(String useCouponList) {
        // The chosen coupon comes back under RESULT_CODE_SELECT_COUPON and is handed to the
        // presenter.
        CouponActivity.openForResult(this, RESULT_CODE_SELECT_COUPON, couponApiHost, userid, authkey, useCouponList, qrCodeIntent);
    }

    @Override
    public void newPage(String url) {

        Logger.d("rechargecardActivity newPage");
        // isShowOrder is reset even for an empty URL. count rises only when a page is actually
        // loaded, so back pops just those pages.
        isShowOrder = "0";
        if (TextUtils.isEmpty(url))
            return;
        count++;
        morder.setVisibility(View.GONE);
        mWebView.loadUrl(url);
        showOrHideEmptyTitleBar(true);
    }

    @Override
    public void payPage(PayParams payParams) {
        // Kept for the success page. The params are sent as fastjson JSON along with the
        // credentials on the caller's pay intent.
        mPayParams = payParams;
        String json = JSON.toJSONString(payParams);
        Logger.d("调用支付页面：支付参数 = %s", json);
        payIntent.putExtra("payParams", json);
        payIntent.putExtra("ccid", ccid);
        payIntent.putExtra("uid", uid);
        payIntent.putExtra("authkey", authkey);
        payIntent.putExtra("userid", userid);
        startActivityForResult(payIntent, RESULT_CODE_PAY);
    }

    @Override
    public void paySuccessPage(String commodity, String money, String orderNo, String intendCode) {
        Logger.d("rechargecardActivity paySuccessPage" + commodity);
        // Only intendCode "orderSettlement" sets isPay to true, which makes the success page's OK
        // reload the start URL.
        openPaySuccessActivity(TextUtils.equals("orderSettlement", intendCode), commodity, money, orderNo);
    }

    @Override
    public void showMessage(String txt) {
        Utils.showMessage(this, txt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("rechargecardActivity onActivityResult requestCode" + requestCode + resultCode);
        // The scanned text goes to the presenter. The selected coupon goes to the presenter
        // together with the WebView.
        if (requestCode == RESULT_CODE_QRCODE && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("scanResult");
            mPresenter.scanCouponResult(result);
        }
        if (requestCode == RESULT_CODE_SELECT_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            Coupon selectCoupon = (Coupon) data.getSerializableExtra("selectCoupon");
            mPresenter.ticketSelect(mWebView, selectCoupon);
        }
        if (requestCode == RESULT_CODE_PAY) {
            // When payment succeeds with a card id, paystatus "1" opens the order page and any
            // other value finishes. Without a card id, the success page opens with isPay false.
            // Any other result code reloads the current page.
            if (PAYSUEECSS == resultCode) {
                String commodity = mPayParams == null ? null : mPayParams.getTitle();
                String money = mPayParams == null ? null : mPayParams.getMoney();
                String orderNo = mPayParams == null ? null : mPayParams.getOrderId();
                Log.e("vst", "suc2");
                if (ccid!=null && !ccid.equals("")) {
                    String paystatus = data.getStringExtra("paystatus");
                    Log.e("vst", "paystatus"+paystatus);
                    if (paystatus.equals("0")) {
                        finish();
                    } else if(paystatus.equals("1")){
                        Map<String, String> headers = new HashMap<>();
                        headers.put("oemid", "DRALENEX");
                        headers.put("userid", userid);
                        headers.put("cNo", ccid);
                        headers.put("language", Locale.getDefault().getLanguage());
                        mWebView.loadUrl(orderUrl,headers);
                    }else {
                        finish();
                    }
                } else {
                    openPaySuccessActivity(false, commodity, money, orderNo);
                }
            } else {
                mWebView.reload();
            }
        }
        // Confirming the success page after an isPay payment clears the presenter's history and
        // restarts at mUrl. Otherwise it behaves like a back press.
        if (requestCode == RESULT_CODE_PAY_SUCCESS && resultCode == Activity.RESULT_OK) {
            if (isPay) {
                this.pageCount = 0;
                showOrHideEmptyTitleBar(false);
                mPresenter.setClearHistory();
                mWebView.loadUrl(mUrl);
            } else
                onBackPressed();
        }
    }
    /**
     * Number of pages opened by newPage that back navigation may still undo.
     */
    int count = 0;

    private void openPaySuccessActivity(boolean isPay, String commodity, String money, String orderNo) {
        this.isPay = isPay;
        H5PaySuccessActivity.openForResult(this, RESULT_CODE_PAY_SUCCESS, isPay, commodity, money, orderNo);
    }

    public void showDialog() {
        // The dialog is created once and reused for every later load.
        if (mDialog == null)
            mDialog = new WaitingDialog(this, getString(R.string.in_the_load));
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
