package vstc.BDRD.mk.datautils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of a camera's PTZ presets: slots 1 to {@link #PRESET_COUNT}, each empty (null) or
 * the path of the picture taken when the preset was saved. Pictures are files under the app's
 * files ("preset/&lt;uid&gt;_&lt;slot&gt;.jpg"); which slot holds which file is kept in the
 * "preset_images" preferences so the list survives a restart.
 */
public class PresetImDataRepository {

    public static final int PRESET_COUNT = 5;
    private static final String PREFS = "preset_images";

    /** Told about changes of a camera's preset pictures (the play models). */
    public interface PresetImDataRepositoryCallBack {
    }

    private static PresetImDataRepository instance;

    private final Context context;
    private final Map<String, List<String>> presetIms = new HashMap<>();
    private PresetImDataRepositoryCallBack mCallBack;

    private PresetImDataRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PresetImDataRepository getInstace(Context context) {
        if (instance == null) {
            instance = new PresetImDataRepository(context);
        }
        return instance;
    }

    public void setmCallBack(PresetImDataRepositoryCallBack callBack) {
        mCallBack = callBack;
    }

    /** Loads the camera's slots from what was saved; a slot whose file is gone is empty. */
    public synchronized void initPresetImList(String uid) {
        SharedPreferences prefs = prefs();
        List<String> list = new ArrayList<>(PRESET_COUNT);
        for (int slot = 1; slot <= PRESET_COUNT; slot++) {
            String path = prefs.getString(key(uid, slot), null);
            list.add(path != null && new File(path).isFile() ? path : null);
        }
        presetIms.put(uid, list);
    }

    /** The camera's slots, slot n at index n - 1 (loaded first when needed). */
    public synchronized List<String> getPresetImList(String uid) {
        if (!presetIms.containsKey(uid)) {
            initPresetImList(uid);
        }
        return presetIms.get(uid);
    }

    /** Writes the picture of a slot (1-based) and hands back its path, or null when it failed. */
    public synchronized String saveLocalPresetIm(String uid, int slot, Bitmap bitmap) {
        if (bitmap == null || slot < 1 || slot > PRESET_COUNT) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "preset");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, uid + "_" + slot + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        getPresetImList(uid).set(slot - 1, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Records which picture a slot holds, for later runs. A null path empties the slot. */
    public synchronized void saveRemotePresetIm(String uid, int slot, String path) {
        if (slot < 1 || slot > PRESET_COUNT) {
            return;
        }
        getPresetImList(uid).set(slot - 1, path);
        SharedPreferences.Editor editor = prefs().edit();
        if (path == null) {
            editor.remove(key(uid, slot));
        } else {
            editor.putString(key(uid, slot), path);
        }
        editor.apply();
    }

    /** Empties a slot and deletes its picture. */
    public synchronized void deletePresetIm(String uid, int slot) {
        if (slot < 1 || slot > PRESET_COUNT) {
            return;
        }
        String path = getPresetImList(uid).get(slot - 1);
        if (path != null) {
            new File(path).delete();
        }
        saveRemotePresetIm(uid, slot, null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String uid, int slot) {
        return uid + "_" + slot;
    }
}
