/*
 * Runs the pairing of a new access device with a camera. The user ticks a confirmation box, and
 * bt_next then sends a start-pairing command through DvManager. The device's answer arrives as a
 * PairEvent on the main thread through EventBus. When its did matches this camera, the bell id and
 * address are stored and a naming dialog is shown: the door dialog for type 0, the general one
 * otherwise. Confirming sends the add command, saves the access locally and finishes; any other
 * result just finishes. Every destroy sends stop-pairing and cancels open dialogs.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dvdoor.bus.PairEvent;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.widget.PairAccessDialog;
import vstc.BDRD.mk.dvdoor.widget.PairDoorAccessDialog;
import vstc.BDRD.utils.LogTools;

public class DvPairAccessActivity extends GlobalActivity implements View.OnClickListener{
	private LinearLayout ll_back;
	private Context mContext;
	
	private LinearLayout rl_sure;
	private CheckBox check_box;
	private Button bt_next;

	private LinearLayout door_ll;
	private RelativeLayout door_text_layout;
	private TextView door_text_info;
	private LinearLayout door_hint;
	private LinearLayout ctl_ll;
	private TextView check_text;
	// 配对提示窗口
	private PairAccessDialog mPairAccessDialog;
	private PairDoorAccessDialog mPairDoorAccessDialog;

	private String cameraUid = "";
	/**
	 * type selects the layout, the dialog and the default name. 0 means door, while 1 (the
	 * default) and every other value use the control layout; 2 only changes the default name.
	 */
	private int type = 1;
	private String pwd = "";

	/**
	 * These are set only from a matching PairEvent and stay null until one arrives, and they are
	 * passed unchanged to the add calls.
	 */
	private String accessId;
	private String accessAddress;
	private String accessName;

	public static void start(Context context, String did, String pwd, int type){
		Intent intent = new Intent(context, DvPairAccessActivity.class);
		intent.putExtra("did", did);
		intent.putExtra("pwd", pwd);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dv_set_pair_access);
        BaseApplication.getInstance().addActivity(this);
        // Registering here pairs with the unregister in onDestroy, so events are received only
        // between the two.
        EventBus.getDefault().register(this);
        mContext = this;
        getDate();
        findview();
        initValue();
	}

	/**
	 * Type 0 shows the door views with the send label. Type 1 and every other value get the
	 * control layout, so the final else repeats the type 1 branch exactly.
	 */
	private void initValue(){
		if (type == 1){
			ctl_ll.setVisibility(View.VISIBLE);
			door_ll.setVisibility(View.GONE);
			door_text_layout.setVisibility(View.GONE);
			door_hint.setVisibility(View.GONE);
			check_text.setText(com.common.R.string.voicerecog_config_hint2);
			bt_next.setText(com.common.R.string.dv_access_pair_name);

		}else if (type == 0){
			ctl_ll.setVisibility(View.GONE);
			door_ll.setVisibility(View.VISIBLE);
			door_text_layout.setVisibility(View.VISIBLE);
			door_hint.setVisibility(View.VISIBLE);
			check_text.setText(com.common.R.string.dv_access_pair_door_hint);
			bt_next.setText(com.common.R.string.dv_access_pair_send);

		}else {
			ctl_ll.setVisibility(View.VISIBLE);
			door_ll.setVisibility(View.GONE);
			door_text_layout.setVisibility(View.GONE);
			door_hint.setVisibility(View.GONE);
			check_text.setText(com.common.R.string.voicerecog_config_hint2);
			bt_next.setText(com.common.R.string.dv_access_pair_name);
		}


	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	private void getDate(){
		Intent intent = getIntent();
		cameraUid = intent.getStringExtra("did") ;
		pwd = intent.getStringExtra("pwd") ;
		// A missing type extra falls back to 1, the control layout.
		type = intent.getIntExtra("type", 1);
	}
	
	private void findview(){
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		door_ll = (LinearLayout) findViewById(R.id.door_ll);
		door_text_layout = (RelativeLayout) findViewById(R.id.door_text_layout);
		door_text_info = (TextView) findViewById(R.id.door_text_info);
		// setFlags replaces the paint's whole flag set with only the underline flag.
		door_text_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		door_text_info.setOnClickListener(this);
		door_hint = (LinearLayout) findViewById(R.id.door_hint);

		ctl_ll = (LinearLayout) findViewById(R.id.ctl_ll);
		rl_sure = (LinearLayout)findViewById(R.id.rl_sure);
		rl_sure.setOnClickListener(this);
		check_box = (CheckBox)findViewById(R.id.check_box);
		check_text = (TextView) findViewById(R.id.check_text);
		bt_next = (Button)findViewById(R.id.bt_next);
		bt_next.setOnClickListener(this);
		// The button turns blue when ticked and gray when unticked, whether the tick comes from
		// the box itself or from the rl_sure row.
		check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					bt_next.setBackgroundResource(R.drawable.z_bg_btn_blue);
				} else{
					bt_next.setBackgroundResource(R.drawable.z_bg_btn_gray);
				}
			}
		});
		// Both dialogs are built up front with the same type; onMessageEvent decides which one to
		// show.
		mPairAccessDialog = new PairAccessDialog(mContext, type);
		mPairAccessDialog.setListenner(new PairAccessDialog.onSelectListennner() {
			@Override
			public void onFinsh(int result, String name) {
				if (result == PairAccessDialog.OK) {
					accessName = name;
					// A null or empty name is replaced by a per-type default: door for 0,
					// light-siren for 2, and control for 1 and any other value.
					if (accessName == null || accessName.isEmpty()) {
						if (type == 1) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_ctl);
						} else if (type == 0) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_door);
						} else if (type == 2) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_light_siren);
						} else {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_ctl);
						}
					}

					// Neither the device command nor the local save is checked for success before
					// the activity finishes.
					DvManager.L().sendAddAccess(cameraUid, pwd, accessId, accessAddress, accessName, type);
					DvManager.L().addDvAccess(cameraUid, accessId, type, accessAddress, accessName, 0, 1, 0, 0, 0, "0", "1");

					finish();
				} else {
					finish();
				}
			}
		});
		mPairDoorAccessDialog = new PairDoorAccessDialog(mContext, type);
		// The handling matches the general dialog, and the result is compared with
		// PairAccessDialog.OK here as well.
		mPairDoorAccessDialog.setListenner(new PairDoorAccessDialog.onSelectListennner() {
			@Override
			public void onFinsh(int result, String name) {
				if (result == PairAccessDialog.OK) {
					accessName = name;
					if (accessName == null || accessName.isEmpty()) {
						if (type == 1) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_ctl);
						} else if (type == 0) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_door);
						} else if (type == 2) {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_light_siren);
						} else {
							accessName = mContext.getResources().getString(com.common.R.string.dv_access_add_ctl);
						}
					}

					DvManager.L().sendAddAccess(cameraUid, pwd, accessId, accessAddress, accessName, type);
					DvManager.L().addDvAccess(cameraUid, accessId, type, accessAddress, accessName, 0, 1, 0, 0, 0, "0", "1");

					finish();
				} else {
					finish();
				}
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
    public void onResume() {
        super.onResume();

    }
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		
		// Tapping the row toggles the box; the background is set here and again by the checkbox
		// listener.
		case R.id.rl_sure:
			if (check_box.isChecked()) {
				check_box.setChecked(false);
				bt_next.setBackgroundResource(R.drawable.z_bg_btn_gray);
			} else {
				check_box.setChecked(true);
				bt_next.setBackgroundResource(R.drawable.z_bg_btn_blue);
			}
			break;
			
		case R.id.bt_next:
			// With the box unticked, the button does nothing; this call is the only place pairing
			// is started.
			if (check_box.isChecked()) {
				DvManager.L().sendStartAccessPairCgi(cameraUid, pwd, type);
			}
			break;

		case R.id.door_text_info:
			DvPairAccessInfoActivity.start(mContext);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering first means no further PairEvent can reopen a dialog while the stop
		// command and cancellations run.
		EventBus.getDefault().unregister(this);
		// Stop is sent on every destroy, whatever the pairing outcome. Both pairing dialogs are
		// cancelled here.
		DvManager.L().sendStopAccessPairCgi(cameraUid, pwd);
		if (mPairAccessDialog != null && mPairAccessDialog.isShowing()){
			mPairAccessDialog.cancelDialog();
		}
		if (mPairDoorAccessDialog != null && mPairDoorAccessDialog.isShowing()){
			mPairDoorAccessDialog.cancelDialog();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(PairEvent event) {
		LogTools.debug("dv", "message event：event did=" + event.getDid()
				+ ", Bellid=" + event.getBellid() + ", Belladdr=" + event.getBelladdr());
		// Events for other cameras are ignored. A matching event overwrites accessId and
		// accessAddress even while a dialog is already open, but it shows the dialog only when it
		// is not already showing.
		if (type == 0) {
			if (cameraUid.equals(event.getDid())) {
				accessId = event.getBellid();
				accessAddress = event.getBelladdr();
				if (mPairDoorAccessDialog != null && !mPairDoorAccessDialog.isShowing()) {
					mPairDoorAccessDialog.showDialog();
				}
			}

		} else {// all other access types
			if (cameraUid.equals(event.getDid())) {
				accessId = event.getBellid();
				accessAddress = event.getBelladdr();
				if (mPairAccessDialog != null && !mPairAccessDialog.isShowing()) {
					mPairAccessDialog.showDialog();
				}
			}
		}
	}
}
