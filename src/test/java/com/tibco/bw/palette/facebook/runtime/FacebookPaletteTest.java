/*
 * Drives the Facebook palette's activities through ActivityHost against a GraphApiService that
 * runs in the test's JVM, which the palette reaches as its HTTP proxy. One-time setup starts that
 * service and points both the palette's proxy system properties and the JVM-wide default HTTPS
 * socket factory at it, and teardown restores both. Each activity call saves its EMF model as XMI
 * and its XML input into the shared temp directory, then returns the host's text. Tests check that
 * text for output elements or a leading fault line. A post's id, taken from a publish result,
 * feeds the later delete, query and FQL checks. The listener tests also build an HTTP connector
 * shared resource for the callback.
 */
package com.tibco.bw.palette.facebook.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;
import com.tibco.bw.palette.facebook.model.helper.PublishModelConstant;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.GraphApiService;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Facebook palette's publish, delete and graph query activities in the activity host, reaching the Graph API replacement
 * (stubs/) through the palette's proxy setting.
 */
class FacebookPaletteTest {

	/**
	 * Prefix of the three proxy system properties that start sets and stop clears, so every
	 * activity run in this class goes through the local service rather than the network.
	 */
	private static final String PROXY = "com.tibco.plugin.facebook.http.";

	/**
	 * Shared by all tests: objects published in one test stay in its objects() map for the rest of
	 * the class, so tests find their own posts by id rather than by count.
	 */
	private static GraphApiService graph;
	/**
	 * The JVM default taken before start replaces it, so stop can put it back for any other test
	 * class that runs later in the same JVM.
	 */
	private static SSLSocketFactory defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// "EAAB-orders" is the token every passing call sends; the refusal tests send
		// "EAAB-stolen" instead and expect a fault.
		graph = new GraphApiService("EAAB-orders", "Ada", dir);
		System.setProperty(PROXY + "proxySet", "true");
		System.setProperty(PROXY + "proxyHost", "127.0.0.1");
		// The port is only known once the service has started, which is why the properties are set
		// after its construction.
		System.setProperty(PROXY + "proxyPort", String.valueOf(graph.port()));
		// the palette connects with the JVM's default HTTPS settings: they trust the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		// The default is global to the JVM, so the listener's callback poster and the raw
		// HttpURLConnection calls in the tests also trust the service's key.
		HttpsURLConnection.setDefaultSSLSocketFactory(graph.trust().getSocketFactory());
	}

	@AfterAll
	static void stop() throws Exception {
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		// Clearing rather than restoring assumes the properties were unset before start.
		for (String key : new String[] { "proxySet", "proxyHost", "proxyPort" }) {
			System.clearProperty(PROXY + key);
		}
		graph.stop();
	}

	/** Runs the activity on its model object, saved as XMI as the designer saves it. */
	private static String run(EObject config, String activity, String input, String... options) throws Exception {
		// Shortcut for activities that need no shared resources, passing an empty resource map.
		return run(Map.of(), config, activity, input, options);
	}

	private static String run(Map<String, Object> resources, EObject config, String activity, String input, String... options) throws Exception {
		// Each run overwrites the same config.xmi and input.xml, so runs must not overlap within
		// this class.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		// Saving with null options writes the model with the resource's default XMI settings, so
		// the host reads the file as the designer would have saved it.
		xmi.save(null);
		// Layout is activity class, model path, input path, output element name, then the extra
		// options; with one option such as "--wait=3000" the array has 5 entries.
		String[] args = new String[options.length + 4];
		args[0] = activity;
		args[1] = dir.resolve("config.xmi").toString();
		args[2] = Files.writeString(dir.resolve("input.xml"), input).toString();
		// The host is told which element in the palette's namespace to render as the activity's
		// output.
		args[3] = "--output-element={http://schemas.tibco.com/bw/plugins/facebook}Output";
		System.arraycopy(options, 0, args, 4, options.length);
		return ActivityHost.run(resources, args);
	}

	private static String publish(String token, String message) throws Exception {
		Publish config = FacebookFactory.eINSTANCE.createPublish();
		// FEED_OF_USER together with profileID "me" posts to the token owner's own feed.
		config.setConnection(PublishModelConstant.FEED_OF_USER);
		// Token and message are pasted into the XML unescaped, so callers pass values without '<'
		// or '&'.
		return run(config, PublishActivity.class.getName(), "<input><profileID>me</profileID><token>" + token + "</token>"
				+ "<parameters><message>" + message + "</message></parameters></input>");
	}

	private static String delete(String id) throws Exception {
		Delete config = FacebookFactory.eINSTANCE.createDelete();
		config.setObject("Post");
		return run(config, DeleteActivity.class.getName(), "<input><graphObjectID>" + id + "</graphObjectID><token>EAAB-orders</token></input>");
	}

	@Test
	void aPostIsPublishedToTheUsersFeedAndDeleted() throws Exception {
		String out = publish("EAAB-orders", "Seven pens shipped");
		assertTrue(out.contains("<publishResult>"), out);
		// If the output has no publishResult, replaceAll leaves the whole text unchanged; the
		// assertion above stops the test before that happens.
		String post = out.replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		assertEquals("Seven pens shipped", graph.objects().get(post).getString("message"));

		out = delete(post);
		assertTrue(out.contains("<deleteResult>true</deleteResult>"), out);
		// The delete must also remove the post from the service's store, not only report true.
		assertFalse(graph.objects().containsKey(post));
	}

	@Test
	void aPublishedPostIsReadByItsIdAndInTheUsersFeed() throws Exception {
		String out = publish("EAAB-orders", "Nine pens ordered");
		String post = out.replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		GraphQuery config = FacebookFactory.eINSTANCE.createGraphQuery();
		config.setObject("Post");
		String read = run(config, GraphQueryActivity.class.getName(), "<input><graphObjectID>" + post + "</graphObjectID><token>EAAB-orders</token></input>");
		assertTrue(read.contains("<post>") && read.contains("Nine pens ordered"), read);

		config = FacebookFactory.eINSTANCE.createGraphQuery();
		config.setObject("User");
		// Querying the connection turns the read of user "me" into a read of its Feed collection
		// instead of the user object.
		config.setQueryConnection(true);
		config.setCollectionName("Feed");
		String feed = run(config, GraphQueryActivity.class.getName(), "<input><graphObjectID>me</graphObjectID><token>EAAB-orders</token></input>");
		assertTrue(feed.contains(post) && feed.contains("Nine pens ordered"), feed);
	}

	@Test
	void aGraphQueryWhosePageCountIsNoNumberEndsInTheFault() throws Exception {
		GraphQuery config = FacebookFactory.eINSTANCE.createGraphQuery();
		config.setObject("User");
		config.setQueryConnection(true);
		config.setCollectionName("Feed");
		// "two" cannot be parsed as a page count; the wait option bounds how long the host waits
		// for a result before it reports one.
		String out = run(config, GraphQueryActivity.class.getName(),
				"<input><graphObjectID>me</graphObjectID><token>EAAB-orders</token><maxNumOfPages>two</maxNumOfPages></input>", "--wait=3000");
		assertTrue(out.startsWith("fault FBPaletteException"), out);
	}

	@Test
	void anUnknownObjectGivesTheDeleteFault() throws Exception {
		// This id was never produced by a publish, so the service has no such object and the
		// activity faults with its message.
		String out = delete("101_999");
		assertTrue(out.startsWith("fault FBPaletteException") && out.contains("does not exist"), out);
	}

	@Test
	void aWrongAccessTokenIsRefused() throws Exception {
		String out = publish("EAAB-stolen", "x");
		assertTrue(out.startsWith("fault FBPaletteException"), out);
		// A refused publish must leave no object with message "x" in the store, checked across
		// every stored object.
		assertTrue(graph.objects().values().stream().noneMatch(o -> "x".equals(o.optString("message"))));
	}

	private static String fql(String token, String table, String columns, String where) throws Exception {
		FQLQuery config = FacebookFactory.eINSTANCE.createFQLQuery();
		config.setTables(table);
		config.setColumns(columns);
		config.setWhere(where);
		return run(config, FQLQueryActivity.class.getName(), "<input><token>" + token + "</token></input>");
	}

	@Test
	void fqlSelectsTheUsersPostsFromTheStream() throws Exception {
		String post = publish("EAAB-orders", "Ten pens packed").replaceAll("(?s).*<publishResult>([^<]+)</publishResult>.*", "$1");
		String out = fql("EAAB-orders", "stream", "post_id,message", "source_id=me()");
		// The regex requires post_id then message inside a stream_post element, each with any
		// attributes, so both the order of columns and the new post's id are checked.
		assertTrue(out.matches("(?s).*<stream_post[^>]*>\\s*<post_id[^>]*>" + post + "</post_id>\\s*<message[^>]*>Ten pens packed</message>.*"), out);
	}

	@Test
	void anFQLQueryWithAWrongTokenGivesTheFQLFault() throws Exception {
		String out = fql("EAAB-stolen", "user", "uid,name", "uid=me()");
		// The fault text must carry the service's invalid-token message, not only the fault name.
		assertTrue(out.startsWith("fault FBPaletteException") && out.contains("Invalid OAuth 2.0 Access Token"), out);
	}

	/** The HTTP connector that the listener's callback is served on, made by its factory, on a free loopback port. */
	private static Object connector() throws Exception {
		// This Bundle proxy answers only getSymbolicName and getVersion; every other call returns
		// null, and the names match the .bundle.name and .bundle.version entries of the connector
		// configuration below.
		Bundle module = (Bundle) Proxy.newProxyInstance(FacebookPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "facebook.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		BundleContext bundles = (BundleContext) Proxy.newProxyInstance(FacebookPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null);
		// Both activators take the same proxied context, whose getBundles returns just the one
		// module.
		new Activator().start(bundles);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(bundles);
		int port;
		// Opening a socket on port 0 lets the system pick a free port; it is closed again before
		// the connector binds it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(bundles);
		Map<String, Object> config = new HashMap<String, Object>();
		// The name "http" is the one the listener model's setHttpConnection and the resources map
		// key in listen both use.
		config.put(".name", "http");
		config.put(".bundle.name", "facebook.module");
		config.put(".bundle.version", "1.0.0");
		config.put(".deployment.name", "orders.application");
		config.put(".deployment.version", "1.0");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(4));
		config.put("maxThreads", Integer.valueOf(20));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		config.put("useJWT", Boolean.FALSE);
		config.put(".identityReferences", new ArrayList<String[]>());
		// The logger is created with the manager's class and the same property map as the context.
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		// The handler is set back on the context before start, so the started connector's
		// descriptor can hand out its resource below.
		context.setDependencyHandler(handler);
		manager.start(context);
		return handler.getResourceReferenceDescriptor().getResource();
	}

	private static String listen(String token, Thread poster, int wait) throws Exception {
		RealTimeListener config = FacebookFactory.eINSTANCE.createRealTimeListener();
		config.setObjectType("User");
		config.setFields("feed");
		config.setAppID("4000");
		config.setAccessToken(token);
		config.setHttpConnection("http");
		// The poster starts before the run because run blocks until one event arrives or the wait
		// elapses.
		poster.start();
		// "--events=1" ends the run after the first event; the connector is built fresh for each
		// listen call on a new free port.
		return run(Map.of("http", connector()), config, RealTimeListenerEventSource.class.getName(), "<input/>", "--events=1",
				"--wait=" + wait);
	}

	@Test
	void theRealTimeListenerRaisesAnEventForAPostToTheUsersFeed() throws Exception {
		// another application posts to the user's feed once the listener has subscribed
		Thread poster = new Thread(() -> {
			try {
				// Thirteen seconds is past the ten seconds the listener waits before subscribing,
				// so the post happens after the subscription exists.
				Thread.sleep(13000);
				// The URL names the public Graph host, but the explicit proxy sends the request to
				// the local service.
				HttpURLConnection post = (HttpURLConnection) new URL("https://graph.facebook.com/v13.0/me/feed").openConnection(
						new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", graph.port())));
				post.setRequestMethod("POST");
				post.setDoOutput(true);
				// Form-encoded body; "+" decodes to a space, so the posted message is "Parcel 12
				// arrived".
				post.getOutputStream().write("message=Parcel+12+arrived&access_token=EAAB-orders".getBytes(StandardCharsets.UTF_8));
				post.getResponseCode();
			} catch (Exception e) {
				// A failure here does not fail the test directly: the listener then receives no
				// event and the match below fails.
				throw new IllegalStateException(e);
			}
		});
		String out = listen("EAAB-orders", poster, 30000);
		// Joining ensures the poster has finished before the assertion and before the next test.
		poster.join();
		// The event must carry a numeric id, the changed field feed and the object type user, in
		// that order.
		assertTrue(out.matches("(?s).*<entry[^>]*>\\s*<id[^>]*>\\d+</id>.*<changed_fields[^>]*>feed</changed_fields>.*<object[^>]*>user</object>.*"), out);
	}

	@Test
	void aRealTimeListenerStoppedBeforeItSubscribedLeavesNoSubscription() throws Exception {
		// stopped after a second, within the ten seconds that the listener waits before it subscribes
		listen("EAAB-orders", new Thread(() -> { }), 1000);
		// Waiting past the ten-second point means any subscription made by a listener still
		// running would now be listed.
		Thread.sleep(13000);
		HttpURLConnection list = (HttpURLConnection) new URL("https://graph.facebook.com/v13.0/4000/subscriptions?access_token=EAAB-orders")
				.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", graph.port())));
		// An empty data array shows that app 4000 holds no subscription.
		assertEquals("{\"data\":[]}", new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim());
	}

	@Test
	void aRealTimeListenerWithAWrongTokenRaisesTheTokenFault() throws Exception {
		String out = listen("EAAB-stolen", new Thread(() -> { }), 30000);
		// The fault must come from the event source and carry the code 190 from the service's
		// refusal.
		assertTrue(out.contains("FBEventSourceException") && out.contains("190"), out);
	}
}
