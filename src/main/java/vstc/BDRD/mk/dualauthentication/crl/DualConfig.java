/*
 * Static checks that read the UI language and stored per-device values. They decide whether dual
 * authentication and the weak-password prompt apply, and which chip and codec checks a device
 * passes. Korean detection by either LanguageUtil or LanguageOriginUtil turns dual authentication
 * off and forces the prompt. Otherwise isShowWeakPwd looks at the stored dual value and the two
 * version matchers. The three chip checks return true only at API level 24 or below.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import com.common.util.LanguageOriginUtil;
import com.common.util.LanguageUtil;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.LogTools;

public class DualConfig {

    /**
     * 是否开启了校验弱密码
     */
    public static boolean isOpenDualauthentication() {
        // Returns false when either language check reports Korean, and true otherwise.
        boolean isOpen = true;
        if (LanguageUtil.isKRLanguage() || LanguageOriginUtil.isKRLanguage()) {
            isOpen = false;
        }
        return isOpen;
    }

    public static boolean isShowWeakPwd(String uid){
        if (uid == null) {
            return false;
        }

        boolean isShowWeakPwd = true;
        //韩国无论什么时候都需要填写admin密码
        if (!LanguageUtil.isKRLanguage() && !LanguageOriginUtil.isKRLanguage()) {
            String dualAuthentication = MySharedPreferenceUtil.getDual(uid);
            String sysVar = MySharedPreferenceUtil.getSystemVer(BaseApplication.getContext(), uid);
            String uiVar = MySharedPreferenceUtil.getUIVer(uid);
            LogTools.debug("common", "is show weak pwd uid=" + uid + ", dualAuthentication=" + dualAuthentication + ", sysVar=" + sysVar + ", uiVar=" + uiVar);
            if (dualAuthentication != null && ("0".equals(dualAuthentication) || "1".equals(dualAuthentication) || "2".equals(dualAuthentication))
                    && (!checkSysVarKR(sysVar) || !checkUIVarKR(uiVar))//韩国版本
                    ) {
                isShowWeakPwd = false;
            }
        }
        LogTools.debug("common", "is show weak pwd result=" + isShowWeakPwd);
        return isShowWeakPwd;
    }

    /**
     * 当前语言是否是韩文
     *
     * @return true 是   false 不是
     */
    public static boolean isKR(){
        boolean isKR = false;
        if (LanguageUtil.isKRLanguage() || LanguageOriginUtil.isKRLanguage()) {
            isKR = true;
        }
        return isKR;
    }

    public static boolean checkSysVarKR(String sysVar) {
        boolean result = false;
        try {
            String sysVarSub = sysVar.replace("\"", "");
            String[] sysVars = sysVarSub.split("\\.");
            if (sysVars.length == 4) {
                int sys0 = Integer.parseInt(sysVars[0]);
                int sys1 = Integer.parseInt(sysVars[1]);
                int sys2 = Integer.parseInt(sysVars[2]);
                // 韩国版本的系统版本号前三段
                if ((sys0 == 48 && sys1 == 53 && sys2 == 45) ||
                        (sys0 == 48 && sys1 == 53 && sys2 == 236) ||
                        (sys0 == 48 && sys1 == 96 && sys2 == 236) ||
                        (sys0 == 48 && sys1 == 53 && sys2 == 25) ||
                        (sys0 == 48 && sys1 == 53 && sys2 == 203)
                ) {
                    result = true;
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * After quotes are removed, the whole string must equal one of the listed UI versions exactly.
     * A null input raises NullPointerException, which is caught and gives false.
     */
    public static boolean checkUIVarKR(String uiVar) {
        boolean result = false;
        try {
            String uiVarSub = uiVar.replace("\"", "");
            if (uiVarSub != null && (
                    ("KR45.8.53.20".equals(uiVarSub)) ||   //"0"     韩国 直插设备
                            ("KR236.23.53.20".equals(uiVarSub)) || //“1”韩国 无线可充电电池1
                            ("KR236.16.53.1".equals(uiVarSub)) || //“2”韩国 无线可充电电池2
                            ("KR236.18.53.1".equals(uiVarSub)) || //“3” 韩国 无线可充电电池3
                            ("KR236.33.96.21".equals(uiVarSub)) ||  //“4"韩国设备
                            ("KR236.37.53.1".equals(uiVarSub)) || //“5”韩国 4G设备 ,SIM卡-bat
                            ("KR25.29.53.20".equals(uiVarSub)) || //“6”韩国 LC4 battery led device
                            ("KR203.25.1.20".equals(uiVarSub)) //“7”韩国  另外一摸一样
            )) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True only at API level 24 or below when the stored chip type is exactly MSTAR; unlike
     * isMStar, INGENIC is not accepted.
     */
    public static boolean typeIc_Mstar(String uid) {
        boolean ismStar = false;
        if (android.os.Build.VERSION.SDK_INT <= 24) {
            String isMstar = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_ic_type");
            if (isMstar != null && "MSTAR".equals(isMstar)) {
                ismStar = true;
            }
        }
        return ismStar;
    }

    /**
     * At API level 24 or below, true when the stored H.265 flag is 1 and the chip type is MSTAR or
     * INGENIC; a missing value gives false.
     */
    public static boolean isMStar(String uid) {
        boolean ismStar = false;
        if (android.os.Build.VERSION.SDK_INT <= 24) {
            String icType = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_ic_type");
            String haveH265 = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_haveh265");
            LogTools.debug("play", "isMStar icType=" + icType + ", haveH265=" + haveH265);
            if (icType != null && haveH265 != null) {
                if ("1".equals(haveH265)
                        && ("MSTAR".equals(icType) || "INGENIC".equals(icType))
                ) {
                    ismStar = true;
                }
            }
        }
        return ismStar;
    }

    /**
     * Same as isMStar, but the stored current-codec flag must also be 1.
     */
    public static boolean isMStarH265(String uid) {
        boolean ismStar = false;
        if (android.os.Build.VERSION.SDK_INT <= 24) {
            String icType = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_ic_type");
            String haveH265 = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_haveh265");
            String curH265 = MySharedPreferenceUtil.getDeviceInformation(BaseApplication.getContext(), uid, "camera_cur_h264_h265");
            LogTools.debug("play", "isMStar icType=" + icType + ", haveH265=" + haveH265 + ", curH265=" + curH265);
            if (icType != null && haveH265 != null && curH265 != null) {
                if ("1".equals(haveH265) && "1".equals(curH265)
                        && ("MSTAR".equals(icType) || "INGENIC".equals(icType))
                ) {
                    ismStar = true;
                }
            }
        }
        return ismStar;
    }
}
