package vstc.BDRD.mk.devicesetting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.common.http.ServerHost;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * Shows the web page given as "web_link_string" (an advert's link, a help page …); links open
 * inside it. Leaving returns RESULT_OK to the screen that opened it.
 */
public class WebActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_page);
        HomePage.title(this, R.string.home_web_title);
        setResult(RESULT_OK);
        WebView web = (WebView) findViewById(R.id.home_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("web_link_string");
        if (link != null) {
            web.loadUrl(ServerHost.rewrite(link));
        }
    }
}
