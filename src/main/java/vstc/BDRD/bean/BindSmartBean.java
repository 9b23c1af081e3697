package vstc.BDRD.bean;

import vstc.BDRD.mk.dualauthentication.ap.SearchApBean;

/**
 * A doorbell access point found by the doorbell search (its SSID), as the AP search lists it.
 */
public class BindSmartBean extends SearchApBean {
}
