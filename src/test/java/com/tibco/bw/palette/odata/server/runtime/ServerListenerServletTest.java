package com.tibco.bw.palette.odata.server.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerListenerServletTest {

	private final Server server = new Server(0);

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	void servesTheServiceMetadataOfTheConfiguredEdmFile() throws Exception {
		ServerListener config = ODataFactory.eINSTANCE.createServerListener();
		config.setEdmFilePath("odata/People.edmx");
		ServerListenerEventSource<Object> source = new ServerListenerEventSource<>();
		source.eventSourceConfig = config;
		EventSourceContext<Object> context = (EventSourceContext<Object>) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { EventSourceContext.class },
				(proxy, method, args) -> method.getName().equals("getClassLoader") ? getClass().getClassLoader() : null);

		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new ServerListenerServlet<>(context, source)), "/people/*");
		server.setHandler(handler);
		server.start();
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();

		HttpURLConnection connection = (HttpURLConnection) new URL(
				"http://localhost:" + port + "/people/$metadata").openConnection();
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			String metadata = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(metadata.contains("<EntityType Name=\"Person\">"), metadata);
			assertTrue(metadata.contains("<EntitySet Name=\"Persons\" EntityType=\"Demo.People.Person\""), metadata);
		}
	}
}
