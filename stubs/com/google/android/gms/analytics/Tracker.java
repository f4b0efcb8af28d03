// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics of Google Play
// services): keeps the tracker's parameters and records each hit it sends, with them merged in,
// in its GoogleAnalytics. Only what this project calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final Map<String, String> params = new HashMap<String, String>();

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		params.put("&tid", trackingId);
	}

	public void set(String key, String value) {
		if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
	}

	public void setScreenName(String screenName) {
		set("&cd", screenName);
	}

	public void setSessionTimeout(long sessionTimeout) {
		set("&sessionTimeout", String.valueOf(sessionTimeout));
	}

	/**
	 * Only stores a parameter; the real one also reports uncaught exceptions.
	 */
	public void enableExceptionReporting(boolean enable) {
		set("&exceptionReporting", String.valueOf(enable));
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		set("&adid", String.valueOf(enabled));
	}

	public void enableAutoActivityTracking(boolean enabled) {
		set("&autoActivityTracking", String.valueOf(enabled));
	}

	public void send(Map<String, String> hit) {
		Map<String, String> merged = new HashMap<String, String>(params);
		if (hit != null) {
			merged.putAll(hit);
		}
		analytics.record(merged);
	}
}
