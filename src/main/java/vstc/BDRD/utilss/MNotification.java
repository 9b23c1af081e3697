package vstc.BDRD.utilss;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * A notification filled in field by field (icon, tickerText, when, flags, defaults) as the older
 * platform allowed, with the setLatestEventInfo that newer platforms dropped: it lays out the
 * title and text as the standard notification does and sets what a tap opens.
 */
public class MNotification extends Notification {

    public MNotification() {
        super();
    }

    @SuppressWarnings("deprecation")
    public void setLatestEventInfo(Context context, CharSequence title, CharSequence text, PendingIntent intent) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setTicker(tickerText)
                .setWhen(when)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setDefaults(defaults)
                .setAutoCancel((flags & FLAG_AUTO_CANCEL) != 0);
        Notification built = builder.build();
        contentIntent = intent;
        contentView = built.contentView;
        extras.putAll(built.extras);
    }
}
