package vstc.BDRD.bean.ai;

/**
 * One alarm voice of the camera's voice list: its file name on the device, where it can be
 * downloaded, and whether it is playing on the phone or the camera.
 */
public class AiLocalVoiceBean {
    private String name;
    private String url;
    private boolean phonePlay;
    private boolean videoPlay;

    public AiLocalVoiceBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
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
