package vstc.BDRD.bean.ai;

/**
 * A face of the AI face library in the choice list: its picture and whether it is chosen.
 */
public class FaceChooseBean {
    private String url;
    private boolean choose;

    public FaceChooseBean(String url, boolean choose) {
        this.url = url;
        this.choose = choose;
    }

    public String getUrl() {
        return url;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
