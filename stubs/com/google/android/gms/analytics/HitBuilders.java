// Stand-in for com.google.android.gms.analytics.HitBuilders (Google Analytics of Google Play
// services): builds the parameter maps of hits, with the Measurement Protocol's keys. Only what
// this project calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> map = new HashMap<String, String>();

		protected HitBuilder(String hitType) {
			map.put("&t", hitType);
		}

		@SuppressWarnings("unchecked")
		protected T put(String key, String value) {
			// A null value is dropped in this stub, while the library's HitBuilder stores the key
			// with it.
			if (value != null) {
				map.put(key, value);
			}
			return (T) this;
		}

		public T setCustomDimension(int index, String dimension) {
			return put("&cd" + index, dimension);
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(map);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return put("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return put("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return put("&el", label);
		}

		public EventBuilder setValue(long value) {
			return put("&ev", Long.toString(value));
		}
	}
}
