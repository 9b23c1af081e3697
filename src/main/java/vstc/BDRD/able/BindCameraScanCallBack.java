package vstc.BDRD.able;

/**
 * The choice made in the bind dialog of the scan screen: clickState 1 binds the camera, 2 tries
 * the connection again with the password entered, anything else leaves.
 */
public interface BindCameraScanCallBack {
    void bindCamera(int pos, String name, String did, String type, int deviceType, String pwd,
                    boolean checked, int clickState);
}
