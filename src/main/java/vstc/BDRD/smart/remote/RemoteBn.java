package vstc.BDRD.smart.remote;

/**
 * The bridge object the app hands the smart-device module at start (RemoteBp.smartInit).
 */
public class RemoteBn {
}
