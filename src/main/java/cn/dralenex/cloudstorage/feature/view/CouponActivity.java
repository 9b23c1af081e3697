package cn.dralenex.cloudstorage.feature.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import cn.dralenex.cloudstorage.R;
import cn.dralenex.cloudstorage.entity.Coupon;

/**
 * The coupons the recharge page offers for an order ("useCouponList", a JSON array): choosing one
 * returns it as "selectCoupon".
 */
public class CouponActivity extends Activity {

    public static void openForResult(Activity activity, int requestCode, String couponApiHost, String userid,
                                     String authkey, String useCouponList, Intent qrCodeIntent) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("couponApiHost", couponApiHost);
        intent.putExtra("userid", userid);
        intent.putExtra("authkey", authkey);
        intent.putExtra("useCouponList", useCouponList);
        intent.putExtra("qrCodeIntent", qrCodeIntent);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        List<Coupon> coupons = null;
        try {
            coupons = JSON.parseArray(getIntent().getStringExtra("useCouponList"), Coupon.class);
        } catch (RuntimeException ignore) {
        }
        if (coupons == null || coupons.isEmpty()) {
            TextView none = new TextView(this);
            none.setText(R.string.cloud_coupon_none);
            root.addView(none);
        } else {
            for (final Coupon coupon : coupons) {
                Button button = new Button(this);
                button.setText(coupon.getName() + "  " + coupon.getMoney());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK, new Intent().putExtra("selectCoupon", coupon));
                        finish();
                    }
                });
                root.addView(button);
            }
        }
        setContentView(root);
    }
}
