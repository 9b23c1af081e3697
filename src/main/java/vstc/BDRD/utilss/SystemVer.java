/*
 * Answers capability questions about a device from its firmware version string, a dotted value
 * that each check splits and accepts only when it has exactly four fields. Most checks compare the
 * second field against fixed values, and some also test the third or first field; no check parses
 * the fourth field. Versions are read per key from the private "system_firm" preferences through
 * getSystemVer, which c90sModelChange, isKG and isCB73_V3 call themselves with the application
 * context. The only shared state is qDevicesList, which initQDevices fills when isDefaultQ first
 * runs. Checks wrapped in a try block return false on a non-numeric field, while the others let
 * NumberFormatException reach the caller.
 */
package vstc.BDRD.utilss;

import android.content.Context;

import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.LogTools;

/**
 * All members are static. In checks without a catch-all, a null version throws
 * NullPointerException from split or replace; supportLowV2 and supportLowV3 catch Exception, so
 * for them a null version gives false.
 */
public class SystemVer {
	public static boolean supportSensorCgi(String uid,String ver){
		try {

			String version = ver;
			// split takes a regular expression, so the dot must be escaped; an unescaped "."
			// matches every character and would leave an empty array.
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				if (t1 == 5 || t1 == 6 || t1 == 65 || t1 == 57 || t1 == 68
					|| t1 == 66) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns a class code rather than a flag: 0 when the string does not have four fields, 1 for
	 * 5 or 65, 2 for 6 or 57, 3 for any other value from 1 to 9, and 4 for everything else. There
	 * is no catch, so a non-numeric second field throws.
	 */
	public static int getIsFunction(String uid,String ver){
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
			    int t1 = Integer.parseInt(str[1]);
				if (t1 == 5 || t1 == 65) {
					return  1;
				}else if (t1 == 6 || t1 == 57) {
					return  2;
				}else if(t1 >= 1 && t1 <= 9){
					return 3;
				}else {
					return 4;
				}
			}
		return 0;
	}
    public static boolean getIsTCamera(String uid,String ver){
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				if (t1 < 10) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
    /**
     * Only this check reads the third field as a range: 0 to 40 inclusive, or exactly 128. The
     * parsed value is logged before the test, and a non-numeric third field throws to the caller.
     */
    public static boolean getOutDoorFunction(String uid,String ver){
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[2]);
				LogTools.e("nnn"+t1);
				if ((t1 >= 0 && t1 <= 40) || t1 == 128) {
					return true;
				}
			}

		return false;
	}
	public static boolean supportPreset(String uid,String ver){
		try {
			String version = ver;
			// getSystemVer returns "0" when nothing is stored for the key, so that default is
			// rejected here before splitting.
			if(version.equals("0")){
				return false;
			}
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				if (t1 == 51 || t1 == 52 || t1 == 54 || t1 == 56||t1==59/*10.59.203.0*/||t1==60/*10.60.75.0*/||t1==61 || t1 == 67
						|| t1 == 70/*--C46S*/ || t1==74/*--vr93 */|| t1==79/*--C96:48.79.30*/) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * A single membership test on the second field. A non-numeric field is caught and gives false.
	 */
	public static boolean isSupportWatcher(String uid,String ver){
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				//96:C46C;94:C46P;84:C46S
				if (t1 == 68 || t1 == 66 || t1 == 5 || t1 == 65 || t1 == 84 || t1 == 94 || t1 == 96) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Only the second field is parsed, so "1.58.x.y" gives true even though its third and fourth
	 * fields are not numbers.
	 */
	public static boolean isMP3Ver(String uid,String ver){
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				if (t1 == 58) {
					return true;
				}
			}
		return false;
	}
	/**
	 * Same shape as isMP3Ver with a different single value. There is no catch, so a non-numeric
	 * second field throws.
	 */
	public static boolean isBaByVer(String uid,String ver){
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				if (t1 == 59) {
					return true;
				}
			}
		return false;
	}
	/**
	 * Exact match on the second field only, with no catch.
	 */
	public static boolean isDoorBellVer(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 61) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The third field is parsed only when t1 is 82, because && short-circuits. So "1.50.x.5" gives
	 * false, but "1.82.x.5" throws NumberFormatException.
	 */
	public static boolean isC38SPVer(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 82 && Integer.parseInt(str[2]) == 203) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Its set overlaps supportSensorCgi but adds 61 and leaves out 68 and 66.
	 */
	public static boolean isAlarmCamera(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if(t1 == 61 || t1 ==5 || t1 ==6 || t1 ==57 || t1 ==65)
			return true;
		}
		return false;
	}
	public static boolean isSupportFocus(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			int t2 = Integer.parseInt(str[2]);
			if (t1 == 63 || t1 == 81) {
				if((t1==81 && t2==237) || (t1==81 && t2==211))
					return false;
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts only the pair 81 with 204. The third field is parsed only when t1 is 81.
	 */
	public static boolean isSupportZoomMul(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 81 && Integer.parseInt(str[2]) == 204) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Takes no uid. It accepts the pair 3 with 64, or 63 or 81 with any third field.
	 */
	public static boolean isSupportEnlarge(String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if((t1 == 3 && Integer.parseInt(str[2]) == 64))
				return true;
			if (t1 == 63 || t1 == 81) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean isSupportRzi(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 64 || t1 == 70) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean isSupportRzi_zigbee(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 68 || t1 == 66) {
				return true;
			}
		}
		return false;
	}
	public static boolean supportAlarm(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 5 || t1 == 6 || t1 == 65 || t1 == 57 || t1 == 68 || t1 ==66) {
				if (t1 == 57 && Integer.parseInt(str[2]) == 205){
					return false;
				}
				if (t1 == 57 && Integer.parseInt(str[2]) == 216){
					return false;
				}
				if (t1 == 57 && Integer.parseInt(str[2]) == 212){
					return false;
				}
				if (t1 == 57 && Integer.parseInt(str[2]) == 179){
					return false;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean supportTranscribe(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 51 || t1 == 54 || t1 == 63 || t1 == 67) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean supportSiren(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 65) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean supportVR93(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//74:Z60 start
			if (t1 == 74 ) {
				return true;
			}
		}
		return false;
	}
	public static boolean supportVR60(String uid,String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//74:Z60 start
			if (t1 == 74 || (t1==75 && Integer.parseInt(str[2]) == 203 && Integer.parseInt(str[0]) == 219)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Exact match on the second field only.
	 */
	public static boolean support54(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//54:C54 80:C23S
			if (t1 == 54 || t1 == 80) {
				return true;
			}
		}
		return false;
	}

	//是否是C46S及以下、C95、C66的版本 =true为支持
	public static boolean supportC46s(String uid,String ver){
		// Exact match on the second field only.
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//84:C46S
			//94:C95
			//96:C66
			if (t1 == 84 || t1 == 94 || t1 == 96) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Both fields are parsed up front, so a non-numeric third field throws even when the second
	 * field does not match.
	 */
	public static boolean supportPowerInfo(String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			int t2 = Integer.parseInt(str[2]);
			//60:C95
			//88:C96
			if ((t1 == 60 && t2 == 30) || (t1 == 88 && t2 == 203)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Uses the same three-field test as c90sModelChange, but takes the version directly instead of
	 * reading it from preferences.
	 */
	public static boolean supportC90s(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int major = Integer.parseInt(str[0]);
			int t1 = Integer.parseInt(str[1]);
			int t2 = Integer.parseInt(str[2]);
			//88:C96
			if (major == 48 && t1 == 88 && t2 == 203) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts only 53 with 210. The third field is parsed only when t1 is 53.
	 */
	public static boolean support265(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//53:C46S 210 install yun
			if (t1 == 53 && Integer.parseInt(str[2]) == 210) {
				return true;
			}
		}
		return false;
	}
	/**
	 * A superset of support265 that adds 82 with 230 and 53 with 235.
	 */
	public static boolean support265Download(String uid,String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//53:C46S 210 install yun
			if ((t1 == 53 && Integer.parseInt(str[2]) == 210) || (t1 == 82 && Integer.parseInt(str[2]) == 230)
					|| (t1 == 53 && Integer.parseInt(str[2]) == 235)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts exactly the union of the cases in supportLightAndSirenOther and
	 * supportLightAndSirenO13AndO10, and returns true at the first match.
	 */
	public static boolean supportLightAndSiren(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//75:C95
			if ((t1 == 75 && Integer.parseInt(str[2]) == 203)) {
				return true;
			}
			//98 -- c37s
			//97:C37S
			//86:C18S
			//57:C52S
			if (t1 == 98 && Integer.parseInt(str[2]) == 203 || t1 == 97 && Integer.parseInt(str[2]) == 203
					|| (t1 == 86 && Integer.parseInt(str[2]) == 203) || (t1 == 57 && Integer.parseInt(str[2]) == 205)) {
				return true;
			}
			// oem
			if (t1 == 75 && Integer.parseInt(str[2]) == 203 && Integer.parseInt(str[0]) == 219) {
				return true;
			}
			//o13
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 220) {
				return true;
			}
			//o10
			if (t1 == 52 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o10
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o09
			if (t1 == 18 && Integer.parseInt(str[2]) == 210 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//f24
			if (t1 == 100 && Integer.parseInt(str[2]) == 230 && Integer.parseInt(str[0]) == 48) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts 86 with a third field of 203 or 185.
	 */
	public static boolean isC13S(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//86:C18S
			if ((t1 == 86 && Integer.parseInt(str[2]) == 203) || (t1 == 86 && Integer.parseInt(str[2]) == 185)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Its only case is the same 57/205 pair that supportLightAndSiren accepts and supportAlarm
	 * rejects.
	 */
	public static boolean isC52S(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if ((t1 == 57 && Integer.parseInt(str[2]) == 205)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts three pairs of second and third field, each with a third field of 203.
	 */
	public static boolean supportApConfig(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//75:C95
			if ((t1 == 75 && Integer.parseInt(str[2]) == 203) || (t1 == 97 && Integer.parseInt(str[2]) == 203)
					|| (t1 == 88 && Integer.parseInt(str[2]) == 203)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Checks the first, second and third fields together. It covers the 219 case plus the four
	 * cases of supportLightAndSirenO13AndO10.
	 */
	public static boolean supportOEM(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			// oem c78
			if ((t1 == 75 && Integer.parseInt(str[2]) == 203 && Integer.parseInt(str[0]) == 219)) {
				return true;
			}
			//o13
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 220) {
				return true;
			}
			//o10
			if (t1 == 52 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o10
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o09
			if (t1 == 18 && Integer.parseInt(str[2]) == 210 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Every case here also requires a specific first field, so quotes are stripped before
	 * splitting.
	 */
	public static boolean supportLightAndSirenO13AndO10(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//o13
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 220) {
				return true;
			}
			//o10
			if (t1 == 52 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o10
			if (t1 == 53 && Integer.parseInt(str[2]) == 10 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
			//o09
			if (t1 == 18 && Integer.parseInt(str[2]) == 210 && Integer.parseInt(str[0]) == 20) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Covers the supportLightAndSiren cases that are not in supportLightAndSirenO13AndO10.
	 */
	public static boolean supportLightAndSirenOther(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//75:C95
			if ((t1 == 75 && Integer.parseInt(str[2]) == 203)) {
				return true;
			}
			//98 -- c37s
			//97:C37S
			//86:C18S
			//57:C52S
			if (t1 == 98 && Integer.parseInt(str[2]) == 203 || t1 == 97 && Integer.parseInt(str[2]) == 203
					|| (t1 == 86 && Integer.parseInt(str[2]) == 203) || (t1 == 57 && Integer.parseInt(str[2]) == 205)) {
				return true;
			}
			// oem
			if (t1 == 75 && Integer.parseInt(str[2]) == 203 && Integer.parseInt(str[0]) == 219) {
				return true;
			}
			//f24
			if (t1 == 100 && Integer.parseInt(str[2]) == 230 && Integer.parseInt(str[0]) == 48) {
				return true;
			}
		}
		return false;
	}
	/**
	 * All three accepted pairs share the third field 236.
	 */
	public static boolean isC35S(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//98：C37S | C35S
			//97:H38W
			//75：C95
			if ((t1 == 98 && Integer.parseInt(str[2]) == 236) || ( t1 == 97 && Integer.parseInt(str[2]) == 236)
					|| (t1 == 75 && Integer.parseInt(str[2]) == 236)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * A single pair of second and third field.
	 */
	public static boolean isE27(String ver){
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			//66,72 - E27
			if ((t1 == 66 && Integer.parseInt(str[2]) == 72)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Applies the same test as isS1Deices, but has no catch, so a non-numeric second field throws
	 * here instead of giving false.
	 */
	public static boolean supportPhoneAPHost(String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if (t1 == 80 ) {
				return true;
			}
		}
		return false;
	}
	public static boolean isDefaultQ(String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			// The list must be filled before contains is called. Calling initQDevices on every
			// check is harmless because it adds entries only while the list is empty.
			initQDevices();
			if(qDevicesList.contains(str[2])){
				return true;
			}
			if(str[2].equals("203")&&str[1].equals("78")){
				return true;
			}
		}
		return false;
	}
	/**
	 * Public and mutable, so other code can change which third-field values count.
	 */
	public static List<String> qDevicesList = new ArrayList<>();
	public static void initQDevices(){
		// Fills the list only while it is empty. If any caller adds an entry first, the six
		// defaults are never added.
		if(qDevicesList.size()<=0){
			qDevicesList.add("64");
			qDevicesList.add("72");
			qDevicesList.add("75");
			qDevicesList.add("20");
			qDevicesList.add("100");
			qDevicesList.add("30");
		}
	}
	public static boolean isF24S(String ver){
		String version =ver.replace("\"","");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[0]);
			int t2 = Integer.parseInt(str[1]);
			int t3 = Integer.parseInt(str[2]);
			//48,53,10
			if ((t1 == 48 && t2 == 53 && t3 == 10)) {
				return true;
			}
		}
		return false;
	}
	public static String getSystemVer(Context context, String key){
		// Reads from the app-private "system_firm" preferences file and falls back to "0" when the
		// key has no value. The callers in this class pass a device uid as the key.
		return context.getSharedPreferences("system_firm", Context.MODE_PRIVATE).getString(key, "0");
	}
	/**
	 * 说明:
	 * Q16-myConfigActivity-change password
	 * C80-c44设备
	 * O13,O10,O09,O08：原S1
	 * @param ver Q16,C80,O13,O10,O09,O08:true;   OEM,C35/C37,E23,C78	:false;
	 */
	public static boolean isO10DoorBell(String ver){
		// Has no catch. A non-numeric second field throws, and so does a non-numeric third field
		// when the second field is 61, 60 or 0.
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			if ((t1 == 61 && Integer.parseInt(str[2]) == 72) || (t1 == 60 && Integer.parseInt(str[2]) == 75)
					||(t1 == 0 && Integer.parseInt(str[2]) == 60))
				return true;
		}
		return false;
	}
	/**
	 *ver :C95|| C96 ||C46S||C90s || O09
	 * @return Ipc5-Default/Cloud, DoorBell-CloudVtKey, IPC6-Default/Cloud, IPC8-cloud
	 */
	public static boolean supportDefaultCloud(String ver){
		// Both fields are parsed before the test. It accepts a set of second-field values with any
		// third field, including every value of 80 and 61, plus several exact pairs.
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			int t2 = Integer.parseInt(str[2]);
			//65:Siren
			//57:C23S
			if ((t1 == 5 || t1 == 6 || t1 == 65 || t1 == 57 || t1 == 68 || t1 ==66)
					||(t1==79&&t2==30)||(t1 == 80)||(t1 == 60 && t2 == 30)||(t1 == 60 && t2 == 220)||(t1 == 61 && t2 == 72)||(t1 == 60 && t2 == 75) || (t1 == 0 && t2 == 60)||(t1 == 61))
				return true;
		}
		return false;
	}
	/**
	 * Accepts only the 60/75 pair, which isC95Ver also accepts.
	 */
	public static boolean supportC95(String ver){
		String version = ver;
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[1]);
			int t2 = Integer.parseInt(str[2]);
			//60:C95
			if (t1 == 60 && t2 == 75) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Accepts thirteen pairs of second and third field. A non-numeric field is caught and gives
	 * false.
	 */
	public static boolean supportAP(String ver){
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				//84.75,91.203,84.203,86.203,75.203,88.203,80.220,52.20,53.20,53.25,53.21,52.26,53.26
				if ((t1 == 84 && Integer.parseInt(str[2]) == 75) || (t1 == 91 && Integer.parseInt(str[2]) == 203)
						|| (t1 == 84 && Integer.parseInt(str[2]) == 203) || (t1 == 86 && Integer.parseInt(str[2]) == 203)
						|| (t1 == 75 && Integer.parseInt(str[2]) == 203) || (t1 == 88 && Integer.parseInt(str[2]) == 203)
						|| (t1 == 80 && Integer.parseInt(str[2]) == 220)
						|| (t1 == 52 && Integer.parseInt(str[2]) == 20) || (t1 == 53 && Integer.parseInt(str[2]) == 20)
						|| (t1 == 53 && Integer.parseInt(str[2]) == 25)
						|| (t1 == 53 && Integer.parseInt(str[2]) == 21) || (t1 == 52 && Integer.parseInt(str[2]) == 26)
						|| (t1 == 53 && Integer.parseInt(str[2]) == 26)) {
					return true;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	public static boolean isC95Ver(String uid,String ver){
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);

				// && binds tighter than ||, so this reads as (61 with 75) or (60 with 75).
				if (t1 == 61 && Integer.parseInt(str[2]) == 75 || (t1 == 60 && Integer.parseInt(str[2]) == 75)) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
	/*
	*4G:10.1.230.5
	* */
	public static boolean is4G(String ver){
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[0]);
				int t2 = Integer.parseInt(str[1]);
				int t3 = Integer.parseInt(str[2]);
				//1：4G
				if ((t1 == 10 && t2 == 1 && t3 == 230)) {
					return true;
				}
				if ((t1 == 48 && t2 == 3 && t3 == 230)) {
					return true;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	/*
	*VO2:10.2.230.5
	* */
	public static boolean isVO2(String ver){
		// Requires the exact leading triple 10.2.230.
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[0]);
				int t2 = Integer.parseInt(str[1]);
				int t3 = Integer.parseInt(str[2]);
				//2：vo2
				if ((t1 == 10 && t2 == 2 && t3 == 230)) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

	//是否支持低功耗 V2版本的 固件
	public static boolean supportLowV2(String ver){
		// Catches Exception rather than only NumberFormatException, so a null or malformed version
		// is logged and gives false. It differs from supportLowV3 only in the first field: 48
		// here, 1 there.
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int major = Integer.parseInt(str[0]);
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				if ( (major==48 ) && t1 == 60  && t2 == 30) {
					return true;
				}
			}

		}catch (Exception e){
			e.printStackTrace();
			LogTools.debug("set", "e=" + e);
		}

		return false;
	}

	//是否支持低功耗 V3版本的 固件
	public static boolean supportLowV3(String ver){
		// Requires first field 1 with 60 and 30. This is the same 60/30 pair as supportLowV2, told
		// apart by the first field.
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int major = Integer.parseInt(str[0]);
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				if ( (major==1 ) && t1 == 60   && t2 == 30  ) {
					return true;
				}
			}

		}catch (Exception e){
			e.printStackTrace();
			LogTools.debug("set", "e=" + e);
		}

		return false;
	}

	//是否支持低功耗
	public static boolean supportLowPower(String ver){
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				//79:C96;
				if ((t1 == 79 && t2 == 30) || (t1 == 80) || (t1 == 60 && t2 == 30)|| (t1 == 60 && t2 == 220)||t2 == 220) {
					LogTools.print("isLowPower supportLowPower :"+ver);
					return true;
				}
			}

		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

	//面板支持固件低功耗  OSD设置项显示
	public static boolean supportOSDOnLowPower(String ver){
		// A narrower version of supportLowPower that drops the 220 cases.
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				//79:C96;
				if ((t1 == 79 && t2 == 30) || (t1 == 80) || (t1 == 60 && t2 == 30)) {
					return true;
				}
			}

		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}


	//是否支持设备低功耗
	public static boolean supportLowPowerDB(String ver){
		// Accepts 79/30, 60/30 and 60/220, but not every value of 80, unlike supportLowPower.
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				//79:C96;
				if ((t1 == 79 && t2 == 30) || (t1 == 60 && t2 == 30)|| (t1 == 60 && t2 == 220)) {
					return true;
				}
			}

		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

	//是否为S1系列
	public static boolean isS1Deices(String ver){
		// Exact match on the second field only. A non-numeric field gives false instead of
		// throwing.
		try {
			String version = ver;
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[1]);
				//80
				if (t1 == 80 ) {
					return true;
				}
			}

		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

	/*
	*BMW:10.104.220.5
	* */
	public static boolean isBMW(String ver){
		// Accepts two exact leading triples and logs a match before returning.
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[0]);
				int t2 = Integer.parseInt(str[1]);
				int t3 = Integer.parseInt(str[2]);
//				lk02-BMW固件为48.101.220.5
				if ((t1 == 10 && t2 == 104 && t3 == 220) || (t1 == 48 && t2 == 101 && t3 == 220)) {
					LogTools.print("isLowPower isBMW :SystemVer");
					return true;
				}
			}

		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

	/*
	*BMG:10.103.220.5
	* */
   public static boolean isBMG(String ver){
	   // Requires the exact leading triple 10.103.220.
	   try {
		   String version = ver.replace("\"", "");
		   String[] str = version.split("\\.");
		   if (str.length == 4) {
			   int t1 = Integer.parseInt(str[0]);
			   int t2 = Integer.parseInt(str[1]);
			   int t3 = Integer.parseInt(str[2]);
			   if ((t1 == 10 && t2 == 103 && t3 == 220)) {
				   return true;
			   }
		   }
	   }catch (NumberFormatException e){
			e.printStackTrace();
		}
	   return false;
   }

	/**
	 * Looks up the stored version for uid and, on a 48.88.203 match, saves the model for that uid
	 * through MySharedPreferenceUtil. It does nothing when the version is missing ("0" has one
	 * field) or malformed.
	 */
	public static void c90sModelChange(String uid){
		try {
			String ver= SystemVer.getSystemVer(BaseApplication.getContext(), uid);
			LogTools.print("c90sModelChange systemver:"+ver);
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int major = Integer.parseInt(str[0]);
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				if (major == 48 && t1 == 88 && t2 == 203) {
					MySharedPreferenceUtil.saveModel(BaseApplication.getContext(),uid,"IPC",36);
				}
			}
		} catch(NumberFormatException e){
			e.printStackTrace();
		}

	}

	/*
	 *BMG 旧版：10.103.250.5, 新版：160.103.250.5
	 * */
	public static boolean isBMG2(String ver){
		try {
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int t1 = Integer.parseInt(str[0]);
				int t2 = Integer.parseInt(str[1]);
				int t3 = Integer.parseInt(str[2]);
//				lk08-BMG固件版本为160
				if ((t1 == 10 && t2 == 103) || (t1 == 160)) {
					return true;
				}
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
	/*
	*DV:48.53.237
	* */
	public static boolean isDV(String ver){
		// Has no catch, so any non-numeric field among the first three throws to the caller.
		String version = ver.replace("\"", "");
		String[] str = version.split("\\.");
		if (str.length == 4) {
			int t1 = Integer.parseInt(str[0]);
			int t2 = Integer.parseInt(str[1]);
			int t3 = Integer.parseInt(str[2]);
			if ((t1 == 48 && t2 == 53 && t3 == 237)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 48.110.181
	 */
	public static boolean isKG(String uid){
		// Takes a uid rather than a version and reads the stored version itself. It gives false
		// when nothing is stored, because the "0" default has only one field.
		try {
			String ver= SystemVer.getSystemVer(BaseApplication.getContext(), uid);
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int major = Integer.parseInt(str[0]);
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				if (major == 48 && t1 == 110 && t2 == 181) {
					return true;
				}
			}
		} catch(NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 48.88.180
	 */
	public static boolean isCB73_V3(String uid){
		// Same lookup as isKG, but tests the leading triple 48.88.180.
		try {
			String ver= SystemVer.getSystemVer(BaseApplication.getContext(), uid);
			String version = ver.replace("\"", "");
			String[] str = version.split("\\.");
			if (str.length == 4) {
				int major = Integer.parseInt(str[0]);
				int t1 = Integer.parseInt(str[1]);
				int t2 = Integer.parseInt(str[2]);
				if (major == 48 && t1 == 88 && t2 == 180) {
					return true;
				}
			}
		} catch(NumberFormatException e){
			e.printStackTrace();
		}
		return false;
	}

}
