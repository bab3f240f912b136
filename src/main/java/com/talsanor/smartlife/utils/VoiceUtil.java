/*
 * Singleton that plays one short bundled sound at a time on the music stream, holding transient
 * audio focus while it plays. Starting a sound releases any player still held. The default
 * completion listener ends playback through stopSpeak, which releases the player and abandons
 * focus only when the isAbandon flag asks for it.
 */
package com.talsanor.smartlife.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talsanor.common.utils.ApplicationInstance;
import com.talsanor.smartlife.R;

import timber.log.Timber;

public class VoiceUtil {

	/**
	 * Read by the default completion listener when playback ends, so the value from the latest
	 * playLocal call that set it is the one applied.
	 */
	private boolean isAbandon = false;// 是否释放音频焦点
	private static VoiceUtil instance = null;
	public static final int VC_ERROR = 2;
	public static final int TYPE_SHAKE = 1;
	private MediaPlayer mMediaPlayer;
	private AudioManager mAudioManager;

	public static VoiceUtil getInstance() {
		if (instance == null) {
			instance = new VoiceUtil();
		}
		return instance;
	}

	private void initAudioManager() {
		if (null == mAudioManager) {
			mAudioManager = (AudioManager) ApplicationInstance.of().getSystemService(Context.AUDIO_SERVICE);
		}
	}

	public boolean isMusicActive() {
		initAudioManager();
		return mAudioManager.isMusicActive();
	}

	public void playLocal(int type) {
		isAbandon = true;
		playLocal(type, completionListener);
	}

	public void playLocal(int type, boolean isAbandon) {
		this.isAbandon = isAbandon;
		playLocal(type, completionListener);
	}

	/**
	 * Overloads taking a listener leave isAbandon unchanged and bypass the default listener, so
	 * releasing the player and focus is left to the given listener or the next playLocal.
	 */
	public void playLocal(int type, MediaPlayer.OnCompletionListener completionListener) {
		playLocal(type, null, completionListener);
	}

	public void playLocal(int type, String path, MediaPlayer.OnCompletionListener completionListener) {
		try {
			initAudioManager();
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			// An unknown type leaves mMediaPlayer null, so the previous player has already been
			// released and nothing new plays or requests focus.
			switch (type) {
				case TYPE_SHAKE:
					mMediaPlayer = ApplicationInstance.of().createMediaPlayer(R.raw.shake_sound_male);
					break;
				case VC_ERROR:
					mMediaPlayer = ApplicationInstance.of().createMediaPlayer(R.raw.vc_error);
			}
			if (mMediaPlayer != null) {
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setOnCompletionListener(completionListener);
				mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				mMediaPlayer.start();
			}
		} catch (Exception e) {
			Timber.w(e);
		}
	}

	private final MediaPlayer.OnCompletionListener completionListener = mediaPlayer -> stopSpeak(isAbandon);

	private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> Timber
			.tag("onAudioFocusChange").e("focusChange=%s", focusChange);

	public void stopSpeak(boolean isAbandon) {
		try {
			if (null != mMediaPlayer) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			if (isAbandon && mAudioManager != null) {
				mAudioManager.abandonAudioFocus(audioFocusChangeListener);
			}
		} catch (Exception e) {
			Timber.w(e);
		}
	}

}
