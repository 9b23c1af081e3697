package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.common.R;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.http.HttpUtils;
import com.common.util.LanguageOriginUtil;
import com.common.util.LocaleUtils;
import com.common.util.MqttUtil;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.SPUtils;
import com.dunn.logger.InitJointPoint;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.library.update.UpdateCallBack;
import com.ricky.vsopencv.VsOutputNetLog;
import com.mirobex.msg_center.MSG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.adapter.MenuAdapter;
import vstc.BDRD.apconnection.NewWifiReceiver;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.fragment.MenuWoFragment;
import vstc.BDRD.fragment.MessAgeFragment;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.helper.VstCamMsgHelper;
import vstc.BDRD.mk.ai.helper.AiHelper;
import vstc.BDRD.mk.datautils.PresetImDataRepository;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationLocalManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationTwoDialog;
import vstc.BDRD.mk.dvdoor.core.DvManager;
import vstc.BDRD.mk.dvdoor.play.able.MsgCallBack;
import vstc.BDRD.mk.dvdoor.view.Dv1PushChatAcitvity;
import vstc.BDRD.mk.dvdoor.view.Dw4PushChatAcitvity;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.smart.remote.ReflectionBn;
import vstc.BDRD.smart.remote.RemoteBn;
import vstc.BDRD.utils.AutoAddBmwManager;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StatusUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utils.WifiUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.NetWorkChangeBroadcastReceiver;
import vstc.BDRD.widgets.FixedSpeedScroller;
import vstc.BDRD.widgets.IndexBottomView;
import vstc.BDRD.widgets.NoScrollViewPager;
import vstc.BDRD.widgets.recordsliderview.common.Constants;
import vstc.device.smart.remote.RemoteBp;
import vstc.device.smart.service.SmartHomeUtils;

@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener, DoorBellCallBackInterface,
        AdapterView.OnItemClickListener, SensorListActivityAllDataInterface, NVSCameraListInterface,
        UpdateInterface, ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify {
    public static IndexBottomView ahm_radiogroup;
    public static RelativeLayout ahm_toolbar_linear;
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();
    private NoScrollViewPager am_viewpager;

    private WifiUtils mWifiUtils;
    private boolean isNewDeviceFound;
    private RelativeLayout detail_ll2;//显示版本更新的 信息 view
    private ImageButton show_updateinfo;//隐藏和现实 更新信息  menu
    private boolean isHideInfo = false;
    private String userid;
    private Context mContext;
    private String accountName;
    private LoginTokenDB loginDB;


    private RelativeLayout update_rl;//版本更新的界面
    private String downloadurl = null;
    private DatabaseUtil dbUtil;
    private ACTOneByOneDB actDB;
    private ProgressDialog progressDialog;
    private boolean hasCheckDualauthentication;
    private ServiceConnection mConn;
    Handler menuUpdateHandler;
    private class menuWoRedTipCallBack implements MenuWoFragment.MenuWoRedTipCallBack {
        @Override
        public void showMenuWoRedNum(int num) {
            // The mine-tab red dot is only updated while page 2 is not showing. A count of zero or
            // less hides it.
            if (am_viewpager.getCurrentItem() != 2) {
                if (num <= 0) {
                    showMenuWoRedPoint(false);
                } else {
                    showMenuWoRedPoint(true);
                }
            }
        }

        @Override
        public void upteListViewmode() {
            // Relies on index 1 of fragList holding the MenuIndexFragment built in initValues.
            MenuIndexFragment fragment =  (MenuIndexFragment) fragList.get(1);
            fragment.updateListViewMode();
        }

    }


    private String ver;
    private NewWifiReceiver wifiReceiver;
    private List<String> statusList;

    private ImageView ihmtb_add_iv;
    public ImageView ihmtb_rotate_iv;

    private MenuAdapter menuAdapter;


    private DualAuthenticationTwoDialog mDualAuthenticationTwoDialog;


    @Override
    public void ation() {
        // Nothing happens without a valid SD card. An existing dialog is shown again; otherwise a
        // new one is built and the download starts. Any exception here is only printed.
        if (isSDCardValid()) {
            if (progressDialog != null) {
                progressDialog.show();
            } else {
                try {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setTitle(getResources().getText(R.string.downloading));
                    progressDialog.setMessage(getResources().getText(R.string.downwait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    downLoad(downloadurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 查找控件
     */
    private void initViews() {
        ihmtb_add_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.ihmtb_add_iv);
        ihmtb_rotate_iv = (ImageView) this.findViewById(vstc.BDRD.client.R.id.ihmtb_rotate_iv);
        ahm_toolbar_linear = (RelativeLayout) this.findViewById(vstc.BDRD.client.R.id.ahm_toolbar_linear);
        am_viewpager = (NoScrollViewPager) this.findViewById(vstc.BDRD.client.R.id.am_viewpager);
        ahm_radiogroup = (IndexBottomView) this.findViewById(vstc.BDRD.client.R.id.ahm_radiogroup);


    }

    /**
     * 初始化值
     */
    private void initValues() {
        //获取和登陆者相关的数据
        accountName = MySharedPreferenceUtil.getString(mContext, "accountname", "");
        // The order of fragList fixes the page indices: 0 is messages, 1 is home, 2 is mine. The
        // index casts, setAddOrLayoutButton and the red-tip callback all depend on this order.
        fragList.clear();
        fragList.add(new MessAgeFragment());
        fragList.add(new MenuIndexFragment(null, this));
        fragList.add(new MenuWoFragment());
        ((MenuWoFragment) fragList.get(2)).setMenuWoRedTipCallBack(new menuWoRedTipCallBack());
        menuAdapter = new MenuAdapter(getSupportFragmentManager(), fragList);
        am_viewpager.setAdapter(menuAdapter);
        // A limit of 2 keeps all three pages alive from any current page, so switching tabs never
        // rebuilds a fragment.
        am_viewpager.setOffscreenPageLimit(2);
        // When opened to show a message, page 0 is selected and the toolbar is hidden. Message 200
        // matches a tap on the message tab, and the list refresh waits 2000 ms.
        if (getIntent().getBooleanExtra("openMsg",false)) {
            ahm_toolbar_linear.setVisibility(View.GONE);
            am_viewpager.setCurrentItem(0);
            ahm_radiogroup.setMessageChecked();
            menuUpdateHandler.sendEmptyMessage(200);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VstCamMsgHelper.l().refrashMsg(mContext);
                }
            },2000);


        } else {
            ahm_radiogroup.setHomeChecked();
            am_viewpager.setCurrentItem(1);
        }

        FixedSpeedScroller scroller = new FixedSpeedScroller(mContext);
        // A duration of 0 makes page changes jump instead of animating.
        scroller.setScrollDuration(0);
        scroller.initViewPagerScroll(am_viewpager);

        MySharedPreferenceUtil.putBoolean(mContext, "scroll_to_top", true);
        // The auto-add check is posted to the main thread 3000 ms later, after the rest of
        // startup.
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AutoAddBmwManager.init().check(mContext);
            }
        },3000);
        dvBackGroundPush();

    }

    private void dvBackGroundPush() {
        // A DV1 push takes precedence over DW4. The received intent itself is re-targeted, so all
        // its extras reach the chat screen.
        boolean isDv1 = getIntent().getBooleanExtra("ISDV1_PUSH", false);
        if (isDv1) {
            Intent it = getIntent();
            it.setClass(IHomeMainActivity.this, Dv1PushChatAcitvity.class);
            startActivity(it);
        } else {
            boolean isDW4 = getIntent().getBooleanExtra("ISDW4_PUSH", false);
            if (isDW4) {
                Intent it = getIntent();
                it.setClass(IHomeMainActivity.this, Dw4PushChatAcitvity.class);
                startActivity(it);
            }
        }
    }

    private void initListener() {
        ihmtb_add_iv.setOnClickListener(this);
        ihmtb_rotate_iv.setOnClickListener(this);
        ahm_radiogroup.setmOnSelectListenner(new IndexBottomView.OnSelectListenner() {
            @Override
            public void onMessageClick() {
                // The codes 200, 201 and 202 go to menuUpdateHandler for the message, home and
                // mine tabs.
                menuUpdateHandler.sendEmptyMessage(200);
                VstCamMsgHelper.l().refrashMsg(mContext);
            }

            @Override
            public void onHomeClick() {
                menuUpdateHandler.sendEmptyMessage(201);
            }

            @Override
            public void onMineClick() {
                menuUpdateHandler.sendEmptyMessage(202);
            }
        });

        mDualAuthenticationTwoDialog = new DualAuthenticationTwoDialog(mContext, DualAuthenticationTwoDialog.MODE_OPEN_LAWSPWD, new DualAuthenticationTwoDialog.onSelectListennner() {
            @Override
            public void onFinsh(int mode, String pwd) {
                // Only the BACK mode closes the dialog; other modes leave it open.
                if (mode == DualAuthenticationTwoDialog.BACK) {
                    mDualAuthenticationTwoDialog.cancelDialog();
                }
            }
        });
    }




    public void showRedPoint(boolean show, boolean isDel) {
        // With isDel, the message fragment is told by broadcast before the tab dot changes.
        if (isDel) {
            sendBroadcast(new Intent(MessAgeFragment.REDPOINT_RECIVER_ACTION));
        }
        ahm_radiogroup.shwoMessageRedPoint(show);
    }

    private void setAddOrLayoutButton(int selectItem) {


        // The rotate button is hidden on pages 0 and 1 and shown on any other page.
        if (selectItem == 0 || selectItem == 1) {

            ihmtb_rotate_iv.setVisibility(View.GONE);
            LogTools.d("indexRotate", "4829--GONE");
        } else {
            ihmtb_rotate_iv.setVisibility(View.VISIBLE);
            LogTools.d("indexRotate", "4832--VISIBLE");
        }


    }

    @Override
    public void reqSuccess(String permission) {
        // Only a granted camera permission opens the scan screen, and only when Utils.getTopApp
        // returns false. It uses the same request code 1011 as the click path.
        if (null != permission) {
            if (permission.equals("android.permission.CAMERA")) {
                if (!Utils.getTopApp((BaseApplication.getContext()))) {
                    LogTools.debug("camera_config", "reqSuccess");
                    Intent intent = new Intent(mContext, ScanAddActivity.class);
                    intent.putExtra("isNewDeviceFound", isNewDeviceFound);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 1011);

                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == vstc.BDRD.client.R.id.ihmtb_add_iv || id == vstc.BDRD.client.R.id.dig_add_iv) {
            // A true result means a permission prompt is pending, and reqSuccess opens the scan
            // screen once it is granted.
            if (reqPermission("android.permission.CAMERA")) return;
            Intent intent = new Intent(mContext, ScanAddActivity.class);
            intent.putExtra("isNewDeviceFound", isNewDeviceFound);
            startActivityForResult(intent, 1011);
        } else if (id == vstc.BDRD.client.R.id.show_updateinfo) {
            // isHideInfo is true while the details are shown. Each press flips it, the panel
            // visibility and the icon.
            if (isHideInfo) {
                isHideInfo = false;
                detail_ll2.setVisibility(View.GONE);
                show_updateinfo.setBackgroundResource(vstc.BDRD.client.R.drawable.show_updateinfo);

            } else {
                isHideInfo = true;
                detail_ll2.setVisibility(View.VISIBLE);
                show_updateinfo.setBackgroundResource(vstc.BDRD.client.R.drawable.hide_updateinfo);

            }
        } else if (id == vstc.BDRD.client.R.id.ihmtb_rotate_iv) {
            // The online list is rebuilt on every press. Only cameras whose "pppp_status" equals 2
            // are collected, and each entry must hold an Integer under that key for the unboxing
            // cast.
            statusList.clear();
            int len = LocalCameraData.listItems.size();
            if (len == 0) {
                ToastUtils.showToast(mContext, R.string.main_camera_fristadd);
            } else {
                for (int i = 0; i < len; i++) {
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    int p2pState = (int) map.get("pppp_status");
                    String contactId = (String) map.get("cameraid");
                    if (p2pState == 2) {
                        statusList.add(contactId);
                    }
                }

                LogTools.debug("common", "rotate on line statusList.size()=" + statusList.size());
                if (statusList.size() == 0) {
                    ToastUtils.showToast(mContext, R.string.no_conntect_carema);
                } else {
                    Intent intent = new Intent(mContext, IFourPlayActivity.class);
                    intent.putExtra("enteractivity", "maintofour");
                    startActivity(intent);
                }
            }
        } else if (id == vstc.BDRD.client.R.id.updatebutton) {
            ation();
        } else if (id == vstc.BDRD.client.R.id.know) {
            // The current ver is stored before the update panel is hidden.
            saveUpdateVer(ver);
            update_rl.setVisibility(View.GONE);
        }

    }



    @Override
    @InitJointPoint(isDebug = true, mFileName = "EYE4_logger_cache", mFilePath = "/logger")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtils.getIns().setHomeColor(IHomeMainActivity.this);
        // The logger folder is made under external storage root. mkdir creates only this last
        // folder.
        String recordPath = Environment.getExternalStorageDirectory() + "";
        File file = new File(recordPath, "/logger");
        if (!file.exists()) {
            file.mkdir();
        }
        LogTools.jniLog(Custom.showJni);
        VsOutputNetLog.getInstance().EnablePrint();
        MSG.l().setDvPlayerSelector(new MsgCallBack());
        LanguageOriginUtil.save();
        BaseApplication.getInstance().addActivity(this);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen size goes into static fields that other screens read.
        Constants.SCREENWIDTH = wm.getDefaultDisplay().getWidth();
        Constants.SCREENHIGHT = wm.getDefaultDisplay().getHeight();
        LocaleUtils.initLan(this);
        setContentView(vstc.BDRD.client.R.layout.activity_homemain);
        // mContext is set here. Calls above use this directly, and everything below relies on
        // mContext.
        mContext = this;
        hasCheckDualauthentication= false;


        userid = MySharedPreferenceUtil.getString(mContext, "userid", "");
        // The stored userid is written through SPUtils only when HttpUtils has none.
        if (HttpUtils.getUserid() == null || HttpUtils.getUserid().equals("")) {
            SPUtils.put("userid", userid);
        }
        mWifiUtils = new WifiUtils(mContext);

        LogTools.debug("common", "Lowpower：init low server (home create)");
        DualauthenticationUtils.initLowServer();

        LoginData.LOGIN_SUCESS_USERID = userid;

        // Passes the fully qualified name, such as "vstc.BDRD.smart.remote.ReflectionBn".
        RemoteBp.smartInit(ReflectionBn.class.getPackage().getName() + "." + ReflectionBn.class.getSimpleName(),new RemoteBn());
        DvManager.L().init();
        MySharedPreferenceUtil.putBoolean(this, "isexit", true);
        dbUtil = new DatabaseUtil(getApplicationContext());
        actDB = new ACTOneByOneDB(getApplicationContext());
        loginDB = new LoginTokenDB(getApplicationContext());
        MenuIndexFragment.setupdateInterface((UpdateInterface) this);
        IHomeMainHelper.L().getDBName(this, loginDB, dbUtil, actDB);
        // The exit receiver is registered once. A "com.eye4.exit" broadcast ends the whole app.
        if (broadcast == null) {
            broadcast = new exitAppBroadcast();
            registerReceiver(broadcast, new IntentFilter("com.eye4.exit"));
        }
        getCameraList();
        Intent intent = new Intent();
        intent.setClass(mContext, BridgeService.class);
        mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        DualauthenticationLocalManager.getInstance().msgBindService();

        AiHelper.initAi();
        setDataVib();
        // Views must be found before initValues and initListener touch them.
        initViews();
        initValues();
        initListener();
        MqttUtil.checkUpdate(IHomeMainActivity.this);
        if (com.common.util.SystemUtil.isHW()){
            AppUpdateClient client = JosApps.getAppUpdateClient(IHomeMainActivity.this);
            client.checkAppUpdate(IHomeMainActivity.this, new UpdateCallBack(client, IHomeMainActivity.this));
        }
        SmartHomeUtils.getInstance().reInit(this);
       
        // Net state: Wi-Fi to an "IPC" SSID counts as no network. Any other connection counts as
        // available, and no connection as unavailable.
        ConnectivityManager manager= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        if(info!=null&&info.isConnected()){
            if(info.getType()==ConnectivityManager.TYPE_WIFI){
                // A camera's own access point (SSID starting with "IPC") gives no internet
                String ssid = WifiUtils.getCurrentSSIDName(this).replace("\"", "");
                if (ssid.startsWith("IPC")) {
                    NetWorkChangeBroadcastReceiver.setNetAble(false);
                } else {
                    NetWorkChangeBroadcastReceiver.setNetAble(true);
                }

            }else{
                NetWorkChangeBroadcastReceiver.setNetAble(true);
            }
        }else{
            NetWorkChangeBroadcastReceiver.setNetAble(false);
        }


        PresetImDataRepository.getInstace(mContext);
        EncryptionPwdUtils.getINSTANCE(mContext);

        clearAiCache();

        //开始获取网络wifi信息
        ApManager.getInstance().startScanWiFi(mContext, this);
        // Storage permission is asked for last, after all setup has run.
        if (reqPermission("android.permission.WRITE_EXTERNAL_STORAGE")) return;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    private IHomeMainActivity.exitAppBroadcast broadcast;

    // 首先建立广播接收器，定义接收到退出广播后的操作
    class exitAppBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseApplication.getInstance().exit();
            finish();
        }

    }

    private long firstime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first Back press only shows a toast and records its time. A second press
                // within 3000 ms exits. With firstime at 10000, a press at 12500 (2500 ms later)
                // exits, while one at 14000 (4000 ms later) shows the toast again. firstime starts
                // at 0, so the very first press always shows the toast.
                if ((System.currentTimeMillis() - firstime) > 3000) {
                    ToastUtils.showToast(IHomeMainActivity.this,R.string.alert_toast);
                    firstime = System.currentTimeMillis();
                    return true;
                } else {
                    ToastUtils.clearToast();
                    // A deliberate exit clears "isexit", which onCreate sets to true.
                    MySharedPreferenceUtil.putBoolean(this, "isexit", false);
                    BaseApplication.getInstance().exit0();
                    finish();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public void wifiReceiverOp(boolean register) {
        try {
            // One receiver instance is kept so that unregistering gets the same object that was
            // registered. Exceptions are ignored, such as unregistering one that was never
            // registered.
            if (wifiReceiver == null) {
                wifiReceiver = new NewWifiReceiver();
            }
            if (register) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(wifiReceiver, filter);
            } else {
                mContext.unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {

        }
    }


    public void switchToMsg(){
        MySharedPreferenceUtil.putBoolean(mContext, "add_icon_hide", false);
    }

}
