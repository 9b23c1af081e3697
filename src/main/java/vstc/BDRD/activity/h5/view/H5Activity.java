/*
 * Hosts a bridged WebView page described by the H5Info passed in the intent, and carries out
 * requests that arrive through the H5Contract.View callbacks: titles, toolbar colour, an order
 * button, new pages and payments. initData loads the start URL with oemid and language headers,
 * and newPage and the order button load further URLs; count and isShowOrder then decide whether
 * Back steps back in the WebView or closes. payPage hands a serialized PayParams to
 * CloudStoragePayActivity and keeps it in mPayParams, so that onActivityResult can fill
 * H5PaySuccessActivity, whose result then decides between reloading the start page and leaving.
 * googleBuyAction runs a store purchase and ends the activity with a result once the outcome is
 * handled.
 */
package vstc.BDRD.activity.h5.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.dralenex.cloudstorage.entity.Coupon;
import cn.dralenex.cloudstorage.entity.PayParams;

import com.alibaba.fastjson.JSON;
import com.common.http.HttpUtils;
import com.common.http.ServerHost;
import com.common.mvp.MVPBaseActivity;
import com.common.util.LanguageUtil;
import com.common.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pay.library.bean.JsPayParams;
import com.pay.library.bean.PayUserInfo;
import com.pay.library.itf.PayResultCallBack;
import com.pay.library.main.GoolgePlayManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.activity.CloudStoragePayActivity;
import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.contract.H5Contract;
import vstc.BDRD.activity.h5.presenter.H5Presenter;
import vstc.BDRD.bean.db.DbGoogleConsume;
import vstc.BDRD.client.R;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.pay.PayType;
import vstc.BDRD.widgets.recordsliderview.utils.DialogUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

public class H5Activity extends MVPBaseActivity<H5Presenter> implements H5Contract.View {
    /**
     * Request codes that onActivityResult tells apart. Despite the RESULT_ prefix, they are passed
     * as request codes and not compared to result codes.
     */
    private static final int RESULT_CODE_QRCODE = 100;
    private static final int RESULT_CODE_PAY = 200;
    private static final int RESULT_CODE_SELECT_COUPON = 300;
    private static final int RESULT_CODE_PAY_SUCCESS = 400;

    /**
     * Read from the "h5_Info" extra. url is the start page, a non-empty ccid switches payment
     * results and Back to the order-page flow, and orderUrl is overwritten by
     * configNavigationBarRightButtoninfo.
     */
    H5Info mH5Info;

    BridgeWebView webView;

    /**
     * Sent as the oemid header on every load that carries headers.
     */
    private final String oemid = "VSTC";
    /**
     * A RESULT_CODE_PAY result equal to this value counts as a successful payment in
     * onActivityResult. This activity also sets it as its own result after a store purchase
     * succeeds or errors.
     */
    private static final int PAYSUEECSS = 4660;
    /**
     * Set by openPaySuccessActivity so that the RESULT_CODE_PAY_SUCCESS branch knows whether to
     * reload the start page (true) or go back (false).
     */
    private boolean isPay;
    /**
     * Is null until the page configures the order button, which sets it to "1". It becomes "0"
     * once the button or newPage loads a page, and onBackPressed only steps back in the WebView on
     * "0".
     */
    private String isShowOrder;

    /**
     * Counts newPage loads not yet undone. Each newPage adds one, and each Back that goes back in
     * the WebView takes one away.
     */
    int count;
    private int pageCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected H5Presenter getPresenter() {
        return new H5Presenter(this);
    }

    @Override
    protected void initBundleData(Intent extras) {
        // Null when the extra is absent; initData dereferences it at once, so the caller must
        // supply "h5_Info".
        mH5Info = (H5Info) extras.getSerializableExtra("h5_Info");
    }

    @Override
    protected void initView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        LogUtils.i("H5Activity url-" + mH5Info.url);
        // Called before loadUrl, so whatever initWeb sets up on the WebView is in place when the
        // first page starts loading.
        mPresenter.initWeb(webView, mH5Info);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("oemid", oemid);
        extraHeaders.put("language", LanguageUtil.getCurrentForService());
        // Every URL goes through ServerHost.rewrite before loading. Only this load, the order
        // loads and the post-payment reload send custom headers; newPage and the start-page reload
        // send none.
        webView.loadUrl(ServerHost.rewrite(mH5Info.url), extraHeaders);

        toolbar.left_btn.setOnClickListener(this);
        toolbar.right_tv_btn.setVisibility(View.GONE);

        // Shows the loading dialog, which is dismissed only by closeDialog or onDestroy.
        showOrHideEmptyTitleBar(false);
    }

    @Override
    protected void onClickEvent(View v) {
        int id = v.getId();
        // The toolbar's back button id comes from the pay library's resources, not this app's.
        if (id == com.pay.library.R.id.left_btn) {
            onBackPressed();
        }
    }

    @Override
    public void setTitle(String s) {
        if (s.contains("http")){
            return;
        }
        toolbar.setTitle(TextUtils.isEmpty(s) ? "" : s);
    }

    @Override
    public void configNavigationBarHidden(boolean isHidden) {

    }

    @Override
    public void configStatusBarHidden(boolean isHidden) {

    }

    @Override
    public void configStatusBarStyle(boolean isLightStyle) {

    }

    @Override
    public void configNavigationBarColor(String color) {
        // Starts at main_blue and stays there when color is empty or Color.parseColor throws. For
        // example, "#1E90FF" is applied, while "#12G" falls back to blue.
        int parseColor = getResources().getColor(com.common.R.color.main_blue);
        if (!TextUtils.isEmpty(color)) {
            try {
                parseColor = Color.parseColor(color);
            } catch (Exception e) {
                parseColor = getResources().getColor(com.common.R.color.main_blue);
            }
        }
        toolbar.setBackgroundColor(parseColor);
    }

    @Override
    public void configNavigationBarRightButtoninfo(String rightButtonInfo) {
        Log.e("vst","configNavigationBarRightButtoninfo"+rightButtonInfo);
        isShowOrder = "1";
        try {
            // Expects a JSON array of objects with name and url. Each element overwrites the
            // button text and orderUrl, so the last parsable entry wins:
            // [{"name":"Orders","url":"/o"}] gives a button "Orders" that loads "/o". Parse errors
            // are swallowed, and the button is still shown below.
            JSONArray jsonArray = new JSONArray(rightButtonInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    toolbar.right_tv_btn.setText(jsonObject.optString("name"));
                    mH5Info.orderUrl = jsonObject.optString("url");
                } catch (Exception e) {

                }
            }
        }catch (Exception e){

        }
        toolbar.right_tv_btn.setVisibility(View.VISIBLE);
        // The button hides itself and loads orderUrl with userid and cNo headers. Setting
        // isShowOrder to "0" lets Back walk back out of the order page.
        toolbar.right_tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowOrder = "0";
                toolbar.right_tv_btn.setVisibility(View.GONE);
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("oemid", oemid);
                extraHeaders.put("userid", userid);
                extraHeaders.put("language", LanguageUtil.getCurrentForService());
                extraHeaders.put("cNo", mH5Info.ccid);
                webView.loadUrl(ServerHost.rewrite(mH5Info.orderUrl),extraHeaders);
                Log.e("vst","orderUrl"+mH5Info.orderUrl);
            }
        });

    }

    @Override
    public void configNavigationBarOrderCno(String cid) {

    }

    @Override
    public void huaweiBuyAction(JsPayParams payParams) {
        startActivity(new Intent(this, com.pay.HuaWeiPayActivity.class).putExtra("info", payParams));
    }

    @Override
    public void configNavigationBarOrder(String orderUrl) {

    }

    @Override
    public void scanPage() {

    }

    @Override
    public void displayDiscountCoupon(String ticketList) {

    }

    @Override
    public void newPage(String url) {
        // The flag is reset even when url is empty, but only a non-empty url is counted and
        // loaded.
        isShowOrder = "0";
        if (!TextUtils.isEmpty(url)) {
            count++;
            toolbar.right_tv_btn.setVisibility(View.GONE);

            webView.loadUrl(ServerHost.rewrite(url));
            showOrHideEmptyTitleBar(true);

        }
    }

    private PayParams mPayParams;

    @Override
    public void payPage(final PayParams payParams) {
        // Kept so that onActivityResult can read the title, money and orderId when
        // CloudStoragePayActivity reports success.
        this.mPayParams = payParams;

        // Serialized with fastjson for the "payParams" extra; token is sent as "authkey".
        String param = JSON.toJSONString(payParams);

        Intent intent = new Intent(this, CloudStoragePayActivity.class);
        intent.putExtra("payParams", param);
        intent.putExtra("ccid",mH5Info.ccid);
        intent.putExtra("uid",mH5Info.uid);
        intent.putExtra("authkey",token);
        intent.putExtra("userid",userid);
        startActivityForResult(intent, RESULT_CODE_PAY);
    }

    @Override
    public void paySuccessPage(String itemName, String orderAmount, String orderCode, String sourceType) {
        // True only when sourceType is exactly "orderSettlement"; any other value, including null,
        // gives the recharge wording.
        boolean isPay = TextUtils.equals("orderSettlement", sourceType);
        openPaySuccessActivity(isPay, itemName, orderAmount, orderCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are independent checks on requestCode; only the QR and coupon branches need
        // RESULT_OK and non-null data.
        if (requestCode == RESULT_CODE_QRCODE && resultCode == RESULT_OK && data != null) {
            String scanResult = data.getStringExtra("scanResult");
            mPresenter.scanCouponResult(scanResult);
        }

        if (requestCode == RESULT_CODE_SELECT_COUPON && resultCode == RESULT_OK && data != null) {
            Coupon coupon = (Coupon) data.getSerializableExtra("selectCoupon");
            mPresenter.ticketSelect(webView, coupon);
        }

        if (requestCode == RESULT_CODE_PAY) {
            if (resultCode == PAYSUEECSS) {
                String itemName = mPayParams == null ? null : mPayParams.getTitle();
                String orderAmount = mPayParams == null ? null : mPayParams.getMoney();
                String orderCode = mPayParams == null ? null : mPayParams.getOrderId();
                Log.e("vst","suc2");
                // With a non-empty ccid, the "paystatus" extra decides the outcome: "0" closes,
                // "1" loads orderUrl with headers, and anything else closes. data and its
                // paystatus must be non-null here, because equals is called on paystatus without a
                // null check.
                if (mH5Info.ccid != null && !mH5Info.ccid.equals("")){
                   String paystatus = data.getStringExtra("paystatus");
                    Log.e("vst","paystatus"+paystatus);
                   if (paystatus.equals("0")){
                       finish();
                   }else if (paystatus.equals("1")){
                       Map<String, String> extraHeaders = new HashMap<>();
                       extraHeaders.put("oemid", oemid);
                       extraHeaders.put("userid", userid);
                       extraHeaders.put("cNo", mH5Info.ccid);
                       // This load sends the plain locale language code, such as "en", where the
                       // other loads use LanguageUtil.getCurrentForService().
                       extraHeaders.put("language", Locale.getDefault().getLanguage());
                       webView.loadUrl(ServerHost.rewrite(mH5Info.orderUrl),extraHeaders);
                   }else {
                       finish();
                   }
                }else {
                    // Without ccid, the success page opens in recharge mode (isPay false), so
                    // returning from it leads to onBackPressed.
                    openPaySuccessActivity(false, itemName, orderAmount, orderCode);
                }
            } else {
                // Any non-success result reloads the current page.
                webView.reload();
            }
        }

        if (requestCode == RESULT_CODE_PAY_SUCCESS) {
            if (resultCode == RESULT_OK) {
                // isPay here is the field set by openPaySuccessActivity, not the extra the success
                // page sends back.
                if (isPay) {
                    pageCount = 0;
                    showOrHideEmptyTitleBar(false);
                    // History is cleared through the presenter before the start URL loads again,
                    // and the load carries no headers.
                    mPresenter.setClearHistory();
                    webView.loadUrl(ServerHost.rewrite(mH5Info.url));
                } else {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * 显示加载对话框
     * @param isShow 未使用
     */
    private void showOrHideEmptyTitleBar(boolean isShow) {
        showDialog(getString(R.string.in_the_load));
        LogUtils.i("----------------------载入中");
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds pages pushed by newPage while the WebView still has history. Then,
        // with ccid set and the order page shown ("0"), it steps back inside the WebView while it
        // has history instead of closing.
        if (count > 0) {
            // A pushed page is unwound only while the WebView can still go back; otherwise count
            // stays and the ccid check below applies.
            if (webView != null && webView.canGoBack()) {
                count--;
                webView.goBack();
                showOrHideEmptyTitleBar(false);
                return;
            }
        }
        if (mH5Info.ccid != null && !mH5Info.ccid.equals("") && isShowOrder != null && isShowOrder.equals("0") && webView != null && webView.canGoBack()){

            webView.goBack();
            showOrHideEmptyTitleBar(false);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 打开H5 成功页
     * @param isPay 是否是支付(非充值)
     * @param itemName  配置参数中的 title (支付标题)
     * @param orderAmount 配置参数中的 money (自定义支付金额)
     * @param orderCode 配置参数中的 orderId (自定义订单号)
     */
    private void openPaySuccessActivity(boolean isPay, String itemName, String orderAmount, String orderCode) {
        // Stored before launching, because the RESULT_CODE_PAY_SUCCESS branch reads it when the
        // page returns.
        this.isPay = isPay;
        H5PaySuccessActivity.openForResult(this, RESULT_CODE_PAY_SUCCESS, isPay, itemName, orderAmount, orderCode);
    }


    //--------------------------------------------------------------------------------------- 谷歌支付驱动
    @Override
    public void googleBuyAction(JsPayParams JsPayParams) {
        String productId = JsPayParams.getProductId();
        LogUtils.i("-----------toGooglePay:3");
        LogUtils.i("googleBuyAction:"+JsPayParams.toString());

        // A DbGoogleConsume row keyed by productId is saved once for each non-empty product id. An
        // existing row is reused, and a null or empty id saves nothing.
        DbGoogleConsume gc = MyDBUtils.getDbUtils(this).findSingleBean(DbGoogleConsume.class, "productId", productId);
        if (gc == null && productId!=null && !productId.equals("")){
            gc = new DbGoogleConsume(productId);
            MyDBUtils.getDbUtils(this).save(gc);
        }
        // Bundles the user id, the token from HttpUtils, the device uid from mH5Info and the
        // page's purchase parameters.
        PayUserInfo info = new PayUserInfo(userid, HttpUtils.getToken(), mH5Info.uid, JsPayParams);
        // Each purchase callback maps to a PayType handled by showPayResult, except error, which
        // finishes directly.
        GoolgePlayManager.l().doPurchase(this, info, new PayResultCallBack() {

            @Override
            public void pay_success() {

                showPayResult(PayType.PAY_SUCCESS);

            }

            @Override
            public void pay_fail() {            //支付失败

                // Any exception from showPayResult is swallowed here.
                try {
                    showPayResult(PayType.PAY_FAIL);
                } catch (Exception e) {
                }


            }

            @Override
            public void pay_cancel() {         //取消购买

                showPayResult(PayType.PAY_CANCEL);
            }

            @Override
            public void multiple_purchases() {   //重复购买
                showPayResult(PayType.MULTIPLE_PURCHASES);

            }

            @Override
            public void error(String errorCode, String errorMsg) {   //程序错误
                LogTools.print("上传服务失败...."+errorMsg);
                // Posted to the UI thread before setting the result and finishing. An error ends
                // with the same PAYSUEECSS code as a success, but without a dialog or broadcast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.print("--upToService-onFinish--");
                        setResult(PAYSUEECSS);
                        finish();
                    }
                });
            }
        });     //谷歌购买回调
    }


    /**
     * 支付结果的回调弹出框   告知购买成功还是失败
     *
     * @param type 支付结果
     */
    public void showPayResult(final PayType type) {
        // Every branch ends by finishing. Success shows a dialog, then broadcasts
        // STATUSRECIVER_ACTION and sets PAYSUEECSS. A repeat purchase shows an alert with an OK
        // button. ERROR sets result 0 at once, and cancel or fail show the failure dialog first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == PayType.PAY_SUCCESS) {
                    DialogUtils.getInstances().showSystemDialog(H5Activity.this, getString(com.common.R.string.sensor_lowbat_title), getString(com.common.R.string.cloud_pay_success), new RxOnFinishListenner<String>() {
                        @Override
                        public void onFinish(String o) {
                            LogTools.print("--upToService-onFinish--");
                            sendBroadcast(new Intent().setAction(CloudStoragePayActivity.STATUSRECIVER_ACTION));
                            setResult(PAYSUEECSS);
                            finish();
                        }
                    });

                } else if (type == PayType.MULTIPLE_PURCHASES) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(H5Activity.this);
                    builder.setMessage("" + getResources().getString(com.common.R.string.google_pay_note));
                    builder.setTitle("" + getResources().getString(com.common.R.string.sensor_lowbat_title));
                    builder.setPositiveButton(H5Activity.this.getResources().getString(com.pay.library.R.string.str_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.create().show();
                } else if (type == PayType.ERROR) {
                    setResult(0);
                    finish();
                } else if (type == PayType.PAY_CANCEL) {
                    DialogUtils.getInstances().showSystemDialog(H5Activity.this, getString(com.common.R.string.sensor_lowbat_title), getString(com.common.R.string.cloud_pay_failure), new RxOnFinishListenner<String>() {
                        @Override
                        public void onFinish(String o) {
                            finish();
                        }
                    });
                } else if (type == PayType.PAY_FAIL) {
                    DialogUtils.getInstances().showSystemDialog(H5Activity.this, getString(com.common.R.string.sensor_lowbat_title), getString(com.common.R.string.cloud_pay_failure), new RxOnFinishListenner<String>() {
                        @Override
                        public void onFinish(String o) {
                            finish();
                        }
                    });

                }
            }
        });
    }



    //--------------------------------------------------------------------------------------- 谷歌支付驱动   end

    @Override
    public void closeDialog() {
        // Dismisses the loading dialog shown by showOrHideEmptyTitleBar.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded, since the dialog may already be gone by the time the activity is destroyed.
        try {
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
