package vstc.BDRD.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.common.http.ServerHost;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * The app's usage guide (adding a camera, live view, messages), from the vendor's support site;
 * the help screen opens it.
 */
public class IndexGuideInstructionActivity extends FragmentActivity {
    static final String GUIDE_URL = "https://www.vendor.example/support/guide.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_page);
        HomePage.title(this, R.string.addcam_guide_title);
        WebView web = (WebView) findViewById(R.id.home_web);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ServerHost.rewrite(GUIDE_URL));
    }
}
