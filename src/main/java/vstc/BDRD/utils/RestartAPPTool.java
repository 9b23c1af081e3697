/*
 * Restarts the app in one of two ways. The Activity overload starts the package's launch intent
 * with FLAG_ACTIVITY_CLEAR_TOP inside the running process. The Context overload schedules
 * BSplashActivity through AlarmManager and then kills the process.
 */
package vstc.BDRD.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import vstc.BDRD.activity.BSplashActivity;

/**
 * 类说明  重新启动APP
 */
public class RestartAPPTool {
    public static void restartAPP(Activity context,long mDelayTime) {
        // Needs the package to declare a launcher activity; otherwise getLaunchIntentForPackage
        // returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void restartAPP(Context mContext) {
        PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, BSplashActivity.class), Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set 50 ms ahead on the wall clock, so the splash screen starts after the
        // process below has ended.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50, intent);
        //Kill程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
