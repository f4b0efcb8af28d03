// Stand-in for com.nostra13.socialsharing.twitter.TwitterFacade (Android-Social-Sharing, which no
// registry serves). There is no Twitter sign-in here: no one is signed in unless a test signs in
// with signIn(). authorize() then succeeds, else it fails; the signed-in user's id and screen name
// are given by getUserId() and getScreenName(); posts from a signed-in user are kept
// in order (getPublishedMessages()) and reported published, else reported failed. Results reach
// the given listener and TwitterEvents on the main thread. Only what this project calls.
package com.nostra13.socialsharing.twitter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.socialsharing.common.AuthListener;

import java.util.ArrayList;
import java.util.List;

public class TwitterFacade {

	private static String signedInUser;
	private static String signedInUserId;
	private static final List<String> publishedMessages = new ArrayList<String>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The consumer key and secret go unused here; the real facade signs its Twitter requests with
	 * them.
	 */
	public TwitterFacade(Context context, String consumerKey, String consumerSecret) {
	}

	/** Signs in the user with that id and screen name (for tests: the stand-in has no Twitter log-in page). */
	public static synchronized void signIn(String userId, String screenName) {
		signedInUserId = userId;
		signedInUser = screenName;
	}

	public static synchronized void signOut() {
		signedInUserId = null;
		signedInUser = null;
	}

	/** The signed-in user's id, or null. */
	public String getUserId() {
		synchronized (TwitterFacade.class) {
			return signedInUserId;
		}
	}

	/** The signed-in user's screen name, or null. */
	public String getScreenName() {
		synchronized (TwitterFacade.class) {
			return signedInUser;
		}
	}

	/** The messages posted so far, oldest first. */
	public static synchronized List<String> getPublishedMessages() {
		return new ArrayList<String>(publishedMessages);
	}

	public boolean isAuthorized() {
		synchronized (TwitterFacade.class) {
			return signedInUser != null;
		}
	}

	public void authorize() {
		authorize(null);
	}

	public void authorize(final AuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isAuthorized()) {
					if (listener != null) {
						listener.onAuthSucceed();
					}
					TwitterEvents.onLoginSuccess();
				} else {
					String error = "Twitter sign-in is not available";
					if (listener != null) {
						listener.onAuthFail(error);
					}
					TwitterEvents.onLoginError(error);
				}
			}
		});
	}

	public void publishMessage(String message) {
		publish(message);
	}

	/** Posts the message followed by the hashtag ("#" is added when it lacks one). */
	public void postMessage(String message, String hashTag) {
		String tag = hashTag.startsWith("#") ? hashTag : "#" + hashTag;
		publish(message + " " + tag);
	}

	private void publish(final String status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				boolean published;
				synchronized (TwitterFacade.class) {
					published = signedInUser != null;
					if (published) {
						publishedMessages.add(status);
					}
				}
				if (published) {
					TwitterEvents.onPostPublished();
				} else {
					TwitterEvents.onPostPublishingFailed();
				}
			}
		});
	}
}
