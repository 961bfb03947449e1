// Stand-in for a Tuxedo domain behind its Jolt listener: services, their repository definitions and user events, in memory, reached through the Jolt client stand-in (bea.jolt).
package com.tibco.bw.runtime.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import bea.jolt.ApplicationException;
import bea.jolt.JoltMessage;
import bea.jolt.JoltReply;
import bea.jolt.JoltSession;
import bea.jolt.SessionException;

/**
 * A domain listening at an address (e.g. {@code //localhost:9000}): a test registers services with
 * their parameters (field name to field identifier) and the code that serves them, and posts events
 * to the sessions that subscribed to them.
 */
public final class TuxedoServer {

	/** A service's code: reads the request's fields and sets the reply's; an ApplicationException fails the call. */
	public interface Service {
		void serve(JoltMessage request, JoltMessage reply);
	}

	private static final Map<String, TuxedoServer> SERVERS = new ConcurrentHashMap<>();

	private final String address;
	private final String appPassword;
	private final Map<String, Map<String, Integer>> parameters = new ConcurrentHashMap<>();
	private final Map<String, Service> services = new ConcurrentHashMap<>();
	private final Map<String, List<JoltSession>> subscribers = new ConcurrentHashMap<>();

	private TuxedoServer(String address, String appPassword) {
		this.address = address;
		this.appPassword = appPassword;
	}

	/** Starts a domain at the address; a non-null application password is required of each session. */
	public static TuxedoServer start(String address, String appPassword) {
		TuxedoServer server = new TuxedoServer(address, appPassword);
		SERVERS.put(address, server);
		return server;
	}

	public static TuxedoServer find(String address) {
		return address == null ? null : SERVERS.get(address);
	}

	public void stop() {
		SERVERS.remove(address, this);
	}

	public void advertise(String name, Map<String, Integer> fields, Service service) {
		parameters.put(name, fields);
		services.put(name, service);
	}

	public Map<String, Integer> parameters(String service) {
		return parameters.get(service);
	}

	public void authenticate(String password) {
		if (appPassword != null && !appPassword.equals(password)) {
			throw new SessionException("Invalid application password");
		}
	}

	public void call(String name, JoltMessage request, JoltMessage reply) {
		Service service = services.get(name);
		if (service == null) {
			throw new ApplicationException("TPENOENT: service " + name + " is not advertised");
		}
		service.serve(request, reply);
	}

	public void subscribe(String event, JoltSession session) {
		subscribers.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>()).add(session);
	}

	public void unsubscribe(String event, JoltSession session) {
		List<JoltSession> sessions = subscribers.get(event);
		if (sessions != null) {
			sessions.remove(session);
		}
	}

	public void unsubscribeAll(JoltSession session) {
		subscribers.values().forEach(sessions -> sessions.remove(session));
	}

	/** Posts an event: each subscribed session gets the message in its onReply. Returns how many got it. */
	public int post(String event, JoltMessage message) {
		List<JoltSession> sessions = new ArrayList<>(subscribers.getOrDefault(event, List.of()));
		sessions.forEach(session -> session.onReply(new JoltReply(message)));
		return sessions.size();
	}
}
