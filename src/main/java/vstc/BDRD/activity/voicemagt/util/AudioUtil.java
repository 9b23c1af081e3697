package vstc.BDRD.activity.voicemagt.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.common.http.ServerHost;

import java.io.File;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.AudioPlayer;

/**
 * Plays the voices of the voice lists on the phone, one at a time, through a {@link MediaPlayer},
 * and names the file a recording is written to. When a voice ends (or cannot be played) the
 * play-end callback gets the id it was started with.
 */
public class AudioUtil {
    /** The raw recording (PCM, 8 kHz, mono, 16 bit) of the recording dialog, in the app's cache. */
    public static final String AudioTemp =
            new File(BaseApplication.getContext().getCacheDir(), "voice_record.pcm").getPath();

    private static final AudioUtil INSTANCE = new AudioUtil();

    private MediaPlayer player;
    private AudioPlayer.AudioPlayEndCallback audioPlayEndCallback;

    public static AudioUtil getInstance() {
        return INSTANCE;
    }

    /** Gets the player ready; a player already there is kept. */
    public synchronized void startAudio() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        }
    }

    public void setAudioPlayEndCallback(AudioPlayer.AudioPlayEndCallback callback) {
        audioPlayEndCallback = callback;
    }

    /**
     * Plays the voice at url (a web address, reached through the server setting, or a file path),
     * stopping the one playing. id comes back in playEnd.
     */
    public synchronized void playOnlineFile(final int id, String url, String fileName) {
        LogTools.debug("voice", "phone play id=" + id + ", fileName=" + fileName + ", url=" + url);
        startAudio();
        player.reset();
        player.setOnCompletionListener(mp -> end(id));
        player.setOnErrorListener((mp, what, extra) -> {
            end(id);
            return true;
        });
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url != null && url.startsWith("http") ? ServerHost.rewrite(url) : url);
            player.prepareAsync();
        } catch (Exception e) {
            LogTools.debug("voice", "phone play failed: " + e);
            end(id);
        }
    }

    /** Stops playing and frees the player. */
    public synchronized void clearAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void end(int id) {
        AudioPlayer.AudioPlayEndCallback callback = audioPlayEndCallback;
        if (callback != null) {
            callback.playEnd(id);
        }
    }
}
