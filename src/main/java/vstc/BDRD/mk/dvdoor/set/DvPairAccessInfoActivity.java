/*
 * Shows a fixed pairing-information screen, opened from the underlined door text in
 * DvPairAccessActivity; its only action is the back row, which finishes the activity.
 */
package vstc.BDRD.mk.dvdoor.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;

public class DvPairAccessInfoActivity extends GlobalActivity implements View.OnClickListener{
	private LinearLayout ll_back;
	private Context mContext;

	/**
	 * No extras are sent, which is why getDate has nothing to read and initValue sets nothing.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, DvPairAccessInfoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dv_set_pair_access_info);
        BaseApplication.getInstance().addActivity(this);
        mContext = this;
        getDate();
        findview();
        initValue();
	}

	private void initValue(){

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	private void getDate(){

	}
	
	/**
	 * The back row is the only view given a listener, so onClick handles just that id.
	 */
	private void findview(){
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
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
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
