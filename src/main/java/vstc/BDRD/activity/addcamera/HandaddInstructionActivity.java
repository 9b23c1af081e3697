package vstc.BDRD.activity.addcamera;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.common.http.ServerHost;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * Where the camera's ID and password are printed and how to type them, from the vendor's
 * support site.
 */
public class HandaddInstructionActivity extends FragmentActivity {
    static final String INSTRUCTION_URL = "https://www.vendor.example/support/hand-add.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_page);
        HomePage.title(this, R.string.home_hand_add_help_title);
        WebView web = (WebView) findViewById(R.id.home_web);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ServerHost.rewrite(INSTRUCTION_URL));
    }
}
