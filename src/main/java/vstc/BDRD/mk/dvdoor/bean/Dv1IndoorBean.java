/*
 * Mutable holder for one linked indoor device, with all six fields kept as strings and exposed
 * through getters and setters. Dv1DataCenter groups these beans under nameid, finds them by bellid
 * and treats enable "1" as enabled.
 */
package vstc.BDRD.mk.dvdoor.bean;

public class Dv1IndoorBean {
    private String nameid;  //使用这个字段标记此联动机器属于哪个门口机
    private String bellid; //设备的ID
    private String belladdr;
    private String language;
    private String Data;
    /**
     * Compared with "1" by Dv1DataCenter; any other value, null included, counts as disabled.
     */
    private String enable;

    /**
     * Arguments come in the order nameid, bellid, belladdr, language, data, enable; the
     * assignments are in another order but each goes to the field of the same name.
     */
    public Dv1IndoorBean(String nameid, String bellid, String belladdr, String language, String data, String enable) {
        this.nameid = nameid;
        this.bellid = bellid;
        this.language = language;
        Data = data;
        this.enable = enable;
        this.belladdr = belladdr;
    }

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getBellid() {
        return bellid;
    }

    public void setBellid(String bellid) {
        this.bellid = bellid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getBelladdr() {
        return belladdr;
    }

    public void setBelladdr(String belladdr) {
        this.belladdr = belladdr;
    }


    /**
     * Used by Dv1DataCenter.showContent for logging; null fields print as 'null'.
     */
    @Override
    public String toString() {
        return "Dv1IndoorBean{" +
                "nameid='" + nameid + '\'' +
                ", bellid='" + bellid + '\'' +
                ", belladdr='" + belladdr + '\'' +
                ", language='" + language + '\'' +
                ", Data='" + Data + '\'' +
                ", enable='" + enable + '\'' +
                '}';
    }
}
