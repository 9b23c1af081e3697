/*
 * Shows the outcome of a payment or recharge and hands its details back to the opener.
 * openForResult packs isPay, product name, amount and order number into the intent. initBundleData
 * reads them back and initData writes them into four text views, with empty values shown as "".
 * Back and both buttons go through onBackPressed, which returns RESULT_OK with the same four
 * extras.
 */
package vstc.BDRD.activity.h5.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.base.BaseAbsActivity;

import vstc.BDRD.client.R;

public class H5PaySuccessActivity extends BaseAbsActivity {

    private boolean isPay;
    private String productName;
    private String paymentAmount;
    private String orderNo;
    private TextView mTvSuccess;
    private TextView mTvProductName;
    private TextView mTvPaymentAmount;
    private TextView mTvOrderNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initBundleData(Intent extras) {
        // Defaults to true when the extra is missing, so a launch without it shows the pay wording
        // rather than the recharge wording.
        isPay = getIntent().getBooleanExtra("isPay", true);
        productName = getIntent().getStringExtra("productName");
        paymentAmount = getIntent().getStringExtra("paymentAmount");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initView() {
        mTvSuccess = (TextView) findViewById(R.id.tv_success);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mTvPaymentAmount = (TextView) findViewById(R.id.tv_payment_amount);
        mTvOrderNo = (TextView) findViewById(R.id.tv_order_no);
    }

    @Override
    protected void initData() {
        /* "支付成功" : "充值成功" */
        mTvSuccess.setText(isPay ? R.string.cstorage_msg_pay_success : com.common.R.string.cstorage_msg_recharge_success);
        // 产品名称
        mTvProductName.setText(TextUtils.isEmpty(productName) ? "" : productName);
        // 价格
        mTvPaymentAmount.setText(TextUtils.isEmpty(paymentAmount) ? "" : paymentAmount);
        // 订单号
        mTvOrderNo.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK, so the opener's RESULT_OK branch runs however the page is left
        // through Back or the buttons.
        Intent intent = new Intent();
        intent.putExtra("isPay", isPay);
        intent.putExtra("productName", productName);
        intent.putExtra("paymentAmount", paymentAmount);
        intent.putExtra("orderNo", orderNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Both buttons end the page exactly as Back does.
     */
    public void onBtnCloseClicked(View v) {
        onBackPressed();
    }

    public void onBtnCompleteClicked(View v) {
        onBackPressed();
    }

    /**
     * 跳转
     * @param activity Activity
     * @param resultCode requestCode
     * @param isPay  true:支付 false:充值
     * @param itemName 产品名称
     * @param orderAmount 价格
     * @param orderCode 订单号
     */
    public static void openForResult(Activity activity, int resultCode, boolean isPay, String itemName, String orderAmount, String orderCode) {
        // H5Activity passes RESULT_CODE_PAY_SUCCESS here and receives the result in its
        // onActivityResult.
        Intent intent = new Intent(activity, H5PaySuccessActivity.class);
        intent.putExtra("isPay", isPay);
        intent.putExtra("productName", itemName);
        intent.putExtra("paymentAmount", orderAmount);
        intent.putExtra("orderNo", orderCode);
        activity.startActivityForResult(intent, resultCode);
    }
}
