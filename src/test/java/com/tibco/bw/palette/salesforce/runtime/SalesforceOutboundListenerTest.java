/*
 * Runs the Salesforce outbound message listener end to end in two hosts and checks the event each
 * one produces and the acknowledgement sent back over HTTP. For the current host, one OSGi
 * framework is started for the class with the shared-resource, HTTP and connector activators. Each
 * test then makes an HTTP connector on a free loopback port, saves the listener's model as XMI,
 * and calls ActivityHost.run to wait for the event while a background POST retries until the
 * servlet answers. For the other engine, SalesforceEventSourceActivity is configured from a
 * generated project folder and driven through init, activate, deactivate and destroy. Both hosts
 * read the same outbound WSDL, copied once into the temporary folder.
 */
package com.tibco.bw.palette.salesforce.runtime;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.runtime.eventsource.SalesforceOutboundListenerEventSource;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.store.RepoAgent;
import com.tibco.plugin.salesforce.eventsource.SalesforceEventSourceActivity;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
import org.xml.sax.InputSource;

/**
 * The Salesforce outbound message listener, run by the activity host on the HTTP connector that
 * HttpConnectorManager makes (Jetty on loopback): the org's notification, posted to the path of the
 * outbound WSDL's service address, starts the event, and the listener answers its acknowledgement.
 */
class SalesforceOutboundListenerTest {

	/**
	 * A SOAP outbound notification that carries one Account object with its Id, Name and
	 * BillingCity. The tests look for that Id and Name in the event. SessionId is marked nil, so
	 * it has no value.
	 */
	private static final String NOTIFICATION = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
			+ "<notifications xmlns=\"http://soap.sforce.com/2005/09/outbound\"><OrganizationId>00D000000000001</OrganizationId>"
			+ "<ActionId>04k000000000001</ActionId><SessionId xsi:nil=\"true\"/>"
			+ "<EnterpriseUrl>https://org.example/services/Soap/c/45.0</EnterpriseUrl><PartnerUrl>https://org.example/services/Soap/u/45.0</PartnerUrl>"
			+ "<Notification><Id>04l000000000001</Id><sObject xsi:type=\"sf:Account\" xmlns:sf=\"urn:sobject.enterprise.soap.sforce.com\">"
			+ "<sf:Id>001000000000007</sf:Id><sf:Name>Contoso</sf:Name><sf:BillingCity>Oslo</sf:BillingCity></sObject></Notification>"
			+ "</notifications></soapenv:Body></soapenv:Envelope>";

	@TempDir
	static Path dir;

	/**
	 * Started once in start() and stopped in stop(); connector() activates each new
	 * HttpConnectorManager with this framework's bundle context.
	 */
	static Framework framework;

	@BeforeAll
	static void start() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		// Takes the first FrameworkFactory that ServiceLoader finds on the class path; if there is
		// none, next() throws and every test fails during setup.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// No bundles are installed, so the three activators are started directly against the
		// system bundle's context.
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		new com.tibco.trinity.runtime.core.connector.Activator().start(context);
		// Copied once so that listen() and the other engine's project folder both start from the
		// same file. Files.copy throws if the target exists, which cannot happen here because the
		// folder is fresh for the class.
		Files.copy(SalesforceOutboundListenerTest.class.getResourceAsStream("outbound.wsdl"), dir.resolve("outbound.wsdl"));
	}

	@AfterAll
	static void stop() throws Exception {
		framework.stop();
		// Waits up to ten seconds for the stop to finish, so the framework's shutdown completes
		// before the class ends.
		framework.waitForStop(10000);
	}

	/** The HTTP connector on a free loopback port, made and started by its factory. */
	private static Object connector(int port) throws Exception {
		// A new manager on each call, so each test gets its own connector on its own port.
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = new HashMap<String, Object>();
		// The connector's name is the one that the listener model (setHttpConnection) and the
		// resource map passed to ActivityHost.run both refer to.
		config.put(".name", "httpConnector");
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put(".deployment.name", "sf.application");
		config.put(".deployment.version", "1.0");
		// Binds to loopback on the port that the caller probed, which is where post() sends its
		// request.
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		// An empty identity list, which matches useSSL set to false.
		config.put(".identityReferences", new ArrayList<String[]>());
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		// The handler that create returns is attached to the context before start, and the same
		// handler supplies the resource object.
		context.setDependencyHandler(handler);
		// The resource is taken before start and handed back, so that listen() can pass it to the
		// host under the connector's name.
		Object resource = handler.getResourceReferenceDescriptor().getResource();
		manager.start(context);
		return resource;
	}

	/** Posts the body to the listener's path once it answers (a 404 until its servlet is deployed); the answer's body. */
	private static CompletableFuture<String> post(int port, String body) {
		// Runs on the common pool so the POST can proceed while ActivityHost.run blocks the test
		// thread waiting for the event.
		return CompletableFuture.supplyAsync(() -> {
			try {
				for (int tries = 0;; tries++) {
					// Each try opens a new connection, because an HttpURLConnection carries only
					// one request.
					HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/sf/accounts").openConnection();
					http.setRequestMethod("POST");
					http.setDoOutput(true);
					http.setReadTimeout(5000);
					http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					try (OutputStream out = http.getOutputStream()) {
						out.write(body.getBytes("UTF-8"));
					}
					int status = http.getResponseCode();
					// Retries only on 404, about every 100 ms, for at most 102 attempts (tries 0
					// to 101, roughly ten seconds). Any other status, or the final 404, is
					// returned as the status, a space and the body.
					if (status != 404 || tries > 100) {
						// For a status below 400 the body comes from the input stream; from 400 up
						// getInputStream throws, so the body is read from the error stream
						// instead.
						return status + " " + new String((status < 400 ? http.getInputStream() : http.getErrorStream()).readAllBytes(), "UTF-8");
					}
					Thread.sleep(100);
				}
			} catch (Exception e) {
				// Wrapped in an unchecked exception so the lambda compiles; join() or get() on the
				// future then rethrows it wrapped.
				throw new IllegalStateException(e);
			}
		});
	}

	private static String listen(String body) throws Exception {
		int port;
		// Binding to port 0 lets the system choose a free loopback port. The socket is closed
		// right away so the connector can bind that port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		Object connector = connector(port);
		// The listener's model gets the connector name, plus the WSDL both as a path and as its
		// full content.
		SalesforceOutboundListener config = BwsalesforceFactory.eINSTANCE.createSalesforceOutboundListener();
		config.setHttpConnection("httpConnector");
		config.setOutboundWsdl(dir.resolve("outbound.wsdl").toString());
		config.setWsdlContentString(Files.readString(dir.resolve("outbound.wsdl")));
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("listener.xmi").toString()));
		xmi.getContents().add(config);
		// Saved to a file because ActivityHost.run takes the configuration as an XMI path, not as
		// the object.
		xmi.save(null);
		// Started before run, so the request is already retrying while the host deploys the
		// listener's servlet.
		CompletableFuture<String> answer = post(port, body);
		// Runs the event source with the connector bound to its name and waits up to 15000 ms. The
		// tests expect back either the event's XML or a line that starts with "fault".
		String event = ActivityHost.run(Map.of("httpConnector", connector), SalesforceOutboundListenerEventSource.class.getName(),
				dir.resolve("listener.xmi").toString(), "--wait=15000");
		// The event comes first, then a newline, then the HTTP status and body; join waits for
		// post() even after the event has arrived.
		return event + "\n" + answer.join();
	}

	@Test
	void aNotificationStartsTheEventAndIsAcknowledged() throws Exception {
		String out = listen(NOTIFICATION);
		// The event's root uses the outbound_notifications namespace rather than the incoming
		// outbound one, and the sObject's xsi:type becomes a type element in the enterprise
		// namespace.
		assertTrue(out.startsWith("<notifications xmlns=\"http://soap.sforce.com/2005/09/outbound_notifications\"><OrganizationId>00D000000000001</OrganizationId>"), out);
		assertTrue(out.contains("<Notification><Id>04l000000000001</Id><sObject><type xmlns=\"urn:sobject.enterprise.soap.sforce.com\">Account</type>"
				+ "<Id xmlns=\"urn:sobject.enterprise.soap.sforce.com\">001000000000007</Id><Name xmlns=\"urn:sobject.enterprise.soap.sforce.com\">Contoso</Name>"), out);
		// A 200 answer whose acknowledgement, in the outbound namespace, says Ack true.
		assertTrue(out.contains("\n200 ") && out.contains("<ns1:notifications xmlns:ns1=\"http://soap.sforce.com/2005/09/outbound\"><ns1:Ack>true</ns1:Ack>"), out);
	}

	@Test
	void aNotificationWithoutBodyGetsAFaultAndAFalseAcknowledgement() throws Exception {
		// An envelope that has a header but no body.
		String out = listen("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/></soapenv:Envelope>");
		// The host reports a fault instead of an event, yet the HTTP answer still carries Ack
		// false.
		assertTrue(out.startsWith("fault SalesforceEventSourceFault: error occured when processing Salesforce event"), out);
		assertTrue(out.contains("<ns1:Ack>false</ns1:Ack>"), out);
	}

	/**
	 * The older engine's outbound message listener (011_tibco), configured and activated as that engine does: its
	 * Tomcat serves the path of the outbound WSDL's service address where the project's global variables put its host
	 * and port (this machine). The event that reaches the process ("no event" when none does), and the answer.
	 */
	private static String olderListener(String body) throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		SalesforceEventSourceActivity listener = olderListener(port);
		// The init callback adds each event's data node to this queue, and the test thread reads
		// it once the answer is back.
		BlockingQueue<XiNode> events = new LinkedBlockingQueue<XiNode>();
		// init is called before activate; the context argument is ignored.
		listener.init((data, context) -> events.add(data));
		listener.activate();
		try {
			// Waits up to 30 seconds, which covers post()'s own retry time of about ten seconds.
			String answer = post(port, body).get(30, TimeUnit.SECONDS);
			// The event should be queued by the time the answer has come back; polling for one
			// second bounds the wait when no event comes.
			XiNode event = events.poll(1, TimeUnit.SECONDS);
			return (event == null ? "no event" : XiSerializer.serialize(event)) + "\n" + answer;
		} finally {
			// Runs even when the post or the poll fails, so the listener's server stops and
			// releases the port.
			listener.deactivate();
			listener.destroy();
		}
	}

	/** The older engine's listener, configured for the given port and not yet initialized. */
	private static SalesforceEventSourceActivity olderListener(int port) throws Exception {
		// Creates engine/Orders/defaultVars and takes its parent, engine/Orders, as the project
		// folder.
		Path project = Files.createDirectories(dir.resolve("engine/Orders/defaultVars")).getParent();
		Files.writeString(project.resolve("defaultVars/defaultVars.substvar"), "<repository><globalVariables>"
				+ "<globalVariable><name>salesforce.outbound.host</name><value>127.0.0.1</value></globalVariable>"
				+ "<globalVariable><name>salesforce.outbound.port</name><value>" + port + "</value></globalVariable></globalVariables></repository>");
		// REPLACE_EXISTING is needed because every test that calls this helper reuses the same
		// project folder in the class's temporary directory.
		Files.copy(dir.resolve("outbound.wsdl"), project.resolve("outbound.wsdl"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// the engine's working folder, where the listener's Tomcat keeps its files
		System.setProperty("db", dir.resolve("engine").toString());
		// its Tomcat starts none of the Jetty initializers that this class path holds for the other hosts
		Files.writeString(Files.createDirectories(dir.resolve("engine/tomcat/conf")).resolve("context.xml"),
				"<Context containerSciFilter=\"org.eclipse.jetty\"><JarScanner scanClassPath=\"false\"/></Context>");
		// Left without init, so each caller can attach its own callback.
		SalesforceEventSourceActivity listener = new SalesforceEventSourceActivity();
		// Receives the config element, whose WSDL path is relative to the project, a repository
		// agent on the project folder, and a supplier of the process name.
		listener.setConfigParms(new DefaultXiParser().parse(new InputSource(new StringReader("<config><wsdl>/outbound.wsdl</wsdl></config>")))
				.getFirstChild(), new RepoAgent(project.toFile()), () -> "sf/accounts.process");
		return listener;
	}

	@Test
	void theOlderEnginesListenerHandsTheNotificationToTheProcess() throws Exception {
		String out = olderListener(NOTIFICATION);
		// Checks only that the record's Id and Name appear somewhere in the serialized event.
		assertTrue(out.contains("001000000000007") && out.contains("Contoso"), out);
		assertTrue(out.contains("\n200 ") && out.contains("Ack>true<"), out);
	}

	@Test
	void theOlderEnginesListenerStartsNoProcessForAnEnvelopeWithoutBodyAndAcknowledgesFalse() throws Exception {
		String out = olderListener("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/></soapenv:Envelope>");
		// Nothing reaches the queue, yet the HTTP answer is still a 200 with Ack false.
		assertTrue(out.startsWith("no event\n200 ") && out.contains("Ack>false<"), out);
	}

	@Test
	void theOlderEnginesListenerStartedAgainAfterAStopIsStoppedWhenDestroyed() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		SalesforceEventSourceActivity listener = olderListener(port);
		listener.init((data, context) -> { });
		listener.activate();
		listener.deactivate();
		listener.activate();
		// Calls destroy directly after the second activate, with no deactivate in between; destroy
		// alone must shut the server down.
		listener.destroy();
		// A refused connection on the port shows that nothing listens there any more.
		assertThrows(ConnectException.class, () -> new Socket(InetAddress.getLoopbackAddress(), port).close());
	}
}
