// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (YouTube Android
// Player API, which no registry serves), on the support-v4 Fragment. Like the real one it may be
// initialized before it has a view: it keeps the key and listener and initializes its
// YouTubePlayerView once the view exists.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

	private YouTubePlayerView playerView;
	private String developerKey;
	private YouTubePlayer.OnInitializedListener listener;

	public static YouTubePlayerSupportFragment newInstance() {
		return new YouTubePlayerSupportFragment();
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		if (developerKey == null || developerKey.length() == 0) {
			throw new IllegalArgumentException("Developer key cannot be null or empty");
		}
		this.developerKey = developerKey;
		this.listener = listener;
		initializeIfReady();
	}

	private void initializeIfReady() {
		if (playerView != null && listener != null) {
			YouTubePlayer.OnInitializedListener pending = listener;
			listener = null;
			playerView.initialize(developerKey, pending, this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		playerView = new YouTubePlayerView(getActivity());
		initializeIfReady();
		return playerView;
	}

	@Override
	public void onDestroyView() {
		if (playerView != null) {
			playerView.release();
			playerView = null;
		}
		super.onDestroyView();
	}
}
