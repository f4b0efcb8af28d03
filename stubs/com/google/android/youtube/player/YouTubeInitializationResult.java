// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
// Player API, which no registry serves): why a player or thumbnail did or did not initialize.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

public enum YouTubeInitializationResult {
	SUCCESS,
	SERVICE_MISSING;

	/** The YouTube app that the real API binds to. */
	private static final String YOUTUBE_APP = "com.google.android.youtube";

	/**
	 * As the real API: the developer key must be given, and the YouTube app must be installed on
	 * the device for a player to be had.
	 */
	static YouTubeInitializationResult check(Context context, String developerKey) {
		if (developerKey == null || developerKey.length() == 0) {
			throw new IllegalArgumentException("Developer key cannot be null or empty");
		}
		try {
			// Unlike the real API, an outdated or disabled app still passes.
			context.getPackageManager().getPackageInfo(YOUTUBE_APP, 0);
			return SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return SERVICE_MISSING;
		}
	}
}
