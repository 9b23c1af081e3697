package vstc.BDRD.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vstc.BDRD.client.R;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.devicesetting.WebActivity;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc2.nativecaller.NativeCaller;

/**
 * The home screen's work on the signed-in account's camera database (DatabaseUtil) and the
 * cameras' answers: names, passwords, new cameras, sub-devices, the camera parameters and date,
 * and the pushed pop-up advert.
 */
public class IHomeMainHelper {
    static final String POP_ADVERT_PATH = "/eye4/push/advertisement_pop.jpg";
    private static final IHomeMainHelper INSTANCE = new IHomeMainHelper();

    public static IHomeMainHelper L() {
        return INSTANCE;
    }

    /** Opens the database of the account that signed in (the name LoginTokenDB gave it). */
    public void getDBName(Activity activity, LoginTokenDB loginDB, DatabaseUtil dbUtil, ACTOneByOneDB actDB) {
        String account = MySharedPreferenceUtil.getString(activity, "accountname", "");
        loginDB.open();
        String name;
        try {
            name = loginDB.getDBNameByLoginUser(account);
        } finally {
            loginDB.close();
        }
        if (name != null) {
            dbUtil.setDbName(name);
        }
    }

    public void updateCamera2name(DatabaseUtil dbUtil, String did, String name) {
        dbUtil.open();
        try {
            dbUtil.updateCameraName(did, name);
        } finally {
            dbUtil.close();
        }
    }

    /** Stores the password as typed; EncryptionPwdUtils encrypts it once the camera is online. */
    public void updateCamera2Pwd(DatabaseUtil dbUtil, String did, String pwd) {
        dbUtil.open();
        try {
            dbUtil.updateCameraPwd(did, pwd);
        } finally {
            dbUtil.close();
        }
    }

    /** Rewrites the camera stored under oldDid; false when there is none. */
    public boolean UpdataCamera2db(DatabaseUtil dbUtil, String oldDid, String name, String did, String user,
                                   String pwd, String push1, String push2, String doorPush) {
        dbUtil.open();
        try {
            return dbUtil.updateCamera(oldDid, name, did, user, pwd, push1, push2, doorPush);
        } finally {
            dbUtil.close();
        }
    }

    /** Adds a camera the user just added (its row starts with status "-1", not yet seen). */
    public void addCamera2db(DatabaseUtil dbUtil, String name, String did, String user, String pwd,
                             String linkType, String push1, String push2, String doorPush) {
        dbUtil.open();
        try {
            dbUtil.createCamera(name, did, user, pwd, linkType, push1, push2, doorPush, "-1");
        } finally {
            dbUtil.close();
        }
    }

    /** Forgets a camera's infrared sub-devices; the caller has the database open. */
    public void removeLocalRziDeviceData(DatabaseUtil dbUtil, String did) {
        dbUtil.deleteRZIDataForDid(did);
    }

    /** Asks an online camera for its sensors (the answer comes through the bridge service). */
    public void getSensorParam(Context context, String did) {
        String pwd = LocalCameraData.getCameraPwd(did);
        NativeCaller.TransferMessage(did, "get_sensorlist.cgi?loginuse=admin&loginpas=" + pwd
                + "&user=admin&pwd=" + pwd, 1);
    }

    /** A camera's parameters: its firmware version ("sys_ver") is kept for the version checks. */
    public void CallBackGetCameraPam(Context context, LoginTokenDB loginDB, DatabaseUtil dbUtil, String did,
                                     String result, int cmd) {
        String sysVer = MyStringUtils.spitValue(result, "sys_ver");
        if (sysVer != null && !sysVer.isEmpty()) {
            MySharedPreferenceUtil.saveSystemVer(context, did, sysVer);
        }
    }

    /** The camera's date, kept as yyyy-MM-dd in its information ("camera_date"). */
    public void CallBack_DatetimeParams(String did, int year, int month, int day, String first) {
        MySharedPreferenceUtil.saveDeviceInformation(null, did, "camera_date",
                String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        LogTools.debug("common", "camera date did=" + did + " first=" + first);
    }

    /**
     * Shows the pop-up advert the server pushed, while its display window ("start ~ end") holds
     * now and its picture has been downloaded; a tap on the picture opens its link.
     */
    public void initPopAdvertView(final Activity activity) {
        String window = MySharedPreferenceUtil.getMqttPushInformation(activity, "mqtt_push_pop_img_display_time");
        File picture = new File(Environment.getExternalStorageDirectory().getPath() + POP_ADVERT_PATH);
        if (!inWindow(window, new Date()) || !picture.exists()) {
            return;
        }
        final String link = MySharedPreferenceUtil.getMqttPushInformation(activity, "mqtt_push_pop_link");
        final Dialog dialog = new Dialog(activity, R.style.ResultErrDialog);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (link != null && link.startsWith("http")) {
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("web_link_string", link));
                }
            }
        });
        dialog.setContentView(image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** True when now lies strictly inside "yyyy-MM-dd HH:mm:ss ~ yyyy-MM-dd HH:mm:ss". */
    static boolean inWindow(String window, Date now) {
        if (window == null || !window.contains("~")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date start = format.parse(window.substring(0, window.indexOf('~')).trim());
            Date end = format.parse(window.substring(window.indexOf('~') + 1).trim());
            return now.after(start) && now.before(end);
        } catch (ParseException e) {
            return false;
        }
    }
}
