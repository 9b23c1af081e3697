package com.mirobex.smartdevice;

/**
 * The smart-device module's session: the signed-in user's id and token, set after each login.
 */
public class SmartDeviceManager {
    private static final SmartDeviceManager INSTANCE = new SmartDeviceManager();
    private int userId;
    private String authKey;

    public static SmartDeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initSmartDeviceManager(int userId, String authKey) {
        this.userId = userId;
        this.authKey = authKey;
    }
}
