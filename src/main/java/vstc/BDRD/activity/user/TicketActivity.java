package vstc.BDRD.activity.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.common.http.ServerHost;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * A scanned ticket (a cloud storage or service voucher): its page, given as "url".
 */
public class TicketActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_page);
        HomePage.title(this, R.string.home_ticket_title);
        WebView web = (WebView) findViewById(R.id.home_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            web.loadUrl(ServerHost.rewrite(url));
        }
    }
}
