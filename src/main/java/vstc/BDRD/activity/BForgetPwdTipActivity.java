package vstc.BDRD.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import vstc.BDRD.client.R;
import vstc.BDRD.mk.devicesetting.WebActivity;
import vstc.BDRD.utils.HomePage;

/**
 * How to get a forgotten password back: the account's password is reset on the vendor's web
 * page, which this screen opens.
 */
public class BForgetPwdTipActivity extends FragmentActivity {
    static final String RESET_URL = "https://www.vendor.example/user/reset-password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_form_page);
        HomePage.title(this, R.string.home_forget_title);
        HomePage.message(this, getString(R.string.home_forget_tip));
        HomePage.button(this, R.id.home_ok, R.string.home_forget_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BForgetPwdTipActivity.this, WebActivity.class)
                        .putExtra("web_link_string", RESET_URL));
            }
        });
    }
}
