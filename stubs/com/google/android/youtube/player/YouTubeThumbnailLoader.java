// Stand-in for com.google.android.youtube.player.YouTubeThumbnailLoader (YouTube Android Player
// API, which no registry serves). Only what this project calls.
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {

	void setVideo(String videoId);
}
