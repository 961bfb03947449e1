// Stand-in for the JD Edwards connector client's Connector: only what the project calls, with the
// enterprise server's sign-on kept in memory (users that a test adds, sessions by access number), its real-time events and
// its tables' rows.
package com.jdedwards.system.connector.dynamic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;

public class Connector {

	private static final Connector INSTANCE = new Connector();

	/** password and environment of each user the server knows, by user name */
	private final Map<String, String[]> users = new ConcurrentHashMap<String, String[]>();
	private final Map<Integer, UserSession> sessions = new ConcurrentHashMap<Integer, UserSession>();
	private final AtomicInteger nextAccess = new AtomicInteger(1);
	private final Map<String, UnaryOperator<Map<String, Object>>> businessFunctions = new ConcurrentHashMap<String, UnaryOperator<Map<String, Object>>>();
	private final List<Map<String, Object>> committed = new CopyOnWriteArrayList<Map<String, Object>>();
	private final Map<String, Map<String, String>> parameters = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, String> events = new java.util.concurrent.ConcurrentSkipListMap<String, String>();

	public static Connector getInstance() {
		return INSTANCE;
	}

	/** Makes a user known to the in-memory enterprise server (test set-up). */
	public void addUser(String user, String password, String environment) {
		users.put(user, new String[] { password, environment });
	}

	/** Makes a business function known to the in-memory server: its parameter values in, the values it sets out (test set-up). */
	public void addBusinessFunction(String name, UnaryOperator<Map<String, Object>> function) {
		businessFunctions.put(name, function);
	}

	/** Gives a business function's specification: its parameters' names and type names, in order (test set-up). */
	public void addBusinessFunctionParameters(String name, Map<String, String> parameterTypes) {
		parameters.put(name, parameterTypes);
	}

	public Map<String, String> getBusinessFunctionParameters(String name) {
		return parameters.getOrDefault(name, java.util.Collections.<String, String>emptyMap());
	}

	/** Makes an event type known to the in-memory server, with its template (a jdeResponse document; test set-up). */
	public void addEvent(String type, String template) {
		events.put(type, template);
	}

	public Map<String, String> events() {
		return events;
	}

	private final List<String> pendingEvents = new CopyOnWriteArrayList<String>();
	private final List<com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession> eventSessions = new CopyOnWriteArrayList<com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession>();

	/** Raises a real-time event (a jdeResponse document): the started event sessions get it until one acknowledges it (test set-up). */
	public void raiseEvent(String payload) {
		pendingEvents.add(payload);
		for (com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession session : eventSessions) {
			session.deliver(payload);
		}
	}

	/** The events raised that no session acknowledged yet. */
	public List<String> pendingEvents() {
		return pendingEvents;
	}

	public void startEventSession(com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession session) {
		eventSessions.add(session);
		for (String payload : pendingEvents) {
			session.deliver(payload);
		}
	}

	public void stopEventSession(com.jdedwards.system.connector.dynamic.newevents.AsyncEventSession session) {
		eventSessions.remove(session);
	}

	public void acknowledgeEvent(String payload) {
		pendingEvents.remove(payload);
	}

	private final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<String, List<Map<String, String>>>();

	/** Makes a table known to the in-memory server, with its rows: each row's column values by column name (test set-up). */
	public void addTable(String name, List<Map<String, String>> rows) {
		tables.put(name, rows);
	}

	public List<Map<String, String>> getTableRows(String name) {
		return tables.get(name);
	}

	public UnaryOperator<Map<String, Object>> getBusinessFunction(String name) {
		return businessFunctions.get(name);
	}

	/** The values of the business functions whose transactions committed, in order. */
	public List<Map<String, Object>> committed() {
		return committed;
	}

	public int login(String user, String password, String environment) throws ServerFailureException {
		String[] known = user == null ? null : users.get(user);
		if (known == null || !known[0].equals(password))
			throw new ServerFailureException("Login failed for user " + user + ": invalid user or password");
		if (!known[1].equals(environment))
			throw new ServerFailureException("Login failed for user " + user + ": environment " + environment + " is not valid");
		int access = nextAccess.getAndIncrement();
		sessions.put(access, new UserSession());
		return access;
	}

	public boolean isLoggedIn(int access) {
		return sessions.containsKey(access);
	}

	public UserSession getUserSession(int access) {
		return sessions.get(access);
	}

	public void logoff(int access) {
		sessions.remove(access);
	}
}
