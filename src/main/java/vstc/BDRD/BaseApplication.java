/*
 * Sets up process-wide services when the application starts and follows every activity's
 * lifecycle. onCreate configures watchers, language and the WebView data directory on the main
 * thread, then hands image loading, crash reporting, Mob and Firebase setup to a shared thread
 * pool. A lifecycle callback records created activities for exit(), exit0() and backHome(). It
 * counts started activities so PPPP work stops when the count falls to zero and restarts when it
 * rises again. It also arms a five-minute timer that broadcasts "com.eye4.exit" while the app is
 * not in the foreground.
 */
package vstc.BDRD;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.app.BaseCApplication;
import com.common.content.Custom;
import com.common.data.LoginData;
import com.common.http.ServerHost;
import com.common.util.LanguageOriginUtil;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.utils.ANRHandler;
import vstc.BDRD.utils.AutoAddBmwManager;
import vstc.BDRD.utils.CrashHandler;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.PPPPActionUtils;
import vstc.BDRD.utils.pay.GooglePay;
import vstc.BDRD.widgets.recordsliderview.utils.MyExceptionHandler;

import vstc2.utils.VstcLog;

public class BaseApplication extends BaseCApplication {
    /**
     * Name of the default process; initWebView adds a WebView data directory suffix only for a
     * process with any other name.
     */
    private static final String PROCESSNAME = "vstc.BDRD.client";
    /**
     * Assigned at the start of onCreate, so getInstance() returns the running application from
     * then on.
     */
    private static BaseApplication instance;
    protected Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Activities recorded by the lifecycle callback in creation order. exit() and exit0() finish
     * every entry, while backHome() finishes only four named classes.
     */
    private LinkedList<Activity> mylist = new LinkedList<Activity>();
    private static Context mContextApp = null;
    /**
     * Both are reset to null by finishTimer(). A cancelled Timer cannot schedule again, so
     * startTimer() builds a new one whenever timer is null.
     */
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Stays false until the app first goes to the background, so the first activity start after
     * launch does not call startPPPPAction.
     */
    private boolean canReStartPPPP = false;
    /**
     * Number of started but not yet stopped activities. Moving from A to B runs B's onStart before
     * A's onStop, so the count goes 1, 2, 1 and never touches zero during in-app navigation; it
     * reaches zero only when the last visible activity stops.
     */
    private int activityAount = 0;
    private static final String TAG = "GetuiSdkDemo";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The trace named "Eye4APp" spans the calls up to Debug.stopMethodTracing at the end of
        // onCreate.
        Debug.startMethodTracing("Eye4APp");
        ARouter.init(this);
        VstcLog.isShow = Custom.isLog;
        LanguageOriginUtil.save();
        ANRHandler.startWatchRNA(Custom.IS_RNA_WATCH); //异常监听器启动
        CrashHandler.start(getApplicationContext(), Custom.IS_CRASH_WATCH);
        // The application context is stored here before the helpers below receive it, so none of
        // them gets null.
        mContext = getApplicationContext();
        mContextApp = mContext;
        MySharedPreferenceUtil.setAppContext(mContextApp);
        MyExceptionHandler.create(mContext);
        GooglePay.getIns(mContextApp).FixMissingDeal();
        LocaleUtils.initLan(mContextApp);
        // initWebView must run before setLocale, which may create a WebView.
        // WebView.setDataDirectorySuffix is accepted only before the first WebView in the process
        // is initialised.
        initWebView();
        setLocale(mContext, true);//设置语言
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogTools.debug("common", "activity Lifecycle：Created activity=" + activity);
                // Each new activity gets the same language wrap, but without the WebView step that
                // only the application-level call performs.
                setLocale(activity, false);//设置语言
                // The home activity is never added to mylist, so the list-based finishing in
                // exit(), exit0() and backHome() does not reach it; an activity already in the
                // list is not added twice.
                if (!activity.getLocalClassName().equals("vstc.BDRD.activity.IHomeMainActivity")) {
                    if (getInstance().mylist.contains(activity)) {
                        return;
                    } else {
                        addActivity(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A start while the count is zero means the app is returning from the background.
                // PPPP work and the automatic add check resume only then, and only after an
                // earlier stop has set canReStartPPPP.
                if (activityAount == 0 && canReStartPPPP) {
                    PPPPActionUtils.l().startPPPPAction();
                    AutoAddBmwManager.init().check(mContext);
                }
                activityAount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Coming back to the foreground cancels a pending exit broadcast along with its
                // timer thread.
                if (isAppOnForeground(activity)) {
                    finishTimer();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityAount--;
                // The last visible activity has stopped, so the app is in the background. PPPP
                // work stops, a restart is allowed on the next start, and DELETE_SUCESS_NUM is
                // reset to zero.
                if (activityAount == 0) {
                    LoginData.DELETE_SUCESS_NUM = 0;
                    canReStartPPPP = true; //应用在后台，就做停止PPPP动作
                    PPPPActionUtils.l().stopPPPPAction();
                }
                // Checked independently of the count; the process importance decides whether the
                // five-minute exit countdown begins.
                if (!isAppOnForeground(activity)) {
                    startTimer();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroying the home activity also cancels any pending exit broadcast.
                if (activity.getLocalClassName().equals("vstc.BDRD.activity.IHomeMainActivity")) {//主界面销毁时
                    finishTimer();
                }
            }
        });
        // Runs on a pool thread, so this setup may complete after the first activities have been
        // created.
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                BaseApplication.this.initImageLoader();
                // Crash reports go to the app's one server setting (this machine), like its own requests.
                CrashReport.setServerUrl("http://" + ServerHost.host() + ":" + ServerHost.port() + "/");
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                // Auto-updating builds report crashes under the "normal" channel and others under
                // "google"; only the latter initialise Firebase and fetch the push token.
                if (Custom.isAppAutoUpdata) {
                    CrashReport.setAppChannel(BaseApplication.this.getApplicationContext(), "normal");
                } else {
                    CrashReport.setAppChannel(BaseApplication.this.getApplicationContext(), "google");
                }
                String userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
                // A user id is attached to crash reports only when one has been stored; the
                // default "" skips the call.
                if (userid != null & !userid.equals("")) {
                    CrashReport.setUserId(userid);
                }
                MobSDK.init(mContextApp, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                if (!Custom.isAppAutoUpdata) {
                    // FirebaseApp has to be initialised before saveGoogleToken asks
                    // FirebaseInstanceId for a token.
                    FirebaseApp.initializeApp(getApplicationContext());
                    BaseApplication.this.saveGoogleToken();
                }
            }
        });

        Debug.stopMethodTracing();
    }

    private void initWebView() {
        // Any exception is swallowed, which leaves WebView using its default data directory.
        try {
            // WebView.setDataDirectorySuffix exists from API 28. It gives a secondary process its
            // own WebView data directory, because WebView will not share one directory between
            // processes.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = getProcessName(this);
                if (!PROCESSNAME.equals(processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks through the running-process list for the entry whose pid equals this process's pid and
     * returns its name. Returns null when context is null or no entry matches.
     */
    public String getProcessName(Context context) {

        if (context == null) return null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Fetches the FCM instance token and hands it to every push channel of type 3. On failure
     * nothing is passed on.
     */
    public void saveGoogleToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    // Runs asynchronously once the token task completes, so the token goes to
                    // whichever push channels are in pushMap at that moment.
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        String newToken;
                        if (!task.isSuccessful()) {//获取token失败
                            newToken = task.getException().getMessage();
                            Log.w("FCM TOKEN Failed", task.getException());
                            return;
                        } else {
                            // Get new Instance ID token
                            newToken = task.getResult().getToken();

                            Log.i("FCM TOKEN", newToken);
                            Log.i("FCM TOKEN", newToken);
                        }
                        for (PushConsoleManager.CommonPush commonPush : PushConsoleManager.getInstance().pushMap) {
                            if (commonPush.getPushType() == 3) {
                                LogTools.debug("push", "save google token=" + newToken);
                                Log.e("xxx", "-----11111----google_token:" + newToken);
                                commonPush.saveToken(newToken);
                            }
                        }
                        LogUtils.i("save google token=" + newToken);
                    }
                });

    }

    /**
     * Schedules a single "com.eye4.exit" broadcast 300000 ms (five minutes) ahead. Any earlier
     * pending task is cancelled and replaced, so repeated stops leave only one broadcast pending.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Intent i = new Intent("com.eye4.exit");
                    sendBroadcast(i);
                }
            };
        }
        timer.schedule(task, 300000);//5分钟约退出程序
    }

    /**
     * Cancels the pending broadcast and the Timer with its thread. Both are nulled so that
     * startTimer() recreates them.
     */
    private void finishTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Returns true only when a process named after the package has IMPORTANCE_FOREGROUND. A null
     * process list counts as not in the foreground, and processes with other names are ignored.
     */
    public boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化图片加载参数
     */
    public void initImageLoader() {
        DisplayImageOptions options;
        // Images are cached both in memory and on disk for every display call that passes no
        // options of its own.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)//设置内存缓存大小
                .memoryCacheSizePercentage(13)
                .imageDownloader(new BaseImageDownloader(mContext) {
                    // BaseImageDownloader sends only http and https URIs through
                    // getStreamFromNetwork, so file, content and asset URIs are not rewritten.
                    @Override // web pictures come from the app's one server setting, like its requests
                    protected java.io.InputStream getStreamFromNetwork(String imageUri, Object extra) throws java.io.IOException {
                        return super.getStreamFromNetwork(ServerHost.rewrite(imageUri), extra);
                    }
                })
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // ImageLoader rejects display calls until init has run with this configuration.
        ImageLoader.getInstance().init(config);
        L.disableLogging();
    }

    public static synchronized BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    // 移除Activity
    public void removeActivity(Activity activity) {
        if (mylist.contains(activity)) {
            mylist.remove(activity);
        }
    }

    // 获得Activity表
    public LinkedList<Activity> getAllActivitys() {
        return mylist;
    }

    // 添加Activity
    public void addActivity(Activity activity) {
        mylist.add(activity);
    }

    /**
     * Finishes every recorded activity, then empties the list.
     */
    public void exit() {
        LogTools.print("activity.size()=" + mylist.size());
        try {
            for (Activity activity : getInstance().mylist) {
                LogTools.print("清除activity：" + activity.getClass().getSimpleName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mylist.clear();
    }

    /**
     * Because System.exit(0) sits in the finally block, the process ends whether or not finishing
     * an activity threw.
     */
    public void exit0() {
        LogTools.print("activity.size()=" + mylist.size());
        try {
            for (Activity activity : getInstance().mylist) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
        mylist.clear();
    }

    /**
     * Finishes only VoiceInfoActivity, AAddNetCameraActivity, OtherAddActivity and
     * Add4gCameraActivity entries, leaving the rest of the stack in place.
     */
    public void backHome() {
        try {
            for (Activity activity : getInstance().mylist) {
                if (activity.getLocalClassName().equals(
                        "vstc.BDRD.mk.voicerecog.VoiceInfoActivity")) {
                    activity.finish();
                } else if (activity.getLocalClassName().equals(
                        "vstc.BDRD.activity.AAddNetCameraActivity")) {
                    activity.finish();
                } else if (activity.getLocalClassName().equals(
                        "vstc.BDRD.activity.addcamera.OtherAddActivity")) {
                    activity.finish();
                } else if (activity.getLocalClassName().equals(
                        "vstc.BDRD.mk.voicerecog.Add4gCameraActivity")) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the command line separated by NUL characters. trim() also
            // strips trailing NULs, because it removes every character at or below U+0020. On any
            // failure the method returns null after the reader is closed.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置app语言
     */
    private void setLocale(Context context, boolean isSelect) {
        // English is forced only when LanguageUtil.isRueeLanguage() holds, the firstUID preference
        // is true and auto-update is off; otherwise the context keeps its language.
        if (LanguageUtil.isRueeLanguage() && MySharedPreferenceUtil.getBoolean(context, Custom.firstUID, false) && !Custom.isAppAutoUpdata) {
            LocaleUtils.wrap(context, Locale.ENGLISH);
            // Only the call from onCreate (isSelect true) creates and immediately destroys a
            // WebView.
            if (isSelect) {
                WebView webView = new WebView(this);
                webView.destroy();
            }
        }
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContextApp;
    }
}
