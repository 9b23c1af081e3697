/*
 * Decides low-power and 4G-related features for a device, keyed by its did, from per-device
 * strings read through MySharedPreferenceUtil and a firmware version string from the "system_firm"
 * preferences. isLowPower builds on isWifiOr4G, which combines onlyBMG and onlyBMW; the layout and
 * auto-wake checks share the getSupportLowPower codes "1" to "6". Nothing is cached, so results
 * follow whatever is stored at call time.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.Context;

import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.SystemVer;

public class LowPowerUtils {


    //用于判断是否为低功耗设备
    public static boolean isLowPower(String did){
        // Any exception from reading or comparing is printed and turns into false.
        try {
            // E.g. a stored model "DB1" makes onlyBMW, and so this check, true whatever the
            // firmware version.
            if (SystemVer.supportLowPower(getSystemVer(did))
                    || isWifiOr4G(did)
            ){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWifiOr4G(String did){
        try {
            if (onlyBMG(did) || onlyBMW(did)) {
                LogTools.print("isLowPower isWifiOr4G :" + did);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public static boolean onlyBMG(String did){
        try {
            // Unlike onlyBMW, the low-power model is checked too; only the exact string "DB1-4G"
            // matches.
            if(MySharedPreferenceUtil.getModel(BaseApplication.getContext(),did).equals("DB1-4G")
                    || MySharedPreferenceUtil.getLowerPowerModel(BaseApplication.getContext(), did).equals("DB1-4G")
                    ||SystemVer.isBMG(getSystemVer(did))){
                LogTools.print("isLowPower onlyBMG :" + did);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean onlyBMW(String did){
        try {
            if(MySharedPreferenceUtil.getModel(BaseApplication.getContext(),did).equals("DB1")
                    ||SystemVer.isBMW(getSystemVer(did))){
                LogTools.print("isLowPower onlyBMW :" + did);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    public static boolean onlyLong4G(String did){
        // No try/catch here, so a failure while reading or comparing reaches the caller.
        if(MySharedPreferenceUtil.getModel(BaseApplication.getContext(),did).equals("4G")){
            return true;
        }
        return false;
    }

    private static String getSystemVer(String did){
        // Mode 0 is MODE_PRIVATE; a device with no stored version gets "0", which is then passed
        // to SystemVer like any other version string.
        return BaseApplication.getContext().getSharedPreferences("system_firm", 0).getString(did, "0");
    }

    //是否支持超级低功耗模式
    public static boolean isSupperLowpowerState(String did) {
        //是否支持更低功耗模式
        String mode = MySharedPreferenceUtil.getSupportLowPowerMode(BaseApplication.getContext(), did);
        //是否该更低模式间隔时间
        String num = MySharedPreferenceUtil.getSupportLowPower(BaseApplication.getContext(), did);

        LogTools.print("isSupperLowpowerState mode:" + mode + "___num:" + num);
        // Mode "1" with code "3" or "4" is needed; mode "1" with code "2" gives false. Exceptions
        // are not caught here.
        return mode.equals("1") && (num.equals("3") || num.equals("4"));
    }

    //功能  按钮改为低功耗设备录像
    public static boolean canShowSupperLowpowerRecordLayout(String did) {
        String type = MySharedPreferenceUtil.getSupportLowPower(BaseApplication.getContext(), did);
        LogTools.print("showSupperLowpowerLayout did:" + did + "____getSupportLowPower:" + type);
        // False when the firmware passes supportLowPowerDB; otherwise only codes "1" to "6" give
        // true, so "7" or an empty code give false.
        return !SystemVer.supportLowPowerDB(getSystemVer(did))
                && (type.equals("1")
                || type.equals("2")
                || type.equals("3")
                || type.equals("4")
                | type.equals("5")
                || type.equals("6")
        );
    }

    public static boolean canShowDv(String did) {
        return MySharedPreferenceUtil.canShowDvMode(BaseApplication.getContext(), did);
    }

    //获取该设备是否显示低功耗布局
    public static boolean showSupperLowpowerLayout(Context context, String did) {
        String type = MySharedPreferenceUtil.getSupportLowPower(context, did);
        LogTools.print("showSupperLowpowerLayout did:" + did + "____getSupportLowPower:" + type);
        return !SystemVer.supportLowPowerDB(getSystemVer(did))
                && (type.equals("1")
                || type.equals("2")
                || type.equals("3")
                || type.equals("4")
                || type.equals("5")
                || type.equals("6"));
    }

    public static boolean supportAutoWake(String did) {
        String num = MySharedPreferenceUtil.getSupportLowPower(BaseApplication.getContext(), did);
        String type = getSystemVer(did);
        LogTools.print("sendWakeUpOrder did:" + did + "___getSystemVer(did):" + type);
        // E.g. code "2", model "DB1" and firmware without DB support give true; code "5" or "6"
        // always gives false.
        return !num.equals("5") && !num.equals("6") && isWifiOr4G(did)
                && !SystemVer.supportLowPowerDB(type)
                && (num.equals("1")
                || num.equals("2")
                || num.equals("3")
                || num.equals("4"));
    }

    //4G卡到期或达量断网
    public static boolean outOf4Gservice(String did) {
        String stateString = MySharedPreferenceUtil.getMobileCstate(BaseApplication.getContext(), did);
        // Only these two exact state strings, for expiry and quota cutoff, count; any other text
        // gives false.
        return (stateString.equals("到期断网") || stateString.equals("达量断网"));
    }

    //未知的卡号
    public static boolean unKonwnCardNum(String did) {
        int num = MySharedPreferenceUtil.getMobileFlow(BaseApplication.getContext(), did);
        // Only the exact value -2 counts as an unknown card number.
        return num == -2;
    }
}
