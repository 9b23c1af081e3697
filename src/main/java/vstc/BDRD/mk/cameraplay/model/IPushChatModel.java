package vstc.BDRD.mk.cameraplay.model;

/**
 * SKELETON
 */
public interface IPushChatModel {
    interface IPushModelCallBack {
    }
}
