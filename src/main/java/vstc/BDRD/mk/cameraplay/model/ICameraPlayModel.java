package vstc.BDRD.mk.cameraplay.model;

/**
 * SKELETON
 */
public interface ICameraPlayModel {
    interface ICameraPlayModelCallBack {
    }

    enum CameraType {
    }
}
