/*
 * Holds one pushed update notice (version, download link, hash, texts) and carries out the app
 * self-update. isSameVer compares the pushed version with the installed versionName. downLoad
 * streams the APK on a background thread into the app's external files directory. down then hands
 * off to downhandler's thread, which shows a toast and calls update to open the package installer.
 * isDowning is set when a download starts and cleared by update or by the download thread's
 * exception handlers.
 */
package vstc.BDRD.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import vstc.BDRD.client.R;
import vstc.BDRD.utils.Eye4StringUtils;
import vstc.BDRD.utils.LogTools;

public class PushFileMessage {
    private String date;
    private String ms_en;
    private String ms_cn;
    private String type;
    private String version;
    private String Download;
    private String hash;
    /**
     * downLoad and update both build the path from the literal "update.apk", which has this value;
     * the writer and the installer must keep using the same name.
     */
    private static final String UPDATE_SAVENAME = "update.apk";
    private Context context;
    /**
     * These are static, so every instance shares them.
     */
    private static Notification notification = null;
    private static NotificationManager newsMessageMgr = null;
    private boolean isDowning = false;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs
     * this object; that thread must have one, and down relies on it to run the toast and installer
     * there.
     */
    Handler downhandler = new Handler() {
        public void handleMessage(Message msg) {

            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        notification = new Notification();
                        notification.icon = R.drawable.eye4;
                        notification.tickerText = Eye4StringUtils.getString("检测到Eye4有新版面，现在为您下载");
                        long when = System.currentTimeMillis();
                        notification.when = when;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND;
                        notification.defaults = Notification.DEFAULT_VIBRATE;
                        notification.defaults = Notification.DEFAULT_SOUND;
                        // Each assignment to defaults replaces the one before, so only DEFAULT_ALL
                        // (sound, vibration and lights) takes effect.
                        notification.defaults = Notification.DEFAULT_ALL;
                        // Both cases use the app_name string resource id as the notification id,
                        // so each new notification replaces the one shown before.
                        int notfy_id = com.common.R.string.app_name;
                        newsMessageMgr.notify(notfy_id, notification);
                        break;
                    case 1:
                        notification = new Notification();
                        notification.icon = R.drawable.eye4;
                        notification.tickerText = Eye4StringUtils.getString("Eye4最新版本已经下载完成，请安装！");
                        when = System.currentTimeMillis();
                        notification.when = when;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.defaults = Notification.DEFAULT_SOUND;
                        notification.defaults = Notification.DEFAULT_VIBRATE;
                        notification.defaults = Notification.DEFAULT_SOUND;
                        notification.defaults = Notification.DEFAULT_ALL;
                        notfy_id = com.common.R.string.app_name;
                        newsMessageMgr.notify(notfy_id, notification);
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }

    };


    public PushFileMessage(Context context) {
        this.context = context;
        // Each construction replaces the static manager shared by all instances.
        newsMessageMgr = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getisDowning() {
        return isDowning;
    }

    public void setisDowning(boolean isDowning) {
        this.isDowning = isDowning;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDownload() {
        return Download;
    }

    public void setDownload(String download) {
        Download = download;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getMs_en() {
        return ms_en;
    }

    public void setMs_en(String ms_en) {
        this.ms_en = ms_en;
    }

    public void setMs_cn(String ms_cn) {
        this.ms_cn = ms_cn;
    }

    public String getMs_cn() {
        return ms_cn;
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String vc = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            vc = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vc;
    }

    /**
     * True when the pushed version is not newer than the installed one. version must already be
     * set and non-null, because compareVersion splits it directly.
     */
    public boolean isSameVer() {
        return compareVersion(version, getVersionName(context)) <= 0;
    }

    /**
     * Compares dotted versions segment by segment as whole numbers without parsing them, so long
     * segments cannot overflow. Non-digits are dropped and leading zeros stripped; a longer digit
     * string is larger, and equal lengths compare lexically. Example: "1.10.2" vs "1.9.5" sets
     * "10" (length 2) against "9" (length 1), so the result is positive. A missing segment counts
     * as empty, the same as "0" after stripping, so "1.2" equals "1.2.0".
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            if (sa.length() != sb.length()) {
                return sa.length() - sb.length();
            }
            int c = sa.compareTo(sb);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo, as on devices without Wi-Fi, counts as not connected.
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * Both are written by the download thread: the reported content length, and the percentage of
     * it written so far.
     */
    private int fileLength;
    private int downlaodLength = 0;

    /**
     * The lock covers only raising the flag and starting the thread. The request, the file write
     * and the install hand-off all run on the new thread, so this call returns at once.
     */
    public synchronized void downLoad(final String url) {
        isDowning = true;
        new Thread() {
            long total = 0;


            public void run() {
                String mUrl = url;
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet get = new HttpGet(mUrl);
                HttpResponse response;
                try {
                    response = httpClient.execute(get);
                    HttpEntity entity = response.getEntity();
                    long length = entity.getContentLength();
                    LogTools.e("vst", "length" + length);
                    fileLength = (int) entity.getContentLength();
                    LogTools.e("vst", "fileLength" + fileLength);
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (fileLength <= 0 && is == null) {
                        LogTools.e("vst", "return");
                        return;
                    }

                    try {
                    File file = new File(context.getExternalFilesDir(null), "update.apk"); // the app's own folder
                    LogTools.e("vst", "fiel pa" + file.getAbsolutePath());
                    fileOutputStream = new FileOutputStream(file);

                    byte[] buf = new byte[1024 * 1024];
                    int ch = -1;
                    downlaodLength = 0;
                    while ((ch = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, ch);
                        total += ch;

                        // total is a long, so total * 100 cannot overflow before the division.
                        // Example: with fileLength 2,000,000, one full 1,048,576-byte chunk gives
                        // 104,857,600 / 2,000,000 = 52.
                        downlaodLength = (int) (total * 100 / fileLength);
                    }

                    fileOutputStream.flush();
                    fileOutputStream.close();
                    } finally {
                        // The nested finally blocks close the input stream even if closing the
                        // file throws.
                        try {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                    // Reached only after the whole body is written and both streams are closed.
                    down();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Clearing the flag here lets a later downLoad call start again.
                    isDowning = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isDowning = false;
                }
            }
        }

                .start();
    }


    /**
     * Called on the download thread; posting to downhandler runs the toast and update on the
     * handler's Looper thread instead.
     */
    void down() {
        downhandler.post(new Runnable() {
            public void run() {
                Toast.makeText(context, context.getResources().getText(com.common.R.string.downloadinstall), Toast.LENGTH_LONG).show();
                update();
            }
        });
    }

    /**
     * Opens the system installer on the saved APK, then clears isDowning.
     */
    void update() {
        LogTools.LogWe("--------------------下载完之后安装");
        File apkfile = new File(context.getExternalFilesDir(null), "update.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, "vstc.BDRD.client.fileProvider", apkfile);
            // NEW_TASK is needed because context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        this.context.startActivity(intent);
        isDowning = false;
    }
}
