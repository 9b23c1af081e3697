/*
 * Runs one in-app purchase: it reads a JsPayParams extra, builds a HuaWeiPayClient for a fixed
 * product id with the params' title as payload, and starts the asynchronous purchase chain.
 * Screens opened by that chain report back through onActivityResult, keyed by the request codes in
 * HuaWeiPayCommon. A checkout result of cancel, failure or already owned sets result code 60000
 * and finishes. Success confirms the purchase through the same client and returns
 * ORDER_STATE_SUCCESS as the result code.
 */
package com.pay;

import android.content.Intent;
import android.view.WindowManager;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.pay.library.bean.JsPayParams;

import vstc.BDRD.base.BaseActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.LogTools;

public class HuaWeiPayActivity extends BaseActivity {

    private static final String TAG = "PayDispatcher";
    private HuaWeiPayClient client;
    private JsPayParams info;

    @Override
    public void setContentView() {
        // The flag is added before the layout is set, so the status bar is translucent over this
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.layout_huawei_pay);
    }

    @Override
    public void initData() {
        // The "info" key must match the sender's extra. When the extra is absent, no client is
        // built, client stays null, and the success branch below skips confirmation.
        info = (JsPayParams) getIntent().getSerializableExtra("info");
        LogTools.print("huawei_pay:" + info);
        if (info != null) {
            // The price type 0 equals PayType.Consume. beginPurchase returns at once; its outcome
            // arrives later through task callbacks and onActivityResult.
            client = new HuaWeiPayClient.Builder(this, "7_qiniu_hd_6")
                    .setPlayload(info.getTitle())
                    .setPriceType(0)
                    .build();
            client.beginPurchase();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListenner() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PAYBLE comes from the sign-in resolution started in PayDispatcher.canPay. The parsed
        // response code is not used, and this branch starts nothing further.
        if (requestCode == HuaWeiPayCommon.PAYBLE) {
            if (data == null) {
                return;
            }
            IapClientHelper.parseRespCodeFromIntent(data);
        } else if (requestCode == HuaWeiPayCommon.PAY_LAUNCH) {
            if (data == null) {
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            // Return codes not listed here fall to default, which sets no result and leaves the
            // activity open.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // 用户取消支付
                    LogTools.print(TAG + " onActivityResult ORDER_STATE_CANCEL:");
                    // Cancel and failure both return 60000, so the caller sees any non-success as
                    // 60000.
                    setResult(60000);
                    finish();
                    break;
                case OrderStatusCode.ORDER_STATE_FAILED:
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    // 检查是否存在未发货商品
                    LogTools.print(TAG + " onActivityResult:ORDER_STATE_FAILED OR ORDER_PRODUCT_OWNED 检查是否存在未发货商品");
                    setResult(60000);
                    finish();
                    break;
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    LogTools.print(TAG + " onActivityResult ORDER_STATE_SUCCESS:");
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    LogTools.print(TAG + " onActivityResult ORDER_STATE_SUCCESS inAppPurchaseData:" + inAppPurchaseData);
                    if (client != null) {
                        LogTools.print(TAG + " onActivityResult ORDER_STATE_SUCCESS 确认交易:" + inAppPurchaseData);
                        // payConfirm only queues an asynchronous consume request. finish() runs
                        // right after it without waiting for that request to complete.
                        client.payConfirm(inAppPurchaseData);
                    }
                    // The success status code itself is used as the activity result code.
                    setResult(OrderStatusCode.ORDER_STATE_SUCCESS);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
