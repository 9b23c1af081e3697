package vstc.BDRD.service;

import com.mirobex.msg_center.itf.ActionCall3;

import vstc.BDRD.mk.dvdoor.view.Dv1CgiCallManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vstc.BDRD.bean.FirmwareForceUpdateBean;
import vstc.BDRD.mk.dvdoor.able.DvCallBack;
import vstc.BDRD.utils.FirmWareUpdateCall;
import vstc.BDRD.utils.ForceUpadte;
import vstc.BDRD.utils.MyStringUtils;
import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.nativecaller.dao.CameraPlayDao;

/** CGI requests through Native_CGI to the device and the answers back through BridgeService to its listeners. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServiceTest {

    private final BridgeService bridge = ((BridgeService.ControllerBinder)
            Robolectric.setupService(BridgeService.class).onBind(new Intent())).getBridgeService();

    private final Recorder play = new Recorder();
    private final Recorder other = new Recorder();

    @After
    public void tearDown() {
        BridgeService.unBindCameraPlayActivity(play);
        BridgeService.unBindCameraPlayActivity(other);
        BridgeService.setCameraDvSetting(null);
        NativeCaller.Free();
    }

    @Test
    public void cgiAnswerReachesThePlayModelBoundToTheService() throws Exception {
        bridge.setCameraPlayActivity(play);
        NativeCaller.StartPPPP("CAM-1", "admin", "pw", 1, "user", 0);
        assertEquals("status CAM-1 0 2", play.next());

        Native_CGI.setC7881MuteEnable("CAM-1", "pw", 1);
        String answer = play.next();
        assertTrue(answer, answer.startsWith("cgi CAM-1 "));
        assertEquals("2001", MyStringUtils.spitValue(answer.substring(10), "cmd="));
        assertEquals("2", MyStringUtils.spitValue(answer.substring(10), "command="));

        bridge.unBindCameraPlayActivity(play);
        Native_CGI.getC7881Param("CAM-1", "pw");
        assertNull(play.events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aNewPlayModelTakesTheSlotAndTheOldOneIsTold() throws Exception {
        BridgeService.setCameraPlayActivity(play);
        BridgeService.setCameraPlayActivity(play);
        assertNull(play.events.poll());

        BridgeService.setCameraPlayActivity(other);
        assertEquals("closed", play.next());
        // the old model leaving later does not unbind the new one
        BridgeService.unBindCameraPlayActivity(play);
        NativeCaller.StartPPPP("CAM-2", "admin", "pw", 1, "user", 0);
        assertEquals("status CAM-2 0 2", other.next());
        assertNull(play.events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void doorbellAnswersReachTheAccessoryManagerWithTheirCommand() throws Exception {
        final BlockingQueue<String> pairs = new LinkedBlockingQueue<String>();
        BridgeService.setCameraDvSetting(new DvCallBack() {
            @Override
            public void PairCallBack(String uid, String pwd, byte[] data, int state, int what, int extra) {
                pairs.add(uid + " " + what + " " + new String(data));
            }
        });
        BridgeService.setCameraPlayActivity(play);
        NativeCaller.StartPPPP("DB-1", "admin", "pw", 1, "user", 0);
        play.next();

        Native_CGI.getC7881Param("DB-1", "pw");
        play.next();
        Native_CGI.getDv1DefaultBell("DB-1", "pw");
        String pair = pairs.poll(5, TimeUnit.SECONDS);
        assertTrue(pair, pair.startsWith("DB-1 15 cmd=2201;command=15;"));
        assertNull(pairs.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void indoorDefaultSoundAnswerReachesTheSoundSettingCallback() {
        final StringBuilder bells = new StringBuilder();
        Dv1CgiCallManager.l().setIndoorDefaultSoundCall(new ActionCall3<String, String, String>() {
            @Override
            public void onFinish(String bellid, String language, String data) {
                bells.append(bellid).append(' ').append(language).append(' ').append(data).append(';');
            }
        });
        BridgeService.CallBackTransCMDString("DB-1",
                "cmd=2201;command=15;sum=2;bellid[0]=B7;defaultlanguage[0]=2;defaultdata[0]=5;"
                        + "bellid[1]=B8;defaultlanguage[1]=0;defaultdata[1]=1;");
        Dv1CgiCallManager.l().setIndoorDefaultSoundCall(null);
        assertEquals("B7 2 5;B8 0 1;", bells.toString());
    }

    @Test
    public void statusAnswerGivesTheFirmwareVersionOfTheAskedCameraOnly() {
        final StringBuilder saved = new StringBuilder();
        bridge.getCameraSystemData(new VersionListener(saved), "CAM-3", NativeCaller.GET_PARAM_STATUS);

        BridgeService.CallBackGetStatus("CAM-4", "var sys_ver=\"1.0\";", BridgeService.CGI_GET_STATUS);
        BridgeService.CallBackGetStatus("CAM-3", "result=-1;var sys_ver=\"1.0\";", BridgeService.CGI_GET_STATUS);
        assertEquals("", saved.toString());

        BridgeService.CallBackGetStatus("CAM-3", "var result=0; var sys_ver=\"48.2.1\";", BridgeService.CGI_GET_STATUS);
        assertEquals("CAM-3=48.2.1", saved.toString());
    }

    /** A play model that writes down what reaches it. */
    static class Recorder implements CameraPlayDao {
        final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

        String next() throws InterruptedException {
            return events.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void setPPPPMsgNotifyData(String did, int msgType, int param) {
            events.add("status " + did + " " + msgType + " " + param);
        }

        @Override
        public void CallBackGetStatus(String did, String result, int cmd) {
            events.add("status-cgi " + did + " " + result);
        }

        @Override
        public void setCallBackTransCMDString(String did, String result) {
            events.add("cgi " + did + " " + result);
        }

        @Override
        public void closeOldCameraPlayDao() {
            events.add("closed");
        }

        @Override
        public void setVideoData(String did, byte[] buf, int h264Data, int len, int width, int height, int timestamp,
                                 int totalSize, int reserve) {
        }

        @Override
        public void callBackH264Data(String did, byte[] frame, int length, int type, int timestamp, int width,
                                     int height, int reserve) {
        }

        @Override
        public void setAudioData(byte[] pcm, int len) {
        }

        @Override
        public void AudioNoData() {
        }

        @Override
        public void tfCardPlay(String did, byte[] buf, int h264Data, int width, int height, int timestamp, int len,
                               float totalPos, float currentPos) {
        }

        @Override
        public void tfCardRecord(String did, float totalSize, int recordTime) {
        }

        @Override
        public void CallBack_DatetimeParams(String did, int year, int month, int day, String timezone) {
        }

        @Override
        public void callBack_RecordSchParams(String did, int fileType, int year, int month) {
        }

        @Override
        public void remoteRequsetFail(String did, String msgType) {
        }

        @Override
        public void downLoadCompelete() {
        }
    }

    /** The force-update helper's part that receives camera versions. */
    static class VersionListener implements ForceUpadte {
        private final StringBuilder saved;

        VersionListener(StringBuilder saved) {
            this.saved = saved;
        }

        @Override
        public void saveGetStateCgi(String uid, String version) {
            saved.append(uid).append('=').append(version);
        }

        @Override
        public void saveMqttVersion(String arg0) {
        }

        @Override
        public boolean showUpdateContent(String uid) {
            return false;
        }

        @Override
        public boolean showUpdateUi(Activity activity, String uid, FirmWareUpdateCall mCallBack, View... views) {
            return false;
        }

        @Override
        public void startUpdate(Activity activity, FirmwareForceUpdateBean bean, View updateCoverbg) {
        }

        @Override
        public void release() {
        }
    }
}
