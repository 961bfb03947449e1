/*
 * Runs the Marketo activities end to end in ActivityHost against an in-process MarketoServer.
 * start() first starts the shared-resource Activator on a proxy BundleContext that offers one
 * proxy Bundle, then starts the server; connections can only be built after that. connection()
 * fills a shared-resource configuration map and lets MarketoRestResourceFactory create the
 * connection, returned under the key "marketo". run() points the palette's model object at that
 * key, saves it to an XMI file in the temporary directory, writes the input XML, and returns the
 * text that ActivityHost produces. The tests check that output text and, for upserts, the server's
 * lead store.
 */
package com.tibco.bw.palette.marketorest.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.marketo.rest.MarketoServer;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel;
import com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.marketorest.runtime.MarketoRestResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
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
 * The Marketo activities in the activity host, on the connection that the shared resource's factory creates,
 * against the Marketo REST replacement (stubs/).
 */
class MarketoPaletteTest {

	/**
	 * Started once in start() and stopped in stop(), so every test talks to the same server
	 * instance.
	 */
	private static MarketoServer server;

	/**
	 * A static temporary directory is shared by all tests, and each run overwrites config.xmi and
	 * input.xml in it.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(MarketoPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "marketo.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// This BundleContext answers getBundles with the single module bundle and returns null for
		// everything else.
		new Activator().start((BundleContext) Proxy.newProxyInstance(MarketoPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// These credentials match the clientId that connection() sends and the secret that the
		// passing tests use.
		server = new MarketoServer("mkto-client", "mkto-secret");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/** The connection, made by its factory from the shared resource's configuration; each name keeps its own token. */
	private static Map<String, Object> connection(String name, String secret) throws Exception {
		// Tokens and REST calls both go to the shared server.
		return connection(name, secret, server, server);
	}

	/** A connection that takes its tokens from the identity service of one server and sends its calls to another. */
	private static Map<String, Object> connection(String name, String secret, MarketoServer identity, MarketoServer rest) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", name);
		// These two entries must match the proxy bundle's symbolic name and version registered in
		// start().
		config.put(".bundle.name", "marketo.module");
		config.put(".bundle.version", "1.0.0");
		config.put("RESTEndpoint", rest.restEndpoint());
		config.put("identityURL", identity.identityURL());
		config.put("clientId", "mkto-client");
		config.put("clientSecret", secret);
		// No retries, so one refused call is reported at once, which
		// aRefusedTokenIsRenewedOnceThenReported relies on.
		config.put("retryCount", 0);
		config.put("retryInterval", 1000);
		MarketoRestResourceFactory factory = new MarketoRestResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The key "marketo" is the name that run() sets as the model's connection, which links the
		// activity to this resource.
		return Map.of("marketo", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/** Runs the activity on its palette's model object, saved to an XMI file as the designer saves it. */
	private static String run(Map<String, Object> connection, Class<?> activity, MarketoAbstractModel config, String input) throws Exception {
		config.setMarketoConnection("marketo");
		config.setTimeout(10000);
		// Every run reuses the same config.xmi path, so each run sees only its own model object.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// Files.writeString returns the path it wrote, and its string form is what ActivityHost
		// reads as input.
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// The activity is named by its class name, and the configuration and input are passed as
		// file paths.
		return ActivityHost.run(connection, activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	private static Upsert upsert(String objects, String operations) {
		Upsert config = MarketorestFactory.eINSTANCE.createUpsert();
		config.setObjects(objects);
		config.setOperations(operations);
		return config;
	}

	private static Retrieve retrieve(String objects, String operations) {
		Retrieve config = MarketorestFactory.eINSTANCE.createRetrieve();
		config.setObjects(objects);
		config.setOperations(operations);
		return config;
	}

	@Test
	void upsertCreatesLeadsAndRetrieveFindsThem() throws Exception {
		Map<String, Object> connection = connection("marketo", "mkto-secret");
		String out = run(connection, UpsertAsynchronousActivity.class, upsert("Leads", "Multiple Leads"),
				"<upsertInput><action>createOrUpdate</action><lookupField>email</lookupField>"
						+ "<input><email>ada@example.com</email><firstName>Ada</firstName></input></upsertInput>");
		assertTrue(out.contains("created"), out);
		// The server assigns the id, so the test takes it from the server's lead map instead of
		// from the output.
		int id = server.leads().keySet().iterator().next();
		assertEquals("Ada", server.leads().get(id).getString("firstName"));

		// Reads back, by that id, the lead that the upsert created.
		out = run(connection, RetrieveAsynchronousActivity.class, retrieve("Leads", "Lead by Id"), "<retrieveInput><id>" + id + "</id></retrieveInput>");
		assertTrue(out.contains("firstName>Ada</") && out.contains("email>ada@example.com</"), out);
	}

	@Test
	void updateOnlyOfAnUnknownLeadIsSkipped() throws Exception {
		String out = run(connection("marketo", "mkto-secret"), UpsertAsynchronousActivity.class, upsert("Leads", "Multiple Leads"),
				"<upsertInput><action>updateOnly</action><lookupField>email</lookupField>"
						+ "<input><email>nobody@example.com</email></input></upsertInput>");
		// updateOnly of an email the server does not know gives a skipped result with the reason
		// "Lead not found", not a fault.
		assertTrue(out.contains("skipped") && out.contains("Lead not found"), out);
	}

	@Test
	void aWrongSecretIsRefused() throws Exception {
		// A different connection name keeps this call from using a token cached for "marketo". The
		// wrong secret then surfaces as a MarketoPluginException carrying 401.
		String out = run(connection("marketo-wrong", "not-the-secret"), RetrieveAsynchronousActivity.class, retrieve("Leads", "Lead by Id"),
				"<retrieveInput><id>1</id></retrieveInput>");
		assertTrue(out.startsWith("fault MarketoPluginException") && out.contains("401"), out);
	}

	@Test
	void importLoadsACsvFileAndItsStatusIsRead() throws Exception {
		Map<String, Object> connection = connection("marketo", "mkto-secret");
		// Two data rows: one with an email and one whose email is empty, which the status below
		// reports as one lead processed and one row failed.
		Path csv = Files.writeString(dir.resolve("leads.csv"), "email,firstName\nbo@example.com,Bo\n,NoMail\n");
		String out = run(connection, ImportAsynchronousActivity.class, MarketorestFactory.eINSTANCE.createImports(),
				"<importInput><format>csv</format><lookupField>email</lookupField><file>" + csv + "</file></importInput>");
		assertTrue(out.contains("Queued"), out);
		// The regex keeps only the digits between "batchId>" and the next "</"; (?s) lets .* run
		// across line breaks in the output.
		String batch = out.replaceAll("(?s).*batchId>(\\d+)</.*", "$1");

		out = run(connection, RetrieveAsynchronousActivity.class, retrieve("Import Status", "Status"), "<retrieveInput><id>" + batch + "</id></retrieveInput>");
		assertTrue(out.contains("numOfLeadsProcessed>1</") && out.contains("numOfRowsFailed>1</"), out);

		// A batch id that the server never issued ends in a MarketoException with code 1003.
		out = run(connection, RetrieveAsynchronousActivity.class, retrieve("Import Status", "Status"), "<retrieveInput><id>999</id></retrieveInput>");
		assertTrue(out.startsWith("fault MarketoException") && out.contains("1003"), out);
	}

	/** With no retry, a cached token that the service refuses (601) is renewed once; a renewed one that it refuses too ends in that fault. */
	@Test
	void aRefusedTokenIsRenewedOnceThenReported() throws Exception {
		// A second server with the same credentials, so the same connection name can get tokens
		// from two different identity services.
		MarketoServer other = new MarketoServer("mkto-client", "mkto-secret");
		try {
			String input = "<retrieveInput><id>1</id></retrieveInput>";
			// The first call gets its token from the other server and calls that same server, so
			// it succeeds and the token is cached under "marketo-moved".
			String out = run(connection("marketo-moved", "mkto-secret", other, other), RetrieveAsynchronousActivity.class, retrieve("Leads", "Lead by Id"), input);
			assertTrue(out.startsWith("<ns0:Output"), out);
			// The same name now calls the shared server, which refuses the token cached from the
			// other one. The token is renewed from the shared server and the call succeeds.
			out = run(connection("marketo-moved", "mkto-secret", server, server), RetrieveAsynchronousActivity.class, retrieve("Leads", "Lead by Id"), input);
			assertTrue(out.startsWith("<ns0:Output"), out);
			// Calls go to the other server but tokens come from the shared one. The cached token
			// is refused, and the renewed one is refused too, so the 601 is reported as a
			// MarketoException.
			out = run(connection("marketo-moved", "mkto-secret", server, other), RetrieveAsynchronousActivity.class, retrieve("Leads", "Lead by Id"), input);
			assertTrue(out.startsWith("fault MarketoException") && out.contains("601"), out);
		} finally {
			// Stops the second server even when an assertion above fails.
			other.stop();
		}
	}
}
