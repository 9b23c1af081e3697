/*
 * Runs the purchase as a chain of asynchronous IAP tasks. canPay checks the environment and on
 * success calls showProductInfo. That queries the product and, when the client's product id is
 * found, calls launchPay, which opens the checkout page under PAY_LAUNCH. The activity handles the
 * checkout result and calls payConfirm, which consumes the purchase token. payConsume lists owned
 * purchases and only logs them. Every request takes its activity and parameters from the
 * HuaWeiPayClient given at construction. Failures are logged or ignored; only a not-signed-in
 * error in canPay starts a further screen, the sign-in flow.
 */
package com.pay;

import android.app.Activity;
import android.content.IntentSender;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import vstc.BDRD.utils.LogTools;

public class PayDispatcher implements IHuaWeiPay {

    private static final String TAG = "PayDispatcher";
    /**
     * This is the source of the activity, product id, price type and payload for every request; it
     * is dereferenced without a null check.
     */
    private HuaWeiPayClient client;

    public PayDispatcher(HuaWeiPayClient client) {
        this.client = client;
    }

    @Override
    public void beginPurchase() {
        // The later stages are started from canPay's callbacks, so its return value is not needed
        // here.
        canPay();
    }

    @Override
    public boolean canPay() {
        LogTools.print(TAG + " isCanPay start");
        // The task asks the IAP service whether purchasing is possible for the current account and
        // device.
        Task<IsEnvReadyResult> task = Iap.getIapClient(client.getActivity()).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                LogTools.print(TAG + " isCanPay onSuccess:" + isEnvReadyResult.getReturnCode());
                // The product query, and through it payment, starts only when the environment
                // check succeeds.
                showProductInfo();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    Status status = ((IapApiException) e).getStatus();
                    int returnCode = status.getStatusCode();
                    LogTools.print(TAG + " isCanPay onFailure:" + status.toString());
                    // Only ORDER_HWID_NOT_LOGIN is acted on; other codes are logged and the chain
                    // ends.
                    switch (returnCode) {
                        case OrderStatusCode.ORDER_HWID_NOT_LOGIN:
                            // 用户未登录，引导用户到华为帐号登录界面登录华为帐号。
                            if (status.hasResolution()) {
                                try {
                                    // This opens sign-in under PAYBLE, so the result reaches the
                                    // activity's onActivityResult. A SendIntentException is
                                    // swallowed, and nothing happens then.
                                    status.startResolutionForResult(client.getActivity(),
                                            HuaWeiPayCommon.PAYBLE);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                    }
                }
            }
        });
        // This always returns false, because the check completes in the callbacks after the method
        // returns; callers must not treat the value as the outcome.
        return false;
    }

    @Override
    public void showProductInfo() {
        List<String> productIdList = new ArrayList<>();
        productIdList.add(client.getProductId());
        ProductInfoReq req = new ProductInfoReq();
        // priceType值：0，消耗型商品；1，非消耗型商品；2，订阅型商品
        req.setPriceType(PayType.Consume);
        // 商品ID列表
        req.setProductIds(productIdList);
        // 发送obtainProductInfo请求查询商品详情
        Task<ProductInfoResult> task = Iap.getIapClient(client.getActivity()).obtainProductInfo(req);
        // The list is scanned in order. For example, with [A, B] and client product B, launchPay
        // runs once at i = 1 and the return stops the loop. A null list or no match ends the chain
        // silently.
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 获取商品信息
                List<ProductInfo> productList = result.getProductInfoList();
                LogTools.print(TAG + " isCanPay showProductInfo onSuccess:" + result.getReturnCode());
                // 判断返回是否为空
                if (productList != null) {
                    // 找到目标商品后发起支付
                    for (int i = 0; i < productList.size(); i++) {
                        ProductInfo productInfo = productList.get(i);
                        LogTools.print(TAG + " isCanPay showProductInfo getProductId:" + productInfo.getProductId());
                        if (client.getProductId().equals(productInfo.getProductId())) {
                            launchPay();
                            return;
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            // A failed query ends the chain without starting payment.
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    ((IapApiException) e).getStatusCode();
                }
            }
        });
    }

    @Override
    public void launchPay() {
        LogTools.print(TAG + " payLaunch status:begin");
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(client.getProductId());
        // Unlike the product query, which is fixed to PayType.Consume, this uses the client's
        // price type; the activity passes 0, so the two agree there.
        req.setPriceType(client.getPriceType());
        // The payload is null when the builder was never given one.
        req.setDeveloperPayload(client.getPlayload());
        Activity payActivity = client.getActivity();
        Task<PurchaseIntentResult> task = Iap.getIapClient(payActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(
                new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        // 以下是成功获取预下单ID
                        Status status = result.getStatus();
                        LogTools.print(TAG + " payLaunch status:" + status);
                        // The checkout page opens only when the status carries a resolution;
                        // otherwise the chain stops here.
                        if (status.hasResolution()) {
                            try {
                                LogTools.print(TAG + " payLaunch status:启动IAP返回的收银台页面");
                                // The activity parses the checkout result for this code into a
                                // PurchaseResultInfo.
                                status.startResolutionForResult(payActivity, HuaWeiPayCommon.PAY_LAUNCH);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    }
                })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // 处理其它外部错误
                                if (e instanceof IapApiException) {
                                    IapApiException apiException = (IapApiException) e;
                                    Status status = apiException.getStatus();
                                    int returnCode = apiException.getStatusCode();
                                    LogTools.print(TAG + " payLaunch status:" + status.toString());
                                    LogTools.print(TAG + " payLaunch returnCode:" + returnCode);
                                }else {
                                    LogTools.print(TAG + " payLaunch 其他外部错误:" + e.getMessage());
                                }
                            }
                        });
    }

    @Override
    public void payConfirm(@NotNull String inAppPurchaseData) {
        LogTools.print(TAG + " payConfirm inAppPurchaseData:" + inAppPurchaseData);
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // If JSON parsing fails, the token keeps this initial value and the consume request is
        // still sent with it.
        String token = "";
        try {
            // InAppPurchaseData parses the JSON string returned by checkout; the purchase token
            // identifies the purchase to consume.
            token = new InAppPurchaseData(inAppPurchaseData).getPurchaseToken();
        } catch (JSONException e) {
        }
        LogTools.print(TAG + " payConfirm purchaseToken:" + token);
        req.setPurchaseToken(token);
        // The result of consuming the owned purchase is only logged, on both success and failure.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(client.getActivity()).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // 商品详情
                LogTools.print(TAG + " payConfirm onSuccess:" +  result.getConsumePurchaseData());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 处理异常状态
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode  = apiException.getStatusCode();
                    LogTools.print(TAG + " payConfirm onFailure status:" + status +"  returnCode:" + returnCode);
                }else {
                    LogTools.print(TAG + " payConfirm onFailure 其他外部错误:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void payConsume() {
        LogTools.print(TAG + " payConsume:begin");
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // Owned purchases are filtered by the client's price type, not the fixed type used in
        // showProductInfo.
        ownedPurchasesReq.setPriceType(client.getPriceType());
        Task<OwnedPurchasesResult> task = Iap.getIapClient(client.getActivity()).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                LogTools.print(TAG + " payConsume:onSuccess result:");
                if (result != null && result.getInAppPurchaseDataList() != null) {

                    // Entry i of the signature list is read with the same index as entry i of the
                    // data list, so the two lists are taken as parallel and of equal length.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        // 用户已购商品详情，包含对应的商品所有信息。
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // 用户已购商品对应的签名数据
                        String inAppSignature = result.getInAppSignature().get(i);
                        LogTools.print(TAG + " payConsume:onSuccess inAppPurchaseData:" + inAppPurchaseData);
                        LogTools.print(TAG + " payConsume:onSuccess inAppSignature:" + inAppSignature);
                        try {
                            // The purchase state is only logged; this method sends no consume
                            // request.
                            LogTools.print(TAG + " payConsume:onSuccess purchaseState:" + new InAppPurchaseData(inAppPurchaseData).getPurchaseState());
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 处理异常状态
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });
    }
}
