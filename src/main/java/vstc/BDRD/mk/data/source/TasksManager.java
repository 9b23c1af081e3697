package vstc.BDRD.mk.data.source;

import java.util.LinkedHashMap;
import java.util.Map;

import vstc.BDRD.mk.data.MqttPushInfo;

/**
 * Notices the push broker sent during this run, by device: a device listed in a "D004"
 * notice has a cloud storage plan to renew (its expiration time comes with it).
 */
public class TasksManager {

    private final Map<String, MqttPushInfo> mqttPushTasks = new LinkedHashMap<>();

    /** Keeps a device's renewal notice; a later notice for the same device replaces it. */
    public synchronized void addMqttPushTask(MqttPushInfo info) {
        if (info == null || info.getUid() == null || info.getUid().isEmpty()) {
            return;
        }
        mqttPushTasks.put(info.getUid(), info);
    }

    /** True when a renewal notice came for the device. */
    public synchronized boolean getMqttPushTaskNotify(String uid) {
        return uid != null && mqttPushTasks.containsKey(uid);
    }
}
