package vstc.BDRD.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pay.library.bean.JsPayParams;
import com.pay.library.bean.PayUserInfo;
import com.pay.library.itf.PayResultCallBack;
import com.pay.library.main.GoolgePlayManager;

import vstc.BDRD.client.R;

/**
 * Pays the order an H5 page asked for ("payParams", the JSON of PayParams) through the store,
 * for the account ("userid", "authkey") and camera ("uid"). A paid order broadcasts
 * STATUSRECIVER_ACTION and returns PAYSUEECSS with "paystatus" "1"; anything else returns
 * RESULT_CANCELED.
 */
public class CloudStoragePayActivity extends Activity implements View.OnClickListener {

    /** Broadcast when a cloud-storage order has been paid, so screens showing its status refresh. */
    public static final String STATUSRECIVER_ACTION = "vstc.BDRD.client.CLOUD_STORAGE_PAY_STATUS";
    /** Result code of a paid order. */
    public static final int PAYSUEECSS = 4660;

    private JsPayParams payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_storage_pay);
        String json = getIntent().getStringExtra("payParams");
        payParams = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, JsPayParams.class);
        ((TextView) findViewById(R.id.tv_product_name)).setText(payParams == null ? "" : payParams.getTitle());
        ((TextView) findViewById(R.id.tv_payment_amount)).setText(payParams == null ? "" : payParams.getMoney());
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_ok || payParams == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        PayUserInfo info = new PayUserInfo(getIntent().getStringExtra("userid"), getIntent().getStringExtra("authkey"),
                getIntent().getStringExtra("uid"), payParams);
        GoolgePlayManager.l().doPurchase(this, info, new PayResultCallBack() {
            @Override
            public void pay_success() {
                sendBroadcast(new Intent(STATUSRECIVER_ACTION));
                setResult(PAYSUEECSS, new Intent().putExtra("paystatus", "1"));
                finish();
            }

            @Override
            public void pay_fail() {
                unpaid();
            }

            @Override
            public void pay_cancel() {
                unpaid();
            }

            @Override
            public void multiple_purchases() {
                unpaid();
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                unpaid();
            }
        });
    }

    private void unpaid() {
        Toast.makeText(this, R.string.cloud_pay_failure, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
