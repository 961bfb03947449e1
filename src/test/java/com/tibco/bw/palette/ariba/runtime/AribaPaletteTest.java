/*
 * Runs ConsumeSAPAribaServiceActivity end to end against an in-process AribaServer over TLS, using
 * a throwaway key pair made by keytool. Setup fakes the module bundle for the shared-resource
 * Activator and builds one SAP SaaS connection through its factory. It also swaps the JVM's
 * default HTTPS socket factory so connections trust the stub, and teardown restores it. Each run
 * saves a ConsumeAribaData model naming an operation and service node to config.xmi, writes the
 * input XML, and passes both paths to ActivityHost.run. Credentials travel in each input, and
 * results are checked in the output text and in the stub's records.
 */
package com.tibco.bw.palette.ariba.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.ariba.api.AribaServer;
import com.tibco.bw.palette.ariba.model.ariba.AribaFactory;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.palette.ariba.runtime.consumearibadata.ConsumeSAPAribaServiceActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Ariba activity in the activity host, on the SAP SaaS connection that its factory creates and starts (a
 * Test/Production tenant with OAuth 2.0), against the Ariba APIs replacement (stubs/) over TLS.
 */
class AribaPaletteTest {

	/**
	 * The base path that run sets on every model.
	 */
	private static final String BASE_PATH = "/ariba/api/purchase-orders/v1/sandbox";
	private static AribaServer server;
	/**
	 * One started connection shared by most tests, so its token state carries over from one test
	 * to the next.
	 */
	private static Map<String, Object> connection;
	/**
	 * Saved before the swap in start and put back in stop.
	 */
	private static SSLSocketFactory defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(AribaPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "ariba.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(AribaPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("ariba.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "ariba", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// keytool must exit with 0 before the store is read.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as the trust store, so clients using this context trust the stub's
		// self-signed key.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The stub accepts the same app key, client id, secret and realm that signIn and
		// connection send, and serves over the TLS context built above.
		server = new AribaServer("app-key", "ariba-client", "ariba-secret", "shop-T", tls);
		// the activity and its sign-in connect with the JVM's default HTTPS settings: they trust the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		connection = connection();
	}

	@AfterAll
	static void stop() {
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		server.stop();
	}

	/** The connection, made and started by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection() throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "ariba");
		config.put(".bundle.name", "ariba.module");
		config.put(".bundle.version", "1.0.0");
		config.put("productType", "SAP Ariba");
		config.put("tenantType", "Test/Production");
		config.put("authType", "OAuth 2.0");
		config.put("tenantUrl", server.url());
		config.put("oauth2Url", server.url());
		config.put("realm", "shop-T");
		config.put("threadNum", 2);
		SapSaasConnectionResourceFactory factory = new SapSaasConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The factory's create result is set as the dependency handler before start, and the
		// started instance is then read back from the context.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		// The key ariba matches the connectionReference that run puts on every model.
		return Map.of("ariba", context.getSharedResourceInstance());
	}

	/** Runs the activity on its palette's model object (an operation of the purchase orders service), saved as XMI. */
	private static String run(String operation, String serviceNode, String input) throws Exception {
		return run(connection, operation, serviceNode, input);
	}

	private static String run(Map<String, Object> connection, String operation, String serviceNode, String input) throws Exception {
		ConsumeAribaData config = AribaFactory.eINSTANCE.createConsumeAribaData();
		config.setConnectionReference("ariba");
		config.setServiceName("PurchaseOrders");
		config.setBasePath(BASE_PATH);
		config.setServiceNode(serviceNode);
		config.setOperation(operation);
		// Every run overwrites config.xmi and input.xml in the class-wide directory, so runs must
		// not overlap.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// The host receives the resource map, the class name, the model file and the input file,
		// in that order.
		return ActivityHost.run(connection, ConsumeSAPAribaServiceActivity.class.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	private static String signIn(String secret) {
		// The client id and the given secret are joined with a colon and Base64-encoded into the
		// input's base64ClientSecret element.
		return "<apiKey>app-key</apiKey><base64ClientSecret>"
				+ Base64.getEncoder().encodeToString(("ariba-client:" + secret).getBytes()) + "</base64ClientSecret>";
	}

	@Test
	void anOrderPostedIsReadBackListedAndDeleted() throws Exception {
		String out = run("orders_POST", "orders1", "<input>" + signIn("ariba-secret")
				+ "<body><supplier>ACME</supplier><amount>42</amount></body></input>");
		assertTrue(out.contains("supplier>ACME</"), out);
		// Takes the first id in the stub's orders; the POST above is the only place an order is
		// added.
		String id = server.records("orders").keySet().iterator().next();
		assertEquals("ACME", server.records("orders").get(id).getString("supplier"));

		// The operation name spells the path /orders/{orderId} with slash, curlyOn and curlyOff,
		// and orderId from the input fills the placeholder.
		out = run("orders_slash_curlyOn_orderId_curlyOff_GET", "orders1", "<input>" + signIn("ariba-secret") + "<orderId>" + id + "</orderId></input>");
		assertTrue(out.contains("supplier>ACME</") && out.contains("id>" + id + "</"), out);

		out = run("orders_GET", "orders1", "<input>" + signIn("ariba-secret") + "<supplier>ACME</supplier></input>");
		assertTrue(out.contains("amount>42</"), out);
		// A supplier filter that matches no order must give an output with no amount.
		out = run("orders_GET", "orders1", "<input>" + signIn("ariba-secret") + "<supplier>Nobody</supplier></input>");
		assertFalse(out.contains("amount>"), out);

		out = run("orders_slash_curlyOn_orderId_curlyOff_DELETE", "orders1", "<input>" + signIn("ariba-secret") + "<orderId>" + id + "</orderId></input>");
		assertTrue(out.contains("supplier>ACME</"), out);
		// The DELETE output still carries the deleted record, and the stub no longer holds it.
		assertFalse(server.records("orders").containsKey(id));
	}

	@Test
	void accentsAmpersandsPlusSignsAndUnderscoresInValuesReachTheServiceIntact() throws Exception {
		// &amp; in the XML input is a literal &, so the stored code is A&B+C, and the GET below
		// must send it with & and + intact.
		run("suppliers_POST", "suppliers1", "<input>" + signIn("ariba-secret") + "<body><name>Zoë</name><code>A&amp;B+C</code></body></input>");
		String id = server.records("suppliers").keySet().iterator().next();
		assertEquals("Zoë", server.records("suppliers").get(id).getString("name"));

		String out = run("suppliers_GET", "suppliers1", "<input>" + signIn("ariba-secret") + "<code>A&amp;B+C</code></input>");
		assertTrue(out.contains("id>" + id + "</"), out);

		// Inserted straight into the stub, to check an id with an underscore in a path segment.
		server.records("suppliers").put("7_1", new JSONObject().put("id", "7_1").put("name", "Kai"));
		out = run("suppliers_slash_curlyOn_supplierId_curlyOff_GET", "suppliers1", "<input>" + signIn("ariba-secret") + "<supplierId>7_1</supplierId></input>");
		assertTrue(out.contains("name>Kai</"), out);
	}

	@Test
	void anExpiredTokenIsRefreshedAndAnExpiredRefreshTokenReplaced() throws Exception {
		server.records("invoices").put("7", new JSONObject().put("id", "7").put("total", "9.50"));
		String invoice = "<input>" + signIn("ariba-secret") + "<invoiceId>7</invoiceId></input>";
		// A first call, so the connection holds a token before the stub expires it.
		run("invoices_GET", "invoices1", "<input>" + signIn("ariba-secret") + "</input>");
		server.expireTokens(false);
		// After each expiry a read by id must still succeed on the same shared connection.
		assertTrue(run("invoices_slash_curlyOn_invoiceId_curlyOff_GET", "invoices1", invoice).contains("total>9.50</"));
		server.expireTokens(true);
		String out = run("invoices_slash_curlyOn_invoiceId_curlyOff_GET", "invoices1", invoice);
		assertTrue(out.contains("total>9.50</"), out);
	}

	@Test
	void anUnknownOrderAndAWrongSecretGiveTheServicesErrors() throws Exception {
		String out = run("orders_slash_curlyOn_orderId_curlyOff_GET", "orders1", "<input>" + signIn("ariba-secret") + "<orderId>404</orderId></input>");
		// An unknown id must give a system fault that carries the HTTP status and the stub's
		// not-found message.
		assertTrue(out.startsWith("fault AribaSystemFault") && out.contains("status 404") && out.contains("not found"), out);

		// a new connection: the one in use keeps the token that its application key had
		out = run(connection(), "orders_GET", "orders1", "<input>" + signIn("not-the-secret") + "</input>");
		assertTrue(out.startsWith("fault AribaSystemFault") && out.contains("401"), out);

		// With no base64ClientSecret in the input the fault is the plug-in's, and it names the
		// missing element.
		out = run("orders_GET", "orders1", "<input><apiKey>app-key</apiKey></input>");
		assertTrue(out.startsWith("fault AribaPluginFault") && out.contains("base64ClientSecret"), out);
	}
}
