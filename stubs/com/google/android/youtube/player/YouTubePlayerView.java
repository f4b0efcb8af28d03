// Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API,
// which no registry serves): initialize() answers on the main thread with a player when the
// YouTube app is installed, else with SERVICE_MISSING.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	private PlayerState player;

	public YouTubePlayerView(Context context) {
		super(context);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		initialize(developerKey, listener, this);
	}

	void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener,
			final YouTubePlayer.Provider provider) {
		final YouTubeInitializationResult result = YouTubeInitializationResult.check(getContext(), developerKey);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result != YouTubeInitializationResult.SUCCESS) {
					listener.onInitializationFailure(provider, result);
					return;
				}
				if (player != null) {
					player.release();
				}
				player = new PlayerState();
				// Always false here; the real view passes true when it restores a player.
				listener.onInitializationSuccess(provider, player, false);
			}
		});
	}

	void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
