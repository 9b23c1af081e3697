/*
 * Opens a shop site in an X5WebView, reusing the help screen layout with the title switched to the
 * shop string. onCreate picks a default address by isCNOnly and fetches the shop JSON and a device
 * uid from OnlineShopManager. It then chooses the final address from the uid prefix, the
 * Polish-language check and the JSON keys, loads it and shows a spinner. Navigation mirrors the
 * help screen: the back views, the back key and a long rightward swipe step back through page
 * history or finish the activity. The spinner closes when loading reaches 100.
 */
package vstc.BDRD.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.LanguageUtil;
import com.common.view.webview.X5WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.OnlineShopManager;
import vstc.device.smart.able.RxOnFinishListenner;

public class MOnlineShopActivity extends GlobalActivity implements View.OnClickListener,GestureDetector.OnGestureListener{
	private ImageView ivBack;
	private RelativeLayout rlBack;
	private X5WebView wvHelp;
	private MOnlineShopActivity.MyGestureDetector mydetector;
	private GestureDetector mGustureDetector;
	private GestureDetector gt = new GestureDetector(this);
	/**
	 * Replaced in onCreate with a third of the display width and a quarter of its height;
	 * MyGestureDetector compares swipes against both.
	 */
	private int MINLEN = 100;
	private int MINHEIGHT = 20;
	private String shopUrl = "http://shop.example/";
	private ProgressDialog progressDialog = null;
	private TextView title;
	private RelativeLayout exit_relative;
	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		BaseApplication.getInstance().addActivity(this);
		MINLEN = getWindowManager().getDefaultDisplay().getWidth()/3;
		MINHEIGHT = getWindowManager().getDefaultDisplay().getHeight()/4;
		mydetector = new MOnlineShopActivity.MyGestureDetector();
		mGustureDetector = new GestureDetector(this, mydetector);
		wvHelp = findViewById(R.id.wv_help);
		rlBack = findViewById(R.id.rlback_help);
		ivBack = findViewById(R.id.ivback_help);
		title = findViewById(R.id.tv_camera_setting_help);
		title.setText(com.common.R.string.onlineshop);
		wvHelp.getSettings().setJavaScriptEnabled(true);
		LogTools.LogWe(shopUrl);
		if(LanguageUtil.isCNOnly()){
			shopUrl = "https://shop-cn.example/";
		}else {
			shopUrl = "http://shop.example/";
		}
		uid = "";
		String json = OnlineShopManager.init().getJson();
		// The branches below read uid as it stands when getFinalUid returns; if onFinish has not
		// run by then, uid is still the empty string set just above.
		OnlineShopManager.init().getFinalUid(new RxOnFinishListenner<String>() {
			@Override
			public void onFinish(String s) {
				uid = s;
			}
		});
		// Branch order matters. A Polish uid starting with OR goes to the OR entry only if the
		// JSON text contains OR. Any other Polish uid not starting with BD goes to the VSTC entry.
		// A uid starting with VSTC keeps the isCNOnly default. Everything else, including Polish
		// BD uids, looks up the key formed from the uid's leading non-digits.
		if (LanguageUtil.isPL() && (!uid.equals("")) && uid.startsWith("OR")&&json.contains("OR")) {
			// 波兰OR 第一个是OR 且OR商城存在
			try {
				shopUrl = new JSONObject(json).getString("OR");
			}catch (JSONException e){
				// On a missing key or unparsable JSON the exception is only printed, and shopUrl
				// keeps the isCNOnly default chosen above.
				e.printStackTrace();
			}
		} else if (LanguageUtil.isPL() && (!uid.startsWith("BD"))) {
			// 波兰的不是BD，就跳转到VSTC商城
			try {
				shopUrl = new JSONObject(json).getString("VSTC");
			}catch (JSONException e){
				e.printStackTrace();
			}
		} else if (uid.startsWith("VSTC")) {
			//VSTC 跳转商城
			if(LanguageUtil.isCNOnly()){
				shopUrl = "https://shop-cn.example/";
			}else {
				shopUrl = "http://shop.example/";
			}
		} else {
			//其他的走第一个数字前面的字符 去商城管理系统
			try {
				// For a uid such as XYZ123 the key is XYZ, the text before the first digit.
				shopUrl = new JSONObject(json).getString(getNotNumbers(uid));
			}catch (JSONException e){
				e.printStackTrace();
			}
		}

		wvHelp.loadUrl(com.common.http.ServerHost.rewrite(shopUrl));
		// The plain WebViewClient keeps followed links inside this WebView.
		wvHelp.setWebViewClient(new WebViewClient());
		// The spinner must exist before the chrome client below is installed, because
		// onProgressChanged reads progressDialog.
		showDiglog();
		ivBack.setOnClickListener(this);
		rlBack.setOnClickListener(this);
		wvHelp.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if(newProgress==100&&progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}

		});
		exit_relative=findViewById(R.id.exit_relative);
		exit_relative.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlback_help:
				if(wvHelp.canGoBack()){
					wvHelp.goBack();
				}else{
					finish();
				}
				break;
			case R.id.ivback_help:
				if(wvHelp.canGoBack()){
					wvHelp.goBack();
				}else{
					finish();
				}
				break;
			case R.id.exit_relative:
				finish();
				break;
			default:
				break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Without history the case falls through, and super handles the back key.
				if(wvHelp.canGoBack()){
					wvHelp.goBack();
					return true;
				}
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeds every event to the swipe detector ahead of normal dispatch and ignores its result,
		// so swipes register even over the WebView.
		mGustureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gt.onTouchEvent(event);
	}
	private void showDiglog(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(com.pay.library.R.string.loading));
		progressDialog.show();
	}
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float beginX = e1.getX();
			float endX = e2.getX();
			float beginY = e1.getY();
			float endY = e2.getY();
			float x = beginX-endX;
			float y = beginY-endY;
			if(y>0){
				y=-y;
			}
			// Fires only for a rightward swipe whose vertical drift is under MINHEIGHT and whose
			// horizontal span is over MINLEN. For example, with MINLEN 360 a swipe from x 50 to
			// 450 (span 400) goes back or finishes.
			if (beginX < endX && -y < MINHEIGHT) {//left
				if((x > 0 ? x : -x) > MINLEN){
					if(wvHelp.canGoBack()){
						wvHelp.goBack();
					}else{
						finish();
					}
				}
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
	private void applySelectedColor() {
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {

	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	/** 第一段非数字字符串**/
	public static String getNotNumbers(String str) {
		// Returns the first maximal run of non-digit characters, or the empty string when there is
		// none: A1B2 gives A, and 123 gives the empty string. The loop exits after one match, so
		// it acts as a single find.
		Pattern pattern = Pattern.compile("\\D+");
		Matcher matcher = pattern.matcher(str);
		String string = "";
		while (matcher.find()) {
			string = matcher.group(0);
			break;
		}
		return string;
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			// Loads in place only when the parsed host equals a fixed string. Any other URL is
			// sent to an ACTION_VIEW intent, and returning true stops the WebView from loading it.
			if (uri.getHost().equals("http://help.example/zh")) {
				return false;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			return true;
		}
		@Override
		public void onReceivedSslError(WebView view,
									   final SslErrorHandler handler, SslError error) {
			// On a certificate error the user chooses: the positive button calls proceed on the
			// final handler and the negative one calls cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MOnlineShopActivity.this);
			builder.setTitle(com.pay.library.R.string.certificate_caution);
			builder.setMessage(com.pay.library.R.string.certificate);
			builder.setPositiveButton(getResources().getString (com.pay.library.R.string.smart_certificate_continue) ,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							handler.proceed();
						}
					});
			builder.setNegativeButton(getResources().getString (com.pay.library.R.string.str_cancel) ,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							handler.cancel();
						}
					});
			builder.create().show();
		}
	}

	/**
	 * Initialized with the instance before onCreate runs; it is assigned by the getFinalUid
	 * callback and read by the shop-address branches in onCreate.
	 */
	private String uid = "";
}
