package cn.dralenex.cloudstorage.feature.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.common.utils.Logger;
import cn.dralenex.cloudstorage.entity.Coupon;
import cn.dralenex.cloudstorage.entity.PayParams;
import cn.dralenex.cloudstorage.entity.ProductInfo;
import cn.dralenex.cloudstorage.feature.contract.RechargeCardContract;
import cn.dralenex.cloudstorage.feature.model.CloudStorageCallBack;
import cn.dralenex.cloudstorage.feature.model.ProductInfoQuerier;

/**
 * Presenter of the recharge-card page: it answers the page's questions (account, language,
 * camera, the store's products) and hands its requests (title bar, scan, coupons, new page, pay,
 * pay success) to the screen.
 */
public class ReChargeCardPresenter implements RechargeCardContract.Presenter {

    private final Activity activity;
    private final ProductInfoQuerier querier;
    private final CloudStorageCallBack callBack;
    private final RechargeCardContract.View mView;
    private final String uid;
    private final String cover;
    private CallBackFunction mScanPageFunction;
    private boolean isClearHistory;

    public ReChargeCardPresenter(Activity activity, ProductInfoQuerier querier, CloudStorageCallBack callBack,
                                 RechargeCardContract.View view, String uid, String cover) {
        this.activity = activity;
        this.querier = querier;
        this.callBack = callBack;
        this.mView = view;
        this.uid = uid;
        this.cover = cover;
    }

    @Override
    public void initWeb(BridgeWebView webView, String userid, String authkey, String language, String wechat,
                        String alibaba, String google, String cloud, String cry, String leave, String flowPageColor,
                        String uid, String ccid, String signa, String operator) {
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            protected void onCustomPageFinishd(WebView view, String url) {
                super.onCustomPageFinishd(view, url);
                if (isClearHistory) {
                    view.clearHistory();
                    isClearHistory = false;
                }
            }
        });
        registerDefNativeCallHandler(webView, "getUserid", userid);
        registerDefNativeCallHandler(webView, "getAuthkey", authkey);
        registerDefNativeCallHandler(webView, "getLanguage", language);
        registerDefNativeCallHandler(webView, "getOEMID", "DRALENEX");
        registerDefNativeCallHandler(webView, "getFlowPageColor", flowPageColor);
        registerDefNativeCallHandler(webView, "wechat", wechat);
        registerDefNativeCallHandler(webView, "alibaba", alibaba);
        registerDefNativeCallHandler(webView, "google", google);
        registerDefNativeCallHandler(webView, "getUid", uid);
        registerDefNativeCallHandler(webView, "getIccid", ccid);
        registerDefNativeCallHandler(webView, "signalStrength", signa);
        registerDefNativeCallHandler(webView, "getOperator", operator);
        registerDefNativeCallHandler(webView, "getDeviceCover", cover);
        registerSupportHandler(webView, "supportCloud", cloud);
        registerSupportHandler(webView, "supportCry", cry);
        registerSupportHandler(webView, "supportLeave", leave);
        String[] methods = {"configNavigationBarOrder", "configNavigationBarOrderCno", "configNavigationBarColor",
                "configNavigationBarHidden", "configNavigationBarRightButtons", "configStatusBarHidden",
                "configStatusBarStyle", "scanPage", "displayDiscountCoupon", "newPage", "payPage",
                "paySuccessPage", "queryProductInfo", "showMessage"};
        for (String method : methods) {
            registerNativeCallHandler(webView, method);
        }
    }

    @Override
    public void setClearHistory() {
        isClearHistory = true;
    }

    /** Hands the coupon chosen on the coupon screen to the page. */
    @Override
    public void ticketSelect(BridgeWebView webView, Coupon coupon) {
        if (coupon == null) {
            return;
        }
        webView.callHandler("ticketSelect", JSON.toJSONString(coupon), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Logger.d("ticketSelect answered %s", data);
            }
        });
    }

    /** Hands a scanned coupon code to the page that asked for the scan. */
    @Override
    public void scanCouponResult(String result) {
        if (mScanPageFunction != null) {
            mScanPageFunction.onCallBack(result);
        }
    }

    private void registerDefNativeCallHandler(BridgeWebView webView, String method, final String value) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function != null) {
                    function.onCallBack(value == null ? "" : value);
                }
            }
        });
    }

    /** A value the screen was opened with answers the page; else the app is asked about the camera. */
    private void registerSupportHandler(BridgeWebView webView, final String method, final String value) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (function == null) {
                    return;
                }
                String camera = TextUtils.isEmpty(data) ? uid : data;
                if (!TextUtils.isEmpty(value) || callBack == null) {
                    function.onCallBack(TextUtils.isEmpty(value) ? "0" : value);
                } else if ("supportCloud".equals(method)) {
                    callBack.supportCloud(activity, camera, function);
                } else if ("supportCry".equals(method)) {
                    callBack.supportCry(activity, camera, function);
                } else {
                    callBack.supportLeave(activity, camera, function);
                }
            }
        });
    }

    private void registerNativeCallHandler(BridgeWebView webView, final String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callHandler(method, data, function);
            }
        });
    }

    /** What the page asks the screen to do. */
    void callHandler(String method, String data, CallBackFunction function) {
        Logger.d("page calls %s %s", method, data);
        if ("configNavigationBarColor".equals(method)) {
            mView.configNavigationBarColor(data);
            answer(function, "success");
        } else if ("configNavigationBarHidden".equals(method)) {
            mView.configNavigationBarHidden(!TextUtils.equals("0", data));
        } else if ("configNavigationBarOrder".equals(method)) {
            mView.configNavigationBarOrder(data);
        } else if ("configNavigationBarOrderCno".equals(method)) {
            mView.configNavigationBarOrderCno(data);
        } else if ("configNavigationBarRightButtons".equals(method)) {
            mView.configNavigationBarRightButtoninfo(data);
        } else if ("configStatusBarHidden".equals(method)) {
            mView.configStatusBarHidden(!TextUtils.equals("0", data));
        } else if ("configStatusBarStyle".equals(method)) {
            mView.configStatusBarStyle(TextUtils.equals("0", data));
        } else if ("scanPage".equals(method)) {
            mScanPageFunction = function;
            mView.scanPage();
        } else if ("displayDiscountCoupon".equals(method)) {
            mView.displayDiscountCoupon(data);
        } else if ("newPage".equals(method)) {
            mView.newPage(data);
            answer(function, "success");
        } else if ("payPage".equals(method)) {
            mView.payPage(payParams(data));
            answer(function, "success");
        } else if ("paySuccessPage".equals(method)) {
            JSONObject json = object(data);
            mView.paySuccessPage(json.optString("title"), json.optString("money"), json.optString("orderId"),
                    json.optString("type"));
        } else if ("queryProductInfo".equals(method)) {
            queryProductInfo(data, function);
        } else if ("showMessage".equals(method)) {
            mView.showMessage(data);
            answer(function, "success");
        }
    }

    private static void answer(CallBackFunction function, String value) {
        if (function != null) {
            function.onCallBack(value);
        }
    }

    private static JSONObject object(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            Logger.e(e, "not a JSON object: " + data);
            return new JSONObject();
        }
    }

    /** The page's pay request; an in-app ("iap" true) price is in hundredths. */
    static PayParams payParams(String data) {
        JSONObject json = object(data);
        String iap = json.optString("iap");
        double price = json.optDouble("price", 0);
        if (TextUtils.equals("true", iap)) {
            price = price * 100;
        }
        return new PayParams(iap, null, json.optString("orderID"), json.optString("productID"),
                json.optString("localizedTitle"), json.optString("localizedDescription"), (int) price,
                json.optString("money"));
    }

    /** Asks the store about the products the page names; the page gets their JSON, or null. */
    private void queryProductInfo(String data, final CallBackFunction function) {
        List<String> ids = new ArrayList<>();
        JSONArray array;
        try {
            array = data != null && data.trim().startsWith("[") ? new JSONArray(data) : object(data).optJSONArray("array");
        } catch (JSONException e) {
            array = null;
        }
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        querier.queryProducts(ids, new CommonCallback<List<ProductInfo>>() {
            @Override
            public void call(List<ProductInfo> productInfos) {
                answer(function, productInfos == null || productInfos.isEmpty() ? null : JSON.toJSONString(productInfos));
            }
        });
    }
}
