/*
 * Stand-in for LinkedIn's API (the v1 API and its OAuth 1.0a sign-in, which the app reaches through
 * scribe at the setting linkedin_url), which cannot be had here. Test-only: ServerStandIn serves it
 * under /linkedin. It answers from linkedin.json of the data folder: "members" by LinkedIn id, each
 * with its names, headline and the ids of its connections, and "member", the LinkedIn account signed
 * in on this device's browser, which the sign-in page signs in. Signatures are not checked; tokens
 * are, and each access token stands for the member who signed in with it.
 *
 * Paths: POST uas/oauth/requestToken, GET uas/oauth/authenticate (the sign-in page, which redirects
 * to the app's oauth_callback with a verifier), POST uas/oauth/accessToken; GET v1/people/~ (the
 * signed-in member), v1/people/<id> and v1/people::(<id>,<id>) (each with its relation to the
 * signed-in member: distance (1 to 3, -1 beyond), common connections, and its number of connections), POST
 * v1/people/~/shares. Answers in XML, as LinkedIn's v1 API does; a request without a valid token: 401.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkedInStandIn implements HttpHandler {

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private final File data;
	/** Request tokens -> the app's callback, and once signed in, the verifier and the member. */
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final Map<String, String> signedIn = new HashMap<String, String>();
	/** Access tokens -> member id. */
	private final Map<String, String> access = new HashMap<String, String>();
	/** How many shares each member posted, by member id. */
	private final Map<String, Integer> shares = new HashMap<String, Integer>();

	public LinkedInStandIn(File dataFolder) {
		this.data = dataFolder;
	}

	/** How many shares each member posted, as {member=count}. */
	public synchronized String shares() {
		return String.valueOf(shares);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath().substring("/linkedin".length());
			Map<String, String> oauth = oauthParams(ex);
			synchronized (this) {
				if (path.equals("/uas/oauth/requestToken")) {
					String token = UUID.randomUUID().toString();
					callbacks.put(token, oauth.get("oauth_callback"));
					send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
				} else if (path.equals("/uas/oauth/authenticate")) {
					String token = query(ex, "oauth_token");
					String callback = callbacks.get(token);
					if (callback == null) {
						send(ex, 401, "text/plain", "unknown request token");
						return;
					}
					String verifier = UUID.randomUUID().toString().substring(0, 8);
					verifiers.put(token, verifier);
					signedIn.put(token, linkedin().path("member").asText());
					ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + verifier);
					send(ex, 302, "text/plain", "");
				} else if (path.equals("/uas/oauth/accessToken")) {
					String token = oauth.get("oauth_token");
					String verifier = verifiers.remove(token);
					if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
						send(ex, 401, "text/plain", "oauth_problem=token_rejected");
						return;
					}
					String accessToken = UUID.randomUUID().toString();
					access.put(accessToken, signedIn.remove(token));
					callbacks.remove(token);
					send(ex, 200, "text/plain", "oauth_token=" + accessToken + "&oauth_token_secret=" + UUID.randomUUID());
				} else if (path.startsWith("/v1/people")) {
					String viewer = access.get(oauth.get("oauth_token"));
					if (viewer == null) {
						send(ex, 401, "text/xml", "<error><status>401</status><message>Invalid access token</message></error>");
						return;
					}
					people(ex, URLDecoder.decode(path.substring("/v1/people".length()), "UTF-8"), viewer);
				} else {
					send(ex, 404, "text/plain", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	/** sel: what follows "people": "/~:(...)", "/~/shares", "/<id>:(...)" or "::(<id>,<id>):(...)". */
	private void people(HttpExchange ex, String sel, String viewer) throws IOException {
		JsonNode members = linkedin().path("members");
		if (sel.equals("/~/shares")) {
			shares.put(viewer, shares.getOrDefault(viewer, 0) + 1);
			String key = "UPDATE-" + viewer + "-" + shares.get(viewer);
			send(ex, 201, "text/xml", "<update><update-key>" + key + "</update-key></update>");
			return;
		}
		boolean relation = sel.contains("relation-to-viewer");
		if (sel.startsWith("::(")) {
			StringBuilder out = new StringBuilder();
			int n = 0;
			for (String id : sel.substring(3, sel.indexOf(')')).split(",")) {
				if (members.has(id)) {
					out.append(person(members, id, viewer, relation));
					n++;
				}
			}
			send(ex, 200, "text/xml", "<people total=\"" + n + "\">" + out + "</people>");
			return;
		}
		String id = sel.substring(1).split("[:/]")[0];
		if (id.equals("~")) id = viewer;
		if (!members.has(id)) {
			send(ex, 404, "text/xml", "<error><status>404</status><message>Member not found</message></error>");
			return;
		}
		send(ex, 200, "text/xml", person(members, id, viewer, relation));
	}

	/** A member as XML: its id and profile, and with relation its relation to the viewer. */
	private static String person(JsonNode members, String id, String viewer, boolean relation) {
		JsonNode m = members.path(id);
		StringBuilder x = new StringBuilder("<person><id>" + id + "</id>");
		for (String f : new String[] {"first-name", "last-name", "headline", "picture-url", "public-profile-url", "email-address"}) {
			if (m.has(f)) x.append("<" + f + ">" + xml(m.path(f).asText()) + "</" + f + ">");
		}
		if (relation) {
			List<String> mine = connections(members, viewer);
			List<String> common = new ArrayList<String>();
			for (String c : connections(members, id)) if (mine.contains(c)) common.add(c);
			int distance = id.equals(viewer) ? 0 : mine.contains(id) ? 1 : !common.isEmpty() ? 2 : thirdDegree(members, mine, id) ? 3 : -1;
			x.append("<relation-to-viewer><related-connections total=\"" + common.size() + "\">");
			for (String c : common) {
				JsonNode cm = members.path(c);
				x.append("<person>");
				for (String f : new String[] {"first-name", "last-name", "headline", "picture-url"}) {
					if (cm.has(f)) x.append("<" + f + ">" + xml(cm.path(f).asText()) + "</" + f + ">");
				}
				x.append("</person>");
			}
			x.append("</related-connections><distance>" + distance + "</distance></relation-to-viewer>");
			x.append("<num-connections>" + connections(members, id).size() + "</num-connections>");
		}
		return x.append("</person>").toString();
	}

	/** true when a connection of the viewer (mine) and one of the member are connected. */
	private static boolean thirdDegree(JsonNode members, List<String> mine, String id) {
		for (String c : connections(members, id)) {
			for (String d : connections(members, c)) if (mine.contains(d)) return true;
		}
		return false;
	}

	private static List<String> connections(JsonNode members, String id) {
		List<String> out = new ArrayList<String>();
		for (JsonNode c : members.path(id).path("connections")) out.add(c.asText());
		return out;
	}

	private JsonNode linkedin() throws IOException {
		return new ObjectMapper().readTree(new File(data, "linkedin.json"));
	}

	/** The OAuth parameters of the request's Authorization header, decoded. */
	private static Map<String, String> oauthParams(HttpExchange ex) throws IOException {
		Map<String, String> out = new HashMap<String, String>();
		String h = ex.getRequestHeaders().getFirst("Authorization");
		if (h == null) return out;
		Matcher m = OAUTH_PARAM.matcher(h);
		while (m.find()) out.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		return out;
	}

	private static String query(HttpExchange ex, String key) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		if (q != null) {
			for (String p : q.split("&")) {
				if (p.startsWith(key + "=")) return URLDecoder.decode(p.substring(key.length() + 1), "UTF-8");
			}
		}
		return null;
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		if (out.length > 0) ex.getResponseBody().write(out);
	}
}
