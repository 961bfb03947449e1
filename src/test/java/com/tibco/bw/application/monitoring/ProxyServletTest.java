/*
 * Runs two embedded Jetty servers on free ports. The target servlet echoes the method, path info,
 * query and body, copies X-Trace into X-Seen and answers 202. ProxyServlet is placed in front of
 * it, with a targetUri init parameter and a latch. One POST through the proxy checks that status,
 * header and body come back unchanged, and that the proxy's latch is already released once its
 * server has started.
 */
package com.tibco.bw.application.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProxyServletTest {

	/**
	 * Port 0 lets each server bind any free port; start reads back the real one.
	 */
	private final Server target = new Server(0);
	private final Server proxy = new Server(0);

	@AfterEach
	void stop() throws Exception {
		// The proxy is stopped before the target it forwards to.
		proxy.stop();
		target.stop();
	}

	/**
	 * Mounts one servlet at the path, starts the server and returns the port its first connector
	 * bound; a null targetUri mounts the servlet with no init parameter.
	 */
	private static int start(Server server, String path, HttpServlet servlet, String targetUri) throws Exception {
		ServletContextHandler handler = new ServletContextHandler();
		ServletHolder holder = new ServletHolder(servlet);
		if (targetUri != null) {
			holder.setInitParameter("targetUri", targetUri);
			holder.setInitOrder(0);
		}
		handler.addServlet(holder, path);
		server.setHandler(handler);
		server.start();
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@Test
	void forwardsMethodPathQueryAndBodyAndReleasesTheLatch() throws Exception {
		int targetPort = start(target, "/bw/*", new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				String body = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				resp.setStatus(202);
				resp.setHeader("X-Seen", req.getHeader("X-Trace"));
				resp.getWriter().print(req.getMethod() + " " + req.getPathInfo() + " " + req.getQueryString() + " " + body);
			}
		}, null);
		CountDownLatch latch = new CountDownLatch(1);
		// The proxy keeps the part after its /bw mapping and appends it to targetUri, so
		// /bw/apps/a1 arrives at the target as path info /apps/a1.
		int proxyPort = start(proxy, "/bw/*", new ProxyServlet(latch), "http://localhost:" + targetPort + "/bw");
		assertEquals(0, latch.getCount());

		HttpURLConnection connection = (HttpURLConnection) new URL(
				"http://localhost:" + proxyPort + "/bw/apps/a1?state=running").openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("X-Trace", "t1");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write("hello".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(202, connection.getResponseCode());
		assertEquals("t1", connection.getHeaderField("X-Seen"));
		try (InputStream in = connection.getInputStream()) {
			// The target's echo, traced: method POST, path info /apps/a1, query state=running and
			// body hello, joined by spaces.
			assertEquals("POST /apps/a1 state=running hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
