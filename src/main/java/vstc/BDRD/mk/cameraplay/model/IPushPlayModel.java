package vstc.BDRD.mk.cameraplay.model;

/**
 * SKELETON
 */
public interface IPushPlayModel {
    interface IPushModelCallBack {
    }
}
