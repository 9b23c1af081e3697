package vstc.BDRD.helper.ai;

import com.common.itf.ActionCall;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vstc.BDRD.bean.ai.AiVoiceBean;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.ThreadUtils;
import vstc2.nativecaller.NativeCaller;

/**
 * Sends the alarm-voice requests of one camera (set by setParams): choose the voice an alarm type
 * plays, play a voice on the camera, delete one, and ask which voice a type uses. The requests
 * are trans_cmd_string.cgi with cmd {@value #VOICE_CMD}; the status answer reaches
 * {@link #dealResult} through BridgeService and is handed to the caller on the main thread.
 */
public class VoiceCgiHelper {
    static final String VOICE_CMD = "2135";
    static final int COMMAND_SET = 0;
    static final int COMMAND_STATUS = 1;
    static final int COMMAND_PLAY = 2;
    static final int COMMAND_DELETE = 3;

    private static final VoiceCgiHelper INSTANCE = new VoiceCgiHelper();

    private String did;
    private String pwd;
    private ActionCall<AiVoiceBean> statusCall;

    public static VoiceCgiHelper l() {
        return INSTANCE;
    }

    public synchronized void setParams(String did, String pwd) {
        this.did = did;
        this.pwd = pwd;
        statusCall = null;
    }

    /** Makes the voice at url (file name on the device) the one alarm type plays; enable 1 turns it on. */
    public void setVoice(String url, String fileName, int enable, int type) {
        send(COMMAND_SET, "&type=" + type + "&enable=" + enable + "&filename=" + encode(fileName) + "&url=" + encode(url));
    }

    /** Leaves alarm type without a voice (enable 0). */
    public void setVoice(int enable, int type) {
        send(COMMAND_SET, "&type=" + type + "&enable=" + enable);
    }

    /** Plays the voice on the camera's speaker. */
    public void playVoice(String url, String fileName, int enable, int type) {
        send(COMMAND_PLAY, "&type=" + type + "&enable=" + enable + "&filename=" + encode(fileName) + "&url=" + encode(url));
    }

    /** Removes the voice from the camera. */
    public void delVoice(String fileName) {
        send(COMMAND_DELETE, "&filename=" + encode(fileName));
    }

    /** Asks which voice alarm type uses; call gets the answer once. */
    public void getRsumeStatus(int type, ActionCall<AiVoiceBean> call) {
        synchronized (this) {
            statusCall = call;
        }
        send(COMMAND_STATUS, "&type=" + type);
    }

    /** An answer of the camera to a trans_cmd_string request; only this helper's status answers count. */
    public void dealResult(String did, String result) {
        if (!VOICE_CMD.equals(MyStringUtils.spitValue(result, "cmd="))
                || !String.valueOf(COMMAND_STATUS).equals(MyStringUtils.spitValue(result, "command="))) {
            return;
        }
        final ActionCall<AiVoiceBean> call;
        synchronized (this) {
            if (statusCall == null || !did.equals(this.did)) {
                return;
            }
            call = statusCall;
            statusCall = null;
        }
        String filename = MyStringUtils.spitValue(result, "filename=");
        final AiVoiceBean bean = new AiVoiceBean("-1".equals(filename) ? "" : filename);
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                call.call(bean);
            }
        });
    }

    private void send(int command, String params) {
        String uid, password;
        synchronized (this) {
            uid = did;
            password = pwd;
        }
        LogTools.debug("voice", "cgi voice command=" + command + " uid=" + uid);
        NativeCaller.TransferMessage(uid, "trans_cmd_string.cgi?cmd=" + VOICE_CMD + "&command=" + command + params
                + "&loginuse=admin&loginpas=" + password + "&user=admin&pwd=" + password, 1);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
