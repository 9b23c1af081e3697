/*
 * Displays a help site in a WebView, choosing the page from the device locale and from the kinds
 * of camera held in LocalCameraData.listItems. onCreate sizes the swipe thresholds from the
 * screen. findView then binds the views, initData builds and loads the URL and opens a loading
 * spinner, and initListener hooks the buttons and a progress callback that closes the spinner.
 * Every touch passes through MyGestureDetector in dispatchTouchEvent. A long rightward swipe, the
 * back views and the back key all step back in page history, or close the activity when there is
 * none.
 */
package vstc.BDRD.activity.user;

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

import com.common.data.LocalCameraData;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.LogTools;

public class MHelpInOtherLanguageActivity extends GlobalActivity implements View.OnClickListener,GestureDetector.OnGestureListener{
	private  ImageView ivBack;
	private RelativeLayout rlBack;
	private WebView wvHelp;
	private int color;
	private RelativeLayout exit_relative;
	private MHelpInOtherLanguageActivity.MyGestureDetector mydetector;  
	private GestureDetector mGustureDetector;
	/**
	 * This detector is fed only from onTouchEvent, which is reached for touches no child view
	 * consumed. It reports to this activity's OnGestureListener methods, which all return false.
	 */
	private GestureDetector gt = new GestureDetector(this);
	/**
	 * Starting values only; onCreate replaces them with a third of the display width and a quarter
	 * of its height.
	 */
	private int MINLEN = 100;
	private int MINHEIGHT = 20;
	private String helpUrl = "http://help.example";
	private String en = "/en";
	private String zh = "/zh";
	private String tw = "/tw";
	private String ru = "/ru";
	private String ko = "/ko";
	private int cameraType = 0;//-1为两种都有，0为ip摄像机，1为报警摄像机
	/**
	 * Set while scanning the camera list; with an empty list both stay false and cameraType keeps
	 * its starting 0.
	 */
	private boolean alarmCamera = false;
	private boolean ipCamera = false;
	private ProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		color = getResources().getColor(R.color.theme_color);
		BaseApplication.getInstance().addActivity(this);
		MINLEN = getWindowManager().getDefaultDisplay().getWidth()/3;
		MINHEIGHT = getWindowManager().getDefaultDisplay().getHeight()/4;
		// The thresholds are computed before the detector is built. findView must precede initData
		// and initListener because both use the bound views.
		mydetector = new MHelpInOtherLanguageActivity.MyGestureDetector();  
		mGustureDetector = new GestureDetector(this, mydetector);
		findView();
		// initData calls showDiglog, so progressDialog exists before initListener installs the
		// callback that reads it.
		initData();
		initListener();
	}
	/** 初始化控件* */  
	private void findView(){
		wvHelp = (WebView)findViewById(R.id.wv_help);
		rlBack = (RelativeLayout)findViewById(R.id.rlback_help);
		exit_relative = (RelativeLayout)findViewById(R.id.exit_relative);
		ivBack = (ImageView)findViewById(R.id.ivback_help);
	}  
	/** 初始化数据* */  
	private void initData(){
		wvHelp.getSettings().setJavaScriptEnabled(true);
		// Only the country part of the locale is checked, after trimming. CN, TW, RU and KR each
		// pick their own suffix, and any other country, such as US, falls back to the en suffix.
		String language = getResources().getConfiguration().locale.getCountry();
		LogTools.LogWe(language);
		if(language!=null){
			if(language.trim().equals("CN")){
				helpUrl +=zh;
			}else if(language.trim().equals("TW")){
				helpUrl +=tw;
			}else if(language.trim().equals("RU")){
				helpUrl +=ru;
			}else if(language.trim().equals("KR")){
				helpUrl +=ko;
			}else{
				helpUrl +=en;
			}
		}
		LogTools.LogWe(helpUrl);
		for (int i = 0; i < LocalCameraData.listItems.size(); i++) {
			// Each entry's camera_type_link string is parsed as an integer; 0 marks an IP camera
			// and any other number an alarm camera. A non-numeric value makes parseInt throw
			// NumberFormatException out of onCreate.
			if(Integer.parseInt((String)LocalCameraData.listItems.get(i).get("camera_type_link")) == 0){
				ipCamera = true;
			}else{
				alarmCamera = true;
			}
		}
		// Both kinds give -1 and the broad category path. Only alarm cameras give 1, and only IP
		// cameras, or no cameras at all, give 0.
		if(alarmCamera&&ipCamera){
			cameraType = -1;
		}else if(alarmCamera&&(!ipCamera)){
			cameraType = 1;
		}else if((!alarmCamera)&&ipCamera){
			cameraType = 0;
		}
		LogTools.LogWe("列表中是否报警摄像机"+cameraType);
		switch (cameraType) {
		case 0:
			helpUrl += "/category/android/ip-camera-android";
			break;
		case 1:
			helpUrl += "/category/android/alarm-camera-android";
			break;
		case -1:
			helpUrl += "/category/android";
			break;
		default:
			break;
		}
		LogTools.LogWe(helpUrl);
		wvHelp.loadUrl(com.common.http.ServerHost.rewrite(helpUrl));
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		wvHelp.setWebViewClient(new WebViewClient());
		showDiglog();
		
	}
	/** 初始化监听器* */  
	private void initListener(){
		ivBack.setOnClickListener(this);
		rlBack.setOnClickListener(this);
		exit_relative.setOnClickListener(this);
		wvHelp.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Closes the spinner only once the page reports full progress and the dialog is
				// still up.
				if(newProgress==100&&progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}

		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlback_help:
			// Both back views behave alike: they step back in page history when possible and
			// otherwise finish.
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
			// With no history the case falls through to default, and super handles the key, which
			// by default finishes the activity.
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
		// Every event goes to the swipe detector before normal dispatch, so swipes are seen even
		// when the WebView consumes the touch; the detector's result is ignored.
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
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override   
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float beginX = e1.getX();
			float endX = e2.getX();
			float beginY = e1.getY();
			float endY = e2.getY();
			float x = beginX-endX;
			float y = beginY-endY;
			// Folding y to zero or below makes -y the absolute vertical travel.
			if(y>0){
				y=-y;
			}
			// Acts only on a rightward swipe with vertical travel under MINHEIGHT and horizontal
			// travel over MINLEN. On a 1080x1920 screen (MINLEN 360, MINHEIGHT 480), a swipe from
			// x 100 to 500 with 50 px of drift qualifies.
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
	private class MyWebViewClient extends WebViewClient{
		@Override  
		public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			Uri uri = Uri.parse(url);  
			// Compares the parsed host with a fixed string. On a match the WebView loads the URL
			// itself; otherwise the URL goes to an ACTION_VIEW intent and returning true stops
			// loading here.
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
			// Lets the user decide on a certificate error: the positive button proceeds with the
			// load and the negative one cancels it. handler is final so the listeners can reach
			// it.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MHelpInOtherLanguageActivity.this);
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
}
