package vstc.BDRD.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.common.http.ServerHost;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.HomePage;

/**
 * The video lesson on adding a camera, from the vendor's support site.
 */
public class AAddCameraVideoTeachActivity extends FragmentActivity {
    static final String TEACH_URL = "https://www.vendor.example/support/add-camera-video.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_web_page);
        HomePage.title(this, R.string.home_add_video_title);
        WebView web = (WebView) findViewById(R.id.home_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ServerHost.rewrite(TEACH_URL));
    }
}
