/*
 * Starts a doorbell push activity by class name, passing the time, image URL, device type and
 * command code as intent extras.
 */
package com.mirobex.msg_center.utils;

import android.content.Context;
import android.content.Intent;

public class MsgPushTools {
	/**
	 * 进入TakePicDoorBellPushActivity activity;
	 * time,imgurl，dz（命令码），typeDevice:D1,SmokeAlarm,DoorBell
	 */
	public static void startD1(Context context,String time,String dz,String imgurl,String typeDevice,String percentDevice,boolean isMessage){
		Intent intent = new Intent();
		intent.setClassName(context, "vstc.BDRD.push.TakePicDoorBellPushActivity");
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
		// application or service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("time", time);
		intent.putExtra("imgurl", imgurl);
		intent.putExtra("typeDevice", typeDevice);
		intent.putExtra("dz", dz);
		intent.putExtra("isGoogle",true);
		// isMessage is sent under the key "type".
		intent.putExtra("type", isMessage);
		context.startActivity(intent);
	}
}
