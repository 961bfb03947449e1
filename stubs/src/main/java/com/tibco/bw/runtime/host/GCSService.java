// Stand-in for Google Cloud Storage: a small working replacement of the JSON API calls that Google's storage client makes for the Cloud Storage palette.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32C;
import java.util.zip.GZIPInputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps buckets and their objects in memory and answers the storage client's JSON API on the loopback address:
 * buckets (insert, get, list, delete), objects (multipart upload, get its metadata or its content, list with a
 * prefix, patch, delete), the batch endpoint, whose requests are each served as if sent alone, and the OAuth token
 * endpoint that a service account's key file names. A token is issued
 * for a JWT signed by the one service account's key; another key gets invalid_grant, a request without a
 * token issued here 401, an unknown bucket or object 404, a bucket that exists already 409.
 */
public class GCSService implements AutoCloseable {

	/** An object: its content, its content type, its metadata and its generation. */
	public static final class StoredObject {
		public final byte[] content;
		public final String contentType;
		public final Map<String, String> metadata;
		public final long generation = System.nanoTime();
		final Instant created = Instant.now();

		StoredObject(byte[] content, String contentType, Map<String, String> metadata) {
			this.content = content;
			this.contentType = contentType;
			this.metadata = metadata;
		}
	}

	private final String clientEmail = "orders@gcs-project.iam.gserviceaccount.com";
	private final KeyPair keys;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, Map<String, StoredObject>> buckets = new ConcurrentSkipListMap<String, Map<String, StoredObject>>();
	private final Map<String, Instant> created = new ConcurrentHashMap<String, Instant>();
	private final HttpServer server;
	/** Several threads: a batch's requests are sent back to this server while the batch is answered. */
	private final ExecutorService threads = Executors.newCachedThreadPool();

	/** Serves on the loopback address, on a free port, for one service account. */
	public GCSService() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(threads);
		server.start();
	}

	/** The host that the storage client is pointed at (http://127.0.0.1:port). */
	public String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The service account's key file, with the given key pair (the service's own, or another one). */
	public Path writeKeyFile(Path file, String projectId, KeyPair keyPair) throws IOException {
		String pem = "-----BEGIN PRIVATE KEY-----\n"
				+ Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(keyPair.getPrivate().getEncoded())
				+ "\n-----END PRIVATE KEY-----\n";
		JsonObject json = new JsonObject();
		json.addProperty("type", "service_account");
		json.addProperty("project_id", projectId);
		json.addProperty("private_key_id", "key-1");
		json.addProperty("private_key", pem);
		json.addProperty("client_email", clientEmail);
		json.addProperty("client_id", "1");
		json.addProperty("token_uri", host() + "/token");
		return Files.writeString(file, json.toString());
	}

	public KeyPair keys() {
		return keys;
	}

	/** A bucket's objects by name, or null. */
	public Map<String, StoredObject> bucket(String name) {
		return buckets.get(name);
	}

	public void createBucket(String name) {
		buckets.computeIfAbsent(name, n -> new ConcurrentSkipListMap<String, StoredObject>());
		created.putIfAbsent(name, Instant.now());
	}

	@Override
	public void close() {
		server.stop(0);
		threads.shutdownNow();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			byte[] body = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
					? new GZIPInputStream(exchange.getRequestBody()).readAllBytes()
					: exchange.getRequestBody().readAllBytes();
			if (path.equals("/token")) {
				token(exchange, query(new String(body, StandardCharsets.UTF_8)));
				return;
			}
			if (path.equals("/batch/storage/v1")) {
				batch(exchange, body);
				return;
			}
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
				error(exchange, 401, "Invalid Credentials", "authError");
				return;
			}
			String[] parts = path.replaceFirst("^/((upload|download)/)?storage/v1/", "").split("/", 4);
			if (!parts[0].equals("b")) {
				error(exchange, 404, "Not Found", "notFound");
			} else if (parts.length == 1) {
				buckets(exchange, method, body);
			} else if (parts.length == 2) {
				bucket(exchange, method, decode(parts[1]));
			} else {
				Map<String, StoredObject> objects = buckets.get(decode(parts[1]));
				if (objects == null) {
					error(exchange, 404, "The specified bucket does not exist.", "notFound");
				} else if (parts.length == 3) {
					objects(exchange, method, decode(parts[1]), objects, query, body);
				} else {
					object(exchange, method, decode(parts[1]), decode(parts[3]), objects, query, body);
				}
			}
		} catch (Exception e) {
			error(exchange, 500, String.valueOf(e), "backendError");
		}
	}

	/**
	 * A multipart/mixed batch: each part holds one HTTP request, which is sent to this server as it stands (its own
	 * token checked as any request's), and its answer is the reply's part in the same place.
	 */
	private void batch(HttpExchange exchange, byte[] body) throws Exception {
		String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
		HttpClient client = HttpClient.newHttpClient();
		StringBuilder reply = new StringBuilder();
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int start = part.indexOf("\r\n\r\n");
			if (start < 0) {
				continue; // the text before the first part, and the closing "--"
			}
			String[] request = part.substring(start + 4).split("\r\n\r\n", 2);
			String[] lines = request[0].split("\r\n");
			String[] requestLine = lines[0].split(" ");
			URI uri = URI.create(requestLine[1]);
			HttpRequest.Builder forward = HttpRequest.newBuilder(
					URI.create(host() + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())));
			for (int i = 1; i < lines.length; i++) {
				String[] header = lines[i].split(":\\s*", 2);
				if (header[0].equalsIgnoreCase("Authorization") || header[0].equalsIgnoreCase("Content-Type")) {
					forward.header(header[0], header[1]);
				}
			}
			String content = request.length > 1 ? request[1].replaceFirst("\r\n$", "") : "";
			forward.method(requestLine[0], content.isEmpty() ? HttpRequest.BodyPublishers.noBody()
					: HttpRequest.BodyPublishers.ofString(content, StandardCharsets.ISO_8859_1));
			HttpResponse<String> answer = client.send(forward.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.ISO_8859_1));
			reply.append(boundary).append("\r\nContent-Type: application/http\r\n\r\nHTTP/1.1 ").append(answer.statusCode()).append("\r\n");
			answer.headers().firstValue("Content-Type").ifPresent(type -> reply.append("Content-Type: ").append(type).append("\r\n"));
			reply.append("\r\n").append(answer.body()).append("\r\n");
		}
		byte[] bytes = reply.append(boundary).append("--\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
		exchange.getResponseHeaders().set("Content-Type", "multipart/mixed; boundary=" + boundary.substring(2));
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The JWT bearer grant: the assertion must be signed with the service account's key. */
	private void token(HttpExchange exchange, Map<String, String> form) throws Exception {
		String[] jwt = String.valueOf(form.get("assertion")).split("\\.");
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initVerify(keys.getPublic());
		signature.update((jwt[0] + "." + (jwt.length > 1 ? jwt[1] : "")).getBytes(StandardCharsets.US_ASCII));
		JsonObject reply = new JsonObject();
		if (jwt.length != 3 || !signature.verify(Base64.getUrlDecoder().decode(jwt[2]))) {
			reply.addProperty("error", "invalid_grant");
			reply.addProperty("error_description", "Invalid JWT Signature.");
			send(exchange, 400, reply);
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		reply.addProperty("access_token", token);
		reply.addProperty("expires_in", 3600);
		reply.addProperty("token_type", "Bearer");
		send(exchange, 200, reply);
	}

	private void buckets(HttpExchange exchange, String method, byte[] body) throws IOException {
		if (method.equals("POST")) {
			String name = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("name").getAsString();
			if (buckets.containsKey(name)) {
				error(exchange, 409, "Your previous request to create the named bucket succeeded and you already own it.", "conflict");
				return;
			}
			createBucket(name);
			send(exchange, 200, bucketJson(name));
		} else {
			JsonArray items = new JsonArray();
			buckets.keySet().forEach(name -> items.add(bucketJson(name)));
			JsonObject list = new JsonObject();
			list.addProperty("kind", "storage#buckets");
			list.add("items", items);
			send(exchange, 200, list);
		}
	}

	private void bucket(HttpExchange exchange, String method, String name) throws IOException {
		Map<String, StoredObject> objects = buckets.get(name);
		if (objects == null) {
			error(exchange, 404, "The specified bucket does not exist.", "notFound");
		} else if (method.equals("DELETE")) {
			if (!objects.isEmpty()) {
				error(exchange, 409, "The bucket you tried to delete is not empty.", "conflict");
				return;
			}
			buckets.remove(name);
			created.remove(name);
			send(exchange, 204, null);
		} else {
			send(exchange, 200, bucketJson(name));
		}
	}

	private void objects(HttpExchange exchange, String method, String bucket, Map<String, StoredObject> objects,
			Map<String, String> query, byte[] body) throws IOException {
		if (method.equals("POST")) {
			JsonObject metadata;
			byte[] content;
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if ("multipart".equals(query.get("uploadType"))) {
				// multipart/related: the object's JSON metadata, then its content
				String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
				String text = new String(body, StandardCharsets.ISO_8859_1);
				String[] sections = text.split(java.util.regex.Pattern.quote(boundary));
				metadata = JsonParser.parseString(sections[1].substring(sections[1].indexOf("\r\n\r\n") + 4).trim()).getAsJsonObject();
				String media = sections[2];
				String mediaHeaders = media.substring(0, media.indexOf("\r\n\r\n"));
				content = media.substring(media.indexOf("\r\n\r\n") + 4, media.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				contentType = mediaHeaders.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1");
			} else {
				metadata = new JsonObject();
				metadata.addProperty("name", query.get("name"));
				content = body;
			}
			if (metadata.has("contentType")) {
				contentType = metadata.get("contentType").getAsString();
			}
			String name = metadata.get("name").getAsString();
			StoredObject stored = new StoredObject(content, contentType, userMetadata(metadata));
			objects.put(name, stored);
			send(exchange, 200, objectJson(bucket, name, stored));
		} else {
			String prefix = query.getOrDefault("prefix", "");
			JsonArray items = new JsonArray();
			objects.forEach((name, stored) -> {
				if (name.startsWith(prefix)) {
					items.add(objectJson(bucket, name, stored));
				}
			});
			JsonObject list = new JsonObject();
			list.addProperty("kind", "storage#objects");
			list.add("items", items);
			send(exchange, 200, list);
		}
	}

	private void object(HttpExchange exchange, String method, String bucket, String name, Map<String, StoredObject> objects,
			Map<String, String> query, byte[] body) throws IOException {
		StoredObject stored = objects.get(name);
		if (stored == null) {
			error(exchange, 404, "No such object: " + bucket + "/" + name, "notFound");
		} else if (method.equals("DELETE")) {
			objects.remove(name);
			send(exchange, 204, null);
		} else if (method.equals("PATCH") || method.equals("PUT")) {
			JsonObject metadata = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
			Map<String, String> user = new HashMap<String, String>(stored.metadata);
			user.putAll(userMetadata(metadata));
			StoredObject patched = new StoredObject(stored.content,
					metadata.has("contentType") ? metadata.get("contentType").getAsString() : stored.contentType, user);
			objects.put(name, patched);
			send(exchange, 200, objectJson(bucket, name, patched));
		} else if ("media".equals(query.get("alt"))) {
			exchange.getResponseHeaders().set("Content-Type", stored.contentType == null ? "application/octet-stream" : stored.contentType);
			exchange.sendResponseHeaders(200, stored.content.length == 0 ? -1 : stored.content.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(stored.content);
			}
		} else {
			send(exchange, 200, objectJson(bucket, name, stored));
		}
	}

	private static Map<String, String> userMetadata(JsonObject metadata) {
		Map<String, String> user = new HashMap<String, String>();
		if (metadata.has("metadata") && metadata.get("metadata").isJsonObject()) {
			metadata.getAsJsonObject("metadata").entrySet().forEach(e -> user.put(e.getKey(), e.getValue().getAsString()));
		}
		return user;
	}

	private JsonObject bucketJson(String name) {
		JsonObject json = new JsonObject();
		json.addProperty("kind", "storage#bucket");
		json.addProperty("id", name);
		json.addProperty("name", name);
		json.addProperty("location", "US");
		json.addProperty("storageClass", "STANDARD");
		json.addProperty("metageneration", "1");
		json.addProperty("timeCreated", String.valueOf(created.getOrDefault(name, Instant.now())));
		json.addProperty("updated", String.valueOf(created.getOrDefault(name, Instant.now())));
		return json;
	}

	private JsonObject objectJson(String bucket, String name, StoredObject stored) {
		CRC32C crc = new CRC32C();
		crc.update(stored.content);
		JsonObject json = new JsonObject();
		json.addProperty("kind", "storage#object");
		json.addProperty("id", bucket + "/" + name + "/" + stored.generation);
		json.addProperty("name", name);
		json.addProperty("bucket", bucket);
		json.addProperty("generation", String.valueOf(stored.generation));
		json.addProperty("metageneration", "1");
		if (stored.contentType != null) {
			json.addProperty("contentType", stored.contentType);
		}
		json.addProperty("size", String.valueOf(stored.content.length));
		json.addProperty("crc32c", Base64.getEncoder().encodeToString(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array()));
		try {
			json.addProperty("md5Hash", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(stored.content)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		json.addProperty("timeCreated", String.valueOf(stored.created));
		json.addProperty("updated", String.valueOf(stored.created));
		json.addProperty("mediaLink", host() + "/download/storage/v1/b/" + bucket + "/o/" + name + "?alt=media");
		if (!stored.metadata.isEmpty()) {
			JsonObject user = new JsonObject();
			stored.metadata.forEach(user::addProperty);
			json.add("metadata", user);
		}
		return json;
	}

	private static void error(HttpExchange exchange, int code, String message, String reason) throws IOException {
		JsonObject detail = new JsonObject();
		detail.addProperty("message", message);
		detail.addProperty("reason", reason);
		JsonArray errors = new JsonArray();
		errors.add(detail);
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		error.add("errors", errors);
		JsonObject reply = new JsonObject();
		reply.add("error", error);
		send(exchange, code, reply);
	}

	private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
		if (json == null) {
			exchange.sendResponseHeaders(code, -1);
			exchange.close();
			return;
		}
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return query;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
