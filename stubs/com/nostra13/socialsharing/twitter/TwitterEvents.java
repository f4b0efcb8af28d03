// Stand-in for com.nostra13.socialsharing.twitter.TwitterEvents (Android-Social-Sharing, which no
// registry serves): the registry of listeners that hear every TwitterFacade result. Only what
// this project calls, plus what TwitterFacade uses to report.
package com.nostra13.socialsharing.twitter;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

import java.util.ArrayList;
import java.util.List;

public final class TwitterEvents {

	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();
	private static final List<PostListener> postListeners = new ArrayList<PostListener>();
	private static final List<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

	private TwitterEvents() {
	}

	public static synchronized void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static synchronized void removeAuthListener(AuthListener listener) {
		authListeners.remove(listener);
	}

	public static synchronized void addPostListener(PostListener listener) {
		postListeners.add(listener);
	}

	public static synchronized void removePostListener(PostListener listener) {
		postListeners.remove(listener);
	}

	public static synchronized void addLogoutListener(LogoutListener listener) {
		logoutListeners.add(listener);
	}

	public static synchronized void removeLogoutListener(LogoutListener listener) {
		logoutListeners.remove(listener);
	}

	static void onLoginSuccess() {
		for (AuthListener listener : copy(authListeners)) {
			listener.onAuthSucceed();
		}
	}

	static void onLoginError(String error) {
		for (AuthListener listener : copy(authListeners)) {
			listener.onAuthFail(error);
		}
	}

	static void onPostPublished() {
		for (PostListener listener : copy(postListeners)) {
			listener.onPostPublished();
		}
	}

	static void onPostPublishingFailed() {
		for (PostListener listener : copy(postListeners)) {
			listener.onPostPublishingFailed();
		}
	}

	private static synchronized <T> List<T> copy(List<T> listeners) {
		return new ArrayList<T>(listeners);
	}
}
