package vstc.BDRD.bean;

/**
 * A camera's firmware versions for the forced update: the latest one the server announced
 * (MQTT, with its download place and remarks) and the one the camera reports (get_status.cgi).
 */
public class FirmwareForceUpdateBean {

    private String uid;
    private String mqttViersion;
    private String cgiVersion;
    private String download_server;
    private String filePath_sys;
    private String remarks;

    public FirmwareForceUpdateBean() {
    }

    public FirmwareForceUpdateBean(String uid, String mqttViersion, String cgiVersion, String download_server,
                                   String filePath_sys, String remarks) {
        this.uid = uid;
        this.mqttViersion = mqttViersion;
        this.cgiVersion = cgiVersion;
        this.download_server = download_server;
        this.filePath_sys = filePath_sys;
        this.remarks = remarks;
    }

    public String getUid() {
        return uid;
    }

    public String getMqttViersion() {
        return mqttViersion;
    }

    public void setMqttViersion(String mqttViersion) {
        this.mqttViersion = mqttViersion;
    }

    public String getCgiVersion() {
        return cgiVersion;
    }

    public void setCgiVersion(String cgiVersion) {
        this.cgiVersion = cgiVersion;
    }

    public String getDownload_server() {
        return download_server;
    }

    public void setDownload_server(String download_server) {
        this.download_server = download_server;
    }

    public String getFilePath_sys() {
        return filePath_sys;
    }

    public void setFilePath_sys(String filePath_sys) {
        this.filePath_sys = filePath_sys;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return "FirmwareForceUpdateBean{uid=" + uid + ", mqttViersion=" + mqttViersion + ", cgiVersion=" + cgiVersion
                + ", download_server=" + download_server + ", filePath_sys=" + filePath_sys + ", remarks=" + remarks + "}";
    }
}
