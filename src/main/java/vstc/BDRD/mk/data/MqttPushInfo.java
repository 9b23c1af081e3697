package vstc.BDRD.mk.data;

/**
 * SKELETON
 */
public class MqttPushInfo {
}
