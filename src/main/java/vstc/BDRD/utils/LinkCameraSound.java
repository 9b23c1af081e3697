/*
 * Plays one sound resource at a time through a lazily created SoundPool with a single stream, at a
 * volume scaled to the current music-stream level. stopSound stops the last stream started, and
 * releaseSound frees the pool.
 */
package vstc.BDRD.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class LinkCameraSound {

    private SoundPool sp;//声明一个SoundPool

    /**
     * -1 means no stream has been started yet.
     */
    private int playingId  = -1;
    
    private static class LinkCameraSoundHolder {
    	private static LinkCameraSound instance = new LinkCameraSound();
    }

    private LinkCameraSound() {

    }

    public static LinkCameraSound getInstance() {
        return LinkCameraSoundHolder.instance;
    }

    /**
     * Loading is asynchronous, so playback happens in the load-complete listener. Each call sets a
     * new listener on the shared pool.
     */
    public void playSound(final int resId, final int repeat, Context context) {
        if (sp == null) {
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量);
        }
        /**
         * //SoundPool(int maxStreams,int streamType,int srcQuality)
         * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
         * 第二个参数：int streamType：AudioManager中描述的音频流类型
         * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。使用0作为默认值。
         */
        final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//实例化AudioManager对象
        final float streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//返回当前AudioManager对象的最大音量值
        final float audioCurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Float division gives a level from 0 to 1. For example, a current volume of 9 with a
        // maximum of 15 gives 0.6 for both the left and right channels.
        final float volumnRatio = audioCurrentVolume / streamMaxVolume;

        final int id = sp.load(context, resId, 1);//加载音频资源,返回个音频id，当加载失败的时候，返回id为0

        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //播放的id
              if (status == 0) {
                  // Status 0 means the load succeeded. repeat is SoundPool's loop count: 0 plays
                  // once and -1 loops until stopped.
                  playingId=soundPool.play(sampleId, volumnRatio, volumnRatio, 1, repeat, 1);
              }
            }
        });
    }

    public void stopSound() {
        // Stops only the stream id returned by the most recent play.
        if (sp != null && playingId  != -1) {
            sp.stop(playingId );
        }
    }
    
    public void releaseSound() {
    	if (null != sp) {
			sp.release();
			// Setting the pool to null makes the next playSound build a fresh pool.
			sp = null;
		}
    }

}
