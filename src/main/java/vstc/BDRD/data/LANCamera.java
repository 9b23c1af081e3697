package vstc.BDRD.data;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Uids of the cameras seen on the phone's local network. Such cameras are reached directly, so
 * no connection mode is stored for them.
 */
public class LANCamera {
    public static final Set<String> localCameraset = Collections.synchronizedSet(new HashSet<String>());
}
