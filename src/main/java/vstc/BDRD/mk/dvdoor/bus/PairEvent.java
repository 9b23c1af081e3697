/*
 * Carries a device id together with one bell's id and address as a single value, with setters that
 * let each field be changed after construction.
 */
package vstc.BDRD.mk.dvdoor.bus;

public class PairEvent {
    private String did;
    private String bellid;
    private String belladdr;

    public PairEvent(String did, String bellid, String belladdr){
        this.did = did;
        this.bellid = bellid;
        this.belladdr = belladdr;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getBellid() {
        return bellid;
    }

    public void setBellid(String bellid) {
        this.bellid = bellid;
    }

    public String getBelladdr() {
        return belladdr;
    }

    public void setBelladdr(String belladdr) {
        this.belladdr = belladdr;
    }
}
