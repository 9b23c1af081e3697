package vstc.BDRD.data;

import com.common.content.ContentCommon;

import vstc.BDRD.utils.LogTools;
import vstc2.nativecaller.NativeCaller;

/**
 * Starts the native P2P library once per process: at launch (0) or after a login (1), whichever
 * comes first. Later calls only log.
 */
public class InitP2PServer {
    private static boolean started = false;

    public static synchronized void startin(int from) {
        LogTools.debug("native", "P2P server startin from=" + from + ", started=" + started);
        if (started) {
            return;
        }
        NativeCaller.Init();
        NativeCaller.PPPPInitialOther(ContentCommon.initString);
        started = true;
    }
}
