// Stand-in for the web-administration server SDK: the agent's own HTTP server. It keeps the
// registered objects and serves their operations under its context path through TeaAgentServlet;
// no web-administration server is reached: registering with one does nothing.
package com.tibco.tea.agent.server;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.LoggerFactory;

public class TeaAgentServer {
	private final String host;
	private final int port;
	private final String contextPath;
	private final List<Object> instances = new ArrayList<>();
	private final List<EventListener> listeners = new ArrayList<>();
	private final TeaAgentServlet servlet = new TeaAgentServlet() {
		private static final long serialVersionUID = 1L;

		@Override
		protected Object[] getObjectInstances() {
			return instances.toArray();
		}

		@Override
		protected List<EventListener> getEventListeners() {
			return listeners;
		}
	};
	private Server server;
	private String agentId;

	public TeaAgentServer(String name, String version, String agentInfo, String host, int port, String contextPath, boolean sessions) {
		this.host = host;
		this.port = port;
		this.contextPath = contextPath;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public void setExposePythonAPI(boolean expose) {
		servlet.setExposePythonAPI(expose);
	}

	public void setSeparator(String separator) {
		// keys are handed to the objects as they come
	}

	public void disableIndex() {
		// no index page is served
	}

	public void registerInstance(Object instance) {
		instances.add(instance);
	}

	public void addEventListener(EventListener listener) {
		listeners.add(listener);
	}

	public void registerResourceLocation(File location) {
		// the web view's static files are not served
	}

	public void enableMonitor(String name, int shutdownPort) {
		// no shutdown port is opened
	}

	public void registerAgentAutoRegisterListener(String teaServerUrl) {
		// no web-administration server is reached from here
	}

	public void unregisterAgent(String teaServerUrl) {
		// no web-administration server is reached from here
	}

	public synchronized void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost(host);
		connector.setPort(Math.max(port, 0));
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath(contextPath);
		context.addServlet(new ServletHolder(servlet), "/*");
		server.setHandler(context);
		server.start();
		LoggerFactory.getLogger(TeaAgentServer.class).info("Agent {} serves {} objects at http://{}:{}{}", agentId,
				instances.size(), host, connector.getLocalPort(), contextPath);
	}

	public synchronized void stop() throws Exception {
		if (server != null) {
			server.stop();
		}
	}
}
