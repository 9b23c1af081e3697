/*
 * Shows stored mobile-data and Wi-Fi traffic totals, for the current period and for the month, and
 * lets the user zero either pair. onCreate binds the views in findview and then calls getData,
 * which reads four values from SharedFlowData and formats each one through ChangeSize and
 * FloatToString. Tapping one of two labels opens showClearDialog with a type code. Confirming
 * writes zeros back through SharedFlowData and calls getData again, so the screen matches what is
 * stored. The back layout finishes the activity with a slide animation.
 */
package vstc.BDRD.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.LanguageUtil;

import java.text.DecimalFormat;

import vstc.BDRD.GlobalActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.data.SharedFlowData;
import vstc.BDRD.utils.LogTools;

public class MFlowCountActivity extends GlobalActivity  implements View.OnClickListener{
	/**
	 * Application context captured in onCreate; every SharedFlowData read and write here uses it,
	 * so it must be set before getData runs.
	 */
	private Context con;
	private TextView current_3g;
	private float g3current= 0f;
	private TextView current_wifi;
	private float wificurrent = 0f;
	private TextView month_3g;
	private float g3month = 0f;
	private TextView month_wifi;
	private float wifimonth = 0f;
	private TextView tv_traffic_current;//当前通讯流量
	private TextView tv_todaystst;//本次流量统计
	private TextView tv_monthstst_month;//本月流量统计
	private TextView tv_monthstst;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_flow_count_layout);
		con = getApplicationContext(); 
		// findview must run first because getData writes into the TextViews that findview assigns.
		findview();
		getData();
	}
	private void getData(){
		g3current = SharedFlowData.getSharedPreference3gFlowData(con);
		current_3g.setText(ChangeSize(g3current));
		wificurrent = SharedFlowData.getSharedPreferencewifiFlowData(con);
		current_wifi.setText(ChangeSize(wificurrent));
		g3month = SharedFlowData.getSharedPreference3gMonthFlowData(con);
		month_3g.setText(ChangeSize(g3month));
		wifimonth = SharedFlowData.getSharedPreferencewifiMonthFlowData(con);
		month_wifi.setText(ChangeSize(wifimonth));
	}
	/**
	 * Treats the value as megabytes. Values up to 1024 stay in MB, values above that up to 1048576
	 * are divided by 1024 into GB, and larger values are divided twice into T. For example 2048
	 * gives 2.00GB, exactly 1048576 gives 1024.00GB, and 2097152 gives 2.00T. Zero and negative
	 * values fall to the MB branch.
	 */
	private String ChangeSize(float value){
		String size = "";
		if(value>1024&&value<=1048576){
			size = FloatToString(value/1024)+"GB";
		}else if(value>1048576){
			size = FloatToString((value/1024)/1024)+"T";
		}else{
			size = FloatToString(value )+"MB";
		}
		return size;
	}
	private String FloatToString(float value){
		 // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 prints as
		 // 0.50 and 3 as 3.00.
		 DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		 String returnValue = decimalFormat.format(value);
		 return returnValue;
	}
	private void findview(){
		current_wifi = (TextView)findViewById(R.id.current_wifi);
		current_3g = (TextView)findViewById(R.id.current_3g);
		month_wifi = (TextView)findViewById(R.id.month_wifi);
		month_3g = (TextView)findViewById(R.id.month_3g);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.back);
		tv_traffic_current=(TextView)findViewById(R.id.tv_traffic_current);
		tv_todaystst=(TextView)findViewById(R.id.tv_todaystst);
		tv_monthstst_month=(TextView)findViewById(R.id.tv_monthstst_month);
		tv_monthstst=(TextView)findViewById(R.id.tv_monthstst);

		// Only these two labels act as reset triggers; onClick tells them apart by view id.
		tv_todaystst.setOnClickListener(this);
		tv_monthstst.setOnClickListener(this);
		
		rl.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				MFlowCountActivity.this.finish();
				overridePendingTransition(R.anim.out_to_right,
						R.anim.in_from_left);
			}
		});
		// When isLunarSetting returns false, the four labels get size 14 in scaled pixels, the
		// unit setTextSize uses by default.
		if(!LanguageUtil.isLunarSetting()){
			tv_traffic_current.setTextSize(14);
			tv_todaystst.setTextSize(14);
			tv_monthstst_month.setTextSize(14);
			tv_monthstst.setTextSize(14);
		}
	}
	private void showClearDialog(final int flowType,String tip)
	{
		new AlertDialog.Builder(this)
		.setMessage(tip)
		.setPositiveButton(getResources().getString(com.pay.library.R.string.str_ok),
				new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				LogTools.e("vst",flowType+"");
				LogTools.e("vst",which+"");


				// Type 1 zeroes the current-period pair and type 2 the monthly pair; any other
				// code writes nothing but still refreshes the display.
				if(flowType==1)
				{
					SharedFlowData.setSharedPreferencewifiFlowData(0.0, con);
					SharedFlowData.setSharedPreference3gFlowData(0.0, con);
				}
				else if(flowType==2)
				{
					SharedFlowData.setSharedPreferencewifiMonthFlowData(0.0, con);
					SharedFlowData.setSharedPreference3gMonthFlowData(0.0, con);

				}
				// Re-reads storage after the write, so the pair just cleared shows 0.00MB.
				getData();
			}

		})
		.setNegativeButton(getResources().getString(com.pay.library.R.string.str_cancel),
				new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();

			}
		}).show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_todaystst:
			// The prompt is two string resources joined and ended with a question mark. Code 1
			// selects the current-period reset and code 2, below, the monthly one.
			showClearDialog(1, getResources().getString(com.common.R.string.cameraset_setdefaultvalue)+getResources().getString(com.common.R.string.camera_main_flow_this)+"?");
			break;
		case R.id.tv_monthstst:
			showClearDialog(2,getResources().getString(com.common.R.string.cameraset_setdefaultvalue)+getResources().getString(com.common.R.string.camera_main_flow_moth)+"?");
			break;

		default:
			break;
		}
	}
}
