package vstc.BDRD.bean.db;

/**
 * A camera (by uid) that has the cloud-storage service; stored through MyDBUtils.
 */
public class IsSupportCS {
    public String uid;

    public IsSupportCS() {
    }

    public IsSupportCS(String uid) {
        this.uid = uid;
    }
}
