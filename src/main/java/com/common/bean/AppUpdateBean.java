package com.common.bean;

/**
 * A new version of the app as the server announces it (MQTT "app_update" payload).
 */
public class AppUpdateBean {

    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** What is new, shown in the update dialog. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Where the apk is downloaded from. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
