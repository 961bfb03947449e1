// Stand-in for the ERP cloud REST service that the OpenERP palette calls: a small working replacement on this machine.
package com.tibco.bw.runtime.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Answers, over TLS, {@code /SERVER_PATH/COLLECTION[/ID]}: the records of each collection in memory, created (POST,
 * 201 with a generated id), read, changed (PATCH, sent as POST with X-HTTP-Method-Override) and deleted by id.
 * Each call needs the user's Basic credentials, else 401; an unknown record gets 404 with its error body (error
 * bodies gzip-compressed).
 */
public class OERPService {

	private final String credentials;
	private final HttpsServer server;
	private final Map<String, Map<String, JSONObject>> collections = new ConcurrentHashMap<String, Map<String, JSONObject>>();
	private final AtomicInteger ids = new AtomicInteger(300000);

	public OERPService(String serverPath, String user, String password, SSLContext tls) throws IOException {
		credentials = user + ":" + password;
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/" + serverPath + "/", this::serve);
		server.start();
	}

	/** The service's root URL. */
	public String url() {
		return "https://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The records of a collection, by id. */
	public Map<String, JSONObject> records(String collection) {
		return collections.computeIfAbsent(collection, c -> new ConcurrentHashMap<String, JSONObject>());
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String basic = exchange.getRequestHeaders().getFirst("Authorization");
		String given = basic == null || !basic.startsWith("Basic ") ? ""
				: new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
		if (!credentials.equals(given)) {
			send(exchange, 401, new JSONObject().put("title", "Unauthorized").put("status", 401).put("detail", "Authentication failed"));
			return;
		}
		// /SERVER_PATH/COLLECTION[/ID]
		String[] path = exchange.getRequestURI().getPath().split("/");
		if (path.length < 3) {
			send(exchange, 404, new JSONObject().put("title", "Not Found").put("status", 404).put("detail", "No such resource"));
			return;
		}
		Map<String, JSONObject> records = records(path[2]);
		String id = path.length > 3 ? path[3] : null;
		String method = exchange.getRequestHeaders().containsKey("X-HTTP-Method-Override")
				? exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override") : exchange.getRequestMethod();
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (id == null && method.equals("POST")) {
			JSONObject record = new JSONObject(new String(body, StandardCharsets.UTF_8));
			record.put("id", String.valueOf(ids.incrementAndGet()));
			records.put(record.getString("id"), record);
			send(exchange, 201, record);
		} else if (id == null || !records.containsKey(id)) {
			send(exchange, 404, new JSONObject().put("title", "Not Found").put("status", 404)
					.put("detail", "Record " + id + " of " + path[2] + " not found"));
		} else if (method.equals("GET")) {
			send(exchange, 200, records.get(id));
		} else if (method.equals("DELETE")) {
			records.remove(id);
			send(exchange, 204, null);
		} else {
			JSONObject record = records.get(id);
			JSONObject change = new JSONObject(new String(body, StandardCharsets.UTF_8));
			for (String key : change.keySet()) {
				record.put(key, change.get(key));
			}
			record.put("id", id);
			send(exchange, 200, record);
		}
	}

	private static void send(HttpExchange exchange, int status, JSONObject json) throws IOException {
		byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		if (status >= 400) {
			// error bodies come gzip-compressed, as the client reads them
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
				zip.write(bytes);
			}
			bytes = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.sendResponseHeaders(status, json == null ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
