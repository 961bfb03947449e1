// Stand-in for a PeopleSoft application server and its integration gateway: users, component interfaces and messages, in memory, reached through the Java Object Adapter's stand-in (psft.pt8.joa) and over HTTP.
package com.tibco.bw.runtime.host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * An application server at an address ("//host:port"): a test adds its users, and its component interfaces with
 * their key fields, other fields and rows. Its integration gateway takes the messages that a node posts over HTTP
 * ({@link #startGateway()}), from the nodes and of the message names that the test adds, and keeps them; anything
 * else is answered with status code 20. It also publishes messages to a node's HTTP listener ({@link #publish}).
 */
public final class PeopleSoftServer {

	private static final Map<String, PeopleSoftServer> SERVERS = new ConcurrentHashMap<>();

	private final String address;
	private final Map<String, String> users = new ConcurrentHashMap<>();
	private final Map<String, Component> components = new ConcurrentHashMap<>();
	private final Map<String, String> nodes = new ConcurrentHashMap<>();
	private final List<String> messageNames = new CopyOnWriteArrayList<>();
	private final List<Document> received = new CopyOnWriteArrayList<>();
	private HttpServer gateway;

	private PeopleSoftServer(String address) {
		this.address = address;
	}

	public static PeopleSoftServer start(String address) {
		PeopleSoftServer server = new PeopleSoftServer(address);
		SERVERS.put(address, server);
		return server;
	}

	public static PeopleSoftServer find(String address) {
		return address == null ? null : SERVERS.get(address);
	}

	public void stop() {
		SERVERS.remove(address, this);
		if (gateway != null) {
			gateway.stop(0);
		}
	}

	public void addUser(String user, String password) {
		users.put(user, password);
	}

	/** Null when the user signs in, else why not. */
	public String signIn(String user, String password, String domainPassword) {
		if (user == null || password == null || !password.equals(users.get(user))) {
			return "Invalid User ID or password for signon"; //$NON-NLS-1$
		}
		return null;
	}

	/** Defines a component interface: its key fields, then its other fields. */
	public Component addComponent(String name, List<String> keys, String... fields) {
		Component component = new Component(name, keys, fields);
		components.put(name, component);
		return component;
	}

	public Component component(String name) {
		return components.get(name);
	}

	/** A component interface: its rows, found by their key fields' values. */
	public static final class Component {
		private final String name;
		private final List<String> keys;
		private final List<String> fields = new ArrayList<>();
		private final List<Map<String, Object>> rows = new CopyOnWriteArrayList<>();

		Component(String name, List<String> keys, String... others) {
			this.name = name;
			this.keys = keys;
			fields.addAll(keys);
			fields.addAll(Arrays.asList(others));
		}

		public String name() {
			return name;
		}

		public List<String> fields() {
			return fields;
		}

		public void addRow(Map<String, ?> row) {
			rows.add(new LinkedHashMap<>(row));
		}

		public List<Map<String, Object>> rows() {
			return rows;
		}

		/** The row whose keys have the values that the buffer holds, or null. */
		public Map<String, Object> get(Map<String, Object> buffer) {
			for (Map<String, Object> row : rows) {
				boolean same = true;
				for (String key : keys) {
					same &= String.valueOf(row.get(key)).equals(String.valueOf(buffer.get(key)));
				}
				if (same) {
					return row;
				}
			}
			return null;
		}

		/** The rows whose fields begin with the values that the buffer holds (an empty value matches any; % stands for any text). */
		public List<Map<String, Object>> find(Map<String, Object> buffer) {
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> row : rows) {
				boolean matches = true;
				for (String field : fields) {
					Object value = buffer.get(field);
					matches &= value == null || String.valueOf(row.get(field))
							.matches(java.util.regex.Pattern.quote(String.valueOf(value)).replace("%", "\\E.*\\Q") + ".*");
				}
				if (matches) {
					found.add(row);
				}
			}
			return found;
		}

		/** Writes the buffer's fields into the row that was got, or into a new row; gives the row. */
		public Map<String, Object> save(Map<String, Object> row, Map<String, Object> buffer) {
			Map<String, Object> saved = row == null ? new LinkedHashMap<>() : row;
			for (String field : fields) {
				if (buffer.containsKey(field)) {
					saved.put(field, buffer.get(field));
				}
			}
			if (row == null) {
				rows.add(saved);
			}
			return saved;
		}
	}

	/** A node that may post messages to the gateway, with its password (null: none). */
	public void addNode(String node, String password) {
		nodes.put(node, password == null ? "" : password); //$NON-NLS-1$
	}

	public void addMessage(String messageName) {
		messageNames.add(messageName);
	}

	/** The requests that the gateway took, in the order they came. */
	public List<Document> received() {
		return received;
	}

	/** Starts the gateway's HTTP listening connector on a free loopback port; gives its URL. */
	public String startGateway() throws IOException {
		gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); //$NON-NLS-1$
		gateway.createContext("/PSIGW/HttpListeningConnector", exchange -> { //$NON-NLS-1$
			String status;
			try {
				Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
				status = accept(request) ? "0" : "20"; //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				status = "20"; //$NON-NLS-1$
			}
			byte[] body = ("<?xml version=\"1.0\"?><Response><StatusCode>" + status + "</StatusCode></Response>") //$NON-NLS-1$ //$NON-NLS-2$
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		gateway.start();
		return "http://127.0.0.1:" + gateway.getAddress().getPort() + "/PSIGW/HttpListeningConnector"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The gateway's HTTP target connector: posts a message (its XML) to a node's listener with its name in the
	 * MessageName header; gives the listener's answer (an error status is an IOException).
	 */
	public String publish(String url, String messageName, String message) throws IOException {
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		connection.setRequestMethod("POST"); //$NON-NLS-1$
		connection.setRequestProperty("MessageName", messageName); //$NON-NLS-1$
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(message.getBytes(StandardCharsets.UTF_8));
		}
		try (java.io.InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private boolean accept(Document request) {
		String node = text(request, "RequestingNode"); //$NON-NLS-1$
		String password = text(request, "Password"); //$NON-NLS-1$
		if (!nodes.containsKey(node) || !nodes.get(node).equals(password)
				|| !messageNames.contains(text(request, "MessageName"))) { //$NON-NLS-1$
			return false;
		}
		received.add(request);
		return true;
	}

	private static String text(Document document, String element) {
		return document.getElementsByTagName(element).getLength() == 0 ? "" //$NON-NLS-1$
				: document.getElementsByTagName(element).item(0).getTextContent();
	}
}
