// Part of the stand-in for the YouTube Android Player API (no real counterpart): the player a
// YouTubePlayerView hands out. It keeps the video it was given and whether it plays, and reports
// loading, loaded, started and playing to its listeners on the main thread, as the real player
// does; it shows no picture. A video id that is null or empty is not playable.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

final class PlayerState implements YouTubePlayer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlaybackEventListener playbackListener;
	private PlayerStateChangeListener stateListener;
	private PlayerStyle style = PlayerStyle.DEFAULT;
	private String videoId;
	private boolean loaded;
	private boolean started;
	private boolean playing;
	private boolean released;

	private void checkNotReleased() {
		if (released) {
			throw new IllegalStateException("This YouTubePlayer has been released");
		}
	}

	@Override
	public void release() {
		released = true;
		playing = false;
		playbackListener = null;
		stateListener = null;
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void loadVideo(String videoId) {
		load(videoId, true);
	}

	@Override
	public void cueVideo(String videoId) {
		load(videoId, false);
	}

	private void load(final String id, final boolean autoplay) {
		checkNotReleased();
		handler.removeCallbacksAndMessages(null);
		videoId = id;
		loaded = false;
		started = false;
		playing = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (stateListener != null) {
					stateListener.onLoading();
				}
				if (id == null || id.length() == 0) {
					if (stateListener != null) {
						stateListener.onError(ErrorReason.NOT_PLAYABLE);
					}
					return;
				}
				loaded = true;
				if (stateListener != null) {
					stateListener.onLoaded(id);
				}
				if (autoplay) {
					start();
				}
			}
		});
	}

	@Override
	public void play() {
		checkNotReleased();
		if (loaded) {
			start();
		}
	}

	private void start() {
		if (playing || released) {
			return;
		}
		playing = true;
		if (!started) {
			started = true;
			if (stateListener != null) {
				stateListener.onVideoStarted();
			}
		}
		if (playbackListener != null) {
			playbackListener.onPlaying();
		}
	}

	@Override
	public void setPlayerStyle(PlayerStyle style) {
		checkNotReleased();
		// The style is only kept: this stub shows no controls, so it changes nothing, unlike the
		// real player.
		this.style = style;
	}

	@Override
	public void setPlaybackEventListener(PlaybackEventListener listener) {
		checkNotReleased();
		playbackListener = listener;
	}

	@Override
	public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
		checkNotReleased();
		stateListener = listener;
	}
}
