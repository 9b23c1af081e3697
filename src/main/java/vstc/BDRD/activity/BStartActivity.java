/*
 * Launch screen that starts the native P2P layer and the bridge and MQTT services, then sends the
 * user either to a login screen or straight into the home screen. onCreate does the setup and
 * calls setStartImge. That method picks an MQTT-pushed start or advertisement image by its stored
 * display window. If none applies it calls skip() at once; otherwise it shows the image and runs a
 * one-second Timer whose AdvertTask calls skip() when the countdown ends. skip() starts no
 * activity itself: it posts message 1 or 2 to mHandler, so navigation runs on the main thread even
 * when the timer thread triggers it. Clicks, the back key and activity results can end the
 * countdown early.
 */
package vstc.BDRD.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.data.LoginData;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ricky.vsmakeencdevicekey.MakeMD5Key;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import vstc.BDRD.client.R;
import vstc.BDRD.data.InitP2PServer;
import vstc.BDRD.mk.devicesetting.WebActivity;
import vstc.BDRD.permissions.BasePermissionActivity;
import vstc.BDRD.permissions.utils.PermissionTool;
import vstc.BDRD.push.console.PushConfig;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.MqttService;
import vstc.BDRD.utils.LanEnforceManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;

import vstc2.nativecaller.NativeCaller;

public class BStartActivity extends BasePermissionActivity implements View.OnClickListener {

    private static final String TAG = "BStartActivity";

    //广告页面显示时长，ms
    private int advertisement_time_sum = 5 * 1000;
    private final int ADVERTISEMENT_TIME_PERIOD = 1 * 1000; //广告周期，ms
    private TextView advertTimerText;
    private Timer advertTimer;
    private TimerTask advertTimerTask;
    /**
     * Set to true only once a pushed image is actually shown; nothing in this class resets it.
     */
    public static boolean haveAdvert = false;
    /**
     * Filled by skip() just before it posts message 2, and read by the handler for that message,
     * so skip() must run before the handler uses them.
     */
    private String name;//登陆账号、设备ID
    private String pwd;//登陆密码、设备密码

    /**
     * Becomes 2 only when the advertisement window is active; onLoadingComplete then also clears
     * the stored advertisement window.
     */
    int displayType = 1;//启动图类型 1：启动图 2：广告图
    /**
     * Starts empty and stays empty unless a display window is active; onClick treats an empty link
     * as "nothing to open".
     */
    private String pushLink = "";   //推送广告链接


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.initLan(this);

        PushConfig.pushFront = true;
        if (!"BDRD".equals("GENIUS")) {
            setContentView(R.layout.activity_start);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            }
            //权限未就绪时才显示启动页
            if (!PermissionTool.reqCheckPermission() || !PermissionTool.reqCheckTarget(this)) {
                setContentView(R.layout.activity_start);
            }
        }
        startin();
        LanEnforceManager.init().check();

        Log.e("native", "onCreate start P2PServer startin");
        InitP2PServer.startin(0);
        Log.e("native", "onCreate end P2PServer startin");

        startService(new Intent(this, BridgeService.class));
        startService(new Intent(this, MqttService.class));

        setStartImge();
    }


    /*=================相关工具方法======================*/

    private void startin() {
        Log.e("native", "startin start PPPPInitialOther");
        NativeCaller.PPPPInitialOther(ContentCommon.initString);
        Log.e("native", "startin end PPPPInitialOther");
    }

    /**
     * 设置启动图
     */
    private void setStartImge() {
        try {
            boolean islogin = false;
            // A null login type would throw here and fall into the catch, which still calls
            // skip().
            String login_type = LoginData.getLoginType(this);
            // Only the "dralenex" login type may see a pushed image. Every other type skips it.
            if (login_type.equals("dralenex")) {
                islogin = true;
            }

            //mqtt push 启动图
            String push_start_img_time = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                    "mqtt_push_start_img_display_time");
            String push_start_display_times = "";
            boolean isShow_push_start_img = false;
            push_start_display_times = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                    "mqtt_push_start_display_times");
            String bd_advertisement_path = null;
            // The stored window is two yyyy-MM-dd HH:mm:ss stamps joined by "~". A value without
            // "~" makes indexOf return -1, so substring(0, -1) throws; an unparsable stamp throws
            // ParseException. Both land in the catch and skip the image.
            if (push_start_img_time != null
                    && !push_start_img_time.equals("")) {
                String start_date = push_start_img_time
                        .substring(0, push_start_img_time.indexOf("~")).trim();
                String end_date = push_start_img_time
                        .substring(push_start_img_time.indexOf("~") + 1).trim();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDate = sdf.parse(start_date);
                Date endDate = sdf.parse(end_date);
                Date dateNow = new Date(System.currentTimeMillis());
                // Both bounds are exclusive: a time exactly equal to the start or the end does not
                // show the image.
                if (dateNow.after(startDate) && dateNow.before(endDate)) {
                    isShow_push_start_img = true;
                }

                if (isShow_push_start_img) {
                    pushLink = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                            "mqtt_push_start_link");

                    bd_advertisement_path = Environment.getExternalStorageDirectory()
                            .getPath() + "/eye4/push/advertisement.jpg";
                }

            } else {
                // With no stored start window the flag is still true, but the path stays null
                // unless the advertisement block below sets one.
                isShow_push_start_img = true;
            }

            //广告页
            String push_ad_img_time = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                    "mqtt_push_start_ad_img_display_time");
            // Checked after the start image, so an active advertisement window wins: it replaces
            // the display-times key, the link and the image path chosen above.
            if (push_ad_img_time != null
                    && !push_ad_img_time.equals("")) {
                String start_date = push_ad_img_time
                        .substring(0, push_ad_img_time.indexOf("~")).trim();
                String end_date = push_ad_img_time
                        .substring(push_ad_img_time.indexOf("~") + 1).trim();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDateAd = sdf.parse(start_date);
                Date endDateAd = sdf.parse(end_date);
                Date dateNowAd = new Date(System.currentTimeMillis());
                boolean isShow_push_ad_img = false;
                if (dateNowAd.after(startDateAd) && dateNowAd.before(endDateAd)) {
                    isShow_push_ad_img = true;
                }

                if (isShow_push_ad_img) {
                    isShow_push_start_img = true;
                    displayType = 2;
                    push_start_display_times = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                            "mqtt_push_start_ad_display_times");
                    pushLink = MySharedPreferenceUtil.getMqttPushInformation(BStartActivity.this,
                            "mqtt_push_start_ad_link");
                    bd_advertisement_path = Environment.getExternalStorageDirectory()
                            .getPath() + "/eye4/push/start_advertisement.jpg";
                }
            }

            ImageView iv = (ImageView) findViewById(R.id.advertisement_img);
            final String display_times = push_start_display_times;
            // If neither window set a path, bd_advertisement_path is still null and the File
            // constructor throws NullPointerException. The catch then calls skip().
            final File imageFile = new File(bd_advertisement_path);
            // Skip when the file is missing, no window is active, or the user is not a dralenex
            // login.
            if (!imageFile.exists() || !isShow_push_start_img || !islogin) {
                skip();
                return;
            }

            haveAdvert = true;
            Bitmap bitmap = BitmapFactory.decodeFile(bd_advertisement_path);
            iv.setBackground(new BitmapDrawable(bitmap));
            iv.setVisibility(View.VISIBLE);

            // Only an http(s) link makes the image and the countdown label clickable. The label
            // starts at "4" because AdvertTask's first tick already leaves 3 seconds.
            if (pushLink != null && pushLink.startsWith("http")) {
                String skipTitle = String.format(getResources().
                        getString(com.common.R.string.start_advert_skip_time),
                        "4");
                advertTimerText = (TextView) findViewById(R.id.advert_time);
                advertTimerText.setText(skipTitle);
                advertTimerText.setVisibility(View.VISIBLE);
                advertTimerText.setOnClickListener(this);
                iv.setOnClickListener(this);
            } else {
                // Without a link the total drops to 2000 ms. The first tick reaches countTime 2000
                // >= 2000 and skips after about one second, so the never-initialised
                // advertTimerText is not touched.
                advertisement_time_sum = 2 * 1000;
            }

            ImageLoader.getInstance().displayImage("file://"
                    + bd_advertisement_path, iv, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String arg0, View arg1) {

                }

                @Override
                public void onLoadingFailed(String arg0, View arg1,
                                            FailReason arg2) {


                }

                @Override
                public void onLoadingComplete(String arg0, View arg1,
                                              Bitmap arg2) {
                    // A "once" image is deleted after its first display, so the next launch fails
                    // the exists() check and skips. For advertisements the stored window is also
                    // blanked, so the next launch does not select that block again.
                    if (display_times.equals("once")) {
                        imageFile.delete();
                        if (displayType == 2) {
                            MySharedPreferenceUtil.saveMqttPushInformation(BStartActivity.this,
                                    "mqtt_push_start_ad_img_display_time", "");
                        }
                    }

                }

                @Override
                public void onLoadingCancelled(String arg0, View arg1) {

                }
            });
            // First tick after one period, then every period, on the Timer's own background
            // thread.
            advertTimer = new Timer();
            advertTimerTask = new AdvertTask();
            advertTimer.schedule(advertTimerTask, ADVERTISEMENT_TIME_PERIOD, ADVERTISEMENT_TIME_PERIOD);

        } catch (Exception e) {
            e.printStackTrace();
            skip();
        }

    }

    /**
     * Starts at one period, not zero. With a 5000 ms total, ticks at 1 s, 2 s and 3 s give
     * countTime 2000, 3000 and 4000 (labels 3, 2, 1), and the tick at 4 s reaches 5000 and skips.
     */
    private int countTime = ADVERTISEMENT_TIME_PERIOD;

    class AdvertTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so UI work below must be posted to the main thread.
            countTime += ADVERTISEMENT_TIME_PERIOD;
            if (countTime >= advertisement_time_sum) {
                skip();
                advertTimerTask.cancel();
                advertTimer.cancel();
            } else {
                //刷新计时器
                int timeValue = (advertisement_time_sum - countTime) / 1000;
                // Integer division: with 5000 ms total and countTime 3000, (5000 - 3000) / 1000
                // shows 2.
                final String timerText = String.format(getResources().
                        getString(com.common.R.string.start_advert_skip_time), timeValue + "");
                // TextView updates must happen on the UI thread, not on the Timer thread running
                // this task.
                BStartActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        advertTimerText.setText(timerText);
                    }
                });
            }

        }
    }

    /*====================跳转===========================*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created as a field on the main thread, so these cases run there no matter which
            // thread called skip().
            switch (msg.what) {
                case 1: {
                    Intent intent;
                    if ("BDRD".equals("BDRD")) {
                        //快速登录界面
                        intent = new Intent(BStartActivity.this, BLoginFastActivity.class);
                    } else {
                        intent = new Intent(BStartActivity.this, BLoginByDralenex.class);
                    }
                    if (getIntent().getBooleanExtra("openMsg", false)) {
                        intent.putExtra("openMsg", true);
                    }
                    int pushType = getIntent().getIntExtra("pushType", 0);
                    int pushStatus = getIntent().getIntExtra("pushStatus", 0);
                    String customContent = getIntent().getStringExtra("customContent");
                    // Push details are forwarded only for push types 1, 2, 3, 7 and 8 with status
                    // 2 and non-null content. Any other combination starts the next screen without
                    // them.
                    if ((pushType == 8 || pushType == 7
                            || pushType == 1 || pushType == 2 || pushType == 3) &&
                            pushStatus == 2 && customContent != null) {
                        intent.putExtra("pushType", pushType);
                        intent.putExtra("pushStatus", pushStatus);
                        intent.putExtra("customContent", customContent);
                    }
                    intent.putExtra("isLogin", "2");
                    startActivity(intent);
                    finish();
                    break;
                }
                case 2: {
                    //登录用户，在启动界面到登录界面阶段修改密钥
                    String account_id = MySharedPreferenceUtil.getString(BStartActivity.this, "userid", "");
                    // Computes both device keys from the stored user id and the saved password and
                    // stores them before entering the home screen.
                    String encryptOldKey = NativeCaller.GetDevEncryptKey(account_id, pwd);
                    MySharedPreferenceUtil.putString(BStartActivity.this, "save_device_pwd_key", encryptOldKey);
                    String encryptNewKey = MakeMD5Key.MakeDevEncryptKey(account_id);
                    MySharedPreferenceUtil.putString(BStartActivity.this, "save_device_new_pwd_key", encryptNewKey);
                    LogTools.debug("common", "EncryptKey：GetDevEncryptKey devicePwdKey and deviceNewPwdKey saved");
                    startLoginByDralenex(name, pwd);
                    break;
                }
            }

        }
    };

    private void skip() {
        // A "dralenex" login reloads the saved username and password and takes the auto-login path
        // (message 2). Every other login type goes to the login screen (message 1).
        if (LoginData.getLoginType(this).equals("dralenex")) {
            //加载用户登录方式则检测用户配置
            String name = LoginData.getUserInfoPwdShare(BStartActivity.this, "username");
            String pwd = LoginData.getUserInfoPwdShare(BStartActivity.this, "userpwd");
            this.name = name;
            this.pwd = pwd;
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            msg.sendToTarget();
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
        }
        // A saved lock password marks that the app was started from here, via the start_home flag.
        if (MySharedPreferenceUtil.getString(this, "lock_pwd", null) != null) {
            MySharedPreferenceUtil.putBoolean(this, "start_home", true);
        }
    }

    private void startLoginByDralenex(String name, String pwd) {
        Intent intent = new Intent(BStartActivity.this, IHomeMainActivity.class);
        if (getIntent().getBooleanExtra("openMsg", false)) {
            intent.putExtra("openMsg", true);
        }
        int pushType = getIntent().getIntExtra("pushType", 0);
        int pushStatus = getIntent().getIntExtra("pushStatus", 0);
        String customContent = getIntent().getStringExtra("customContent");
        if ((pushType == 8 || pushType == 7
                || pushType == 1 || pushType == 2 || pushType == 3) &&
                pushStatus == 2 && customContent != null) {
            intent.putExtra("pushType", pushType);
            intent.putExtra("pushStatus", pushStatus);
            intent.putExtra("customContent", customContent);
            //推送日志打印
            StringUtils.printIntentInfo(intent, 3);
        }
        // For these two push flags the incoming intent itself is reused with only its target class
        // changed. This drops any extras put on the new intent above, while the original extras
        // stay and the login extras below are added.
        if (getIntent().getBooleanExtra("ISDV1_PUSH", false)
                || getIntent().getBooleanExtra("ISDW4_PUSH", false)) {
            intent = getIntent();
            intent.setClass(this, IHomeMainActivity.class);
        }
        // Marks an automatic, non-third-party login with the saved account name and password.
        intent.putExtra("isThirdLogin", 0);
        intent.putExtra("login_isauto", 1);
        intent.putExtra("accname", name);
        intent.putExtra("accpwd", pwd);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code onClick uses for WebActivity; coming back from the web page
        // continues startup.
        if (requestCode == 1002) {
            skip();
        }
        // Beyond the web page return, only request code 4578 is handled below; any other code
        // stops here.
        if (requestCode != 4578) {
            return;
        }
        if (!"BDRD".equals("GENIUS") ||
                !PermissionTool.reqCheckPermission()
                || !PermissionTool.reqCheckTarget(this)) {
            int check = BStartActivity.this.checkPermissionMix("custom_exstorage_mix");
            // A check result of 1 closes the screen; any other result continues through custom()
            // to skip().
            if (check == 1) {
                finish();
                return;
            }
            custom();
        }
    }

    private void custom() {
        skip();
    }

    @Override
    public void reqSuccess() {
        // Permission success ends up in skip() through custom(), the same as the other startup
        // exits.
        custom();
    }

    @Override
    public void reqFail() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancels the countdown so no later tick calls skip() and starts another screen after
            // this one finishes.
            if (advertTimer != null) {
                advertTimer.cancel();
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.advertisement_img) {
            // Only reachable when the image listener was set, that is for http links; the empty
            // check guards a link missing from storage.
            if (pushLink.equals("")) {
                return;
            }
            // Stops the countdown before opening the link, so skip() runs only once, from
            // onActivityResult after the web page returns.
            advertTimer.cancel();
            advertTimerTask.cancel();
            advertTimerText.setVisibility(View.GONE);

            Intent intent = new Intent(BStartActivity.this, WebActivity.class);
            intent.putExtra("web_link_string", pushLink);
            startActivityForResult(intent, 1002);

        } else if (v.getId() == R.id.advert_time) {
            // Manual skip: the countdown is stopped first so the pending tick cannot call skip() a
            // second time.
            advertTimer.cancel();
            advertTimerTask.cancel();
            advertTimerText.setVisibility(View.GONE);
            skip();
        }

    }


}
