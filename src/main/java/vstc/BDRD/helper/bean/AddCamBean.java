package vstc.BDRD.helper.bean;

/**
 * A kind of camera offered on the add-camera screen: its name and the camera_type the add flow
 * is opened with (0 network camera, 1 video doorbell).
 */
public class AddCamBean {
    private final String name;
    private final int cameraType;

    public AddCamBean(String name, int cameraType) {
        this.name = name;
        this.cameraType = cameraType;
    }

    public String getName() {
        return name;
    }

    public int getCameraType() {
        return cameraType;
    }
}
