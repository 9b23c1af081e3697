/*
 * Explanation step shown before pairing an accessory whose add type is 1. It shows a fixed layout
 * with a Next button. Next opens DvPairAccessActivity with the same device id, password and type
 * this screen received, and back simply finishes.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;

/**
 * 设置门铃-添加配件-说明
 */
public class DvInfoAccessActivity extends GlobalActivity implements View.OnClickListener {

	private Context mContext;
	private String did = "";
	/**
	 * Falls back to 1 when no "type" extra is present, the same value the add screen passes when
	 * it routes here.
	 */
	private int type = 1;
	private String pwd = "";
	private LinearLayout ll_back;
	private Button bt_next;

	public static void start(Context pMContext, String pDid, String pPwd, int pType) {
		Intent in = new Intent(pMContext, DvInfoAccessActivity.class);
		in.putExtra("did", pDid);
		in.putExtra("pwd", pPwd);
		in.putExtra("type", pType);
		pMContext.startActivity(in);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dv_set_info_access);
		BaseApplication.getInstance().addActivity(this);
		mContext = this;
		getDate();
		findview();
		initValue();
	}

	private void getDate() {
		Intent localIntent = getIntent();
		did = localIntent.getStringExtra("did");
		pwd = localIntent.getStringExtra("pwd");
		type = localIntent.getIntExtra("type", 1);
	}

	private void findview() {
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		bt_next = (Button) this.findViewById(R.id.bt_next);
		bt_next.setOnClickListener(this);
	}

	private void initValue() {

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
		int id = v.getId();
		if (id == R.id.bt_next) {
			// Pairing is started without a request code, so this screen is not finished and stays
			// beneath the pairing screen.
			DvPairAccessActivity.start(mContext, did, pwd, type);
		} else if (id == R.id.ll_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
