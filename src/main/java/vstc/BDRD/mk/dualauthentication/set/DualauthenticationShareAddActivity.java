/*
 * Confirms adding a device that another account has shared. Share details come from the launching
 * intent, and the user id and auth key come from preferences, the in-memory login state or the
 * token database. The add button first rejects a share older than 60 minutes. Otherwise it posts
 * the share code from a background thread, and the server's response code decides whether the
 * device model is saved and a broadcast sent, or a status is recorded through
 * DualauthenticationData. Every path except a network failure, and also cancel and back, ends in
 * goBackHome.
 */
package vstc.BDRD.mk.dualauthentication.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import elle.home.database.OneDev;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.widgets.ResultDialog;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Builds its state in onCreate through three init steps, then acts only on the two buttons and the
 * back key.
 */
public class DualauthenticationShareAddActivity extends Activity implements View.OnClickListener {
    private final String TAG = "shareAdd";
    private final int ADD_SHARE_BELL_FAILURE = 1000;
    private final int ADD_SHARE_BELL_SUCCESS = 1001;
    private final int ADD_SHARE_BELL_EXISTS = 1002;
    private String userid, authkey, accountName;
    private String from_code, from_type, from_uid;
    private Context mContext;
    private String from_userid;
    private String from_mac;
    /**
     * Held in seconds, since onClick compares it with the current time in milliseconds divided by
     * 1000.
     */
    private byte from_ver;
    private long from_time;
    private ResultDialog resultDialog;
    private SimpleDateFormat formatInsertTime;

    private ImageView iv_image;
    private TextView atda_hint, tv_title_hint;
    private Button atda_add_btn, atda_cacle_btn;
    private LoginTokenDB loginDB;
    private OneDev oneDev;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dualauthentication_share_add_activity);
        mContext = DualauthenticationShareAddActivity.this;
        // Must run before initValues, because initValues sets the text of tv_title_hint, which is
        // looked up here.
        initViews();
        initValues();
        initListener();
    }

    private void initViews() {
        tv_title_hint = (TextView) findViewById(R.id.tv_title_hint);
        atda_add_btn = (Button) findViewById(R.id.atda_add_btn);
        atda_cacle_btn = (Button) findViewById(R.id.atda_cacle_btn);
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    private void initValues() {
        Intent intent = getIntent();
        from_code = intent.getStringExtra("from_code");
        from_uid = intent.getStringExtra("from_id");
        from_type = intent.getStringExtra("from_type");
        // A missing extra gives 0, which turns off the age check in onClick.
        from_time = intent.getLongExtra("from_time", 0);
        LogTools.debug("camera_config","from_code="+from_code+", from_uid="+from_uid+", from_type="+from_type+", from_time="+from_time);

        // The account name is read before the auth key branch because the token database lookup is
        // keyed by it.
        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
        accountName = MySharedPreferenceUtil.getString(mContext, "accountname", "");
        // A null key or the value "-1" means there is no usable in-memory key, so the last saved
        // token for this account is used instead.
        if (LoginData.LOGIN_SUCESS_AUTHKEY_NEW == null || LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1")) {
            loginDB = new LoginTokenDB(getApplicationContext());
            loginDB.open();
            authkey = loginDB.getLastLoginToken("dralenex", accountName);
            loginDB.close();
        } else {
            authkey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        }
        // The title shows the shared device's id through the localized format string.
        tv_title_hint.setText(String.format(mContext.getString(com.common.R.string.dualauthentication_share_add1), from_uid));
        resultDialog = new ResultDialog(mContext);
        formatInsertTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }


    private void initListener() {
        atda_cacle_btn.setOnClickListener(this);
        atda_add_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atda_add_btn:
                // Age is measured in whole minutes with integer division. For example, now = 10000
                // and from_time = 6000 gives 4000 / 60 = 66, which is rejected. A gap of 3659
                // seconds gives 60, which is still accepted.
                if (from_time != 0){
                    long now = System.currentTimeMillis()/1000;
                    long miniter = (now-from_time)/60;
                    LogTools.debug("camera_config","miniter value="+miniter);
                    // share code older than 60 minutes is rejected
                    if (miniter > 60){
                        // Records status 5 for the device and leaves without contacting the
                        // server.
                        DualauthenticationData.getInstance().addCameraHome(from_uid, "", 5);
                        goBackHome();
                        return;
                    }
                }

                // The request runs off the main thread. The callbacks below then use mContext and
                // start another activity from wherever the API invokes them.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String rParams = ParamsForm.getDeviceAddShareParams(userid, authkey, from_code);
                        VscamApi.L().runPost("https://api.example/share/code/add", rParams, new ApiCallBack() {
                            @Override
                            public void onFailure(String error) {
                                // Only logs, and goBackHome is not called, so on a network failure
                                // the screen stays open and the user can retry.
                                LogTools.debug("camera_config", "onFailure msg="+error);
                            }

                            @Override
                            public void onResponse(int code, String message) {
                                LogTools.debug("camera_config","onResponse code="+code+", json="+message);
                                // Any code not listed here records nothing, but it still reaches
                                // goBackHome.
                                switch (code) {
                                    case 200:
                                        // Only the three known types save a model, and each uses
                                        // its own numeric code. DB1-4G is also stored as a
                                        // low-power model. Any other type, or null, saves nothing.
                                        if (from_type != null) {
                                            if ("DB1".equals(from_type)) {
                                                LogTools.debug("common", "Model\uFF1Asave did=" + from_uid + ", model=DB1");
                                                MySharedPreferenceUtil.saveModel(mContext, from_uid, "DB1", 21);
                                            } else if ("DB1-4G".equals(from_type)) {
                                                LogTools.debug("common", "Model\uFF1Asave did=" + from_uid + ", model=DB1-4G");
                                                MySharedPreferenceUtil.saveLowerPowerModel(mContext, from_uid, "DB1-4G");
                                                MySharedPreferenceUtil.saveModel(mContext, from_uid, "DB1-4G", 22);
                                            } else if ("4G".equals(from_type)) {
                                                LogTools.debug("common", "Model\uFF1Asave did=" + from_uid + ", model=4G");
                                                MySharedPreferenceUtil.saveModel(mContext, from_uid, "4G", 23);
                                            }
                                        }
                                        // Stops the PPPP session for the device before sending a
                                        // broadcast with camera_option 10, so any receiver
                                        // registered for that action is told that a device was
                                        // added.
                                        DualauthenticationUtils.stopPPPP(from_uid);
                                        Intent intent = new Intent();
                                        intent.setAction("object.ipcam.client.camerainforeceiver");
                                        intent.putExtra("camera_option", 10);
                                        mContext.sendBroadcast(intent);
                                        break;
                                    case 403:
                                        DualauthenticationData.getInstance().addCameraHome(from_uid, "", 2);
                                        break;
                                    // 404 and 550 record the same status, 4.
                                    case 404:
                                        DualauthenticationData.getInstance().addCameraHome(from_uid, "", 4);
                                        break;
                                    case 550:
                                        DualauthenticationData.getInstance().addCameraHome(from_uid, "", 4);
                                        break;
                                }
                                // Runs after every handled or unhandled response code, so the
                                // screen always closes once the server answers.
                                goBackHome();
                            }
                        });
                    }
                }).start();
                break;
            case R.id.atda_cacle_btn:
                goBackHome();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns to the scan screen. The event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackHome();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBackHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing ScanAddActivity forward and clears the
        // activities above it. The startTask extra of 1 is passed along to it, and finish() then
        // closes this screen.
        Intent goIntent = new Intent(DualauthenticationShareAddActivity.this, ScanAddActivity.class);
        goIntent.putExtra("startTask",1);
        goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goIntent);
        finish();
    }
}
