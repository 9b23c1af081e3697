package vstc.BDRD.service;

/**
 * Receives the picture a doorbell sends with an alarm (the bytes of an image file), through
 * BridgeService.
 */
public interface DoorBellCallBackInterface {

    void getDoorBellData(String did, byte[] buf, int len);
}
