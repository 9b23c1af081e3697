package vstc.BDRD.widgets.recordsliderview.bean;

/**
 * One downloaded cloud video: the local file the play screens hand to the player once the
 * download of that piece has finished.
 */
public class VideoDbBean {

    private String filePath;

    public VideoDbBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
