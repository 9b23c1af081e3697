/*
 * Connects a BridgeWebView to native code. initWeb registers two kinds of handler: fixed handlers
 * that answer the page with constant strings, and routing handlers that pass each named call into
 * callHandler, which dispatches to the view or to H5Utils. The web clients installed here clear
 * history when asked, call the page's WindowLoading handler after each finished load, forward the
 * page title, and close the loading dialog at full progress. State kept across calls: the H5Info
 * from initWeb, used by the cgi and product query paths; the pending scan callback, kept until
 * scanCouponResult; and the one-shot clear-history flag. initWeb must run before any routed call
 * that reads info.
 */
package vstc.BDRD.activity.h5.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.common.utils.Logger;
import cn.dralenex.cloudstorage.entity.Coupon;
import cn.dralenex.cloudstorage.entity.ProductInfo;

import com.alibaba.fastjson.JSON;
import com.common.content.ContentCommon;
import com.common.data.LoginData;
import com.common.http.HttpUtils;
import com.common.util.LanguageUtil;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.common.util.SystemUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.huawei.library.pay.manager.HmsPayManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.activity.h5.H5Info;
import vstc.BDRD.activity.h5.H5Utils;
import vstc.BDRD.activity.h5.contract.H5Contract;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.PackUtils;

public class H5Presenter implements H5Contract.Presenter {

    /**
     * Taken from view.getContext() and cast to Activity in initWeb and for HMS queries.
     */
    private Context mContent;
    /**
     * Callback from the latest scanPage request. Each new request replaces it, and it is not
     * cleared after a result is delivered.
     */
    private CallBackFunction mScanPageFunction;
    private H5Contract.View mView;
    /**
     * Set by setClearHistory and reset by the next finished page load.
     */
    private boolean isClearHistory;
    H5Utils mH5Utils;
    /**
     * Null until initWeb stores it.
     */
    private H5Info info;
    private String Cover;

    public H5Presenter(H5Contract.View view) {
        mView = view;
        mContent = view.getContext();
        mH5Utils = new H5Utils();
    }

    /**
     * Reply values are captured when the handlers are registered. A later change to the token,
     * language or info fields does not reach the page.
     */
    public void initWeb(BridgeWebView webView, H5Info info) {
        this.info = info;
        setWebViewClient(webView);
        registerDefNativeCallHandler(webView, "getUserid", HttpUtils.getUserid());
        String userToken = HttpUtils.getToken();
        // An empty token falls back to LOGIN_SUCESS_AUTHKEY_NEW and is saved under "token". The
        // getAuthkey reply is then read from HttpUtils.getToken() after that save, not from
        // userToken.
        if (userToken.equals("")) {
            userToken = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
            SPUtils.put("token", userToken);
        }
        registerDefNativeCallHandler(webView, "getAuthkey", HttpUtils.getToken());
        registerDefNativeCallHandler(webView, "getLanguage", LanguageUtil.getCurrentForService());
        registerDefNativeCallHandler(webView, "getOEMID", "VSTC");

        // 空值表示使用默认色值
        registerDefNativeCallHandler(webView, "getFlowPageColor", "");

        PackUtils.getOtherApp((Activity) mContent);

        // Payment-channel flags the page asks for. "0" reports the channel as off.
        registerDefNativeCallHandler(webView, "wechat", "0");
        registerDefNativeCallHandler(webView, "alibaba", "0");

        //上google pay为1
        registerDefNativeCallHandler(webView, "google", "1");
        // SIM and signal replies come straight from info, so a null field is sent as a null reply.
        registerDefNativeCallHandler(webView, "getIccid", info.ccid);
        registerDefNativeCallHandler(webView, "signalStrength", info.signa);
        registerDefNativeCallHandler(webView, "getOperator", info.operator);

        // Each name registered here must match a branch in callHandler. A name with no branch gets
        // no reply, and the page's callback never fires.
        registerNativeCallHandler(webView, "configNavigationBarOrder");
        registerNativeCallHandler(webView, "configNavigationBarOrderCno");
        registerNativeCallHandler(webView, "configNavigationBarColor");
        registerNativeCallHandler(webView, "configNavigationBarHidden");
        registerNativeCallHandler(webView, "configNavigationBarRightButtons");

        registerNativeCallHandler(webView, "configStatusBarHidden");
        registerNativeCallHandler(webView, "configStatusBarStyle");
        registerNativeCallHandler(webView, "scanPage");
        registerNativeCallHandler(webView, "displayDiscountCoupon");
        registerNativeCallHandler(webView, "newPage");
        registerNativeCallHandler(webView, "payPage");
        registerNativeCallHandler(webView, "pay");
        registerNativeCallHandler(webView, "paySuccessPage");
        registerNativeCallHandler(webView, "queryProductInfo");

        registerNativeCallHandler(webView, "getDeviceCover");
        registerNativeCallHandler(webView, "showMessage");
        // The handler name is the CGI command itself. The page's data is ignored, and the command
        // is built from info.
        registerNativeCallHandler(webView, "set_update_push_user.cgi");
        registerNativeCallHandler(webView, "supportCloud");
        registerNativeCallHandler(webView, "supportCry");
        registerNativeCallHandler(webView, "supportLeave");
        registerNativeCallHandler(webView, "getDeviceCover");

        // Installed after all handlers. It replaces any WebChromeClient set earlier on this view.
        setWebChromeClient(webView);
    }

    public void setWebViewClient(final BridgeWebView webView) {
        // A local flag that gates WindowLoading. It starts not disposed, so the call is made after
        // each finished page until dispose() is called on it.
        final Disposable disposable = getEmptyDisposable();
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            protected void onCustomPageFinishd(WebView view, String url) {
                super.onCustomPageFinishd(view, url);
                Logger.d("页面加载完成 onCustomPageFinishd url = %s", url);
                if (isClearHistory) {
                    view.clearHistory();
                    isClearHistory = false;
                }
                if (!disposable.isDisposed()) {
                    callWindowLoading(webView);
                }

            }
        });
    }


    public void setWebChromeClient(BridgeWebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("接受到标题 title = %s", title);
                mView.setTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Logger.d("onJsAlert url" + url + " message *" + message + "result*" + result.toString());
                new AlertDialog.Builder(mContent).setMessage(message)
                        .setPositiveButton(mContent.getResources().getString(R.string.cstorage_btn_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

                Logger.d("onJsConfirm url" + url + " message *" + message + "result*" + result.toString());
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once, so closeDialog may be called several
                // times for one load.
                if (newProgress >= 100) {
                    mView.closeDialog();
                }
            }

        });
    }

    /**
     * Call before loading a URL, so that the next finished page drops the back history.
     */
    public void setClearHistory() {
        isClearHistory = true;
    }

    public void callWindowLoading(BridgeWebView webView) {
        // Sends no data. The page's reply is only logged.
        webView.callHandler("WindowLoading", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.d("调用js方法：method = %s data = %s", "WindowLoading", data);
            }
        });
    }


    /**
     * 回调js方法
     */
    public void ticketSelect(BridgeWebView webView, Coupon mSelectTicket) {
        // A null coupon sends nothing to the page. Otherwise the coupon is sent as its fastjson
        // serialization.
        if (mSelectTicket == null) {
            return;
        }
        webView.callHandler("ticketSelect", JSON.toJSONString(mSelectTicket), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.d("调用js方法：method = %s data = %s", "ticketSelect", data);
            }
        });
    }


    /**
     * 注册 供js页面发起的请求响应方法
     */
    private void registerDefNativeCallHandler(BridgeWebView webView, final String method, final String returnV) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The incoming data is logged but does not affect the reply, which is always the
                // fixed returnV.
                Logger.d("来自js调用本地方法：method = %s data = %s", method, data);
                if (function != null) {
                    function.onCallBack(returnV);
                }
            }
        });
    }

    /**
     * 注册 供js页面发起的请求响应方法
     */
    private void registerNativeCallHandler(BridgeWebView webView, final String method) {
        // With no view, no routing handler is registered, so the page's calls to these names go
        // unanswered.
        if (mView == null) {
            return;
        }
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callHandler(method, data, function);
            }
        });
    }

    /**
     * 处理用户点击或者调用接口请求
     *
     * @param method
     * @param data
     * @param function
     */
    private void callHandler(String method, String data, CallBackFunction function) {
        // Replies are not uniform. configNavigationBarColor, newPage, payPage and showMessage
        // reply "success" here. The cgi, support and pay paths reply through H5Utils. scanPage and
        // queryProductInfo reply later. The other view-only branches never reply. Branches that
        // reply here call function without a null check.
        Logger.d("来自js调用本地方法：method = %s data = %s", method, data);
        if (TextUtils.equals("configNavigationBarColor", method)) {
            mView.configNavigationBarColor(data);
            function.onCallBack("success");
        } else if (TextUtils.equals("configNavigationBarHidden", method)) {
            // Data "0" shows the bar. Any other value, such as "1" or null, hides it.
            mView.configNavigationBarHidden(!TextUtils.equals("0", data));
        } else if (TextUtils.equals("configNavigationBarOrder", method)) {
            mView.configNavigationBarOrder(data);
        } else if (TextUtils.equals("configStatusBarHidden", method)) {
            mView.configStatusBarHidden(!TextUtils.equals("0", data));
        } else if (TextUtils.equals("configNavigationBarOrderCno", method)) {
            mView.configNavigationBarOrderCno(data);
        } else if (TextUtils.equals("configNavigationBarRightButtons", method)) {
            mView.configNavigationBarRightButtoninfo(data);
        } else if (TextUtils.equals("configStatusBarStyle", method)) {
            // True only for exactly "0": data "1" passes false.
            mView.configStatusBarStyle(TextUtils.equals("0", data));
        } else if (TextUtils.equals("scanPage", method)) {
            processScanPage(data, function);
        } else if (TextUtils.equals("displayDiscountCoupon", method)) {
            processDisplayDiscountCoupon(data);
        } else if (TextUtils.equals("newPage", method)) {
            mView.newPage(data);
            function.onCallBack("success");
        } else if (TextUtils.equals("payPage", method)) {
            // processPayPageCall does not use function, so the "success" below is the only reply
            // for payPage.
            mView.payPage(mH5Utils.processPayPageCall(data, function));
            function.onCallBack("success");
        } else if (TextUtils.equals("pay", method)) {
            // The pay branch always goes through googleBuy, whichever store queryProductInfo uses.
            mH5Utils.googleBuy(data, mView, function);
        } else if (TextUtils.equals("paySuccessPage", method)) {
            processPaySuccessPage(data);
        } else if (TextUtils.equals("queryProductInfo", method)) {
            processQueryProductInfo(data, function);
        } else if (TextUtils.equals("getDeviceCover", method)) {
            getDeviceCover(data, function);
        } else if (TextUtils.equals("showMessage", method)) {
            mView.showMessage(data);
            function.onCallBack("success");
        } else if (TextUtils.equals("set_update_push_user.cgi", method)) {
            mH5Utils.cgi(info, function);
        } else if (TextUtils.equals("supportCloud", method)) {
            // For the three support checks the page's data is used as the device uid.
            mH5Utils.isCloud(mContent, data, function);
        } else if (TextUtils.equals("supportCry", method)) {
            mH5Utils.isTry(mContent, data, function);
        } else if (TextUtils.equals("supportLeave", method)) {
            mH5Utils.isAiDepart(mContent, data, function);
        }
    }

    /**
     * Replies only when data names a file that resolves inside the image base directory and
     * exists. In every other case the page gets no reply. A file that fails to decode is answered
     * with "".
     */
    private void getDeviceCover(String data, CallBackFunction function) {
        if (function != null) {
            // data is appended to the base path as is, so a name such as "../x.png" is caught by
            // isInsideBase below.
            String defaultIcon = ContentCommon.BASE_SDCARD_IMAGESIPM + data;
            if (defaultIcon == null) {
                defaultIcon = "";
            }
            LogUtils.i("-------------" + data);

            if (defaultIcon != null && isInsideBase(ContentCommon.BASE_SDCARD_IMAGESIPM, new File(defaultIcon))
                    && new File(defaultIcon).exists()) {
                String strIcon = H5Utils.convertIconToString(BitmapFactory.decodeFile(defaultIcon));

                function.onCallBack(strIcon);
            }
            Logger.d("来自js调用本地方法：registerDefNativeCallHandlerCover  Cover", Cover);
        }
    }

    /**
     * Checks that file resolves to a location under the directory derived from base. A base ending
     * in a separator, or an empty base, is used as is; otherwise its parent is used. For example,
     * "/sdcard/cam/img" gives "/sdcard/cam". A null or empty result falls back to the absolute
     * working directory.
     */
    private static boolean isInsideBase(String base, File file) {
        try {
            String basePath = base == null ? "" : base;
            File baseDir = basePath.endsWith(File.separator) || basePath.isEmpty()
                    ? new File(basePath) : new File(basePath).getParentFile();
            if (baseDir == null || baseDir.getPath().isEmpty()) {
                baseDir = new File("").getAbsoluteFile();
            }
            // Canonical paths resolve ".." and symbolic links. With base "/sdcard/cam/" and file
            // "/sdcard/cam/../a.png", the file becomes "/sdcard/a.png" and fails the prefix test.
            String dir = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/sdcard/cam2/a.png" from matching
            // "/sdcard/cam".
            String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            // If a canonical path cannot be read, the file is treated as outside the base.
            return false;
        }
    }

    /*
     * H5页面扫描二维码
     * 将扫描结果回传给H5
     */
    public void scanCouponResult(String result) {
        // Does nothing if the page has not sent scanPage yet. After one request, each later result
        // goes to that same callback.
        if (mScanPageFunction != null) {
            Logger.d("回调扫描结果 = %s", result);
            mScanPageFunction.onCallBack(result);
        }
    }

    private void processScanPage(String data, CallBackFunction function) {
        // data is ignored. The callback is stored until the view reports a scan result through
        // scanCouponResult.
        mScanPageFunction = function;
        mView.scanPage();
    }

    private void processDisplayDiscountCoupon(String data) {
        String productID = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // The key here is "productId", while the payment payload uses "productID". A parse
            // failure passes null to the view, and a missing key passes "".
            productID = jsonObject.optString("productId");
        } catch (Exception e) {
            Logger.e(e, "Json解析出错");
        }
        mView.displayDiscountCoupon(productID);
    }

    /**
     * The payload shape depends on info.comp. A non-empty comp expects a bare array such as
     * ["a","b"]. An empty comp expects {"array":["a","b"]}. Both give ids [a, b].
     */
    private void processQueryProductInfo(String data, final CallBackFunction function) {

        cn.dralenex.cloudstorage.common.utils.LogUtils.i("queryProductInfo------------" + data);
        /**========ids============================================================================================================*/
        List<String> ids = new ArrayList<>();
        JSONArray jsonArray;
        try {
            if (!TextUtils.isEmpty(info.comp)) {
                jsonArray = new JSONArray(data);
            } else {
                // A missing "array" key makes jsonArray null, and its length() call throws into
                // the catch below like any parse error.
                JSONObject jsonObject = new JSONObject(data);
                jsonArray = jsonObject.optJSONArray("array");
            }
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ids.add(jsonArray.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Retries the data as a bare array. With an empty comp, ["a"] fails as an object and
            // succeeds here as [a]. If this also fails, ids stays empty and the query is still
            // sent.
            try {
                jsonArray = new JSONArray(data);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    ids.add(jsonArray.optString(i));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
        Logger.e("ids = " + ids);
        /**========返回============================================================================================================*/
        CommonCallback<List<ProductInfo>> productInfoCommonCallback = new CommonCallback<List<ProductInfo>>() {
            @Override
            public void call(List<ProductInfo> productInfos) {
                String str = null;
                // A null or empty result list replies null to the page. Otherwise it replies with
                // the list as a JSON array.
                if (productInfos != null && !productInfos.isEmpty()) {
                    str = JSON.toJSONString(productInfos);
                }
                cn.dralenex.cloudstorage.common.utils.LogUtils.i("查询到的产品信息-" + str);
                Logger.d("查询到的产品信息toJson：" + str);
                if (function != null) {
                    function.onCallBack(str);
                }
            }
        };
        /**========请求============================================================================================================*/
        if (SystemUtil.isHW()) {
            HmsPayManager.getInstance((Activity) mContent).queryProducts(ids, productInfoCommonCallback);
        } else {
            mH5Utils.queryProductInfoToGoogle(mContent, ids, productInfoCommonCallback);
        }
    }

    private void processPaySuccessPage(String data) {
        String title = null;
        String money = null;
        String orderId = null;
        String type = null;
        // Bad JSON leaves all four values null. A missing key gives "". type is passed as the
        // last, data argument of paySuccessPage.
        try {
            JSONObject jsonObject = new JSONObject(data);
            title = jsonObject.optString("title");
            money = jsonObject.optString("money");
            orderId = jsonObject.optString("orderId");
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            Logger.e(e, "Json解析出错");
        }
        mView.paySuccessPage(title, money, orderId, type);
    }

    /**
     * Returns a standalone Disposable that starts not disposed and stays disposed once dispose()
     * is called. The AtomicBoolean makes a dispose on one thread visible to a check on another.
     */
    private Disposable getEmptyDisposable() {
        return new Disposable() {

            AtomicBoolean disposed = new AtomicBoolean(false);

            @Override
            public void dispose() {
                disposed.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }

        };
    }


}
