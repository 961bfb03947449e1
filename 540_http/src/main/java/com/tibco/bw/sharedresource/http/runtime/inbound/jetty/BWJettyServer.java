/*
 * A Jetty server that rejects any request whose HTTP method is in the disabledHttpMethods list of
 * its configuration. Such requests get status 405 and are marked handled. Every other request goes
 * through normal Jetty handling.
 */
package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import java.io.IOException;
import java.util.Dictionary;
import java.util.List;

import javax.servlet.ServletException;

import org.eclipse.jetty.server.HttpChannel;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class BWJettyServer extends Server {

	private Dictionary<String, Object> config;
	private final static String DISABLED_HTTP_METHODS_CONFIG_NAME = "disabledHttpMethods";
	static QueuedThreadPool threadPool;

	public BWJettyServer() {
		super();
	}
	
	public BWJettyServer(Dictionary<String, Object> config) {
		super();
		this.config = config;
	}

	public BWJettyServer(QueuedThreadPool threadPool, Dictionary<String, Object> config) {
		super(threadPool);
		this.config = config;
	}

	@Override
	public void handle(HttpChannel connection) throws IOException, ServletException {

		// With no configuration, or an empty one, every request passes through unfiltered.
		if(config==null || config.isEmpty()) {
			super.handle(connection);
			return;
		}

		@SuppressWarnings("unchecked")
		List<String> disabledMethods = (config.get(DISABLED_HTTP_METHODS_CONFIG_NAME) == null ? null : (List<String>) config.get(DISABLED_HTTP_METHODS_CONFIG_NAME));
		if(disabledMethods != null && !disabledMethods.isEmpty()) {
			// The match is an exact List.contains on the method string, so the list entries must
			// use the same case as the request method, e.g. "TRACE".
			if(disabledMethods.contains(connection.getRequest().getMethod())) {
				// Marking the request handled keeps Jetty from processing it further; only the
				// status is set and no body is written.
				connection.getRequest().setHandled(true);
				connection.getResponse().setStatus(405);
				return;
			}
		}
		
		super.handle(connection);
		
	}
	
}
