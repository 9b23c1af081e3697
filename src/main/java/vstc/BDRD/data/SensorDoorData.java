package vstc.BDRD.data;

import java.util.ArrayList;
import java.util.Map;

/**
 * The door sensors of the signed-in account's cameras; emptied on logout.
 */
public class SensorDoorData {
    public static final ArrayList<Map<String, Object>> sensordoorItems = new ArrayList<Map<String, Object>>();
}
