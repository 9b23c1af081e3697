package vstc.BDRD.smart.remote;

/**
 * The app class the smart-device module is pointed at by name (RemoteBp.smartInit).
 */
public class ReflectionBn {
}
