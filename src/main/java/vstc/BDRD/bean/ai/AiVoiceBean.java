package vstc.BDRD.bean.ai;

/**
 * The alarm voice a camera uses for one alarm type, as its status answer names it ("" for none).
 */
public class AiVoiceBean {
    private String filename;

    public AiVoiceBean(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
