/*
 * Shows a QR code that lets another user add this camera, and saves that code as a JPEG with the
 * camera name drawn on it. Each onResume calls init, which posts message 1 to rHandler. That
 * message builds a JSON payload with the camera id, name, encrypted password, model, sender id and
 * insert time, encodes it into qrImg, and retries while encryption returns "-1". On success,
 * message 2 puts qrImg on screen. The save button reads the same qrImg field on a background
 * thread, which draws the name on a copy, writes it to external storage and then shows a result
 * dialog on the UI thread.
 */
package vstc.BDRD.activity.versionup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.R;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;
import com.mining.app.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.NetUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.ResultDialog;
import vstc.BDRD.widgets.recordsliderview.TimeStringUtils;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

import vstc2.nativecaller.NativeCaller;
import vstc2.utils.EncryptionUtils;

//分享
public class CameraEasyShareManagerActivity extends GlobalActivity  {

private ResultDialog resultDialog;
	private static final String INTENT_EXTRA_UID = "CameraEasyShareManagerActivity_CAEMRA_UID";
	private TextView tv_name;
	private String pwd;
	ImageView imgView;
	private Bitmap qrImg;
	private String name;
	private String uid;
	private String userid;
	/**
	 * Guards the save button so at most one save thread starts per activity instance.
	 */
	boolean haveSaveQRImg = false;
	/**
	 * Encryption attempts made since the last init; the handler stops retrying once this passes 5,
	 * and success sets it to 10.
	 */
	int sharenum = 0;



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(vstc.BDRD.client.R.layout.activity_camera_easy_share_s);
		BaseApplication.getInstance().addActivity(this);
		// Empty string when no user id is stored; it is sent as from_userid in the payload.
		userid = MySharedPreferenceUtil.getString(this, "userid", "");
		uid = getIntent().getStringExtra(INTENT_EXTRA_UID);
		pwd = getIntent().getStringExtra("pwd");
		name = getIntent().getStringExtra("name");
		imgView = (ImageView) findViewById(vstc.BDRD.client.R.id.code_imge);
		tv_name =  (TextView) findViewById(vstc.BDRD.client.R.id.tv_name);
		resultDialog = new ResultDialog(this);
		findViewById(vstc.BDRD.client.R.id.save_code_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is set as soon as the thread is started, so any later tap does nothing,
				// whatever the save's outcome. The empty bottom string makes the save take the
				// single-line branch.
				if (!haveSaveQRImg) {
					savePicToSDcard(qrImg,name, Color.BLACK,24,"", getResources().getColor(vstc.BDRD.client.R.color.grey),24);
					haveSaveQRImg = true;
				}
			}
		});
		findViewById(vstc.BDRD.client.R.id.back_bimg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Drops a pending retry so the handler does not rebuild the code after the activity is
			// gone.
			rHandler.removeMessages(1);
		}catch (Exception e){

		}
		if (qrImg != null) {
			qrImg.recycle();
		}
		qrImg = null;

	}

	/**
	 * Reads the firmware version stored per device id, falling back to "0" when none is stored.
	 */
	private String getSystemVer(String did){
		SharedPreferences sp = getSharedPreferences("system_firm",MODE_PRIVATE);
		return sp.getString(did,"0");
	}
	
	private void init(){
		setHintTv();
		// Resetting here gives every resume a fresh set of encryption attempts.
		sharenum = 0;
		rHandler.sendEmptyMessage(1);
		SystemVer.supportLightAndSiren(getSystemVer(uid));
		tv_name.setText(name);
		
	}
	
	
	protected Handler rHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//超过5次认为加密失败
				if (sharenum > 5){
					ToastUtils.showToast(CameraEasyShareManagerActivity.this,getString(R.string.smart_sensor_delete_success));
					break;
				}
				try {
					if (uid == null){
						break;
					}
					String mm = MySharedPreferenceUtil.getModel(CameraEasyShareManagerActivity.this, uid);
					if(mm == null||mm.equals("")){
						mm = "IPC";
					}
					  
					JSONObject ob = new JSONObject();
					ob.put("did", uid);
					ob.put("name", name);
					LogTools.print("setQRCodeImg=pwd");
					String psw = "";
					// Uses DeviceEncryptStr with an MD5-derived key when netAp is true or
					// getAPNType returns -1. Otherwise it uses ShareUIDEncryptStr.
					if (DualauthenticationUtils.netAp(CameraEasyShareManagerActivity.this)){
						psw = NativeCaller.DeviceEncryptStr(pwd,EncryptionUtils.MD5("dralenex"));
				}else if(NetUtils.getAPNType(CameraEasyShareManagerActivity.this) == -1){
					psw = NativeCaller.DeviceEncryptStr(pwd,EncryptionUtils.MD5("dralenex"));
				} else {
					psw = NativeCaller.ShareUIDEncryptStr(pwd);
				}
					LogTools.print("setQRCodeImg=" + psw);
				ob.put("pwd", psw);
				ob.put("model", mm.equals("0")?"IPC":mm);
				ob.put("from_userid", userid);
				ob.put("share_type", "Eye4-IPC");
				ob.put("inserttime",TimeStringUtils.getDateFormat(MyDBUtils.getDbUtils(CameraEasyShareManagerActivity.this).getInsertTime(uid)));
				
			LogTools.print("setQRCodeImg;" + ob.toString());
			// Built on every attempt, so a failed attempt also replaces qrImg. Only message 2
			// shows it.
			qrImg = EncodingHandler.createQRCode(ob.toString(), 450);
				if (psw.equals("-1")){
					sharenum++;
					sendEmptyMessage(1);
				}else{
					// Setting sharenum above 5 and clearing queued retries keeps a stray message 1
					// from running again after success.
					sharenum = 10;
					removeMessages(1);
					sendEmptyMessage(2);
				}



			
				
				} catch (Exception e) {
			e.printStackTrace();
		}
				
				break;
			case 2:
				if (qrImg != null ) {
					imgView.setImageBitmap(qrImg);
				}
				break;

			default:
				break;
			}
		}
		
	};


	public void onResume() {
		
		super.onResume();
		
		init();
	}

	/**
	 * The extra keys must match the ones onCreate reads, otherwise uid, pwd and name arrive as
	 * null.
	 */
	public static Intent newIntent(Context context,String uid ,String pwd ,String name) {
		Intent intent = new Intent();
		intent.setClass(context, CameraEasyShareManagerActivity.class);
		intent.putExtra(INTENT_EXTRA_UID, uid); 
		intent.putExtra("pwd", pwd);
		intent.putExtra("name", name);
		return intent;
	}




	private void setHintTv(){
		TextView hint1 = (TextView) findViewById(vstc.BDRD.client.R.id.scan_code_tip_tv);
		if (LanguageUtil.isJaLanguage()) {
			hint1.setText("このデバイスを追加するには、APPホームページの“+”をタップして、”共有追加”でQRコードをスキャンして下さい。");
		} else if (LanguageUtil.isKRLanguage()) {
			hint1.setText("저장된 QR코드 이미지를 공유하여 다른 사용자가 등록할 수 있습니다.");
		} else {
			hint1.setText(Html.fromHtml("<font color=\"#999999\">" + getString(R.string.code_share_hint1) + "</font>" + "<font color=\"#999999\">" + "+" + "</font>" + "<font color=\"#999999\">" + getString(R.string.smart_code_share_hint3) + "</font>"));

		}



	}

	private void savePicToSDcard(final Bitmap bmp, final String topStr,
								 final int topColor, final int topSize, final String bottomStr,
								 final int bottomColor, final int bottomSize) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(bmp == null) return;
				String str1 = null, str2 = null, str3 = null;
				if (null != topStr && topStr.length() > 0) {
					str1 = topStr;
				}
				Bitmap newBy;
				// Picks the layout from the bottom text width. If it fits, one line is centred 30
				// px above the bottom edge: with "" the width is 0 and x is half the bitmap width.
				// If not, the text is split at half its length, "abcdef" into "abc" and "def", and
				// drawn at size 12 on two lines, 50 and 20 px above the bottom edge.
				if (getStrWidth(bottomStr,bottomSize) < bmp.getWidth()) {
					newBy = addTextWatermark(bmp, bottomStr, bottomSize, bottomColor,
							(bmp.getWidth() / 2) - (getStrWidth(bottomStr,bottomSize)/ 2), bmp.getHeight() - 30, false, false, null, 0, 0, 
							str1, 70, 30, topColor);
				} else {
					str2 = bottomStr.substring(0, bottomStr.length() / 2);
					str3 = bottomStr.substring(bottomStr.length() / 2);
					LogTools.debug("set", "bmp=" + bmp.getWidth() + ", len1=" + getStrWidth(str2,12) + ", len2=" + getStrWidth(str3,12));
					newBy = addTextWatermark(bmp, str2, 12, bottomColor,
							(bmp.getWidth() / 2) - (getStrWidth(str2,12) / 2), bmp.getHeight() - 50, false, true,
							str3, (bmp.getWidth() / 2) - (getStrWidth(str3,12) / 2), bmp.getHeight() - 20, str1, 70, 30, topColor);
				}
				File file;
				FileOutputStream fos = null;
				try {
					File filePath = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera");
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					// The timestamp has one-second resolution, so the name stays unique per device
					// and second.
					file = new File(filePath, "share_" + uid + "_" + getStrDate() + ".jpg");
					fos = new FileOutputStream(file);
					boolean b = newBy.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					if (b) {
						fos.flush();
						LogTools.debug("set", "保存图片成功");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								resultDialog.showDialog(2,true);
							}
						});
						// Asks the media scanner to index the new file so it appears in the
						// gallery.
						sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.getAbsolutePath())));
					} else {
						LogTools.debug("set", "保存图片成功");
					}
				} catch (Exception e) {
					LogTools.debug("set", "保存图片异常 e=" + e);
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	// 添加文字水印
	private Bitmap addTextWatermark(Bitmap src, String content, int textSize,
									int color, float dipX, float dipY, boolean isModifyBitmap,
									boolean isDrawLine, String content2, float dipX2,
									float dipY2, String tempStr1, float dipX3, float dipY3,
									int color1) {

		if (isEmptyBitmap(src) || content == null) {
			return src;
		}
		Bitmap ret;
		Paint paint;
		Canvas canvas;

		float startX, startY;
		startX = dipX;
		startY = dipY;

		// Draws on a mutable copy, so the caller's bitmap, here qrImg, is left unchanged.
		ret = src.copy(src.getConfig(), true);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas = new Canvas(ret);

		paint.setColor(color);
		paint.setTextSize(textSize);
		Rect bounds = new Rect();

		// The top text is drawn first in color1, and the paint is reset to color before the main
		// text.
		if (null != tempStr1 && tempStr1.length() > 0) {
			paint.setColor(color1);
			paint.getTextBounds(tempStr1, 0, tempStr1.length(), bounds);
			canvas.drawText(tempStr1, dipX3, dipY3, paint);
		}

		if (isDrawLine) {
			paint.setColor(color);
			canvas.drawText(content, startX, startY, paint);
			canvas.drawText(content2, dipX2, dipY2, paint);
		} else {
			paint.setColor(color);
			paint.getTextBounds(content, 0, content.length(), bounds);
			canvas.drawText(content, startX, startY, paint);
		}
		// Recycles the source only when asked; savePicToSDcard passes false, so qrImg stays
		// usable.
		if (isModifyBitmap && (!src.isRecycled())) {
			src.recycle();
			src = null;
		}
		return ret;

	}

	// 判断是否空图片
	private boolean isEmptyBitmap(Bitmap src) {
		return src == null || src.getWidth() == 0 || src.getHeight() == 0;
	}

	private String getStrDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String str = sdf.format(date);
		return str;
	}
	// 获得字符窜的长度
	private int getStrWidth(String tempStr1,int textSize) {
		int textLen;
		Paint maxPaint = new Paint();
		maxPaint.setTextSize(textSize);
		Rect bounds1 = new Rect();
		maxPaint.getTextBounds(tempStr1, 0, tempStr1.length(), bounds1);
		textLen = (int) bounds1.width();
		return textLen;

	}

	private void setQRCodeImg() {}
	
}
