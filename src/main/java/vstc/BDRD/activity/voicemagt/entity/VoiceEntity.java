package vstc.BDRD.activity.voicemagt.entity;

/**
 * One voice of a voice list: the name shown, the file name (nameT) sent to the device or looked up
 * among the app's sounds, its download url, and whether it is playing on the phone or the camera.
 */
public class VoiceEntity {
    private String name;
    private String nameT;
    private String url;
    private boolean phonePlay;
    private boolean videoPlay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameT() {
        return nameT;
    }

    public void setNameT(String nameT) {
        this.nameT = nameT;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPhonePlay() {
        return phonePlay;
    }

    public void setPhonePlay(boolean phonePlay) {
        this.phonePlay = phonePlay;
    }

    public boolean isVideoPlay() {
        return videoPlay;
    }

    public void setVideoPlay(boolean videoPlay) {
        this.videoPlay = videoPlay;
    }
}
