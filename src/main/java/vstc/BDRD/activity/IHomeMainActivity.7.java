package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.common.util.LogUtils;
import com.common.util.MySharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.bean.Sensor;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.mk.ai.core.AiConfig;
import vstc.BDRD.mk.cameraplay.view.UpdateZoomMultipleUtils;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.FirmwareForceUpdateImpl;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;

@SuppressLint({"ValidFragment", "Instantiatable"})

public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener, DoorBellCallBackInterface, AdapterView.OnItemClickListener, SensorListActivityAllDataInterface, NVSCameraListInterface, UpdateInterface, ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify {

    private LoginTokenDB loginDB;
    private Context mContext;

    private DatabaseUtil dbUtil;

    private Handler upDateDataHandler;

    private Handler DeviceTypeHandler;

    Handler nvssensorHandler;

    private Handler updateSensorHandler;

    // Locking on the activity keeps concurrent saves from interleaving the open/insert/close steps
    // on dbUtil. The file name has minute precision, so the same did saved twice in one minute
    // reuses one path.
    private void savePicToSDcard(Bitmap bitmap, final String did) {
        synchronized (this) {
            String picDate = getStrDate();
            FileOutputStream fos = null;
            try {
                File dir1 = new File(Environment.getExternalStorageDirectory(), "eye4/sensorDoor_pic");
                if (!dir1.exists()) {
                    dir1.mkdirs();
                }
                File file1 = new File(dir1, picDate + "_" + did + ".jpg");
                fos = new FileOutputStream(file1);
                // A database row is added only after the JPEG is fully written. The stream is
                // closed in finally whether or not compress or the insert fails.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    fos.flush();
                    dbUtil.open();
                    dbUtil.createSensorPic(did, file1.getAbsolutePath(), "picture", picDate);
                    dbUtil.close();
                }
            } catch (Exception e) {
                LogTools.d("IHomeMainActivity", "exception:" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String getStrDate() {
        Date date = new Date();
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe to
        // share.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH_mm");
        return fmt.format(date);
    }

    @Override
    public void getDoorBellData(String did, byte[] buf, int len) {
        // The doorbell reference is cleared before decoding, whatever the decode result.
        BridgeService.setDoorBellToNull();
        // decodeByteArray returns null for bytes it cannot decode. In that case only an error is
        // logged and no picture is taken.
        Bitmap mbitmap = BitmapFactory.decodeByteArray(buf, 0, len);
        if (mbitmap != null) {
            takePicture(mbitmap, did);
        } else {
            LogTools.e("IHomeMainActivity", "报警抓图失败!");
        }
    }

    public void CallBackGetStatus(final String did, final String resultPbuf, final int cmd) {
        String batteryRate;
        String isCharge;
        // Only this command code is handled; status callbacks with any other cmd are ignored.
        if (cmd == 24577) {
            LogTools.debug("common", "did=" + did + ", cmd=" + cmd + ", resultPbuf=" + resultPbuf);
            if (!MyStringUtils.spitValueError(resultPbuf)) {
                return;
            }
            // The stored password is read once here and reused for every CGI request this method
            // sends.
            String pwd = LocalCameraData.getCameraParams(did).getPwd();
            MyStringUtils.spitValue(resultPbuf, "upnp_status=");
            String fireware = MyStringUtils.spitValue(resultPbuf, "sys_ver=");
            String uiVersion = MyStringUtils.spitValue(resultPbuf, "app_version=");
            String cameraHaveDual = MyStringUtils.spitValue(resultPbuf, "DualAuthentication");
            MySharedPreferenceUtil.saveSystemVer(mContext, did, fireware);
            // The force-update helper gets the firmware with every double quote removed. The other
            // stores keep the value as received.
            FirmwareForceUpdateImpl.l().saveGetStateCgi(did, fireware.replace("\"", ""));
            MySharedPreferenceUtil.saveUIVer(did, uiVersion);
            MySharedPreferenceUtil.saveDual(did, cameraHaveDual);
            String cameraMac = MyStringUtils.spitValue(resultPbuf, "mac=");
            String defense_plan = MyStringUtils.spitValue(resultPbuf, "defense_plan=");
            String pwd_change_realtime = MyStringUtils.spitValue(resultPbuf, "pwd_change_realtime=");

            //回音消除版本号
            String EchoCancellationVer = MyStringUtils.spitValue(resultPbuf,"EchoCancellationVer");
            MySharedPreferenceUtil.saveDeviceInformation(mContext,did, "camera_echocancel_lationVer",EchoCancellationVer);

            String haveMotor = MyStringUtils.spitValue(resultPbuf, "haveMotor");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havemotor", haveMotor);

            String cameraSuppoetCry_detect = MyStringUtils.spitValue(resultPbuf, "support_cryDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_crycheck", cameraSuppoetCry_detect);

            String cameraHaveWifi = MyStringUtils.spitValue(resultPbuf, "haveWifi");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havewifi", cameraHaveWifi);

            String cameraNetWork = MyStringUtils.spitValue(resultPbuf, "externwifi");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_nettype", cameraNetWork);

            String cameraHavePrivacy = MyStringUtils.spitValue(resultPbuf, "support_privacy_pos");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_haveprivacy", cameraHavePrivacy);

            //支持RTSP加密 support_rtspTls
            String support_rtspTls = MyStringUtils.spitValue(resultPbuf, "support_rtspTls");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_alex", support_rtspTls);

            String haveTF = MyStringUtils.spitValue(resultPbuf, "haveTf");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havetf", haveTF);

            String haveMic = MyStringUtils.spitValue(resultPbuf, "haveMic");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havemic", haveMic);

            String haveHorn = MyStringUtils.spitValue(resultPbuf, "haveHorn");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havehorn", haveHorn);

            String hideLed = MyStringUtils.spitValue(resultPbuf, "support_led_hidden_mode");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_led", hideLed);
            //此字段用于标示支持H265
            String cameraHaveH265 = MyStringUtils.spitValue(resultPbuf, "support_h264_h265_shift");//0:不支持 1：支持
            LogTools.debug("common", "h265 did=" + did + ", cameraHaveH265=" + cameraHaveH265);
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_haveh265", cameraHaveH265);
            // A follow-up request for the current stream format is sent only when the device
            // reports "1".
            if (null != cameraHaveH265) {
                if ("1".equals(cameraHaveH265)) {
                    //支持H265，发指令获取当前码流
                    Native_CGI.getDeviceVideoFormat(did, pwd);
                }
            }

            String cameraHave_W_N = MyStringUtils.spitValue(resultPbuf, "wifi_change_realtime");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_netwifi", cameraHave_W_N);
            //设备像素
            String cameraPixel = MyStringUtils.spitValue(resultPbuf, "pixel");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel", cameraPixel);
            String cameraPixelShift = MyStringUtils.spitValue(resultPbuf, "support_pixel_shift");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_pixel_shift", cameraPixelShift);


            batteryRate = MyStringUtils.spitValue(resultPbuf, "batteryRate=");
            MySharedPreferenceUtil.saveBatteryRate(mContext, did, batteryRate);
            isCharge = MyStringUtils.spitValue(resultPbuf, "isCharge=");
            MySharedPreferenceUtil.saveIsCharge(mContext, did, isCharge);

            //模式切换
            String support_mode_switch = MyStringUtils.spitValue(resultPbuf, "support_mode_switch=");
            MySharedPreferenceUtil.saveDvMode(mContext, did, support_mode_switch);
            //判断入网类型
            String simBind = MyStringUtils.spitValue(resultPbuf, "4G_SIM_BIND");
            if (!simBind.equals("-1")) {
                //返回值不为-1时记为卡版网络的设备
                MySharedPreferenceUtil.putKgDevice(did);
            }

            //有聚焦支持字段
            String support_focus = MyStringUtils.spitValue(resultPbuf, "support_focus");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_focus", support_focus);
            //最大变倍，当前变倍
            String MaxZoomMultiple = MyStringUtils.spitValue(resultPbuf, "MaxZoomMultiple");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "MaxZoomMultiple", MaxZoomMultiple);
            String CurZoomMultiple = MyStringUtils.spitValue(resultPbuf, "CurZoomMultiple");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "CurZoomMultiple", CurZoomMultiple);
            // The current zoom is pushed to the zoom helper on every status report, even when it
            // matches the saved value.
            UpdateZoomMultipleUtils.getInstance().update(CurZoomMultiple);
            LogTools.debug("刻度测试  main"," cmd="+CurZoomMultiple);

            String oem_id = MyStringUtils.spitValue(resultPbuf, "oem_id=");
            if (oem_id != null && oem_id.length() > 0) {
                if (oem_id.startsWith("\"")) {
                    // This strips one character from each end, for example "\"ACEL\"" becomes
                    // ACEL. The comparison below ignores case.
                    oem_id = oem_id.substring(1, oem_id.length() - 1);
                    if (null != oem_id && oem_id.toUpperCase().equals("ACEL")){
                        if (null != cameraPixelShift && cameraPixelShift.equals("1")) {
                            if (null != cameraPixel && cameraPixel.equals("200")) {
                                // The what=14 message with the did is sent only when all three
                                // hold: OEM id ACEL, support_pixel_shift "1", and pixel "200".
                                Message updateDeviceType = upDateDataHandler.obtainMessage();
                                updateDeviceType.obj = did;
                                updateDeviceType.what = 14;
                                updateDeviceType.sendToTarget();
                            }
                        }
                    }
                }
            }

            // oem_id is stored stripped only when it began with a quote. Otherwise it is stored as
            // received.
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_oemid", oem_id);

            String ic_type = MyStringUtils.spitValue(resultPbuf, "IcType=");
            if (ic_type != null && ic_type.length() > 0) {
                if (ic_type.startsWith("\"")) {
                    ic_type = ic_type.substring(1, ic_type.length() - 1);
                    LogTools.debug("common", "h265 did=" + did + ", icType=" + ic_type);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ic_type", ic_type);
                }
            }

            //hardwareTestFunc 的各二进制位分别表示一项硬件功能
            String cameraHavePir = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            LogTools.print("lightMode cameraHavePir:" + cameraHavePir);
            // A value of "-1" skips all bit decoding and leaves the stored raw value untouched.
            // The same field is read again for each bit below, so each block applies this check on
            // its own.
            if (!cameraHavePir.equals("-1")) {
                MySharedPreferenceUtil.saveHardwareTestFunc(did, cameraHavePir);//   保存一份底层的返回值
                try {
                    // A non-numeric value throws NumberFormatException, which the catch absorbs. A
                    // negative int gives a full 32-digit two's-complement string, so every bit
                    // index is in range.
                    int hardwareTestFunc = Integer.valueOf(cameraHavePir);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // The string from Integer.toBinaryString has no leading zeros, so chars[length
                    // - 2] is bit 1 of hardwareTestFunc. For example, 6 gives "110" and chars[1] =
                    // '1'. If the value has fewer than 2 binary digits, the index is out of range
                    // and the catch leaves camera_havepir unsaved.
                    char pir = chars[length - 2];
                    String valueOf = String.valueOf(pir);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havepir", valueOf);
                } catch (Exception e1) {
                }
            }

            String cameraHaveLaser = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveLaser.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveLaser);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // chars[length - 6] is bit 5. For example, 32 gives "100000" and chars[0] =
                    // '1'. If the value has fewer than 6 binary digits, the catch leaves
                    // camera_havelaser unsaved.
                    char laser = chars[length - 6];
                    String valueOf = String.valueOf(laser);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havelaser", valueOf);
                } catch (Exception e1) {

                }
            }

            String cameraHaveLight = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveLight.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveLight);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // chars[length - 3] is bit 2. For example, 4 gives "100" and chars[0] = '1'.
                    // If the value has fewer than 3 binary digits, camera_havelight is not
                    // written.
                    char indoor_rgbled = chars[length - 3];

                    String valueOf = String.valueOf(indoor_rgbled);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havelight", valueOf);
                } catch (Exception e1) {
                }

            }
            String cameraHaveSiren = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveSiren.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveSiren);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // chars[length - 4] is bit 3. For example, 8 gives "1000" and chars[0] = '1'.
                    // If the value has fewer than 4 binary digits, camera_havesiren is not
                    // written.
                    char siren = chars[length - 4];
                    String valueOf = String.valueOf(siren);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havesiren", valueOf);
                } catch (Exception e1) {
                }
            }

            String cameraHaveRedBlue = MyStringUtils.spitValue(resultPbuf, "hardwareTestFunc");
            if (!cameraHaveRedBlue.equals("-1")) {
                try {
                    int hardwareTestFunc = Integer.valueOf(cameraHaveRedBlue);
                    String binaryString = Integer.toBinaryString(hardwareTestFunc);
                    char[] chars = binaryString.toCharArray();
                    int length = chars.length;
                    // chars[length - 10] is bit 9. For example, 512 gives "1000000000" and
                    // chars[0] = '1'. If the value has fewer than 10 binary digits, the exception
                    // is only logged.
                    char red_blue = chars[length - 10];
                    String valueOf = String.valueOf(red_blue);
                    LogTools.debug("common", "red blue did=" + did + ", cameraHaveRedBlue=" + valueOf);
                    MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_have_redblue", valueOf);
                } catch (Exception e1) {
                    LogTools.debug("common", "red blue did=" + did + ", e=" + e1);
                }
            }

            //此字段用于标示AI支持
            String cameraAi = MyStringUtils.spitValue(resultPbuf, "support_Face_Recognition");
            LogUtils.i("did-" + did + "-" + cameraAi);
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai", cameraAi);

            if (null != cameraAi) {
                if ("1".equals(cameraAi)) {
                    //获取AI加载数据
                    if (AiConfig.preloadAi) {
                        AiConfig.preloadAi = false;
                        getAiDiscernInfo(did, pwd);
                    }
                }
            }

            //此字段用于标示AI支持 AI门铃
            String cameraAiDvdoor = MyStringUtils.spitValue(resultPbuf, "support_Face_Doorbell");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_dvdoor", cameraAiDvdoor);

            DualauthenticationCom.isDvDevice(did);

            //DW4支持门铃
            String cameraDoor = MyStringUtils.spitValue(resultPbuf, "haveDoorBell");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_dw4_dvdoor", cameraDoor);


            //此字段用于标示AI支持 AI算法集合
            String cameraHuman = MyStringUtils.spitValue(resultPbuf, "support_humanDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_havehuman_detect", cameraHuman);

            String cameraHave_smoke = MyStringUtils.spitValue(resultPbuf, "support_smokeDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_smoke", cameraHave_smoke);
            String cameraHave_depart = MyStringUtils.spitValue(resultPbuf, "support_departDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_depart", cameraHave_depart);
            String cameraHave_face = MyStringUtils.spitValue(resultPbuf, "support_faceDetect");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_face", cameraHave_face);
            String cameraHave_human_frame = MyStringUtils.spitValue(resultPbuf, "support_humanoidFrame");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_human_frame", cameraHave_human_frame);
            String cameraHave_voice = MyStringUtils.spitValue(resultPbuf, "support_voiceTypedef");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_voice", cameraHave_voice);

            String cameraHave_detection = MyStringUtils.spitValue(resultPbuf, "support_motionArea");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "camera_ai_area", cameraHave_detection);

            //双目
            String cameraHaveDual_support = MyStringUtils.spitValue(resultPbuf, "DualAuthentication");
            MySharedPreferenceUtil.saveDeviceInformation(mContext, did, "device_dualauthentication_support", cameraHaveDual_support);


            if (null != cameraHaveDual_support) {
                if ("0".equals(cameraHaveDual_support)) {
                    if (null != cameraAi) {
                        "1".equals(cameraAi);
                    }
                }

            }

            //低功耗判断logic
            String support4G = MyStringUtils.spitValue(resultPbuf, "support_4G_module");
            String supportLowPower = MyStringUtils.spitValue(resultPbuf, "support_low_power");

            LogTools.debug("common", "Model：cgi did=" + did + ", support_low_power=" + supportLowPower + ", support_4G_module=" + support4G);

            //是否支持低功耗
            MySharedPreferenceUtil.saveSupportLowPower(mContext, did, supportLowPower);
            // Values 2, 4 and 6 map to DB1-4G, and 1, 3 and 5 map to DB1. Any other value,
            // including "0", changes no model.
            if (supportLowPower.equals("2") || supportLowPower.equals("4") || supportLowPower.equals("6")) {
                // 低功耗激活
                NativeCaller.MagLowpowerKeepDeviceActive(did, 10);
                String lowerPowerModel = MySharedPreferenceUtil.getLowerPowerModel(mContext, did);
                // The model is written only when it differs from the stored one, so repeated
                // status callbacks do not save or update it again.
                if (!lowerPowerModel.equals("DB1-4G")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=DB1-4G");
                    MySharedPreferenceUtil.saveLowerPowerModel(mContext, did, "DB1-4G");
                    MySharedPreferenceUtil.saveModel(mContext, did, "DB1-4G", 3);
                    DualauthenticationUtils.updateCameraInfoForModel(mContext, did, "DB1-4G", null);
                }
            } else if (supportLowPower.equals("1") || supportLowPower.equals("3") || supportLowPower.equals("5")) {
                // 低功耗激活
                NativeCaller.MagLowpowerKeepDeviceActive(did, 10);
                String dw_model = MySharedPreferenceUtil.getModel(mContext, did);
                if (!dw_model.equals("DB1")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=DB1");
                    MySharedPreferenceUtil.saveModel(mContext, did, "DB1", 4);
                    DualauthenticationUtils.updateCameraInfoForModel(mContext, did, "DB1", null);
                }
            }
            String invalid_sim = MyStringUtils.spitValue(resultPbuf, "invalid_sim");
            // This check runs after the low-power block on purpose. A device already saved as DB1
            // or DB1-4G keeps that model and is never relabelled "4G". The transfer command below
            // is still sent for every support4G value from 1 to 4.
            if (support4G.equals("1") || support4G.equals("2") || support4G.equals("3") || support4G.equals("4")) {
                //判断是否4G版
                String dw_model = MySharedPreferenceUtil.getModel(mContext, did);
                String lowerPowerModel = MySharedPreferenceUtil.getLowerPowerModel(mContext, did);
                if (!dw_model.equals("DB1-4G") && !dw_model.equals("DB1") && !lowerPowerModel.equals("DB1-4G")) {
                    LogTools.debug("common", "Model：save did=" + did + ", model=4G");
                    MySharedPreferenceUtil.saveModel(mContext, did, "4G", 5);
                    MySharedPreferenceUtil.saveSimState4G(mContext, did, invalid_sim);
                }
                NativeCaller.TransferMessage(did, "trans_cmd_string.cgi?cmd=2138&command=0&loginuse=admin&loginpas=" + pwd + "&user=admin&pwd=" + pwd, 1);
            }
            MySharedPreferenceUtil.saveReboot(mContext, did, pwd_change_realtime);

            LocalCameraData.upDateCameraSystemFrim(did, fireware);


            // The mac is unquoted only when it is longer than 2 characters and starts with a
            // quote, for example "\"AA\"" becomes AA.
            if (cameraMac.length() > 2 && cameraMac.startsWith("\"")) {
                cameraMac = cameraMac.substring(1, cameraMac.length() - 1);
            }

            if (null != fireware) {
                StringUtils.getIsH264(mContext, did, fireware);
            }
            String isSupportAlarm = "0";
            int isSupportZoom = 0;
            if (SystemVer.supportAlarm(did, fireware)) {
                isSupportAlarm = "1";
            }
            if (SystemVer.isSupportFocus(did, fireware)) {
                isSupportZoom = 1;
            }
            // The message has what left at 0. type_link is "1" or "0" and type_zoom is 1 or 0,
            // both taken from the firmware version checks.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("did", did);
            bundle.putString("type_link", isSupportAlarm);
            bundle.putInt("type_zoom", isSupportZoom);
            bundle.putString("type_denfense", defense_plan);
            bundle.putString("mac", cameraMac);
            msg.setData(bundle);
            DeviceTypeHandler.sendMessage(msg);
        }


    }

    public void CallBackGetCameraPam(String did, String result, int cmd) {
        IHomeMainHelper.L().CallBackGetCameraPam(mContext, loginDB, dbUtil, did, result, cmd);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        LogTools.i("IHomeMainActivity", "onItemClick:" + position);
        goPlayActivity(position, 0);
    }

    @Override
    public void CallBackMessage(String did, String name, int hand_address, int sensor_address, int msg_type, int msg_channel, int msg_att,
                                int value, int preset_id, int status) {
        // The native parameters are reused under other roles here: hand_address is the sensor
        // type, and sensor_address, msg_type and msg_channel are the three id parts.
        int sensorType = hand_address;
        int sensorId1 = sensor_address;
        int sensorId2 = msg_type;
        int sensorId3 = msg_channel;
        // Status 0 with type 0x20 deletes every stored sensor of this did. Processing then
        // continues with the checks below.
        if (status == 0 && sensorType == 0x20) {
            dbUtil.open();
            dbUtil.deleteSensorByUID(did);
            dbUtil.close();
        }
        // Status 31 schedules a refresh for the did after 1000 ms. This happens before the
        // filters, so it applies even to reports that are dropped below.
        if (status == 31) {
            Message msg = new Message();
            msg.obj = did;
            updateSensorHandler.sendMessageDelayed(msg, 1000);
        }
        if (sensorType == 0) {
            return;
        }
        // Ids that are all 0 or all 0xff are dropped. Mixed ids such as 0, 0, 0xff pass through.
        if ((sensorId1 == 0 && sensorId2 == 0 && sensorId3 == 0) || (sensorId1 == 0xff && sensorId2 == 0xff && sensorId3 == 0xff)) {
            return;
        }

        Message msg = new Message();
        Sensor sensor = new Sensor();
        // The sensor id is taken from status and the type from msg_att.
        sensor.setId(status);
        sensor.setBinddevice(did);
        sensor.setName(name);
        sensor.setStatus(value);
        sensor.setPresetid(preset_id);
        sensor.setType(msg_att);
        sensor.setSensorid1(sensor_address);
        sensor.setSensorid2(msg_type);
        sensor.setSensorid3(msg_channel);
        msg.obj = sensor;
        nvssensorHandler.sendMessage(msg);
    }

    @Override
    public void nvsCameraListback(String nvsId, String cameraId, int cameraCount, String cameraName, String cameraStatus, String cameraPwd, int cameraEnd) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("nvsid", nvsId);
        bundle.putString("cameraid", cameraName);
        bundle.putString("camera_name", cameraId);
        bundle.putString("camera_pwd", cameraPwd);
        bundle.putInt("isEnd", cameraEnd);
        msg.setData(bundle);
        // Each camera entry reaches the handler as a what=7 message; isEnd carries cameraEnd
        // unchanged.
        msg.what = 7;
        upDateDataHandler.sendMessage(msg);
    }

}
