package vstc.BDRD.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.common.bean.AppUpdateBean;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.manager.UpdateManager;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import elle.home.hal.WifiAdmin;
import elle.home.publicfun.PublicDefine;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.fragment.MenuWoFragment;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.widgets.ForcedLogoutDialogHelper;
import vstc.BDRD.widgets.IndexBottomView;
import vstc.BDRD.widgets.NoScrollViewPager;
import vstc.device.smart.widgets.WifiSetDialog;

/**
 * 首页管理的activity
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener, DoorBellCallBackInterface, AdapterView.OnItemClickListener, SensorListActivityAllDataInterface,
        NVSCameraListInterface, UpdateInterface, ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify {

    private Context mContext;
    private boolean isCurrent = false;
    private ArrayList<Fragment> fragList = new ArrayList<Fragment>();
    private NoScrollViewPager am_viewpager;
    private DatabaseUtil dbUtil;
    public static IndexBottomView ahm_radiogroup;
    private CustomProgressDialog cProgressDialog;
    private int currentLocatViewId;

    // Returns "" when Wi-Fi is not connected, and in that case also switches Wi-Fi on as a side
    // effect, so the caller gets no SSID on this call.
    public String getCurrentSSID() {
        WifiAdmin wi = new WifiAdmin(mContext);
        String ssid = "";
        boolean isWifi = PublicDefine.isWiFiConnect(mContext);
        if (isWifi) {
            ssid = wi.getWifiInfo().getSSID();
            // Android reports the SSID wrapped in double quotes, e.g. "\"Home\"" becomes "Home";
            // the cut assumes one quote at each end.
            if (ssid != null && ssid.contains("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        } else {
            LogTools.e("vst", "wifi not connect,auto enable wifi");
            PublicDefine.toggleWiFi(mContext, true);
        }
        return ssid;
    }

    private void setDataVib() {
        currentLocatViewId = 0;
    }

    // Only cmd "2" is handled. The stored rows are rewritten only when the incoming count differs
    // from the stored count for that device.
    @Override
    public void ZigbeeCallback(String zigbeedid, String cmd, String order, String sta, String data) {
        if (cmd.equals("2")) {
            try {
                JSONArray newDataArray = new JSONArray(data);
                Cursor c = dbUtil.findRZIZIGBEEDev(zigbeedid);
                int lastDatasLen = c.getCount();
                c.close();
                if (newDataArray.length() != lastDatasLen) {
                    // Old rows for the device are deleted only for order "7" with sta "0";
                    // otherwise the new entries are added to what is already stored.
                    if(order.equals("7") && sta.equals("0")){
                        dbUtil.deleteRZIZIGBEEDataForDid(zigbeedid);
                    }
                    for (int i = 0; i < newDataArray.length(); i++) {
                        JSONObject e = newDataArray.getJSONObject(i);
                        String zigCmd = e.getString("cmd");
                        // Each entry's cmd needs at least ten space-separated tokens. "01 02 03 04
                        // 05 06 07 08 0A 0B" gives zcmd "0102030405060708" and zcid "0A 0B". Fewer
                        // tokens throws into the catch below, and rows inserted before that point
                        // stay.
                        String[] zigs = zigCmd.split(" ");
                        String zcmd = zigs[0] + zigs[1] + zigs[2] + zigs[3] + zigs[4] + zigs[5] + zigs[6] + zigs[7];
                        String zcid = zigs[8] + " " + zigs[9];
                        dbUtil.insertRZIZIGBEEData(zigbeedid, cmd, zcmd, zcid, e.getString("name"), "admin");
                    }
                    // The list refresh is posted to the UI thread. Page 1 of fragList must be a
                    // MenuIndexFragment.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((MenuIndexFragment) fragList.get(1)).updateListViewMode();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private class menuWoRedTipCallBack implements MenuWoFragment.MenuWoRedTipCallBack {

        @Override
        public void showMenuWoRedNum(int redNum) {
            // While page 2 is the current page, the red point is left unchanged.
            if (am_viewpager.getCurrentItem() != 2) {
                if (redNum <= 0) {
                    showMenuWoRedPoint(false);
                } else {
                    showMenuWoRedPoint(true);
                }
            }
        }

        @Override
        public void upteListViewmode() {
            ((MenuIndexFragment) fragList.get(1)).updateListViewMode();
        }
    }


    // Reuses one dialog with a 30-second timeout. It is not shown once the activity is finishing.
    private void startProgressDialog() {
        if (cProgressDialog == null) {
            cProgressDialog = CustomProgressDialog.createDialog(mContext, 30 * 1000, this);
        }
        if (!isFinishing()) {
            cProgressDialog.show();
        }
    }

    private void stopProgressDialog() {
        if (cProgressDialog != null) {
            // The reference is cleared only when the dialog was showing. A dialog that is created
            // but hidden is kept for the next start.
            if (cProgressDialog.isShowing()) {
                cProgressDialog.dismiss();
                cProgressDialog = null;
            }
        }
    }

    public void CallBack_DatetimeParams(String did,int year, int month, int day,
                                        String first) {
        IHomeMainHelper.L().CallBack_DatetimeParams(did,year,month,day,first);
    }


    private void showMenuWoRedPoint(boolean t) {
        ahm_radiogroup.shwoMineRedPoint(t);
    }

    public void CallBackDoorStatusMessage(String did, String password,
                                          int electric_quantity, int door_open, int door_has_opened,
                                          int alarm_setting_normal, int alarm_setting_hijack,
                                          int alarm_volume_value, int flow_voltage_level,
                                          int electric_quantity_detection, int low_volume_valtage) {

    }

    public void changetCameraLowbatStatus(String did, String password,
                                          int electric_quantity, int door_open, int door_has_opened,
                                          int alarm_setting_normal, int alarm_setting_hijack,
                                          int alarm_volume_value, int flow_voltage_level,
                                          int electric_quantity_detection, int low_volume_valtage, boolean isLowbat) {
    }

    class updateNewVersionRunnable implements Runnable {
        @Override
        public void run() {
            checkUpdateFormJson();
        }

    }

    @Override
    public void onTimeOut(Dialog dialog) {
    }

    public class DialogOnKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back closes the whole activity. Returning false lets the dialog still handle the key
            // itself.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LogTools.e("vst", "back");
                finish();
                return false;
            }
            LogTools.e("vst", "back not");
            return false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is not in the foreground, configuration changes are not passed to the
        // index fragment.
        isCurrent = false;
        LogTools.debug("system", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogTools.debug("system", "onStop");
        // Low-power click state and the forced-logout dialog are reset whenever the activity
        // leaves the screen.
        LocalCameraData.clearLowPowerClickStatus();
        ForcedLogoutDialogHelper.L().dissmiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            LogTools.debug("system", "onConfigurationChanged 竖屏");

        } else {
            LogTools.debug("system", "onConfigurationChanged 横屏");
            // Landscape is forced back to portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 横屏
        }
        try {
            if (isCurrent)
                ((MenuIndexFragment) fragList.get(1)).changeConfiguration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showWoRedPoint(boolean isShow) {
        ahm_radiogroup.shwoMineRedPoint(isShow);
    }

    class exitAppBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The application is asked to exit first, then this activity is finished.
            BaseApplication.getInstance().exit();
            finish();
        }
    }

    public void checkUpdate() {
        String appUpdateStr = SPUtils.get("app_update", "");
        LogUtils.i("app_update---" + appUpdateStr);
        try {
            // A stored update is offered only when auto-update is on. It is skipped when a flag is
            // already stored under that version's key. Parse errors are ignored.
            if (!TextUtils.isEmpty(appUpdateStr) && Custom.isAppAutoUpdata) {
                AppUpdateBean tempUpdate = JSON.parseObject(appUpdateStr, AppUpdateBean.class);
                String flag = SPUtils.get(tempUpdate.getVersion(), "");
                if (TextUtils.isEmpty(flag)) {
                    UpdateManager.getInstance().showDialog(this, tempUpdate);
                }
            }
        } catch (Exception e) {

        }
    }

    public void getLocatoinPermisssion() {

        try {
            final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            final String wifiSSid = wifiManager.getConnectionInfo().getSSID().toString().replace("\"", "");
            // An empty SSID or "<unknown ssid>" is how WifiManager reports no readable network,
            // for example when location is unavailable.
            if (wifiSSid == null || StringUtils.isEmpty(wifiSSid) || wifiSSid.equals("<unknown ssid>")) {

                // With location services off, the user is offered the system location settings. A
                // choice of 1 opens them.
                if (!isLocationEnabled()) {
                    WifiSetDialog dialog = new WifiSetDialog(IHomeMainActivity.this);
                    dialog.setWIFICallback(new WifiSetDialog.WIFICallBack() {
                        @Override
                        public void set(int mun) {
                            if (mun == 1) {
                                Intent i3 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(i3);
                            }

                        }
                    });
                    dialog.showDialog();
                } else {
                    // When reqPermission returns false, the index fragment is told the result
                    // right away instead of waiting for a permission callback.
                    if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ((MenuIndexFragment) fragList.get(1)).onGetLocationPermissionResult();
                    }

                }
            } else {

                if (!isLocationEnabled()) {
                    WifiSetDialog dialog = new WifiSetDialog(IHomeMainActivity.this);
                    dialog.setWIFICallback(new WifiSetDialog.WIFICallBack() {
                        @Override
                        public void set(int mun) {
                            if (mun == 1) {
                                Intent i3 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(i3);
                            }

                        }
                    });
                    dialog.showDialog();
                } else {
                    if (!reqPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ((MenuIndexFragment) fragList.get(1)).onGetLocationPermissionResult();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On KitKat and later, LOCATION_MODE 0 means off, and a missing setting also counts as off.
    // Older releases count location as on when the allowed-providers list is not empty.
    private boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE) != 0;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }
}
