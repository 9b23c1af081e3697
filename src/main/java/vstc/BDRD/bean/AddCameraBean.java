package vstc.BDRD.bean;

/**
 * A camera found on the server that is not yet in the local list.
 */
public class AddCameraBean {
    private String cameraUid;
    private String cameraName;
    private String cameraPwd;
    private String cameraPermission;

    public String getCameraUid() {
        return cameraUid;
    }

    public void setCameraUid(String cameraUid) {
        this.cameraUid = cameraUid;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraPwd() {
        return cameraPwd;
    }

    public void setCameraPwd(String cameraPwd) {
        this.cameraPwd = cameraPwd;
    }

    public String getCameraPermission() {
        return cameraPermission;
    }

    public void setCameraPermission(String cameraPermission) {
        this.cameraPermission = cameraPermission;
    }
}
