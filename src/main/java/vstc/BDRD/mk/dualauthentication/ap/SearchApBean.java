/*
 * Serializable holder for one AP search result: an SSID and a NUM string, exposed as public fields
 * and through getters and setters.
 */
package vstc.BDRD.mk.dualauthentication.ap;

import java.io.Serializable;

public class SearchApBean implements Serializable {
    public String SSID;
    public String NUM;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }
}
