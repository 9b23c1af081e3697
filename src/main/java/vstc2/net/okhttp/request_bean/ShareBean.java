package vstc2.net.okhttp.request_bean;

/**
 * What one share to a social platform carries: title, text, link and picture.
 */
public class ShareBean {

    private final String title;
    private final String content;
    private final String url;
    private final String pic;

    public ShareBean(String title, String content, String url, String pic) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public String toString() {
        return "ShareBean{title=" + title + ", content=" + content + ", url=" + url + ", pic=" + pic + "}";
    }
}
