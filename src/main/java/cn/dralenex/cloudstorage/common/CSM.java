package cn.dralenex.cloudstorage.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.common.http.ServerHostInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.dralenex.cloudstorage.entity.BalanceInfo;
import cn.dralenex.cloudstorage.entity.ProductInfo;
import cn.dralenex.cloudstorage.feature.model.CloudStorageCallBack;
import cn.dralenex.cloudstorage.feature.model.ProductInfoQuerier;
import cn.dralenex.cloudstorage.feature.view.RechargeCardActivity;
import com.common.util.SystemUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.huawei.library.pay.manager.HmsPayManager;
import java.util.List;
import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.h5.H5Utils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Entry to the cloud storage module's wallet: built with the account (user id, sign-in key,
 * language) and the coupon service's addresses, it opens the coupon page or asks for the
 * account's balance.
 */
public class CSM {

    /** Path of the balance question on the coupon service. */
    public static final String PATH_BALANCE = "wallet/balance";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private final Context context;
    private String webUrl;
    private String couponApiHost;
    private String language;
    private String userId;
    private String authkey;
    private Intent qrCodeIntent;

    private CSM(Context context) {
        this.context = context;
    }

    public static CSM with(Context context) {
        return new CSM(context);
    }

    /** The dark theme of the module's screens, with the module's theme colour. */
    public static int theme() {
        return cn.dralenex.cloudstorage.R.style.cstorage_theme_black;
    }

    public CSM webUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }

    public CSM couponApiHost(String couponApiHost) {
        this.couponApiHost = couponApiHost;
        return this;
    }

    public CSM language(String language) {
        this.language = language;
        return this;
    }

    public CSM userId(String userId) {
        this.userId = userId;
        return this;
    }

    public CSM authkey(String authkey) {
        this.authkey = authkey;
        return this;
    }

    /** The screen that scans a coupon's QR code. */
    public CSM qrCodeIntent(Intent qrCodeIntent) {
        this.qrCodeIntent = qrCodeIntent;
        return this;
    }

    /**
     * Opens the coupon page of the account in the module's recharge page, which lists the
     * account's coupons and scans a coupon with the QR code screen.
     */
    public void openCoupon() {
        Intent intent = new Intent(context, RechargeCardActivity.class)
                .putExtra("url", webUrl)
                .putExtra("couponApiHost", couponApiHost)
                .putExtra("language", language)
                .putExtra("userid", userId)
                .putExtra("authkey", authkey)
                .putExtra("qrCodeIntent", qrCodeIntent);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the coupon service for the account's points and coupons (answer JSON:
     * {"pointBalance":…,"couponsCount":…}). The callback gets a canceler first, then the balance
     * or the error, on the main thread.
     */
    public void queryBalanceInfo(final CommonCallback.CancelerCallback<BalanceInfo> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String body;
        try {
            body = new JSONObject().put("userid", userId).put("authkey", authkey)
                    .put("language", language).toString();
        } catch (JSONException e) {
            callback.onFailure(e);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(couponApiHost + PATH_BALANCE)
                    .post(RequestBody.create(JSON, body)).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(e);
            return;
        }
        final Call call = client().newCall(request);
        callback.onStart(new Canceler() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                if (c.isCanceled()) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                final String json;
                final int code = response.code();
                try {
                    json = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                BalanceInfo info = null;
                Exception error = null;
                if (code != 200) {
                    error = new IOException("HTTP " + code);
                } else {
                    try {
                        info = new Gson().fromJson(json, BalanceInfo.class);
                    } catch (JsonSyntaxException e) {
                        error = e;
                    }
                }
                final BalanceInfo result = info;
                final Exception failure = error;
                if (c.isCanceled()) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = ServerHostInterceptor.install(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The recharge page's questions about a camera, answered from what the app keeps for it. */
    public static CloudStorageCallBack defCloudStorageCallBack = new CloudStorageCallBack() {
        @Override
        public void supportCloud(Context context, String uid, CallBackFunction function) {
            new H5Utils().isCloud(context, uid, function);
        }

        @Override
        public void supportCry(Context context, String uid, CallBackFunction function) {
            new H5Utils().isTry(context, uid, function);
        }

        @Override
        public void supportLeave(Context context, String uid, CallBackFunction function) {
            new H5Utils().isAiDepart(context, uid, function);
        }
    };

    /** The recharge page's store look-up: the Huawei store on Huawei phones, Google Play elsewhere. */
    public static ProductInfoQuerier defProductInfoQuerier() {
        return new ProductInfoQuerier() {
            @Override
            public void queryProducts(List<String> ids, CommonCallback<List<ProductInfo>> callback) {
                if (SystemUtil.isHW()) {
                    HmsPayManager.getInstance(null).queryProducts(ids, callback);
                } else {
                    new H5Utils().queryProductInfoToGoogle(BaseApplication.getContext(), ids, callback);
                }
            }
        };
    }
}
