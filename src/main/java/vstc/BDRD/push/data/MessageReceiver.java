package vstc.BDRD.push.data;

/**
 * Where a push that stops the alarm finds the open alarm screen: the screen registers itself
 * while it shows and clears the registration when it closes.
 */
public class MessageReceiver {

    /** Told to stop sounding the alarm. */
    public interface StopLockAlarmInterface {
        void stopAlarm();
    }

    public static StopLockAlarmInterface mStopLockAlarmInterface;

    public static void setStopLockAlarmInterface(StopLockAlarmInterface stopLockAlarmInterface) {
        mStopLockAlarmInterface = stopLockAlarmInterface;
    }

    public static void setStopLockAlarmInterfaceToNull() {
        mStopLockAlarmInterface = null;
    }
}
