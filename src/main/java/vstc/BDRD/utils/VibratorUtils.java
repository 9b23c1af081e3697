package vstc.BDRD.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Gives a short vibration in place of a push sound when the phone is in vibrate mode.
 */
public class VibratorUtils {

    private static final VibratorUtils ins = new VibratorUtils();

    public static VibratorUtils getIns() {
        return ins;
    }

    public void vibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 300, 200, 300}, -1);
        }
    }
}
