package com.tibco.bw.binding.rest.runtime.jetty;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

public class JettyServer {

	public JettyServer(int port) {
		Server server = new Server(port);
		Connector connector = new ServerConnector(server);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/");
		server.addConnector(connector);
		ResourceConfig rc = new ResourceConfig(Books.class);
		ServletContainer servlet = new ServletContainer(rc);
		ServletHolder sh = new ServletHolder(servlet);
		sh.setInitParameter("javax.ws.rs.Application", rc.getClass().getName());
		context.addServlet(sh, "/books/*");
		
		rc= new ResourceConfig(Book.class);
		servlet = new ServletContainer(rc);
		sh = new ServletHolder(servlet);
		sh.setInitParameter("javax.ws.rs.Application", rc.getClass().getName());
		context.addServlet(sh, "/*");
		server.setHandler(context);
		try {
			// A start failure is only printed, so the constructor still returns normally.
			server.start();
		} catch (Exception e) {

			e.printStackTrace();		}
	}

	public static void main(String[] args) {
		new JettyServer(6767);
		
	}
}
