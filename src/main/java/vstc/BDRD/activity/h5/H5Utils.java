/*
 * Helpers that answer JavaScript bridge calls from the web page, mostly by replying through the
 * CallBackFunction they are given. cgi sends a push-user command to the camera through
 * NativeCaller. isCloud, isTry and isAiDepart reply "1" or "0" from a database row or from saved
 * device settings. processPayPageCall turns the page's payment JSON into PayParams, which
 * googleBuy copies into JsPayParams for the view. queryProductInfoToGoogle asks GooglePay for SKU
 * details and maps them to ProductInfo before calling back. The class has no fields, so calls
 * share no state.
 */
package vstc.BDRD.activity.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.dralenex.cloudstorage.common.CommonCallback;
import cn.dralenex.cloudstorage.common.utils.LogUtils;
import cn.dralenex.cloudstorage.common.utils.Logger;
import cn.dralenex.cloudstorage.entity.PayParams;
import cn.dralenex.cloudstorage.entity.ProductInfo;

import com.alibaba.fastjson.JSON;
import com.common.util.MySharedPreferenceUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pay.library.bean.JsPayParams;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.activity.h5.contract.H5Contract;
import vstc.BDRD.bean.db.IsSupportCS;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.utils.pay.GooglePay;
import vstc.BDRD.utils.pay.SkuDetails;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;

public class H5Utils {
    /**
     * Builds "set_update_push_user.cgi?loginuse=admin&loginpas=<pwd>&user=admin&pwd=<pwd>" from
     * info.uid and info.pwd. The password is URI-encoded so characters such as & or = cannot split
     * the query. "success" is sent once TransferMessage returns, without any reply from the
     * camera.
     */
    public void cgi(H5Info info, CallBackFunction callBackFunction) {
        StringBuilder sb = new StringBuilder();
        sb.append("set_update_push_user.cgi?");
        sb.append("loginuse=admin&");
        sb.append("loginpas=" + Uri.encode(info.pwd) + "&");
        sb.append("user=admin&");
        sb.append("pwd=" + Uri.encode(info.pwd));
        String cgi = sb.toString();
        NativeCaller.TransferMessage(info.uid, cgi, 1);
        callBackFunction.onCallBack("success");
    }
    public void isCloud(Context context, String uid, CallBackFunction callBackFunction) {
        IsSupportCS isSupportCS = MyDBUtils.getDbUtils(context).findSingleBean(IsSupportCS.class, "uid", uid);
        // Replies "1" when an IsSupportCS row exists for this uid, otherwise "0".
        String isCloud = isSupportCS != null ? "1" : "0";
        callBackFunction.onCallBack(isCloud);
    }

    public void isTry(Context context, String uid, CallBackFunction callBackFunction) {
        String camera_crycheck = MySharedPreferenceUtil.getDeviceInformation(context, uid, "camera_crycheck");
        // The isEmpty check keeps equals off a null value, so a missing or empty setting replies
        // "0". Only the exact value "1" replies "1".
        String isTry = !TextUtils.isEmpty(camera_crycheck) && camera_crycheck.equals("1") ? "1" : "0";
        callBackFunction.onCallBack(isTry);
    }

    public void isAiDepart(Context context, String uid, CallBackFunction callBackFunction) {
        // Same rule as isTry, applied to the stored "camera_ai_depart" value.
        String camera_crycheck = MySharedPreferenceUtil.getDeviceInformation(context, uid, "camera_ai_depart");
        String isAiDepart = !TextUtils.isEmpty(camera_crycheck) && camera_crycheck.equals("1") ? "1" : "0";
        callBackFunction.onCallBack(isAiDepart);
    }

    public void googleBuy(String data, H5Contract.View mView, CallBackFunction function) {
        // processPayPageCall always builds a PayParams, so a malformed payload still reaches the
        // view, with null fields and a price of 0.
        PayParams payParams = processPayPageCall(data, function);
        // The round trip through a JSON string copies fields with matching names from PayParams
        // into JsPayParams.
        String jsonStrfig = JSON.toJSONString(payParams);
        JsPayParams jsPayParams = JSON.parseObject(jsonStrfig, JsPayParams.class);
        mView.googleBuyAction(jsPayParams);
        // "success" only means the params were handed to the view. It does not mean the purchase
        // finished.
        function.onCallBack("success");
    }

    /**
     * Encodes a bitmap as single-line Base64 PNG text (NO_WRAP adds no line breaks). PNG is
     * lossless, so the quality value of 50 has no effect. Any exception, such as a null bitmap
     * from a failed decode, returns "".
     */
    public static String convertIconToString(Bitmap bitmap) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();// 输出流
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] appicon = baos.toByteArray();

            String encodedImage = new String(Base64.encodeToString(appicon, Base64.NO_WRAP));
            return encodedImage;
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 解析H5调用h5的数据
     *
     * @param data 数据
     * @return PayParams 支付参数
     */
    public PayParams processPayPageCall(String data, CallBackFunction function) {
        String productID = null;
        String orderID = null;
        String localizedTitle = null;
        String localizedDescription = null;
        double price = 0;
        String money = null;
        String iap = null;
        LogUtils.i("处理支付页面参数--" +data);

        // Only the JSONObject constructor can throw here, because the opt getters return defaults.
        // On bad JSON every field stays null and the price stays 0. A missing string key gives "".
        try {
            JSONObject jsonObject = new JSONObject(data);
            iap = jsonObject.optString("iap");
            orderID = jsonObject.optString("orderID");
            productID = jsonObject.optString("productID");
            localizedTitle = jsonObject.optString("localizedTitle");
            localizedDescription = jsonObject.optString("localizedDescription");
            // A missing or non-numeric "price" gives NaN, and the int cast below turns NaN into 0.
            price = jsonObject.optDouble("price");
             // For in-app purchases the price is scaled to hundredths before truncation: "1.5"
             // becomes 150. Without iap, "1.5" is truncated to 1.
             if (TextUtils.equals("true",iap)){
                 price = price * 100;
             }
            money = jsonObject.optString("money");
        } catch (JSONException e) {
            Logger.e(e, "Json解析出错");
        }
        PayParams payParams = new  PayParams(iap,null,orderID,productID,localizedTitle,localizedDescription,(int)price,money);
        return payParams;
    }

    /**
     * 去查询google后台
     */
    public void queryProductInfoToGoogle(Context context,List<String> ids, final CommonCallback<List<ProductInfo>> callback) {
        // An exception thrown while the query is being started is swallowed, and in that case the
        // callback is never called.
        try {
            GooglePay.getIns(context).queryProductInfo(ids, new RxOnFinishListenner<Map<String, SkuDetails>>() {
                @Override
                public void onFinish(Map<String, SkuDetails> list) {
                    // A null map replies null. An empty map replies an empty list, not null.
                    Collection<SkuDetails> values = list == null ? null : list.values();
                    Iterator<SkuDetails> iterator = values == null ? null : values.iterator();
                    if (iterator == null) {
                        if (callback != null)
                            callback.call(null);
                        return;
                    }
                    List<ProductInfo> productInfos = new ArrayList<>(); //准备回调的list
                    while (iterator.hasNext()) {
                        SkuDetails skuDetails = iterator.next();
                        ProductInfo productInfo = new ProductInfo();
                        productInfo.setProductID(skuDetails.getSku());
                        productInfo.setLocalizedTitle(skuDetails.getTitle());
                        productInfo.setLocalizedDescription(skuDetails.getDescription());
                        // The currency field receives the currency code. The price comes from
                        // getToastPrice.
                        productInfo.setCurrencySymbol(skuDetails.getPrice_currency_code());
                        productInfo.setPrice(skuDetails.getToastPrice());
                        productInfos.add(productInfo);
                    }
                    if (callback != null) {
                        LogUtils.i("GooglePay 查询到的产品信息-" + JSON.toJSONString(productInfos));
                        callback.call(productInfos);
                    }
                }
            });
        } catch (Exception e) {
        }

    }
}
