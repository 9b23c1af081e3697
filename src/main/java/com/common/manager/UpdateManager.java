package com.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.common.R;
import com.common.bean.AppUpdateBean;
import com.common.http.ServerHostInterceptor;
import com.common.util.NotificationUtil;
import com.common.util.SPUtils;
import com.common.view.dialog.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers a new version of the app. "Update" downloads the apk (through the app's HTTP client,
 * so to the local server of ServerHost) with a progress notification and opens the installer;
 * "Ignore" stores a flag under "app_" + version, so that version is not offered again.
 */
public class UpdateManager {

    /** Request code of the screen that allows installing apps from this one. */
    public static final int REQUEST_INSTALL_PERMISSION = 10086;
    private static final String APK_NAME = "update.apk";

    private static UpdateManager instance;

    private final OkHttpClient client = ServerHostInterceptor.install(new OkHttpClient.Builder()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File pendingApk;
    private Activity pendingActivity;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /** The key the ignore button stores for a version. */
    private static String ignoreKey(String version) {
        return "app_" + version;
    }

    public void showDialog(final Activity activity, final AppUpdateBean bean) {
        if (activity == null || bean == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog(activity, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    download(activity, bean);
                } else {
                    SPUtils.put(ignoreKey(bean.getVersion()), "1");
                }
            }
        }).setTitle(activity.getString(R.string.common_update_title, bean.getVersion()))
                .setContent(bean.getContent())
                .show();
    }

    /** Downloads the apk into the app's external files and installs it when it is complete. */
    public void download(final Activity activity, AppUpdateBean bean) {
        if (TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        final Context app = activity.getApplicationContext();
        final File apk = new File(app.getExternalFilesDir(null), APK_NAME);
        final String title = activity.getString(R.string.common_update_title, bean.getVersion());
        NotificationUtil.get(app).showNotification(title, app.getString(R.string.common_update_downloading, 0), 0);
        client.newCall(new Request.Builder().url(bean.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(app);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        failed(app);
                        return;
                    }
                    save(response, apk, app, title);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NotificationUtil.get(app).cancelNotification();
                            install(activity, apk);
                        }
                    });
                } catch (IOException e) {
                    failed(app);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(Response response, File apk, Context app, String title) throws IOException {
        long total = response.body().contentLength();
        long done = 0;
        int shown = 0;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress >= shown + 5) {
                    shown = progress;
                    NotificationUtil.get(app).updateNotification(title,
                            app.getString(R.string.common_update_downloading, progress), progress);
                }
            }
        } finally {
            out.close();
        }
    }

    private void failed(final Context app) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationUtil.get(app).cancelNotification();
                Toast.makeText(app, R.string.common_update_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the installer. From Android 8 the user must first allow this app to install apps; the
     * settings screen is opened for that and onActivityResult installs on return.
     */
    void install(Activity activity, File apk) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            pendingApk = apk;
            pendingActivity = activity;
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(settings, REQUEST_INSTALL_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /** Hand the home screen's results over: installs a waiting apk once installing is allowed. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_INSTALL_PERMISSION || pendingApk == null || pendingActivity == null) {
            return;
        }
        Activity activity = pendingActivity;
        File apk = pendingApk;
        pendingActivity = null;
        pendingApk = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls()) {
            install(activity, apk);
        }
    }
}
