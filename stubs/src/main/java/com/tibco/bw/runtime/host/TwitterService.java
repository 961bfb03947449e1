// Stand-in for the Twitter REST API v1.1 cloud service: a small working replacement on this machine.
package com.tibco.bw.runtime.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps users and their statuses in memory and answers, under {@code http://127.0.0.1:PORT/1.1/},
 * the calls the palette makes through twitter4j: statuses/update, statuses/retweet/ID,
 * favorites/create, friendships/create, statuses/user_timeline, search/tweets and users/show, and the
 * filter stream (statuses/filter), which gets each status posted after it opened that holds one of its
 * tracked phrases, a JSON object a line, and the user stream (user.json), which gets the user's friends, then the
 * statuses of the user and of those it follows (or that hold a tracked phrase) and its follow events. Each
 * request must carry an OAuth 1.0a HMAC-SHA1 signature made with the application's consumer secret
 * and the user's access token secret; a wrong one gets 401 with error 32 "Could not authenticate
 * you.", an unknown status 404 error 144, an unknown user 404 error 50, the same text posted twice
 * 403 error 187, as Twitter answers.
 */
public class TwitterService {

	private static final Pattern RETWEET = Pattern.compile("/1\\.1/statuses/retweet/(\\d+)\\.json");
	private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

	private final String consumerKey;
	private final String consumerSecret;
	private final String accessToken;
	private final String accessTokenSecret;
	private final HttpServer server;
	private final AtomicLong ids = new AtomicLong(1000);
	private final Map<Long, JSONObject> users = new ConcurrentHashMap<Long, JSONObject>();
	private final Map<Long, JSONObject> statuses = new ConcurrentSkipListMap<Long, JSONObject>();
	private final long me;
	/** The open streams: the statuses that they get, and the messages still to be sent. */
	private final List<Map.Entry<java.util.function.Predicate<JSONObject>, BlockingQueue<JSONObject>>> streams = new CopyOnWriteArrayList<Map.Entry<java.util.function.Predicate<JSONObject>, BlockingQueue<JSONObject>>>();
	/** The messages still to be sent on the open user streams. */
	private final List<BlockingQueue<JSONObject>> userStreams = new CopyOnWriteArrayList<BlockingQueue<JSONObject>>();
	/** The ids of the users that the user follows. */
	private final java.util.Set<Long> following = ConcurrentHashMap.newKeySet();

	/** The application's consumer key and secret, and the access token and secret of user {@code screenName}. */
	public TwitterService(String consumerKey, String consumerSecret, String accessToken, String accessTokenSecret,
			String screenName) throws IOException {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;
		me = addUser(screenName);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/1.1/", this::serve);
		// a stream holds its exchange open while others are served
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** The REST base URL, which twitter4j takes from the system property {@code twitter4j.restBaseURL}. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/1.1/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Another user, who can be followed; gives its id. */
	public long addUser(String screenName) {
		long id = ids.incrementAndGet();
		users.put(id, new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("name", screenName)
				.put("screen_name", screenName).put("created_at", date(new Date())).put("followers_count", 0)
				.put("friends_count", 0).put("statuses_count", 0).put("verified", false).put("description", "")
				.put("location", ""));
		return id;
	}

	/** The statuses posted, by id. */
	public Map<Long, JSONObject> statuses() {
		return statuses;
	}

	/** The users, by id. */
	public Map<Long, JSONObject> users() {
		return users;
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = new TreeMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			if ("POST".equals(exchange.getRequestMethod())) {
				parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			}
			if (!signedIn(exchange, path, params)) {
				error(exchange, 401, 32, "Could not authenticate you.");
				return;
			}
			Matcher retweet = RETWEET.matcher(path);
			if (path.equals("/1.1/statuses/filter.json")) {
				String[] phrases = params.getOrDefault("track", "").toLowerCase(Locale.ROOT).split(",");
				stream(exchange, s -> tracked(phrases, s.getString("text")), null);
			} else if (path.equals("/1.1/user.json")) {
				String[] phrases = params.getOrDefault("track", "").toLowerCase(Locale.ROOT).split(",");
				stream(exchange, s -> s.getLong("user_id") == me || following.contains(s.getLong("user_id")) || tracked(phrases, s.getString("text")),
						new JSONObject().put("friends", new JSONArray(following)));
			} else if (path.equals("/1.1/statuses/update.json")) {
				String text = params.get("status");
				if (text == null || text.isEmpty()) {
					error(exchange, 400, 170, "Missing required parameter: status.");
				} else if (statuses.values().stream().anyMatch(s -> s.getLong("user_id") == me && s.getString("text").equals(text))) {
					error(exchange, 403, 187, "Status is a duplicate.");
				} else {
					JSONObject status = post(me, text);
					if (params.containsKey("in_reply_to_status_id")) {
						status.put("in_reply_to_status_id", Long.parseLong(params.get("in_reply_to_status_id")));
					}
					if (params.containsKey("lat") && params.containsKey("long")) {
						// GeoJSON's order: longitude, then latitude
						status.put("coordinates", new JSONObject().put("type", "Point").put("coordinates",
								new JSONArray().put(Double.parseDouble(params.get("long"))).put(Double.parseDouble(params.get("lat")))));
					}
					send(exchange, 200, view(status));
				}
			} else if (retweet.matches() || path.equals("/1.1/favorites/create.json")) {
				JSONObject original = statuses.get(Long.parseLong(retweet.matches() ? retweet.group(1) : params.get("id")));
				if (original == null) {
					error(exchange, 404, 144, "No status found with that ID.");
				} else if (retweet.matches()) {
					original.put("retweet_count", original.getInt("retweet_count") + 1);
					JSONObject status = post(me, "RT @" + users.get(original.getLong("user_id")).getString("screen_name") + ": "
							+ original.getString("text"));
					status.put("retweeted_status_id", original.getLong("id"));
					send(exchange, 200, view(status));
				} else {
					original.put("favorited", true).put("favorite_count", original.getInt("favorite_count") + 1);
					send(exchange, 200, view(original));
				}
			} else if (path.equals("/1.1/friendships/create.json") || path.equals("/1.1/users/show.json")) {
				JSONObject user = user(params);
				if (user == null) {
					error(exchange, 404, 50, "User not found.");
				} else {
					if (path.startsWith("/1.1/friendships/") && user.getLong("id") != me && following.add(user.getLong("id"))) {
						user.put("followers_count", user.getInt("followers_count") + 1);
						users.get(me).put("friends_count", users.get(me).getInt("friends_count") + 1);
						for (BlockingQueue<JSONObject> stream : userStreams) {
							stream.add(new JSONObject().put("event", "follow").put("created_at", date(new Date())).put("source", users.get(me))
									.put("target", user));
						}
					}
					send(exchange, 200, user);
				}
			} else if (path.equals("/1.1/statuses/user_timeline.json")) {
				JSONObject user = user(params);
				if (user == null) {
					error(exchange, 404, 50, "User not found.");
				} else {
					send(exchange, 200, select(params, s -> s.getLong("user_id") == user.getLong("id")));
				}
			} else if (path.equals("/1.1/search/tweets.json")) {
				String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+");
				JSONArray found = select(params, s -> {
					String text = s.getString("text").toLowerCase(Locale.ROOT);
					for (String word : words) {
						if (!text.contains(word)) {
							return false;
						}
					}
					return true;
				});
				send(exchange, 200, new JSONObject().put("statuses", found).put("search_metadata",
						new JSONObject().put("query", params.get("q")).put("count", found.length())));
			} else {
				error(exchange, 404, 34, "Sorry, that page does not exist.");
			}
		} catch (RuntimeException e) {
			error(exchange, 400, 3, "Invalid parameter: " + e.getMessage());
		}
	}

	/** A new status of that user, with the hashtags of its text as entities. */
	private JSONObject post(long user, String text) {
		long id = ids.incrementAndGet();
		JSONArray hashtags = new JSONArray();
		Matcher tag = HASHTAG.matcher(text);
		while (tag.find()) {
			hashtags.put(new JSONObject().put("text", tag.group(1)).put("indices", new JSONArray().put(tag.start()).put(tag.end())));
		}
		JSONObject status = new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("text", text)
				.put("created_at", date(new Date())).put("source", "web").put("truncated", false).put("favorited", false)
				.put("retweeted", false).put("retweet_count", 0).put("favorite_count", 0).put("lang", "en").put("user_id", user)
				.put("entities", new JSONObject().put("hashtags", hashtags).put("user_mentions", new JSONArray())
						.put("urls", new JSONArray()));
		statuses.put(id, status);
		users.get(user).put("statuses_count", users.get(user).getInt("statuses_count") + 1);
		for (Map.Entry<java.util.function.Predicate<JSONObject>, BlockingQueue<JSONObject>> stream : streams) {
			if (stream.getKey().test(status)) {
				stream.getValue().add(view(status));
			}
		}
		return status;
	}

	/** Whether the text holds all the words of one of the phrases. */
	private static boolean tracked(String[] phrases, String text) {
		for (String phrase : phrases) {
			if (!phrase.isBlank() && Arrays.stream(phrase.trim().split("\\s+")).allMatch(text.toLowerCase(Locale.ROOT)::contains)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends, a line each, the statuses posted from now on that it gets, until the client goes; a user stream (one that
	 * starts with a first message) gets the user's events too.
	 */
	private void stream(HttpExchange exchange, java.util.function.Predicate<JSONObject> gets, JSONObject first) throws IOException {
		Map.Entry<java.util.function.Predicate<JSONObject>, BlockingQueue<JSONObject>> stream = Map.entry(gets, new LinkedBlockingQueue<JSONObject>());
		streams.add(stream);
		if (first != null) {
			stream.getValue().add(first);
			userStreams.add(stream.getValue());
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(200, 0);
		try {
			while (true) {
				JSONObject status = stream.getValue().poll(1, TimeUnit.SECONDS);
				// an empty line keeps the connection alive, as Twitter's stream does
				exchange.getResponseBody().write(((status == null ? "" : status.toString()) + "\r\n").getBytes(StandardCharsets.UTF_8));
				exchange.getResponseBody().flush();
			}
		} catch (IOException | InterruptedException e) {
			// the client closed the stream
		} finally {
			streams.remove(stream);
			userStreams.remove(stream.getValue());
			exchange.close();
		}
	}

	/** A status as Twitter shows it: with its user, and the status it retweets. */
	private JSONObject view(JSONObject status) {
		JSONObject view = new JSONObject(status.toString());
		view.put("user", users.get(status.getLong("user_id")));
		if (status.has("retweeted_status_id")) {
			view.put("retweeted_status", view(statuses.get(status.getLong("retweeted_status_id"))));
		}
		return view;
	}

	/** The statuses that match, newest first, within since_id, max_id and count. */
	private JSONArray select(Map<String, String> params, java.util.function.Predicate<JSONObject> match) {
		long since = Long.parseLong(params.getOrDefault("since_id", "0"));
		long max = Long.parseLong(params.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
		int count = Integer.parseInt(params.getOrDefault("count", "20"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject status : statuses.values()) {
			if (status.getLong("id") > since && status.getLong("id") <= max && match.test(status)) {
				found.add(0, view(status));
			}
		}
		return new JSONArray(found.subList(0, Math.min(count, found.size())));
	}

	private JSONObject user(Map<String, String> params) {
		if (params.containsKey("user_id")) {
			return users.get(Long.parseLong(params.get("user_id")));
		}
		return users.values().stream().filter(u -> u.getString("screen_name").equalsIgnoreCase(params.get("screen_name")))
				.findFirst().orElse(null);
	}

	/** Checks the request's OAuth 1.0a signature, made over its method, URL and parameters. */
	private boolean signedIn(HttpExchange exchange, String path, Map<String, String> params) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("OAuth ")) {
			return false;
		}
		Map<String, String> oauth = new TreeMap<String, String>();
		for (String pair : header.substring(6).split(",")) {
			int eq = pair.indexOf('=');
			oauth.put(decode(pair.substring(0, eq).trim()), decode(pair.substring(eq + 1).trim().replace("\"", "")));
		}
		if (!consumerKey.equals(oauth.get("oauth_consumer_key")) || !accessToken.equals(oauth.get("oauth_token"))) {
			return false;
		}
		String signature = oauth.remove("oauth_signature");
		oauth.remove("realm");
		List<String> pairs = new ArrayList<String>();
		for (Map<String, String> all : List.of(params, oauth)) {
			for (Map.Entry<String, String> param : all.entrySet()) {
				pairs.add(encode(param.getKey()) + "=" + encode(param.getValue()));
			}
		}
		pairs.sort(null);
		String base = exchange.getRequestMethod() + "&" + encode("http://" + exchange.getRequestHeaders().getFirst("Host").toLowerCase(Locale.ROOT) + path)
				+ "&" + encode(String.join("&", pairs));
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(accessTokenSecret)).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8))).equals(signature);
		} catch (Exception e) {
			return false;
		}
	}

	private static void parse(String encoded, Map<String, String> params) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	/** RFC 3986 percent encoding, as OAuth signs. */
	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String date(Date date) {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.US).format(date);
	}

	private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
		send(exchange, status, new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("code", code).put("message", message))));
	}

	private static void send(HttpExchange exchange, int status, Object json) throws IOException {
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
