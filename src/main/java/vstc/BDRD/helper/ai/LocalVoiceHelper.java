package vstc.BDRD.helper.ai;

import vstc.BDRD.activity.voicemagt.util.AudioUtil;

/**
 * The phone side of the voice lists: stops the voice playing on the phone.
 */
public class LocalVoiceHelper {
    private static final LocalVoiceHelper INSTANCE = new LocalVoiceHelper();

    public static LocalVoiceHelper l() {
        return INSTANCE;
    }

    public void StopAudio() {
        AudioUtil.getInstance().clearAudio();
    }
}
