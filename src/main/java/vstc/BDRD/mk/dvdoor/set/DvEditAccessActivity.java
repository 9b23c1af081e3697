/*
 * Edits one accessory of a doorbell device: its name, its sound setting, or deletion of the
 * accessory itself. The accessory's id, address, type, name and default sound values arrive as
 * Intent extras. A name change is committed only when the user leaves, through the back row or the
 * back key: the new name is sent through DvManager and DvManager's local record is updated to
 * match. Deletion asks for confirmation first, then sends the delete command and removes the local
 * record. The voice status text is built by Dv1CgiCallManager from the default language and data;
 * it is refreshed in onResume and when sound settings return.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;
import vstc.BDRD.mk.dvdoor.view.Dv1SoundSettingIndoorActivity;
import vstc.BDRD.utils.LogTools;

/**
 * @ClassName: DvEditAccessActivity
 * @Description: 编辑配件
 */
public class DvEditAccessActivity extends GlobalActivity implements View.OnClickListener {

	private LinearLayout ll_back;
	private EditText tv_sensor_name;
	private String strDID;
	private TextView dv_name;
	private RelativeLayout name_clean, rl_voice, rl_del_sensor;
	/**
	 * accessDefaultlanguage and accessDefaultdata start from the launch extras and are replaced by
	 * the values returned from sound settings; both feed the voice status text.
	 */
	private String pwd, accessId, accessName, accessAddr, accessDefaultlanguage, accessDefaultdata;
	private TextView tv_voice_status;
	private ProgressDialog progressDialog;
	private LinearLayout door_ll;
	/**
	 * Falls back to 1 when the extra is missing; only type 0 makes the voice and door sections
	 * visible.
	 */
	private int accessType = 1;

	public static void start(Context mContext, String did, String pwd, String accessId, String accessAddr, int accessType, String accessName, String defaultlanguage, String defaultdata) {
		Intent in = new Intent(mContext, DvEditAccessActivity.class);
		in.putExtra("did", did);
		in.putExtra("pwd", pwd);
		in.putExtra("accessId", accessId);
		in.putExtra("accessAddr", accessAddr);
		in.putExtra("accessType", accessType);
		in.putExtra("accessName", accessName);
		in.putExtra("defaultlanguage", defaultlanguage);
		in.putExtra("defaultdata", defaultdata);
		mContext.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dv_set_edit_access);
		BaseApplication.getInstance().addActivity(this);
		// getDate must run before initViews, because initViews reads accessName and accessType to
		// fill the fields and choose which sections to show.
		getDate();
		initViews();
		initListener();
		initValues();
	}

	private void getDate() {
		Intent localIntent = getIntent();
		strDID = localIntent.getStringExtra("did");
		pwd = localIntent.getStringExtra("pwd");
		accessId = localIntent.getStringExtra("accessId");
		accessAddr = localIntent.getStringExtra("accessAddr");
		accessType = localIntent.getIntExtra("accessType", 1);
		accessName = localIntent.getStringExtra("accessName");
		accessDefaultlanguage = localIntent.getStringExtra("defaultlanguage");
		accessDefaultdata = localIntent.getStringExtra("defaultdata");
	}

	@Override
	public void onResume() {
		super.onResume();
		// tv_voice_status is already bound by initViews in onCreate, which runs before the first
		// onResume.
		tv_voice_status.setText(Dv1CgiCallManager.l().getVoice(this, accessDefaultlanguage, accessDefaultdata));
	}

	public void initViews() {
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		dv_name = (TextView) this.findViewById(R.id.dv_name);
		dv_name.setText(accessName == null ? "" : accessName); //设置配件默认名称
		tv_voice_status = (TextView) this.findViewById(R.id.tv_voice_status);
		
		tv_sensor_name = (EditText) findViewById(R.id.tv_sensor_name);
		tv_sensor_name.setText(accessName == null ? "" : accessName); // 设置配件名称
		// Places the cursor after the prefilled name so that typing appends to it.
		tv_sensor_name.setSelection(tv_sensor_name.getText().length());
		name_clean = (RelativeLayout) this.findViewById(R.id.name_clean);
		name_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_sensor_name.setText("");
			}
		});
		
		rl_voice = (RelativeLayout) this.findViewById(R.id.rl_voice);
		rl_voice.setOnClickListener(this);
		// 只针对类型为0的配件显示对应布局
		if(accessType==0){
			rl_voice.setVisibility(View.VISIBLE);
		}
		
		door_ll = (LinearLayout) this.findViewById(R.id.door_ll);
		// 只针对类型为0的配件显示对应布局
		if(accessType==0){
			door_ll.setVisibility(View.VISIBLE);
		}
		rl_del_sensor = (RelativeLayout) this.findViewById(R.id.rl_del_sensor);
		rl_del_sensor.setOnClickListener(this);
	}

	private void initValues() {
		
	}

	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// The name is saved only when the trimmed text differs from the name the screen opened
			// with, and it is saved before finishing.
			if (isChangeName()) {// 改变了配件名称
				String s = tv_sensor_name.getText().toString().trim();
				setSensorName(strDID, pwd, accessId, s, accessType);
			}
			finish();
			break;
		case R.id.rl_del_sensor: // 删除配件
			showDeleteDialog(strDID, accessId);
			break;
		case R.id.rl_voice: // 声音设定
			Dv1SoundSettingIndoorActivity.start(this, strDID, pwd, accessId, accessAddr,accessName,accessType,accessDefaultlanguage,accessDefaultdata);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same save-then-finish path as the back row; the event is still
		// passed on to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isChangeName()) {// 改变了配件名称
				String s = tv_sensor_name.getText().toString().trim();
				setSensorName(strDID, pwd, accessId, s, accessType);
			}
			finish();
		}
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * @method 监控配件名称是否已经改变
	 *
	 */
	private boolean isChangeName(){
		String str = tv_sensor_name.getText().toString().trim();
		// Comparison is on trimmed text: if accessName is "Door" and the field holds " Door ",
		// nothing is saved. If accessName is null, the field starts as "" and this returns true
		// even when the field is untouched.
		return !str.equals(accessName);
	}
	
	private AlertDialog dialog = null;

	// 修改配件名称
	private void setSensorName(String did, String pw, String sensorNo, String sensorName, int type) {
		// The new name goes to the device first, then DvManager's local accessory record is
		// updated; type is passed only to the send.
		DvManager.L().sendEditAccessName(did, pw, sensorNo, sensorName, type);
		DvManager.L().updateDvAccessName(did, sensorNo, sensorName);

	}

	private void showDeleteDialog(final String did, final String id) {
		// An empty device id or accessory id makes this return without showing anything.
		if (did.equals("") || did == null || id.equals("") || id == null) {
			return;
		}

		// If the previous dialog is still showing, this call only dismisses it and opens no new
		// one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(com.common.R.string.del_alert);
		builder.setPositiveButton(com.pay.library.R.string.str_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Two chained 300 ms delays: the delete command and local removal run 300 ms after
				// confirmation, and the screen finishes 300 ms after that, about 600 ms in total.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						DvManager.L().sendDeleteAccess(did, pwd, id);
						DvManager.L().deleteDvAccess(did, id);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish(); // 一段时间后finish掉
							}
						}, 300);
					}
				}, 300);
			}
		});
		builder.setNegativeButton(com.pay.library.R.string.str_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
		return;
	}

	public void showDia() {
		// Builds a fresh spinner dialog on each call; cancleDia dismisses only the most recently
		// created one, and only while it is showing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(com.common.R.string.sensor_start_contrl));
		progressDialog.show();
	}

	public void cancleDia() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a result code of 1001 on request 1001 replaces the two sound values and redraws the
		// voice status; other codes leave them unchanged.
		case 1001: // 声音设定返回值
			if (resultCode == 1001) {

				accessDefaultdata = data.getStringExtra("defaultdata");
				accessDefaultlanguage = data.getStringExtra("defaultlanguage");
				
				tv_voice_status.setText(Dv1CgiCallManager.l().getVoice(this, accessDefaultlanguage, accessDefaultdata));
				
				LogTools.print("sound onActivityResult:" + "accessDefaultlanguage:"+accessDefaultlanguage+"  accessDefaultdata:"+accessDefaultdata);
				
			}
			break;
		}
	}
}
