package elle.home.database;

import android.content.Context;

import java.io.Serializable;

/**
 * A smart-home device of the account (plug, smoke sensor, picture doorbell …). Short ids are
 * kept as a number in mac; 32-character ids in mac32 with ismac32 set and mac 0.
 */
public class OneDev implements Serializable {
    public long mac;
    public String mac32;
    public boolean ismac32;
    public byte type;
    public byte ver;
    public String devname;
    /** The account that shared the device, "" for the user's own. */
    public String from;
    private String cameraUserName;
    private String cameraPassWord;

    public void setCameraUserName(String cameraUserName) {
        this.cameraUserName = cameraUserName;
    }

    public void setCameraPassWord(String cameraPassWord) {
        this.cameraPassWord = cameraPassWord;
    }

    String getCameraUserName() {
        return cameraUserName;
    }

    String getCameraPassWord() {
        return cameraPassWord;
    }

    /** The id the device is stored under: mac32 for long ids, else the number. */
    String key() {
        return ismac32 ? mac32 : String.valueOf(mac);
    }

    public void addToDatabase(Context context) {
        DevLocationInfo db = new DevLocationInfo(context);
        try {
            db.insert(this);
        } finally {
            db.close();
        }
    }

    public void delFromDatabase(Context context) {
        DevLocationInfo db = new DevLocationInfo(context);
        try {
            db.delete(key());
        } finally {
            db.close();
        }
    }

    /** Forgets every stored device (on logout). */
    public void delFromDatabaseAll(Context context) {
        DevLocationInfo db = new DevLocationInfo(context);
        try {
            db.deleteAll();
        } finally {
            db.close();
        }
    }
}
