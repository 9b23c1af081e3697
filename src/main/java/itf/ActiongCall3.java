package itf;

/**
 * A callback handing three values back (for example a device's id, password and user when its
 * P2P session has to be started).
 */
public interface ActiongCall3<A, B, C> {
    void onCall(A a, B b, C c);
}
