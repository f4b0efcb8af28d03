// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API,
// which no registry serves). Only what this project calls or implements.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void release();

	void loadVideo(String videoId);

	void cueVideo(String videoId);

	void play();

	void setPlayerStyle(PlayerStyle style);

	void setPlaybackEventListener(PlaybackEventListener listener);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	/**
	 * Only DEFAULT here; the real PlayerStyle also offers MINIMAL and CHROMELESS.
	 */
	enum PlayerStyle {
		DEFAULT
	}

	/**
	 * The real enum has more reasons than NOT_PLAYABLE.
	 */
	enum ErrorReason {
		NOT_PLAYABLE
	}

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface PlaybackEventListener {
		void onPlaying();

		void onPaused();

		void onStopped();

		void onBuffering(boolean isBuffering);

		void onSeekTo(int newPositionMillis);
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}
}
