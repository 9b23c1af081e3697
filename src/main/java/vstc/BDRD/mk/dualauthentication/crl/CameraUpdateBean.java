package vstc.BDRD.mk.dualauthentication.crl;

/**
 * A camera waiting to be added: its id, password, name, permission ("camera_major",\n"camera_general" …), model, how it was added (CameraUpdateToos.ADD_TYPE_COMMON, _VOICE or _AP) and\nwhether the add has gone through.
 */
public class CameraUpdateBean {
    private String uid;
    private String pwd;
    private String name;
    private String permission;
    private boolean success;
    private String model;
    private int addType;

    public CameraUpdateBean(String uid, String pwd, String name, String permission, boolean success, String model) {
        this.uid = uid;
        this.pwd = pwd;
        this.name = name;
        this.permission = permission;
        this.success = success;
        this.model = model;
    }

    public CameraUpdateBean(String uid, String pwd, String name, String permission, boolean success, String model, int addType) {
        this.uid = uid;
        this.pwd = pwd;
        this.name = name;
        this.permission = permission;
        this.success = success;
        this.model = model;
        this.addType = addType;
    }

    public String getUid() {
        return uid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getModel() {
        return model;
    }

    public int getAddType() {
        return addType;
    }
}
