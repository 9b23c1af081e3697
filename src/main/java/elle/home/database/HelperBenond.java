package elle.home.database;

import android.content.Context;

/**
 * Removes a device the server no longer lists from the phone's device store.
 */
public class HelperBenond {
    private final Context context;

    public HelperBenond(Context context) {
        this.context = context;
    }

    /** Deletes the device with this id (the number or the 32-character id) and name. */
    public void delDev(String mac, String devname) {
        DevLocationInfo db = new DevLocationInfo(context);
        try {
            db.getWritableDatabase().delete(DevLocationInfo.TABLE, "dev_key = ? AND devname = ?",
                    new String[]{mac, devname == null ? "" : devname});
        } finally {
            db.close();
        }
    }
}
