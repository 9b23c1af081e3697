package vstc.BDRD.utils;

/**
 * Told when the firmware upgrade of a camera was started from the update view.
 */
public interface FirmWareUpdateCall {

    void update(String uid);
}
