/*
 * Tests the OData server listener in two ways. First, ServerListenerServlet is mounted in a plain
 * Jetty server, and its $metadata is read as built from odata/People.edmx. Second, listen starts
 * an OSGi framework with the shared-resource and HTTP activators, creates a Jetty connector
 * through HttpConnectorManager, and runs ServerListenerEventSource in ActivityHost. A background
 * client polls GET Persons while the listener's run returns the event the request raised; then
 * ServerResponseActivity replies with one person, and the client's 200 JSON body is checked.
 */
package com.tibco.bw.palette.odata.server.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.URLProperties;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

class ServerListenerServletTest {

	/**
	 * Port 0 takes a free port at start; only the metadata test starts this server, and stop runs
	 * after every test.
	 */
	private final Server server = new Server(0);

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	@SuppressWarnings("unchecked")
	void servesTheServiceMetadataOfTheConfiguredEdmFile() throws Exception {
		ServerListener config = ODataFactory.eINSTANCE.createServerListener();
		// The path is relative; the context built below answers getClassLoader with this test's
		// loader, through which the file on the test classpath can be found.
		config.setEdmFilePath("odata/People.edmx");
		ServerListenerEventSource<Object> source = new ServerListenerEventSource<>();
		// The configuration is assigned directly because no activity host runs in this test.
		source.eventSourceConfig = config;
		// The dynamic proxy answers getClassLoader and returns null for every other call, so
		// serving $metadata here can use only the class loader.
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

	/**
	 * The listener in the activity host on the HTTP connector that HttpConnectorManager makes (Jetty on loopback): a
	 * client's read of the entity set starts the event, the server response activity of the job that it starts gives
	 * the entities, and when that job ends the waiting request answers with them.
	 */
	@Test
	void theServerResponseAnswersTheRequestThatTheListenerHolds(@TempDir Path dir) throws Exception {
		// The arguments after the listener class are name=value settings; httpConnection=web names
		// the connector that listen passes under the key web.
		String event = listen(dir, "edmFilePath=odata/People.edmx", "httpRelativePath=people/*", "httpConnection=web");
		assertTrue(event.contains("<httpMethod>GET</httpMethod>"), event);
	}

	/** The URL parameters that the configuration lists after a query option still reach the event. */
	@Test
	void theEventGivesTheResourcePathListedAfterAQueryOption(@TempDir Path dir) throws Exception {
		ServerListener config = ODataFactory.eINSTANCE.createServerListener();
		// QueryOptions top is listed first and ResourcePath Persons after it; the check is that
		// Persons still reaches the event.
		for (String[] parameter : new String[][] { { "QueryOptions", "top" }, { "ResourcePath", "Persons" } }) {
			URLProperties property = ODataFactory.eINSTANCE.createURLProperties();
			property.setType(parameter[0]);
			property.setParameterName(parameter[1]);
			config.getURLParameters().add(property);
		}
		// The configuration is saved as XMI, and its path is passed ahead of the settings.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("listener.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String event = listen(dir, dir.resolve("listener.xmi").toString(), "edmFilePath=odata/People.edmx", "httpRelativePath=people/*",
				"httpConnection=web");
		// The client's GET of Persons carries no query options, so only ResourcePath appears in
		// the event.
		assertTrue(event.contains("<URLParameters><ResourcePath><Persons>Persons</Persons></ResourcePath></URLParameters>"), event);
	}

	/** Runs the listener on the given arguments, answers its event with a person; the event that the read of Persons raised. */
	private static String listen(Path dir, String... listener) throws Exception {
		Map<String, String> settings = new HashMap<String, String>();
		// Storage sits under the test's temp dir, so each call starts a framework with no leftover
		// state.
		settings.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Uses the first FrameworkFactory found on the classpath.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(settings);
		framework.start();
		try {
			BundleContext bundles = framework.getBundleContext();
			new com.tibco.bw.sharedresource.runtime.Activator().start(bundles);
			new com.tibco.bw.sharedresource.http.runtime.Activator().start(bundles);
			new com.tibco.trinity.runtime.core.connector.Activator().start(bundles);
			int port;
			// A loopback port is reserved and then released so the connector can bind it.
			try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				port = socket.getLocalPort();
			}
			HttpConnectorManager manager = new HttpConnectorManager();
			manager.activate(bundles);
			Map<String, Object> config = new HashMap<String, Object>();
			config.put(".name", "web");
			config.put(".bundle.name", framework.getSymbolicName());
			config.put(".bundle.version", framework.getVersion().toString());
			config.put(".deployment.name", "odata.application");
			config.put(".deployment.version", "1.0");
			config.put("host", "127.0.0.1");
			config.put("port", Integer.valueOf(port));
			config.put("minThreads", Integer.valueOf(4));
			config.put("maxThreads", Integer.valueOf(20));
			config.put("hideErrorResponse", Boolean.FALSE);
			config.put("httpProtocolVersion", "HTTP1");
			config.put("useSSL", Boolean.FALSE);
			config.put(".identityReferences", new ArrayList<String[]>());
			BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
			// create returns the dependency handler, which the context must hold before start; its
			// descriptor gives the connector object passed to the listener under web.
			ResourceDependencyHandler handler = manager.create(context);
			context.setDependencyHandler(handler);
			Object connector = handler.getResourceReferenceDescriptor().getResource();
			manager.start(context);

			// The client runs concurrently because the listener's run only returns once a request
			// has raised an event. It retries every 100 ms while the path answers 404, and returns
			// on the first other status or on the 404 of the 102nd try.
			CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> {
				try {
					for (int tries = 0;; tries++) {
						HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/people/Persons").openConnection();
						// The 10 s read timeout covers the time the request is held while the
						// response job runs.
						http.setReadTimeout(10000);
						int status = http.getResponseCode();
						if (status != 404 || tries > 100) {
							// A status of 400 or above is read from getErrorStream, because
							// getInputStream throws for error responses.
							return status + " " + new String((status < 400 ? http.getInputStream() : http.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
						}
						Thread.sleep(100);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			String[] args = new String[listener.length + 1];
			args[0] = ServerListenerEventSource.class.getName();
			System.arraycopy(listener, 0, args, 1, listener.length);
			String event = ActivityHost.run(Map.of("web", connector), args);
			String input = Files.writeString(dir.resolve("response.xml"),
					"<input><data><Demo.People.Person><ID>7</ID><Name>Ada</Name></Demo.People.Person></data></input>").toString();
			// The reply for the listener carries one Demo.People.Person, which the held request
			// should return as a JSON value with ID 7 and Name Ada.
			assertEquals("no output", ActivityHost.run(ServerResponseActivity.class.getName(), input, "replyFor=ServerListener"));
			// Waits at most 15 s for the client's result.
			String answered = answer.get(15, TimeUnit.SECONDS);
			assertTrue(answered.startsWith("200 ") && answered.contains("\"value\":[{\"ID\":7,\"Name\":\"Ada\"}]"), answered);
			return event;
		} finally {
			// Stopped even when an assertion fails, waiting up to 10 s, so the next test can start
			// a new framework.
			framework.stop();
			framework.waitForStop(10000);
		}
	}
}
