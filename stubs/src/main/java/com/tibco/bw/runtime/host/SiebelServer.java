// Stand-in for a Siebel object manager: its users and business services, in memory, reached through the Siebel data bean's stand-in (com.siebel.data).
package com.tibco.bw.runtime.host;

import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object manager at a connect string ({@code siebel://host:port/enterprise/objectManager}): a test adds its users and
 * the business services that it serves. The error codes are this stand-in's own.
 */
public final class SiebelServer {

	public static final int NO_SERVER = 1;
	/** The code that a connection pool does not retry: a sign-in that retrying cannot mend. */
	public static final int BAD_LOGIN = 7668281;
	public static final int NOT_SIGNED_IN = 3;
	public static final int NO_SERVICE = 4;
	public static final int RELEASED = 5;
	public static final int NO_BUS_OBJECT = 6;

	/** A business service's methods: fills the output from the input; false when the method does not succeed. */
	public interface BusinessService {
		boolean invoke(String method, SiebelPropertySet input, SiebelPropertySet output) throws SiebelException;
	}

	private static final Map<String, SiebelServer> SERVERS = new ConcurrentHashMap<>();

	private final String connectString;
	private final Map<String, String> users = new ConcurrentHashMap<>();
	private final Map<String, BusinessService> services = new ConcurrentHashMap<>();

	private SiebelServer(String connectString) {
		this.connectString = connectString;
	}

	public static SiebelServer start(String connectString) {
		SiebelServer server = new SiebelServer(connectString);
		SERVERS.put(connectString, server);
		return server;
	}

	public static SiebelServer find(String connectString) {
		return connectString == null ? null : SERVERS.get(connectString);
	}

	public void stop() {
		SERVERS.remove(connectString, this);
	}

	public void addUser(String user, String password) {
		users.put(user, password);
	}

	public void addService(String name, BusinessService service) {
		services.put(name, service);
	}

	public BusinessService service(String name) {
		return services.get(name);
	}

	public void authenticate(String user, String password) throws SiebelException {
		if (user == null || password == null || !password.equals(users.get(user))) {
			throw new SiebelException(BAD_LOGIN, "The user ID or password that you entered is incorrect");
		}
	}

	private final Map<String, java.util.List<Map<String, String>>> records = new ConcurrentHashMap<>();

	/** Adds a record (its fields' values) to a business component of a business object. */
	public void addRecord(String businessObject, String businessComponent, Map<String, String> fields) {
		records.computeIfAbsent(businessObject + "/" + businessComponent, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
				.add(new java.util.HashMap<>(fields));
	}

	/** The records of a business component of a business object, in the order they were added. */
	public java.util.List<Map<String, String>> records(String businessObject, String businessComponent) {
		return records.getOrDefault(businessObject + "/" + businessComponent, java.util.Collections.emptyList());
	}

	/** Whether a test added records to any business component of the business object. */
	public boolean hasBusObject(String businessObject) {
		return records.keySet().stream().anyMatch(key -> key.startsWith(businessObject + "/"));
	}

	/**
	 * The object manager's outbound HTTP transport: posts an event's property set to the plug-in's
	 * listener on this machine's port, as the form value SWEExtData, and answers the body of the
	 * reply (waiting up to the given time for it).
	 */
	public String sendEvent(int port, String propertySet, int timeoutMillis) throws java.io.IOException, InterruptedException {
		long until = System.currentTimeMillis() + timeoutMillis;
		java.net.Socket socket = null;
		while (socket == null) {
			try {
				socket = new java.net.Socket("localhost", port);
			} catch (java.net.ConnectException e) {
				// the listener is not up yet
				if (System.currentTimeMillis() > until) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
		try (java.net.Socket client = socket) {
			byte[] body = ("SWEExtData=" + propertySet).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			client.setSoTimeout(timeoutMillis);
			client.getOutputStream().write(("POST /eai HTTP/1.1\r\nHost: localhost\r\nContent-Type: application/x-www-form-urlencoded\r\n"
					+ "Content-Length: " + body.length + "\r\n\r\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
			client.getOutputStream().write(body);
			client.getOutputStream().flush();
			String reply = new String(client.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
			return reply.contains("\r\n\r\n") ? reply.substring(reply.indexOf("\r\n\r\n") + 4) : reply;
		}
	}
}
