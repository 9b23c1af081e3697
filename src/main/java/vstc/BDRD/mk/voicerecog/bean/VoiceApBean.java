package vstc.BDRD.mk.voicerecog.bean;

import vstc.BDRD.mk.dualauthentication.ap.SearchApBean;

/**
 * A camera access point found while pairing by sound (its SSID), as the AP search lists it.
 */
public class VoiceApBean extends SearchApBean {
}
