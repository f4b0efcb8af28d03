// Stand-in for com.google.android.youtube.player.YouTubeThumbnailView (YouTube Android Player
// API, which no registry serves): initialize() answers on the main thread with a loader when the
// YouTube app is installed, else with SERVICE_MISSING. There is no thumbnail service here: the
// loader keeps the video id (as the view's content description) and draws no picture.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

	public interface OnInitializedListener {
		void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

		void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
	}

	public YouTubeThumbnailView(Context context) {
		super(context);
	}

	public void initialize(String developerKey, final OnInitializedListener listener) {
		final YouTubeInitializationResult result = YouTubeInitializationResult.check(getContext(), developerKey);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result != YouTubeInitializationResult.SUCCESS) {
					listener.onInitializationFailure(YouTubeThumbnailView.this, result);
					return;
				}
				listener.onInitializationSuccess(YouTubeThumbnailView.this, new YouTubeThumbnailLoader() {
					@Override
					public void setVideo(String videoId) {
						setContentDescription(videoId);
					}
				});
			}
		});
	}
}
