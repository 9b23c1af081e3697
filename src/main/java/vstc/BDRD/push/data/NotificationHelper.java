/*
 * Posts an auto-cancelling system notification that opens a supplied intent when tapped, reached
 * through a lazily created shared instance.
 */
package vstc.BDRD.push.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import vstc.BDRD.client.R;

public class  NotificationHelper {
	public static NotificationHelper instances;
	/**
	 * Builds the instance on first use. The second null check inside the class lock stops a caller
	 * that waited on the lock from building another.
	 */
	public static NotificationHelper getInstances(){
		if(instances == null){
			synchronized (NotificationHelper.class) {
				if(instances == null){
					instances = new NotificationHelper();
				}
			}
		}
		return instances;
	}
	
	public void showNotification(Context context,String title , String text ,Intent intent){
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces
		// its extras with those of intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder bui =  new Notification.Builder(context)
			.setTicker(null)
			.setAutoCancel(true)
			.setContentTitle(title)
			.setContentText(text)
			.setContentIntent(pendingIntent)
			.setSmallIcon(R.drawable.eye4)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))//ringing
			.setWhen(System.currentTimeMillis())
			.setDefaults(Notification.DEFAULT_ALL)
			.setAutoCancel(true);
		Notification notification = bui.build();
		NotificationManager nls = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each call replace the notification posted by the previous call.
		nls.notify(0, notification);
	}
}
