package vstc.device.smart.remote;

/**
 * Where the smart-device module finds the app: the class it reflects on and the bridge object
 * the app hands it at start.
 */
public class RemoteBp {
    private static String reflectionClassName;
    private static Object bridge;

    public static synchronized void smartInit(String reflectionClass, Object appBridge) {
        reflectionClassName = reflectionClass;
        bridge = appBridge;
    }
}
