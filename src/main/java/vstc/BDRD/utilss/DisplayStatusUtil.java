package vstc.BDRD.utilss;

import android.content.Context;

import com.common.content.ContentCommon;
import com.common.util.MySharedPreferenceUtil;

import vstc2.nativecaller.NativeCaller;

/**
 * Starts and stops a device's P2P session for the signed-in account. The answer (online,
 * wrong password …) arrives later through BridgeService; the start calls hand back what the
 * library answered (1 once the session is being set up).
 */
public class DisplayStatusUtil {

    public static final String USER = "admin";

    /**
     * Connects to a device; {@code p2pType} picks how the library connects (0 for a first
     * connection, 1 when reconnecting after a password change).
     */
    public static int connectByService(Context context, String did, String pwd, int p2pType) {
        return NativeCaller.StartPPPP(did, USER, pwd, p2pType, account(context), 0);
    }

    /**
     * Connects to a device known by a virtual id (vuid). Without the device's uid the vuid
     * itself is dialled; the P2P server finds the device behind it. {@code timestamp} is when the
     * uid was learnt (0 when it was not).
     */
    public static int connectByService(Context context, String did, String pwd, int p2pType, String vuid, long timestamp) {
        String target = did == null || did.isEmpty() ? vuid : did;
        return NativeCaller.StartPPPP(target, USER, pwd, p2pType, account(context), 0);
    }

    /** Connects as the older app versions did, with the default connection type. */
    public static int connectByService(String did, String pwd, Context context) {
        return connectByService(context, did, pwd, 0);
    }

    /** Ends the device's session. */
    public static void stopP2p(String did) {
        NativeCaller.StopPPPP(did);
    }

    /** The P2P servers a low-power device is dialled through (the app's server string). */
    public static String getConnectPPPString(String did) {
        return ContentCommon.initString;
    }

    private static String account(Context context) {
        return MySharedPreferenceUtil.getString(context, "userid", "");
    }
}
