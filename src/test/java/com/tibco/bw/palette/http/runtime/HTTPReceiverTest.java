/*
 * Tests HTTP palette activities against real endpoints inside an embedded OSGi framework. start()
 * boots the framework, starts the shared-resource and security activators on its bundle context
 * and launches an in-memory LDAP directory with one user; stop() shuts both down. Every shared
 * resource is built through start(factory, config, references), which creates the resource's
 * dependency handler, binds references through reflective bind methods and then starts the
 * factory. The receiver tests start a connector on a free loopback port and launch a client
 * request with send() first. They then run the event source through ActivityHost.run with that
 * connector under the name httpConnector, and send() keeps retrying on 404 until the receiver
 * answers. The HTTPS tests create PKCS12 stores with keytool in the temporary folder and wire them
 * through key store, SSL server and SSL client resources.
 */
package com.tibco.bw.palette.http.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.http.runtime.activities.HTTPProcessStarter;
import com.tibco.bw.palette.http.runtime.activities.SendHTTPRequestActivity;
import com.tibco.bw.palette.http.runtime.activities.SendHTTPResponseActivity;
import com.tibco.bw.palette.http.runtime.activities.WaitForHTTPActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.interceptor.runtime.http.HttpInterceptorException;
import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptor;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientResourceFactory;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResourceActivator;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResourceFactory;
import com.tibco.bw.sharedresource.trinity.credential.keystore.runtime.KeyStoreResourceActivator;
import com.tibco.bw.sharedresource.trinity.credential.keystore.runtime.KeyStoreResourceFactory;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResourceActivator;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResourceFactory;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResourceActivator;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResourceFactory;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;

import javax.net.ssl.HttpsURLConnection;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The HTTP receiver in the activity host, on the HTTP connector that HttpConnectorManager makes
 * (Jetty on loopback), with basic authentication by the LDAP authentication resource against
 * UnboundID's in-memory directory server: an HTTP request starts the event, and Send HTTP Response answers it;
 * and Send HTTP Request over HTTPS on the SSL client resource.
 */
class HTTPReceiverTest {

	/**
	 * Static, so one folder serves the whole class: it holds the framework storage, the keytool
	 * stores and certificates, and the XML inputs, each under a fixed file name.
	 */
	@TempDir
	static Path dir;

	/**
	 * Started in start() and read by configuration() for the bundle name and version that every
	 * resource here claims.
	 */
	static Framework framework;
	/**
	 * Bound to an ephemeral loopback port, which the LDAP test reads back with getListenPort().
	 */
	static InMemoryDirectoryServer directory;
	/** The body of the latest answer with status 200 that post() read. */
	static volatile String answered;

	/**
	 * Boots the first OSGi framework implementation that ServiceLoader finds on the class path and
	 * starts the activators directly against its system bundle context, not as installed bundles;
	 * then fills an in-memory directory with one domain entry and one user beneath it.
	 */
	@BeforeAll
	static void start() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, dir.resolve("framework").toString());
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		new com.tibco.bw.sharedresource.runtime.Activator().start(context);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(context);
		new com.tibco.trinity.runtime.core.connector.Activator().start(context);
		new LDAPAuthenticationResourceActivator().start(context);
		new KeyStoreResourceActivator().start(context);
		new SSLServerResourceActivator().start(context);
		new SSLClientResourceActivator().start(context);
		InMemoryDirectoryServerConfig ldap = new InMemoryDirectoryServerConfig("dc=orders,dc=test");
		// Port 0 lets the operating system choose the listening port.
		ldap.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		directory = new InMemoryDirectoryServer(ldap);
		// The base entry goes in first, because an LDAP directory only accepts an entry whose
		// parent already exists.
		directory.add("dn: dc=orders,dc=test", "objectClass: top", "objectClass: domain", "dc: orders");
		directory.add("dn: uid=ann,dc=orders,dc=test", "objectClass: top", "objectClass: person", "objectClass: inetOrgPerson",
				"uid: ann", "cn: Ann Clerk", "sn: Clerk", "userPassword: pens4ann");
		directory.startListening();
	}

	@AfterAll
	static void stop() throws Exception {
		// The directory goes down first, closing its open connections, then the framework, with at
		// most ten seconds allowed for it to stop.
		directory.shutDown(true);
		framework.stop();
		framework.waitForStop(10000);
	}

	private static Map<String, Object> configuration(String name) {
		// Returns a mutable map of the dotted metadata keys that the resource context takes;
		// callers add their own properties to it before passing it to start().
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", name);
		config.put(".bundle.name", framework.getSymbolicName());
		config.put(".bundle.version", framework.getVersion().toString());
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		return config;
	}

	/** A resource that its factory creates and starts, after the references given (bind method, resource) are bound. */
	private static Object start(SharedResourceFactory factory, Map<String, Object> config, Object... references) throws Exception {
		// The logger and the context get the same map, so properties the caller added are already
		// in place.
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The handler is created and set on the context before any binding, and the resource
		// object comes from its descriptor, so the bind methods below act on the instance the
		// factory then starts.
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		Object resource = handler.getResourceReferenceDescriptor().getResource();
		// References come in pairs of bind method name and argument; an interceptor goes to a
		// method taking HttpServerEndpointInterceptor, anything else to one taking
		// ResourceReference. For example, addServerInterceptor/failing followed by
		// addServerInterceptor/seeing gives i = 0 and i = 2, two reflective calls in that order.
		for (int i = 0; i < references.length; i += 2) {
			resource.getClass().getMethod((String) references[i], references[i + 1] instanceof HttpServerEndpointInterceptor
					? HttpServerEndpointInterceptor.class : ResourceReference.class).invoke(resource, references[i + 1]);
		}
		// Started only after every reference is bound, so the resource starts with its
		// dependencies present.
		factory.start(context);
		return resource;
	}

	/** Runs the JDK's keytool in the test's folder on a PKCS12 store. */
	private static void keytool(String store, String password, String... args) throws Exception {
		// Uses the keytool of the running JDK; the fixed store options are appended after the
		// caller's arguments.
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool"));
		command.addAll(Arrays.asList(args));
		command.addAll(Arrays.asList("-noprompt", "-storetype", "PKCS12", "-storepass", password, "-keystore", store));
		// Run in the test folder so relative names such as server.cer and the store file resolve
		// there; standard error is merged into the output.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// All output is read before waitFor(), so a full pipe cannot stall the process.
		String out = new String(process.getInputStream().readAllBytes());
		// A nonzero exit fails the test with keytool's output as the message.
		assertEquals(0, process.waitFor(), out);
	}

	/** The key store resource on a store of the test's folder. */
	private static ResourceReference keyStore(String name, String store, String password) throws Exception {
		Map<String, Object> config = configuration(name);
		// The store's absolute path in the test folder, where keytool wrote it.
		config.put("keystoreURL", dir.resolve(store).toString());
		config.put("keystoreType", "PKCS12");
		config.put("keystorePassword", password);
		// The started resource is wrapped in a reference proxy so another resource can bind it by
		// name.
		return reference(name, start(new KeyStoreResourceFactory(), config));
	}

	private static ResourceReference reference(String name, Object resource) {
		// A dynamic proxy that answers getResource with the given object and getName with the
		// given name; every other method of ResourceReference returns null.
		return (ResourceReference) Proxy.newProxyInstance(HTTPReceiverTest.class.getClassLoader(),
				new Class<?>[] { ResourceReference.class }, (proxy, method, args) -> method.getName().equals("getResource") ? resource
						: method.getName().equals("getName") ? name : null);
	}

	/** The HTTP connector on a free loopback port, with the resource given bound (its bind method, its reference). */
	private static Object connector(int port, Object... references) throws Exception {
		// Activated on the framework's context before start(), which then binds the given
		// references and starts it as a shared resource.
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(framework.getBundleContext());
		Map<String, Object> config = configuration("httpConnector");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		// Serves with between 4 and 20 threads, plain HTTP/1, error responses shown, and no
		// identity references.
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		config.put(".identityReferences", new ArrayList<String[]>());
		return start(manager, config, references);
	}

	/** Posts to the receiver once it answers (a 404 until its servlet is deployed); the status of the answer. */
	private static CompletableFuture<Integer> post(int port, SSLClientResource ssl, String user, String password) {
		// POSTs the fixed body seven pens with no content type, retrying as send() does.
		return send(port, ssl, user, password, "POST", null, "seven pens");
	}

	/** Sends the body with the method and content type given, as post() does. */
	private static CompletableFuture<Integer> send(int port, SSLClientResource ssl, String user, String password,
			String method, String contentType, String body) {
		// Runs on the common fork-join pool, so the test thread can start the receiver while this
		// request waits for it.
		return CompletableFuture.supplyAsync(() -> {
			try {
				// Each pass opens a new connection and resends the body, and a 404 retries after
				// 100 ms. From the pass with tries = 101, any status is returned, so at most 102
				// requests and about ten seconds of pauses come before giving up.
				for (int tries = 0;; tries++) {
					// HTTPS addresses localhost, a name that the generated certificates carry, for
					// the hostname verifier.
					HttpURLConnection http = (HttpURLConnection) new URL((ssl == null ? "http://127.0.0.1:" : "https://localhost:") + port
							+ "/orders/new").openConnection();
					// The socket factory and hostname verifier come from the SSL client resource's
					// identity trust, so its trust store decides whether the server is accepted.
					if (ssl != null) {
						((HttpsURLConnection) http).setSSLSocketFactory(ssl.getIdentityTrust().getSSLContext().getSocketFactory());
						((HttpsURLConnection) http).setHostnameVerifier(ssl.getIdentityTrust().getHostnameVerifier());
					}
					http.setRequestMethod(method);
					if (contentType != null) {
						http.setRequestProperty("Content-Type", contentType);
					}
					// Output must be enabled before getOutputStream(), whatever the method.
					http.setDoOutput(true);
					// A read that waits over three seconds raises SocketTimeoutException, which
					// ends the loop with status 0.
					http.setReadTimeout(3000);
					// Basic credentials are user:password in Base64, encoded with the platform's
					// default charset.
					if (user != null) {
						http.setRequestProperty("Authorization",
								"Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()));
					}
					try (OutputStream out = http.getOutputStream()) {
						out.write(body.getBytes());
					}
					try {
						// getResponseCode() reports 4xx and 5xx statuses without throwing.
						int status = http.getResponseCode();
						if (status != 404 || tries > 100) {
							// Only a 200 body is read into answered; for error statuses
							// getInputStream() would throw.
							if (status == 200) {
								answered = new String(http.getInputStream().readAllBytes());
							}
							return status;
						}
					} catch (java.net.SocketTimeoutException e) {
						// the process that the event starts answers; none here
						return 0;
					}
					Thread.sleep(100);
				}
			} catch (Exception e) {
				// Checked failures are wrapped, so join() rethrows them inside a
				// CompletionException.
				throw new IllegalStateException(e);
			}
		});
	}

	private static int freePort() throws Exception {
		// Binds port 0 on loopback and returns the port the system assigned; the socket is closed
		// on return so the connector can bind that port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	private static String receive(int port, Object connector, String... attributes) throws Exception {
		// Uses the HTTP process starter as the event source.
		return receive(HTTPProcessStarter.class, port, connector, attributes);
	}

	private static String receive(Class<?> eventSource, int port, Object connector, String... attributes) throws Exception {
		// Eight fixed arguments come first, then the caller's attributes from index 8; with one
		// attribute such as useHTTPAuthentication=true, the array has 9 entries.
		String[] args = new String[attributes.length + 8];
		args[0] = eventSource.getName();
		// httpConnection names the map key passed below, and contextPath orders with endpointUri
		// /new forms the path /orders/new that send() targets.
		args[1] = "httpConnection=httpConnector";
		args[2] = "endpointUri=/new";
		args[3] = "contextPath=orders";
		args[4] = "--wait=15000";
		args[5] = "--output-element=Headers";
		args[6] = "--activator=" + Activator.class.getName();
		args[7] = "defaultEncoding=UTF-8";
		System.arraycopy(attributes, 0, args, 8, attributes.length);
		return ActivityHost.run(Collections.<String, Object>singletonMap("httpConnector", connector), args);
	}

	@Test
	void aRequestStartsTheEvent() throws Exception {
		int port = freePort();
		Object connector = connector(port);
		// The request goes out first and retries on 404 while receive(), on this thread, brings
		// the receiver up.
		CompletableFuture<Integer> status = post(port, null, null, null);
		String event = receive(port, connector);
		assertTrue(event.contains("POST") && event.contains("seven pens"), event);
		// join() waits for the client, so a failure in it surfaces in this test.
		status.join();
	}

	@Test
	void aPutFormsBodyIsDecodedOnce() throws Exception {
		int port = freePort();
		Object connector = connector(port);
		// A form body holding %25, which decodes once to a single percent sign.
		CompletableFuture<Integer> status = send(port, null, null, null, "PUT", "application/x-www-form-urlencoded", "discount=50%25");
		String event = receive(port, connector);
		// 50% directly before a closing tag shows that %25 reached the event as a plain percent
		// sign.
		assertTrue(event.contains("PUT") && event.contains("discount=50%<"), event);
		status.join();
	}

	@Test
	void aRequestIsTheEventThatWaitForHTTPRequestAwaits() throws Exception {
		int port = freePort();
		Object connector = connector(port);
		CompletableFuture<Integer> status = post(port, null, null, null);
		// The wait activity is the event source here, with a candidate event key of 7 as an extra
		// attribute.
		String event = receive(WaitForHTTPActivity.class, port, connector, "candidateEventKey=7");
		assertTrue(event.contains("POST") && event.contains("seven pens"), event);
		status.join();
	}

	@Test
	void theJobsSendHTTPResponseAnswersTheRequest() throws Exception {
		int port = freePort();
		java.util.concurrent.CountDownLatch seen = new java.util.concurrent.CountDownLatch(1);
		// Counts down on the connector's thread when the request reaches the interceptor.
		HttpServerEndpointInterceptor seeing = context -> seen.countDown();
		Object connector = connector(port, "addServerInterceptor", seeing);
		CompletableFuture<Integer> status = post(port, null, null, null);
		// the receiver stays started while its job answers: its servlet holds the request until then
		CompletableFuture<String> event = CompletableFuture.supplyAsync(() -> {
			try {
				// Runs the receiver for two events with a 4000 ms wait, passed after the fixed
				// arguments.
				return receive(port, connector, "--events=2", "--wait=4000");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// The reply is sent only after the request has reached the connector, within 10 seconds;
		// the half-second pause that follows gives the receiver time before the reply runs.
		assertTrue(seen.await(10, java.util.concurrent.TimeUnit.SECONDS));
		Thread.sleep(500);
		// Send HTTP Response runs in a separate host call, with an input file holding the reply
		// text and an input schema path relative to the working folder.
		String replied = ActivityHost.run(SendHTTPResponseActivity.class.getName(),
				Files.writeString(dir.resolve("reply.xml"), "<input><asciiContent>seven pens received</asciiContent></input>").toString(),
				"replyFor=HTTPReceiver", "closeConnection=true", "--input-schema=src/test/resources/com/tibco/bw/palette/http/sendHTTPResponseInput.xsd");
		// send() sets answered from the body of a 200, so these checks show that the reply text
		// reached the client.
		assertEquals(200, status.join(), replied);
		assertEquals("seven pens received", answered);
		assertTrue(event.join().contains("seven pens"));
	}

	/**
	 * The server endpoint interceptors that the connector's dependency handler binds ("addServerInterceptor") see each
	 * request before the process does; one that fails does not stop the request.
	 */
	@Test
	void theConnectorsInterceptorsSeeTheRequest() throws Exception {
		int port = freePort();
		// A thread-safe list, because interceptors run on connector threads while the test thread
		// reads it.
		List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<String>();
		HttpServerEndpointInterceptor failing = context -> {
			throw new HttpInterceptorException("no policy");
		};
		HttpServerEndpointInterceptor seeing = context -> seen.add(context.getFlow() + " " + context.getHttpServerRequest().getMethod() + " "
				+ context.getHttpServerRequest().getRequestURI());
		// failing is bound before seeing, so seeing's entry shows that the request went on past a
		// throwing interceptor.
		Object connector = connector(port, "addServerInterceptor", failing, "addServerInterceptor", seeing);
		CompletableFuture<Integer> status = post(port, null, null, null);
		String event = receive(port, connector);
		assertTrue(event.contains("seven pens"), event);
		assertTrue(seen.contains("inFlow POST /orders/new"), seen.toString());
		status.join();
	}

	@Test
	void theLDAPResourceSignsTheUserIn() throws Exception {
		int port = freePort();
		Map<String, Object> auth = configuration("ldapAuth");
		auth.put("serverURL", "ldap://127.0.0.1:" + directory.getListenPort());
		// {0} takes the user name, giving uid=<user>,dc=orders,dc=test, the DN of the entry added
		// in start().
		auth.put("userDNTemplate", "uid={0},dc=orders,dc=test");
		auth.put("searchTimeOut", 5000);
		auth.put("connectionPools", 0);
		auth.put("groupSearchScopeSubtree", true);
		Object connector = connector(port, "bindLDAPResource", reference("ldapAuth", start(new LDAPAuthenticationResourceFactory(), auth)));
		CompletableFuture<Integer> refused = post(port, null, "ann", "wrong");
		// The correct credentials go out only after the wrong ones have been answered, so the
		// refusal comes before the event.
		CompletableFuture<Integer> status = refused.thenCompose(code -> post(port, null, "ann", "pens4ann"));
		// With useHTTPAuthentication=true, the test expects the wrong credentials to be answered
		// 401.
		String event = receive(port, connector, "useHTTPAuthentication=true");
		assertEquals(401, refused.join());
		assertTrue(event.contains("seven pens"), event);
		status.join();
	}

	@Test
	void anHttpsRequestStartsTheEventOnTheKeyOfTheSSLServerResource() throws Exception {
		// A 2048-bit RSA key valid for two days, whose certificate names localhost and 127.0.0.1.
		keytool("server.p12", "store4pw", "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1");
		keytool("server.p12", "store4pw", "-exportcert", "-alias", "server", "-file", "server.cer");
		// The exported certificate goes into a separate trust store, the only entry the client
		// trusts.
		keytool("trust.p12", "trust4pw", "-importcert", "-alias", "server", "-file", "server.cer");
		Map<String, Object> server = configuration("sslServer");
		server.put("keyAlias", "server");
		server.put("keyPassword", "store4pw");
		server.put("sslProtocol", "TLSv1.2");
		// The SSL server resource takes its key through the identity key store binding; the key
		// password is the store's.
		Object sslServer = start(new SSLServerResourceFactory(), server, "bindIdentityKeyStoreResource",
				keyStore("serverStore", "server.p12", "store4pw"));
		Map<String, Object> client = configuration("sslClient");
		client.put("sslProtocol", "TLSv1.2");
		// The SSL client resource trusts through its trust store binding.
		SSLClientResource sslClient = (SSLClientResource) start(new SSLClientResourceFactory(), client, "bindTrustKeyStoreResource",
				keyStore("trustStore", "trust.p12", "trust4pw"));
		int port = freePort();
		Object connector = connector(port, "bindSSLResource", reference("sslServer", sslServer));
		// Passing the client resource makes send() use HTTPS.
		CompletableFuture<Integer> status = post(port, sslClient, null, null);
		String event = receive(port, connector);
		assertTrue(event.contains("seven pens"), event);
		status.join();
	}

	/** A Jetty server on HTTPS with the key of the store given, which answers with what it was sent. */
	private static Server httpsServer(String store, String password) throws Exception {
		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setKeyStorePath(dir.resolve(store).toString());
		ssl.setKeyStoreType("PKCS12");
		ssl.setKeyStorePassword(password);
		Server server = new Server();
		// No port is set, so Jetty binds an ephemeral one; send(Server, ...) reads it from the
		// first connector.
		ServerConnector connector = new ServerConnector(server, ssl);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		server.setHandler(new AbstractHandler() {
			@Override
			public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
				response.setContentType("text/plain");
				// Echoes scheme, method, URI and body, separated by spaces, so the reply shows how
				// the request arrived.
				response.getWriter().print(request.getScheme() + " " + request.getMethod() + " " + request.getRequestURI() + " "
						+ new String(request.getInputStream().readAllBytes()));
				// Marks the request handled, so Jetty does not answer it with a 404.
				base.setHandled(true);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Send HTTP Request over HTTPS: its HTTP client resource, made by its factory with a reference to an SSL client
	 * resource (sslClient), trusts the server's certificate through that resource's trust store; a server whose
	 * certificate it does not trust gives the activity's fault.
	 */
	@Test
	void aRequestIsSentOverHttpsOnTheSSLClientResource() throws Exception {
		// Two key pairs with the same store password; only shop's certificate is trusted below, so
		// the stranger server presents a certificate the client does not trust.
		for (String shop : new String[] { "shop", "stranger" }) {
			keytool(shop + ".p12", "shop4pw", "-genkeypair", "-alias", shop, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
					"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1");
		}
		keytool("shop.p12", "shop4pw", "-exportcert", "-alias", "shop", "-file", "shop.cer");
		keytool("shopTrust.p12", "trust4pw", "-importcert", "-alias", "shop", "-file", "shop.cer");
		Map<String, Object> client = configuration("sslClient");
		client.put("sslProtocol", "TLSv1.2");
		// With verifyRemoteHostName false, the outcome turns on the trust store.
		client.put("verifyRemoteHostName", Boolean.FALSE);
		Object sslClient = start(new SSLClientResourceFactory(), client, "bindTrustKeyStoreResource",
				keyStore("shopTrust", "shopTrust.p12", "trust4pw"));
		Server trusted = httpsServer("shop.p12", "shop4pw");
		Server stranger = httpsServer("stranger.p12", "shop4pw");
		try {
			String input = Files.writeString(dir.resolve("request.xml"),
					"<input><Method>POST</Method><RequestURI>/orders</RequestURI><PostData>seven pens</PostData></input>").toString();
			String reply = send(trusted, sslClient, input);
			// The trusted server's echo is expected inside the reply, together with status 200.
			assertTrue(reply.contains("<statusCode>200</statusCode>") && reply.contains(">https POST /orders seven pens</asciiContent>"), reply);
			String refused = send(stranger, sslClient, input);
			assertTrue(refused.startsWith("fault HttpCommunicationException: The HTTP request could not be sent."), refused);
		} finally {
			// Both servers stop even when an assertion fails.
			trusted.stop();
			stranger.stop();
		}
	}

	/** Runs Send HTTP Request on the HTTP client resource that its factory makes for the server, bound to the SSL client resource. */
	private static String send(Server server, Object sslClient, String input) throws Exception {
		Map<String, Object> config = configuration("httpClient");
		config.put("host", "127.0.0.1");
		// The port that Jetty chose for this server.
		config.put("port", Integer.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort()));
		config.put("httpClientVersion", "commons");
		config.put("maxTotalConnections", Integer.valueOf(200));
		config.put("maxTotalConnectionsPerHost", Integer.valueOf(20));
		config.put("cookiePolicy", "BEST_MATCH");
		config.put("httpProtocolVersion", "HTTP1");
		// The identity reference pairs the SSL client configuration's type name with the reference
		// name sslClient, the name given to the proxy below.
		config.put(".identityReferences", new ArrayList<String[]>(Collections.singletonList(new String[] {
				"{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration", "sslClient" })));
		HTTPClientDriverFactory driverFactory = (HTTPClientDriverFactory) start(new HTTPClientResourceFactory(), config,
				"bindSSLClientResource", reference("sslClient", sslClient));
		// The driver factory is started before the run and stopped in finally.
		driverFactory.start();
		try {
			// Send HTTP Request finds the client under the key httpClient, matching
			// httpClientResource=httpClient.
			return ActivityHost.run(Collections.<String, Object>singletonMap("httpClient", driverFactory), SendHTTPRequestActivity.class.getName(),
					input, "httpClientResource=httpClient", "--output-element=Headers");
		} finally {
			driverFactory.stop();
		}
	}
}
