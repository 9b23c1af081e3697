package vstc.BDRD.activity.voicemagt.presenter;

import com.common.itf.ActionCall;

import java.util.List;

import vstc.BDRD.activity.voicemagt.entity.VoiceEntity;
import vstc.BDRD.helper.ai.VoiceCgiHelper;

/**
 * The voice list's actions on the camera set in VoiceCgiHelper: deleting a voice removes it from
 * the camera and from the list, and tells the screen which row went.
 */
public class VoiceMagtPresenter {
    private final List<VoiceEntity> voices;
    private final ActionCall<Integer> onDeleted;

    public VoiceMagtPresenter(List<VoiceEntity> voices, ActionCall<Integer> onDeleted) {
        this.voices = voices;
        this.onDeleted = onDeleted;
    }

    public void delVoice(int position, String name) {
        VoiceCgiHelper.l().delVoice(name);
        voices.remove(position);
        onDeleted.call(position);
    }
}
