/*
 * Plays a sound resource or Uri through one shared MediaPlayer, which is released when playback
 * completes or when stopMedia stops it.
 */
package vstc.BDRD.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class LinkCameraMediaplay {

	private static LinkCameraMediaplay instance;
	private MediaPlayer sensorMediaPlayer;
	
	public static LinkCameraMediaplay getInstance() {
		if (instance == null) {
			instance = new LinkCameraMediaplay();
		}
		return instance;
	}

	/**
	 * Unlike the Uri overload, this does not stop an earlier sound first, so that player keeps
	 * playing until its own completion releases it.
	 */
	public void startPlayerMedia(Context context, int voice) {
		sensorMediaPlayer = MediaPlayer.create(context, voice);
		sensorMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				sensorMediaPlayer = null;
			}
		});
		sensorMediaPlayer.start();
	}

	public synchronized void startPlayerMedia(Context context, Uri voice) {
		stopPlayerMedia();
		sensorMediaPlayer = MediaPlayer.create(context, voice);
		// A null player returns here, so no completion listener is set and nothing starts.
		if (sensorMediaPlayer == null) { // a sound that cannot be opened plays nothing
			return;
		}
		sensorMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				sensorMediaPlayer = null;
			}
		});
		sensorMediaPlayer.start();
	}

	public void stopPlayerMedia() {
		// Acts only while playing; a player that has finished has already been released by its
		// completion listener.
		if (sensorMediaPlayer != null && sensorMediaPlayer.isPlaying()) {
			sensorMediaPlayer.stop();
			sensorMediaPlayer.prepareAsync();
			sensorMediaPlayer.release();
			sensorMediaPlayer = null;
		}

	}
}
