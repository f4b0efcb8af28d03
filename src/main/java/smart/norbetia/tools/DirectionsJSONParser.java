/*
 * Turns a directions JSON response into drawable paths. parse walks routes, legs and steps,
 * decodes each step's encoded polyline and flattens every point of one route into a single ordered
 * list of {"lat", "lng"} string maps.
 */
package smart.norbetia.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lee la respuesta JSON del servicio de rutas (routes / legs / steps, con la polilinea codificada
 * de cada paso) y devuelve cada ruta como su lista de puntos {"lat", "lng"}.
 */
public class DirectionsJSONParser {

	/**
	 * A JSONException stops parsing: routes already finished are returned, and the route being
	 * read is dropped.
	 */
	public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
		List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
		try {
			JSONArray jRoutes = jObject.getJSONArray("routes");
			for (int i = 0; i < jRoutes.length(); i++) {
				JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
				List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
				for (int j = 0; j < jLegs.length(); j++) {
					JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
					for (int k = 0; k < jSteps.length(); k++) {
						String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
						List<double[]> puntos = decodePoly(polyline);
						for (double[] punto : puntos) {
							HashMap<String, String> hm = new HashMap<String, String>();
							hm.put("lat", Double.toString(punto[0]));
							hm.put("lng", Double.toString(punto[1]));
							path.add(hm);
						}
					}
				}
				routes.add(path);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return routes;
	}

	/** Decodifica una polilinea codificada (formato "encoded polyline") en pares {lat, lng}. */
	private List<double[]> decodePoly(String encoded) {
		List<double[]> poly = new ArrayList<double[]>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;
		// Each point is two varints, latitude then longitude, each a delta added to the previous
		// point's running total.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Minus 63, each character gives a chunk: the low 5 bits are data and bit 0x20
				// means another chunk follows. A string ending mid-value makes charAt throw
				// StringIndexOutOfBoundsException, which parse does not catch.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit holds the sign. For example, result 4 gives +2 and result 3 gives ~1,
			// which is -2.
			lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

			// Totals are in units of 1e-5 degrees, so 3947000 becomes 39.47.
			poly.add(new double[] { lat / 1E5, lng / 1E5 });
		}
		return poly;
	}
}
