// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics of Google Play
// services). There is no collection server here: the hits that trackers send are recorded
// locally, in order, and can be read with getLocalHits(). Only what this project calls.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private int localDispatchPeriod = 1800;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * Only stored; the real one dispatches queued hits at this period.
	 */
	public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
		localDispatchPeriod = dispatchPeriodInSeconds;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	synchronized void record(Map<String, String> hit) {
		hits.add(Collections.unmodifiableMap(hit));
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getLocalHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
