package vstc.BDRD.bean;

/**
 * An infrared or Zigbee device bound to a camera, as the play screens list it.
 */
public class RziInfraredDevice {

    public String mac;
    public String name;
    /** "Tv", "Air" … for infrared devices, "Zigbee_Bulb" … for Zigbee ones. */
    public String type;

    public String getdeviceMac() {
        return mac;
    }
}
