/*
 * Serializable holder of the strings the web page screen needs: device uid and password, SIM and
 * signal details, and a comp flag.
 */
package vstc.BDRD.activity.h5;

import java.io.Serializable;

public class H5Info implements Serializable {
    public String url;
    public String uid;
    public String pwd;
    public String ccid;
    public String signa;
    public String operator;
    public String comp;
    public String orderUrl;
    public String apiHost;

}
