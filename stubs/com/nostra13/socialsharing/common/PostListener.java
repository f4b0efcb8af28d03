// Stand-in for com.nostra13.socialsharing.common.PostListener (Android-Social-Sharing, which no
// registry serves).
package com.nostra13.socialsharing.common;

public interface PostListener {

	void onPostPublished();

	void onPostPublishingFailed();
}
