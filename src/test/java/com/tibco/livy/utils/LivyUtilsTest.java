/*
 * A local HttpServer answers Livy session calls in this JVM. It records each request and returns
 * state values from a scripted list, so the test can check both what createNewSession sends and
 * how many times it polls. A new server on a free loopback port is started before each test and
 * stopped after it.
 */
package com.tibco.livy.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tibco.livy.exception.LivyCommonException;
import com.tibco.livy.model.LivyConnectionParam;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.SessionState;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Creating a Livy session and waiting for it to be idle, against a small Livy server on this machine. */
class LivyUtilsTest {
	private HttpServer server;
	/**
	 * Each entry is "METHOD URI body", in the order the requests arrived.
	 */
	private final List<String> requests = new ArrayList<String>();
	/** The states that GET sessions/7 answers, one a call; the last one repeats. */
	private final List<String> states = new ArrayList<String>();

	@BeforeEach
	void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which connection reads back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The context also receives /sessions/7, since an HttpServer context matches every path
		// under its own.
		server.createContext("/sessions", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			// POST always answers "starting"; GETs take the next state until one is left, so
			// ["starting", "idle"] gives starting, then idle for every later GET. At least one
			// state must be set before a GET arrives.
			String state = exchange.getRequestMethod().equals("POST") ? "starting"
					: states.size() > 1 ? states.remove(0) : states.get(0);
			// Every answer carries id 7, so the GET path is expected to use that id.
			answer(exchange, "{\"id\":7,\"kind\":\"spark\",\"log\":\"started\",\"state\":\"" + state + "\"}");
		});
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		// The exact length is sent, so the body must be written in full before the stream is
		// closed.
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private LivyConnectionParam connection() {
		LivyConnectionParam param = new LivyConnectionParam();
		// localhost with the chosen port and a trailing slash forms the base URL.
		param.setUrl("http://localhost:" + server.getAddress().getPort() + "/");
		return param;
	}

	@Test
	void createNewSessionPostsTheBodyAndPollsUntilIdle() throws Exception {
		states.add("starting");
		states.add("idle");
		SessionBody body = new SessionBody();
		body.setKind("spark");
		body.setProxyUser("analyst");

		Session session = LivyUtils.createNewSession(connection(), body, 10, 5000);

		assertEquals(7, session.getId());
		assertEquals(SessionState.idle, session.getState());
		// Three requests: the POST, one GET answering starting, one GET answering idle.
		assertEquals(3, requests.size(), requests.toString());
		assertTrue(requests.get(0).startsWith("POST /sessions "), requests.get(0));
		// The POST body must carry the kind and the proxy user as JSON fields.
		assertTrue(requests.get(0).contains("\"kind\":\"spark\"") && requests.get(0).contains("\"proxyUser\":\"analyst\""),
				requests.get(0));
		// The last request polls the session id taken from the POST answer.
		assertTrue(requests.get(2).startsWith("GET /sessions/7"), requests.get(2));
	}

	@Test
	void aDeadSessionFailsTheWait() {
		// A single state repeats, so every GET answers dead.
		states.add("dead");
		LivyCommonException e = assertThrows(LivyCommonException.class,
				() -> LivyUtils.createNewSession(connection(), new SessionBody(), 10, 5000));
		assertTrue(e.getMessage().contains("dead"), e.getMessage());
	}
}
