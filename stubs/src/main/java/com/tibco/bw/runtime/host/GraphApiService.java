// Stand-in for the Facebook Graph API cloud service: a small working replacement on this machine.
package com.tibco.bw.runtime.host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Graph API (https://graph.facebook.com/vN.N/...) served from memory, reached as the palette reaches it
 * through its HTTP proxy setting: this server is that proxy, takes the CONNECT to graph.facebook.com and
 * answers inside the tunnel with a TLS key that {@link #trust()} hands to the JVM. It keeps users, pages and
 * their feeds' posts: a post is published to a feed (POST ID/feed), read (GET ID), listed (GET ID/feed)
 * and deleted (DELETE ID). A call without the one valid access token gets error 190 (OAuthException), an
 * unknown object error 100 (GraphMethodException), as the Graph API answers. The FQL that the older REST API took
 * (api.facebook.com/method/fql.query, gone from the service) is answered too, in XML, on the same users and posts:
 * tables user (uid, name) and stream (post_id, actor_id, source_id, message, created_time), selected columns, and a
 * WHERE of equalities joined by AND, whose values may be me(). An app's subscriptions to real time updates
 * (POST, GET, DELETE APP/subscriptions) verify their callback as the Graph API does (hub.challenge sent back), and a
 * post to a user's feed is then POSTed to the callbacks subscribed to the user's feed.
 */
public class GraphApiService {

	private final String accessToken;
	private final String userId;
	private final ServerSocket proxy;
	private final SSLContext tls;
	private final KeyStore keys;
	private final AtomicLong ids = new AtomicLong(100);
	private final Map<String, JSONObject> objects = new ConcurrentHashMap<String, JSONObject>();
	/** The real time update subscriptions, by object type. */
	private final Map<String, JSONObject> subscriptions = new ConcurrentHashMap<String, JSONObject>();

	/** Serves the user {@code name}, whose access token is the one given; its TLS key is made in dir. */
	public GraphApiService(String accessToken, String name, Path dir) throws Exception {
		this.accessToken = accessToken;
		File store = dir.resolve("graph-api.p12").toFile();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "graph",
				"-keyalg", "RSA", "-dname", "CN=graph.facebook.com", "-ext", "SAN=dns:graph.facebook.com,dns:api.facebook.com", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "service").redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, "service".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, "service".toCharArray());
		tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		userId = String.valueOf(ids.incrementAndGet());
		objects.put(userId, new JSONObject().put("id", userId).put("name", name));
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(this::accept, "graph-api");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The proxy's port on loopback. */
	public int port() {
		return proxy.getLocalPort();
	}

	/** A TLS context whose trust holds this server's key, for the JVM's HTTPS connections. */
	public SSLContext trust() throws Exception {
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		return context;
	}

	/** The objects (the user, posts), by id. */
	public Map<String, JSONObject> objects() {
		return objects;
	}

	public void stop() throws IOException {
		proxy.close();
	}

	private void accept() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				new Thread(() -> tunnel(client), "graph-api-connection").start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Takes the CONNECT, then serves the requests that come through the TLS tunnel. */
	private void tunnel(Socket client) {
		try (Socket socket = client) {
			String[] connect = head(socket.getInputStream()).get("").split(" ");
			if (!"CONNECT".equals(connect[0])) {
				socket.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			socket.getOutputStream().flush();
			try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, connect[1].split(":")[0], socket.getPort(), true)) {
				secure.setUseClientMode(false);
				InputStream in = secure.getInputStream();
				while (true) {
					Map<String, String> head = head(in);
					if (head == null) {
						return;
					}
					byte[] body = in.readNBytes(Integer.parseInt(head.getOrDefault("content-length", "0")));
					String[] request = head.get("").split(" ");
					boolean fql = request[1].contains("/method/fql.query");
					JSONObject answer = fql ? null : serve(request[0], request[1], new String(body, StandardCharsets.UTF_8));
					byte[] json = (fql ? fql(request[1]) : answer.toString()).getBytes(StandardCharsets.UTF_8);
					OutputStream out = secure.getOutputStream();
					out.write(("HTTP/1.1 " + (!fql && answer.has("error") ? "400 Bad Request" : "200 OK") + "\r\nContent-Type: "
							+ (fql ? "text/xml" : "application/json") + "; charset=UTF-8\r\nContent-Length: " + json.length + "\r\n\r\n")
							.getBytes(StandardCharsets.US_ASCII));
					out.write(json);
					out.flush();
				}
			}
		} catch (IOException | RuntimeException e) {
			// the client closed the connection
		}
	}

	/** The request line (under "") and the headers (lower-case names); null at the end of the stream. */
	private static Map<String, String> head(InputStream in) throws IOException {
		Map<String, String> head = new HashMap<String, String>();
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c != '\n') {
				line.write(c);
				continue;
			}
			String text = line.toString(StandardCharsets.ISO_8859_1).trim();
			line.reset();
			if (text.isEmpty()) {
				return head;
			}
			int colon = text.indexOf(':');
			if (!head.containsKey("")) {
				head.put("", text);
			} else if (colon > 0) {
				head.put(text.substring(0, colon).trim().toLowerCase(Locale.ROOT), text.substring(colon + 1).trim());
			}
		}
		return null;
	}

	/** Answers one Graph API call: its method, its path with the query, and its form body. */
	private JSONObject serve(String method, String target, String body) {
		Map<String, String> params = new HashMap<String, String>();
		int query = target.indexOf('?');
		parse(query < 0 ? "" : target.substring(query + 1), params);
		parse(body, params);
		if (params.containsKey("method")) {
			method = params.get("method").toUpperCase(Locale.ROOT);
		}
		if (!accessToken.equals(params.get("access_token"))) {
			return error("Invalid OAuth access token - Cannot parse access token", "OAuthException", 190);
		}
		String[] path = (query < 0 ? target : target.substring(0, query)).replaceFirst("^/v\\d+\\.\\d+", "").replaceFirst("^/", "").split("/");
		String id = "me".equals(path[0]) ? userId : path[0];
		if (path.length > 1 && "subscriptions".equalsIgnoreCase(path[1])) {
			return subscriptions(method, params);
		}
		JSONObject object = objects.get(id);
		if (object == null) {
			return error("Unsupported " + method.toLowerCase(Locale.ROOT) + " request. Object with ID '" + path[0]
					+ "' does not exist, cannot be loaded due to missing permissions, or does not support this operation.",
					"GraphMethodException", 100);
		}
		String edge = path.length > 1 ? path[1].toLowerCase(Locale.ROOT) : "";
		if ("POST".equals(method) && "feed".equals(edge)) {
			if (!params.containsKey("message") && !params.containsKey("link")) {
				return error("(#100) Missing message or attachment.", "OAuthException", 100);
			}
			String post = id + "_" + ids.incrementAndGet();
			JSONObject created = new JSONObject().put("id", post).put("created_time", Instant.now().toString())
					.put("from", new JSONObject().put("id", id).put("name", object.optString("name")));
			for (String field : new String[] { "message", "link", "name", "description" }) {
				if (params.containsKey(field)) {
					created.put(field, params.get(field));
				}
			}
			objects.put(post, created);
			JSONObject subscription = subscriptions.get("user");
			if (!id.contains("_") && subscription != null && subscription.getJSONArray("fields").toList().contains("feed")) {
				update(subscription.getString("callback_url"), new JSONObject().put("object", "user").put("entry", new JSONArray().put(new JSONObject()
						.put("uid", id).put("id", id).put("time", Instant.now().getEpochSecond()).put("changed_fields", new JSONArray().put("feed")))));
			}
			return new JSONObject().put("id", post);
		} else if ("GET".equals(method) && "feed".equals(edge)) {
			JSONArray feed = new JSONArray();
			objects.values().stream().filter(o -> o.getString("id").startsWith(id + "_")).forEach(feed::put);
			return new JSONObject().put("data", feed);
		} else if ("GET".equals(method) && edge.isEmpty()) {
			return object;
		} else if ("DELETE".equals(method) && edge.isEmpty()) {
			objects.remove(id);
			return new JSONObject().put("success", true);
		}
		return error("(#100) Unknown path components: /" + path[1], "OAuthException", 2500);
	}

	/** Subscribes to an object's updates once its callback answers the challenge, lists or deletes the subscriptions. */
	private JSONObject subscriptions(String method, Map<String, String> params) {
		if ("GET".equals(method)) {
			return new JSONObject().put("data", new JSONArray(subscriptions.values()));
		} else if ("DELETE".equals(method)) {
			if (params.containsKey("object")) {
				subscriptions.remove(params.get("object"));
			} else {
				subscriptions.clear();
			}
			return new JSONObject().put("success", true);
		}
		String callback = params.get("callback_url");
		String challenge = Long.toHexString(System.nanoTime());
		try {
			java.net.HttpURLConnection verify = (java.net.HttpURLConnection) new java.net.URL(callback + (callback.contains("?") ? "&" : "?")
					+ "hub.mode=subscribe&hub.challenge=" + challenge + "&hub.verify_token="
					+ java.net.URLEncoder.encode(params.getOrDefault("verify_token", ""), StandardCharsets.UTF_8)).openConnection(java.net.Proxy.NO_PROXY);
			if (verify.getResponseCode() != 200 || !challenge.equals(new String(verify.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim())) {
				return error("(#2200) callback verification failed: the callback did not answer the challenge", "OAuthException", 2200);
			}
		} catch (IOException | RuntimeException e) {
			return error("(#2200) callback verification failed: " + e.getMessage(), "OAuthException", 2200);
		}
		subscriptions.put(params.get("object"), new JSONObject().put("object", params.get("object")).put("callback_url", callback)
				.put("fields", new JSONArray(List.of(params.getOrDefault("fields", "").split(",")))).put("active", true));
		return new JSONObject().put("success", true);
	}

	/** POSTs an update to a subscription's callback, as the Graph API does, apart from the request that caused it. */
	private static void update(String callback, JSONObject update) {
		new Thread(() -> {
			try {
				java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(callback).openConnection(java.net.Proxy.NO_PROXY);
				post.setRequestMethod("POST");
				post.setDoOutput(true);
				post.setRequestProperty("Content-Type", "application/json");
				post.getOutputStream().write(update.toString().getBytes(StandardCharsets.UTF_8));
				post.getResponseCode();
			} catch (IOException e) {
				// the callback is gone: the update is lost, as the Graph API gives up on it
			}
		}, "graph-api-update").start();
	}

	private static final java.util.regex.Pattern FQL = java.util.regex.Pattern
			.compile("(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+(\\w+)(?:\\s+WHERE\\s+(.+?))?\\s*");

	/** The XML answer of an FQL query: the rows of its table that its WHERE selects, with the columns it names. */
	private String fql(String target) {
		Map<String, String> params = new HashMap<String, String>();
		parse(target.substring(target.indexOf('?') + 1), params);
		if (!accessToken.equals(params.get("access_token"))) {
			return fqlError(190, "Invalid OAuth 2.0 Access Token");
		}
		java.util.regex.Matcher query = FQL.matcher(params.getOrDefault("query", ""));
		if (!query.matches() || !List.of("user", "stream").contains(query.group(2).toLowerCase(Locale.ROOT))) {
			return fqlError(601, "Parser error: unexpected '" + params.get("query") + "'.");
		}
		String table = query.group(2).toLowerCase(Locale.ROOT);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><fql_query_response list=\"true\">");
		for (JSONObject object : objects.values()) {
			boolean post = object.getString("id").contains("_");
			if (post != table.equals("stream")) {
				continue;
			}
			Map<String, String> row = new HashMap<String, String>();
			if (post) {
				row.put("post_id", object.getString("id"));
				row.put("actor_id", object.getJSONObject("from").getString("id"));
				row.put("source_id", object.getString("id").split("_")[0]);
				row.put("message", object.optString("message"));
				row.put("created_time", String.valueOf(Instant.parse(object.getString("created_time")).getEpochSecond()));
			} else {
				row.put("uid", object.getString("id"));
				row.put("name", object.optString("name"));
			}
			boolean selected = true;
			for (String condition : query.group(3) == null ? new String[0] : query.group(3).split("(?i)\\s+AND\\s+")) {
				String[] sides = condition.split("=", 2);
				if (sides.length < 2 || !row.containsKey(sides[0].trim())) {
					return fqlError(601, "Parser error: unexpected '" + condition.trim() + "'.");
				}
				String value = sides[1].trim().replaceAll("^['\"](.*)['\"]$", "$1");
				selected &= (value.equals("me()") ? userId : value).equals(row.get(sides[0].trim()));
			}
			if (selected) {
				xml.append('<').append(table.equals("stream") ? "stream_post" : table).append('>');
				for (String column : query.group(1).split(",")) {
					String value = row.get(column.trim());
					xml.append('<').append(column.trim()).append('>').append(value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;"))
							.append("</").append(column.trim()).append('>');
				}
				xml.append("</").append(table.equals("stream") ? "stream_post" : table).append('>');
			}
		}
		return xml.append("</fql_query_response>").toString();
	}

	private static String fqlError(int code, String message) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><error_response><error_code>" + code + "</error_code><error_msg>"
				+ message.replace("&", "&amp;").replace("<", "&lt;") + "</error_msg></error_response>";
	}

	private static void parse(String encoded, Map<String, String> params) {
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static JSONObject error(String message, String type, int code) {
		return new JSONObject().put("error", new JSONObject().put("message", message).put("type", type).put("code", code)
				.put("fbtrace_id", Long.toHexString(System.nanoTime())));
	}
}
