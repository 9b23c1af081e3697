/*
 * Plain holder for one ring-tone choice, as built by SoundData: its display label, its language
 * tag and its code within that language.
 */
package vstc.BDRD.mk.dvdoor.utils;

public class SoundInfo {

    private String voice;
    private String lan;
    private String code;

    public SoundInfo(String voice, String lan, String code) {
        this.voice = voice;
        this.lan = lan;
        this.code = code;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
