package com.tibco.bw.application.monitoring;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Forwards each request to the URI of its "targetUri" init parameter, with the path and query that
 * follow the servlet, and copies the answer back. The latch is counted down once the servlet is
 * initialized, which releases the registration that waits on it.
 */
public class ProxyServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Set<String> HOP_HEADERS = Set.of("connection", "keep-alive", "proxy-authenticate",
			"proxy-authorization", "te", "trailer", "transfer-encoding", "upgrade", "host", "content-length");

	private final CountDownLatch initLatch;

	private String targetUri;

	public ProxyServlet(CountDownLatch initLatch) {
		this.initLatch = initLatch;
	}

	@Override
	public void init() throws ServletException {
		targetUri = getInitParameter("targetUri");
		if (targetUri == null) {
			throw new ServletException("targetUri is required");
		}
		initLatch.countDown();
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String path = request.getPathInfo() == null ? "" : request.getPathInfo();
		String query = request.getQueryString() == null ? "" : "?" + request.getQueryString();
		HttpURLConnection connection = (HttpURLConnection) new URL(targetUri + path + query).openConnection();
		connection.setRequestMethod(request.getMethod());
		connection.setInstanceFollowRedirects(false);
		for (String name : Collections.list(request.getHeaderNames())) {
			if (!HOP_HEADERS.contains(name.toLowerCase())) {
				connection.setRequestProperty(name, request.getHeader(name));
			}
		}
		if (request.getContentLength() > 0 || request.getHeader("Transfer-Encoding") != null) {
			connection.setDoOutput(true);
			try (InputStream in = request.getInputStream(); OutputStream out = connection.getOutputStream()) {
				in.transferTo(out);
			}
		}
		int status = connection.getResponseCode();
		response.setStatus(status);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null && !HOP_HEADERS.contains(header.getKey().toLowerCase())) {
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
		}
		InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		if (body != null) {
			try (body; OutputStream out = response.getOutputStream()) {
				body.transferTo(out);
			}
		}
	}
}
