package vstc.BDRD.bean;

import java.io.Serializable;

/**
 * An alarm centre a camera can be opened to: the id the open request names.
 */
public class FieldValue implements Serializable {
    private String alarmcenter_id;

    public FieldValue(String alarmcenter_id) {
        this.alarmcenter_id = alarmcenter_id;
    }

    public String getAlarmcenter_id() {
        return alarmcenter_id;
    }
}
