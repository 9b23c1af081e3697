package vstc.BDRD.service;

/**
 * Receives the alarm and state messages of a camera's sensors (door contacts, PIR, smoke …),
 * through BridgeService.
 */
public interface SensorListActivityAllDataInterface {

    void CallBackMessage(String did, String name, int hand_address, int sensor_address, int msg_type, int msg_channel,
                         int msg_att, int value, int preset_id, int status);
}
