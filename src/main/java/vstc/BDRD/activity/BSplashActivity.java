/*
 * Launch screen that sets up language, version name, the chat service and the push callback, then
 * opens either the guide or BStartActivity and finishes. onCreate does the setup in order and ends
 * by calling init, which picks the target from isFirstIn and the language checks. goHome builds
 * the BStartActivity intent and carries selected push-notification extras over from the launching
 * intent. The activity also registers itself with IHomeMainActivity so that regisPush can be
 * called on it later.
 */
package vstc.BDRD.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.common.content.Custom;
import com.common.data.LoginData;
import com.common.util.AppUtils;
import com.common.util.LanguageOriginUtil;
import com.common.util.LanguageUtil;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.client.R;
import vstc.BDRD.meiqia.MeiqiaManager;
import vstc.BDRD.push.configuration.ConfigurationManager;
import vstc.BDRD.push.configuration.ConfigurationPara;
import vstc.BDRD.push.console.PushConfig;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;

public class BSplashActivity extends Activity implements IHomeMainActivity.RegisPushInterface {
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    public ConfigurationPara mConfigurationPara;
    private static final int REQUEST_PERMISSION = 0;
    boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageOriginUtil.save();
        LocaleUtils.initLan(BSplashActivity.this);
        PushConfig.pushFront = true;
        if(LanguageUtil.isLunarSetting()&&"BDRD".equals("VSTC")) {
            LogTools.LogWe("中文或者中文繁体。加载云测");

        }
        setContentView(R.layout.activity_start);
        // The version name is copied into both Custom classes, so code reading either one sees the
        // same value.
        Custom.Appversion= AppUtils.getVersionName(BSplashActivity.this);
        vstc2.utils.Custom.Appversion=Custom.Appversion;
        BaseApplication.getInstance().addActivity(this);
        MeiqiaManager.l().init(this);
        // Registered before init, because init starts the next screen and finishes this one.
        IHomeMainActivity.setRegisPushInterface(this);
        init();
    }

    /** Called by the home screen once the account has signed in: registers the Google push channel. */
    @Override
    public void regisPush() {
        mConfigurationPara = new ConfigurationPara(PushConsoleManager.PUSH_TYPE_GOOGLE);
        ConfigurationManager.getInstance().initPush(getApplicationContext(), mConfigurationPara);
    }
    private void init() {
        getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        if("BDRD".equals("BDRD")){
            isFirstIn = false;
        }
        // Outside the Lunar-setting and English cases, the home screen is chosen whatever
        // isFirstIn holds.
        if(LanguageUtil.isLunarSetting()||LanguageUtil.isEnglish()){
            if (!isFirstIn){
                goHome();
            }else {
                goGuide();
            }
        }
        else{
            goHome();
        }
    }

    private void goHome() {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
        // Records that the first run is over whenever this path is taken.
        MySharedPreferenceUtil.putBoolean(BSplashActivity.this, "isFirstIn", false);
        Intent intent = new Intent(BSplashActivity.this, BStartActivity.class);
        if (getIntent().getBooleanExtra("openMsg", false))
        {
            intent.putExtra("openMsg",true);
        }
        int type = getIntent().getIntExtra("pushType",0);
        int status = getIntent().getIntExtra("pushStatus",0);
        String placeId = getIntent().getStringExtra("customContent");
        StringUtils.printIntentInfo(getIntent(),2);
        // Push extras are forwarded only for types 1, 2, 3, 7 or 8 with status 2 and a non-empty
        // customContent. For example, type 7 with status 2 and customContent "abc" is passed on,
        // while the same with status 1 or an empty customContent reaches BStartActivity without
        // them.
        if ((type==8||type==7||type==1||type==2||type==3) && status==2) {
            if (placeId!=null&&!placeId.isEmpty())
            {
                intent.putExtra("pushType", type);
                intent.putExtra("pushStatus", status);
                intent.putExtra("customContent",placeId);
            }
        }

        // For these two push flags the incoming intent itself is retargeted at BStartActivity, so
        // every original extra is kept and the intent built above is dropped.
        if(getIntent().getBooleanExtra("ISDV1_PUSH", false)||getIntent().getBooleanExtra("ISDW4_PUSH", false)){
            intent = getIntent();
            intent.setClass(this, BStartActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void goGuide() {
        // Marks the first run as still in progress before opening the guide.
        MySharedPreferenceUtil.putBoolean(BSplashActivity.this, "isFirstIn", true);
        startActivity(new Intent(BSplashActivity.this, BGuideActivity.class));
        finish();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        if (requestCode==REQUEST_PERMISSION && grantResults.length==2){
            if ((grantResults[0]==PackageManager.PERMISSION_GRANTED)
                    &&(grantResults[1]==PackageManager.PERMISSION_GRANTED)){

            }
        }
    }

}
