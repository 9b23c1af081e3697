package vstc.BDRD.service;

/**
 * Receives, one camera a call, the cameras an NVS recorder reports, through BridgeService;
 * cameraEnd marks the last one.
 */
public interface NVSCameraListInterface {

    void nvsCameraListback(String nvsId, String cameraId, int cameraCount, String cameraName, String cameraStatus,
                           String cameraPwd, int cameraEnd);
}
