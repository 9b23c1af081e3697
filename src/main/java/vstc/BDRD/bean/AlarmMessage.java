package vstc.BDRD.bean;

/**
 * One received alarm push; PushMessage keeps the recent ones and drops repeats by their time.
 */
public class AlarmMessage {

    private String time;

    public AlarmMessage(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
