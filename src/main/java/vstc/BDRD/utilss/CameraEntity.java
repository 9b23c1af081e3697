package vstc.BDRD.utilss;

/**
 * A camera shown in the four-way view.
 */
public class CameraEntity {
    private String cameraName;
    private String cameraDid;
    private String cameraUser;
    private String cameraPwd;
    private int cameraType;
    private int cameraStatus;

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraDid() {
        return cameraDid;
    }

    public void setCameraDid(String cameraDid) {
        this.cameraDid = cameraDid;
    }

    public void setCameraUser(String cameraUser) {
        this.cameraUser = cameraUser;
    }

    public void setCameraPwd(String cameraPwd) {
        this.cameraPwd = cameraPwd;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }
}
