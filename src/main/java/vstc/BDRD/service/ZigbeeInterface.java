package vstc.BDRD.service;

/**
 * Receives the messages of a camera's Zigbee devices, through BridgeService.
 */
public interface ZigbeeInterface {

    void ZigbeeCallback(String zigbeedid, String cmd, String order, String sta, String data);
}
