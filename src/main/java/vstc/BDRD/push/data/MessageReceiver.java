package vstc.BDRD.push.data;

/**
 * SKELETON
 */
public class MessageReceiver {
    public interface StopLockAlarmInterface {
    }
}
