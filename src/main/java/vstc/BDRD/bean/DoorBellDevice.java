package vstc.BDRD.bean;

/**
 * SKELETON
 */
public class DoorBellDevice {
}
