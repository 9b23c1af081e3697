/*
 * Shows the privacy policy in a WebView with JavaScript enabled and covers it with a spinner
 * dialog until the page reports full progress; tapping the back layout closes the screen.
 */
package vstc.BDRD.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;

/*隐私政策界面*/
public class BPrivacyPolicyActivity extends GlobalActivity {
    private WebView wv_privacy_policy;
    private String privacyUrl = "http://www.vendor.example/Privacy.html";
    private ProgressDialog progressDialog = null;
   private RelativeLayout privacyback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        init();
        back();
    }


    public void init() {
        privacyback = (RelativeLayout) findViewById(R.id.privacyback);
        wv_privacy_policy = (WebView) findViewById(R.id.wv_privacy_policy);
        wv_privacy_policy.getSettings().setJavaScriptEnabled(true);
        // Loading starts before the clients are attached; the plain WebViewClient keeps link
        // navigation inside this view instead of handing it to another app.
        wv_privacy_policy.loadUrl(com.common.http.ServerHost.rewrite(privacyUrl));
        wv_privacy_policy.setWebViewClient(new WebViewClient());
        // showDiglog has to run before the WebChromeClient is attached, since onProgressChanged
        // dereferences progressDialog and would throw if it were still null.
        showDiglog();
        wv_privacy_policy.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Dismisses only at 100 and only while the dialog is still showing, so repeated
                // reports of 100 do no harm.
                if(newProgress==100){
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }

            }
        });
    }

    public void back() {
        privacyback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showDiglog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(com.pay.library.R.string.loading));
        progressDialog.show();
    }

}
