/*
 * Starts an embedded OSGi framework with three activators and a stub web-service server, then for
 * each check writes a record listener configuration to an XMI file and runs it under the activity
 * host on a fresh loopback port. A background POST of a user event is retried until the listener's
 * path stops answering 404, so the client and the host run at the same time. The host's returned
 * events text and the HTTP status and body are joined into one string that the tests search. The
 * temp directory, framework and server are static and shared by both tests; they are set up once
 * before all tests and torn down once after.
 */
package com.tibco.bw.palette.netsuite.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netsuite.webservices.NetSuiteServer;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The NetSuite record listener, run by the activity host on the HTTP connector that HttpConnectorManager makes (Jetty on
 * loopback) and the connection that the NetSuite connection's factory makes: a record's user event, posted to the
 * listener's path as the account's event script posts it, starts the event.
 */
class NetSuiteRecordListenerTest {

	/**
	 * Shared by both tests: it holds the framework storage and listener.xmi, which each listen
	 * call overwrites.
	 */
	@TempDir
	static Path dir;

	/**
	 * Set once in start and stopped in stop; resources reads its bundle context, name and version.
	 */
	static Framework framework;
	/**
	 * Stub server whose endpoint URL and schema directory feed the connection settings and the
	 * schema root property.
	 */
	static NetSuiteServer server;

	@BeforeAll
	static void start() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Framework storage lives under the JUnit temp directory, so it is deleted with it after
		// the run.
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Takes the first FrameworkFactory that ServiceLoader finds on the classpath; next()
		// throws NoSuchElementException if there is none.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// The activators are started directly against the system bundle's context rather than
		// installed as bundles.
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		new com.tibco.trinity.runtime.core.connector.Activator().start(context);
		// The account and credentials given here must match the loginAccount, loginEmail and
		// loginPassword that resources puts on the connection.
		server = new NetSuiteServer("TSTDRV1", "ada@example.com", "ns-secret", "consumer-secret", "token-secret");
		// Cleared again in stop, so the property does not outlive this class.
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, NetSuiteServer.schemaDirectory());
	}

	@AfterAll
	static void stop() throws Exception {
		// Teardown runs in reverse: server first, then the property, then the framework, whose
		// stop is waited on for up to 10 seconds.
		server.stop();
		System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		framework.stop();
		framework.waitForStop(10000);
	}

	/**
	 * Every shared-resource configuration built here starts from these three keys, with the bundle
	 * name and version taken from the running framework.
	 */
	private static Map<String, Object> base(String name) {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", name);
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		return config;
	}

	/** The HTTP connector on the port, and the NetSuite connection, made by their factories. */
	private static Map<String, Object> resources(int port) throws Exception {
		// Each call makes and activates a new manager, so every listen call gets its own connector
		// on its own port.
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = base("httpConnector");
		config.put(".deployment.name", "ns.application");
		config.put(".deployment.version", "1.0");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		// Left empty because useSSL is false and no identity is needed.
		config.put(".identityReferences", new ArrayList<String[]>());
		// The logger takes the same map and the manager's class.
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		// The handler that create returns is stored on the context before start is called with
		// that same context.
		context.setDependencyHandler(handler);
		Object connector = handler.getResourceReferenceDescriptor().getResource();
		// The connector object is fetched from the handler before start; the returned map hands
		// out this same object.
		manager.start(context);

		Map<String, Object> netsuite = base("netsuite");
		// Eight pairs, within Map.of's limit of ten; endpointVersion names the same port that the
		// endpoint URL was built for.
		netsuite.putAll(Map.of("endpointURL", server.endpointURL("NetSuitePort_2019_2"), "endpointVersion", "NetSuitePort_2019_2",
				"loginAccount", "TSTDRV1", "sessionCount", 1, "authenticationType", "Credentials", "loginEmail", "ada@example.com",
				"loginPassword", "ns-secret", "loginRole", "3"));
		NetSuiteConnectionResourceFactory factory = new NetSuiteConnectionResourceFactory();
		BWSharedResourceContext nsContext = new BWSharedResourceContext(netsuite, new BWSharedResourceLogger(netsuite, factory.getClass()));
		// These keys are the names that listen later sets as the shared connection and the HTTP
		// connection of the listener configuration.
		return Map.of("httpConnector", connector, "netsuite", factory.create(nsContext).getResourceReferenceDescriptor().getResource());
	}

	/** Posts the body, with the user's basic credentials, to the listener's path once it answers; the answer. */
	private static CompletableFuture<String> post(int port, String user, String body) {
		// Runs on the common pool, so the request can be retried while ActivityHost.run blocks the
		// test thread.
		return CompletableFuture.supplyAsync(() -> {
			try {
				// A 404 means the listener has not yet bound its path; retries every 100 ms, and
				// once tries passes 100 the 404 itself is returned, after about 101 sleeps,
				// roughly 10 seconds.
				for (int tries = 0;; tries++) {
					// A new connection is opened on each try because an HttpURLConnection cannot
					// send a second request.
					HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/netsuite/customers").openConnection();
					http.setRequestMethod("POST");
					http.setDoOutput(true);
					// A listener that never answers makes the read throw after 5 seconds, which
					// fails the future.
					http.setReadTimeout(5000);
					http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					// The user argument is already the name and password joined by a colon, as
					// basic authentication encodes it.
					http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes("UTF-8")));
					try (OutputStream out = http.getOutputStream()) {
						out.write(body.getBytes("UTF-8"));
					}
					// Sends the request and waits for the status.
					int status = http.getResponseCode();
					if (status != 404 || tries > 100) {
						// For a status of 400 or more, getInputStream throws, so the error stream
						// is read instead; the answer takes the form "200 body" or "401 body".
						return status + " " + new String((status < 400 ? http.getInputStream() : http.getErrorStream()).readAllBytes(), "UTF-8");
					}
					Thread.sleep(100);
				}
			} catch (Exception e) {
				// Checked exceptions are wrapped; join in listen then rethrows them as a
				// CompletionException.
				throw new IllegalStateException(e);
			}
		});
	}

	private static String listen(String user, String event) throws Exception {
		int port;
		// Binding port 0 on loopback lets the system pick a free port; the socket is closed
		// straight away so the connector can bind the same port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		// The resources are built before the configuration that names them is saved and run.
		Map<String, Object> resources = resources(port);
		RecordListener config = NetsuiteFactory.eINSTANCE.createRecordListener();
		config.setSharedConnection("netsuite");
		config.setRecordCategory("lists");
		config.setRecordSubCategory("relationships");
		config.setRecord("Customer");
		config.setHttpconnection("httpConnector");
		config.setHttpRelativePath("/netsuite/customers");
		// These are the credentials the post must carry: "hook:hook-secret" matches them and
		// "hook:wrong" is refused.
		config.setHttpUserName("hook");
		config.setHttpPassword("hook-secret");
		config.setIsCreate(true);
		// save(null) writes with default options to the same path that ActivityHost.run is given
		// below.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("listener.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The post is started before the host, so it is already retrying while the listener comes
		// up.
		CompletableFuture<String> answer = post(port, user, event);
		// The host loads the event source class with the saved configuration, and its returned
		// text holds the events that were started.
		String events = ActivityHost.run(resources, RecordListenerEventSource.class.getName(), dir.resolve("listener.xmi").toString(), "--wait=5000");
		// When no event starts, the events text is empty and the result begins with the newline
		// followed by the status.
		return events + "\n" + answer.join();
	}

	@Test
	void aCreatedCustomersEventStartsTheEventAndAWrongPasswordIsRefused() throws Exception {
		String event = "<netSuiteRecordUserEvent><context><eventType>create</eventType><recordName>customer</recordName>"
				+ "<recordInternalID>7</recordInternalID><userName>Ada</userName></context>"
				+ "<recordData><record><companyName>Analytical Engines</companyName><email>ada@example.com</email></record></recordData>"
				+ "</netSuiteRecordUserEvent>";
		String out = listen("hook:hook-secret", event);
		// The context fields of the event reach the output in the order they were posted.
		assertTrue(out.contains("<eventType>create</eventType><recordName>customer</recordName><recordInternalID>7</recordInternalID>"), out);
		assertTrue(out.contains("<companyName>Analytical Engines</companyName>") && out.contains("\n200 "), out);

		// A second listen builds a new connector on a new port and rewrites listener.xmi.
		out = listen("hook:wrong", event);
		// The result starts with "\n401 ": no event text before the newline, and the HTTP answer
		// is a refusal.
		assertTrue(out.startsWith("\n401 "), out);
	}

	@Test
	void aSummerEventsTriggerTimeHasItsZonesSummerOffset() throws Exception {
		String event = "<netSuiteRecordUserEvent><context><eventType>create</eventType><recordName>customer</recordName>"
				+ "<recordInternalID>8</recordInternalID><triggerDateTime>Wed, 15 Jun 2011 19:20:51 GMT</triggerDateTime>"
				+ "<timezone>America/Los_Angeles</timezone></context>"
				+ "<recordData><record><companyName>Difference Engines</companyName></record></recordData></netSuiteRecordUserEvent>";
		String out = listen("hook:hook-secret", event);
		// The trigger time is read in GMT and written in the event's zone at its summer offset:
		// 19:20:51 GMT at -07:00 becomes 12:20:51-07:00 in ISO-8601 form.
		assertTrue(out.contains("<triggerDateTime>2011-06-15T12:20:51-07:00</triggerDateTime>"), out);
	}
}
