// Stand-in for com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject (the JSON
// class bundled in Android-Social-Sharing, which no registry serves). The project uses it as a
// plain JSON object (parse, put, get, toString), which Android's own org.json.JSONObject does.
package com.nostra13.socialsharing.twitter.extpack.winterwell.json;

import org.json.JSONException;

public class JSONObject extends org.json.JSONObject {

	public JSONObject() {
		super();
	}

	public JSONObject(String source) throws JSONException {
		super(source);
	}
}
