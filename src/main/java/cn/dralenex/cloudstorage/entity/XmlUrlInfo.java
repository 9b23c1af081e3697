package cn.dralenex.cloudstorage.entity;

/**
 * One private file of the account on the cloud service: its name ("uid/file") and address.
 */
public class XmlUrlInfo {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
