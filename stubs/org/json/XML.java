// Stand-in for org.json.XML (the XML part of the org.json library). Android's own org.json has
// no XML class, and the org.json:json jar would replace Android's org.json at run time, so this
// class does the conversion itself, with Android's XmlPullParser, following org.json's rules:
// the root element becomes a key of the result; attributes and child elements become keys of
// their element's object, repeated ones gathered into a JSONArray; trimmed text goes under
// "content", or is the element's whole value when it has nothing else; an empty element is "";
// values that read as true, false, null or numbers become those. Only what this project calls.
package org.json;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XML {

	public static JSONObject toJSONObject(String string) throws JSONException {
		JSONObject result = new JSONObject();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(new StringReader(string));
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (type == XmlPullParser.START_TAG) {
					String name = parser.getName();
					result.accumulate(name, readElement(parser));
				}
			}
		} catch (XmlPullParserException e) {
			throw new JSONException(e.getMessage());
		} catch (IOException e) {
			throw new JSONException(e.getMessage());
		}
		return result;
	}

	/** Reads the element the parser is on, up to its end tag. */
	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
		JSONObject object = new JSONObject();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			object.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
		}
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				object.accumulate(name, readElement(parser));
			} else if (type == XmlPullParser.TEXT) {
				String text = parser.getText().trim();
				if (text.length() > 0) {
					object.accumulate("content", stringToValue(text));
				}
			} else if (type == XmlPullParser.END_TAG || type == XmlPullParser.END_DOCUMENT) {
				break;
			}
		}
		if (object.length() == 0) {
			return "";
		}
		if (object.length() == 1 && object.has("content")) {
			return object.get("content");
		}
		return object;
	}

	private static Object stringToValue(String string) {
		if (string.length() == 0) {
			return string;
		}
		if (string.equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		if (string.equalsIgnoreCase("false")) {
			return Boolean.FALSE;
		}
		if (string.equalsIgnoreCase("null")) {
			return JSONObject.NULL;
		}
		char first = string.charAt(0);
		if ((first >= '0' && first <= '9') || first == '-') {
			try {
				if (string.indexOf('.') > -1 || string.indexOf('e') > -1 || string.indexOf('E') > -1 || "-0".equals(string)) {
					Double d = Double.valueOf(string);
					if (!d.isInfinite() && !d.isNaN()) {
						return d;
					}
				} else {
					Long l = Long.valueOf(string);
					if (string.equals(l.toString())) {
						if (l.longValue() == l.intValue()) {
							return Integer.valueOf(l.intValue());
						}
						return l;
					}
				}
			} catch (NumberFormatException ignored) {
			}
		}
		return string;
	}
}
