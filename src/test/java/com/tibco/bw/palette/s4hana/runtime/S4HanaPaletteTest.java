/*
 * Runs the palette's OData activity and its event source end to end against an in-process OData v2
 * service over TLS. start fakes just enough of the OSGi framework and makes a throwaway key pair
 * with keytool. It also points the JVM's default HTTPS socket factory at that key, so the
 * activity's client and the metadata parser both trust the local service; stop puts the old
 * factory back. Before each test the product map is reset to two products. Each run builds the
 * shared connection through its factory from a configuration map, saves the activity's model to
 * XMI, runs it in the activity host and stops the connection in a finally block. The event tests
 * also fake the framework's data source factory, and one of them needs a real database named by an
 * environment variable.
 */
package com.tibco.bw.palette.s4hana.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Proxy;
import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.sql.DataSource;

import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.jdom2.Document;
import org.jdom2.output.XMLOutputter;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.Version;
import org.osgi.service.jdbc.DataSourceFactory;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.palette.s4hana.runtime.consumeodata.ConsumeODataActivity;
import com.tibco.bw.palette.s4hana.runtime.receiveevent.ReceiveEventSource;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.s4hanaconnection.design.util.S4ServiceManager;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage.Literals;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionActivator;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResourceFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.event.BusinessEventHandler;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.event.ConnectionPool;
import com.tibco.bw.sharedresource.sap.ODataParserV2;
import com.tibco.security.ObfuscationEngine;

/**
 * The S/4HANA palette's Consume OData activity, run by the activity host on the connection that its factory makes
 * (a private system, Basic sign-in), against an OData v2 product service on Olingo's server over TLS; and its business
 * event source, which polls the event queue service of a public tenant and keeps what it raised in PostgreSQL.
 */
class S4HanaPaletteTest {

	/**
	 * Target namespace of every schema that schema writes, and the namespace given to the metadata
	 * parse in download.
	 */
	private static final String NS = "http://ns.example.com/s4hana/API_PRODUCT_SRV";

	/**
	 * One service for the whole class, made in start and stopped in stop. Tests share its product
	 * and event maps, which is why products resets the products before each test.
	 */
	private static GatewayODataService service;

	/**
	 * The JVM default socket factory as it was before start, put back in stop so that later code
	 * in the same JVM does not keep trusting this test key.
	 */
	private static SSLSocketFactory defaultTls;

	/**
	 * Static, so one temporary directory serves every test: it holds the keystore, the schemas,
	 * the XMI models and the input file, and each run overwrites the same file names.
	 */
	@TempDir
	static Path dir;

	/**
	 * Must run before any test. The proxies answer only the methods named here and return null for
	 * every other call, so any code path that asks the context or the bundle for something else
	 * gets null.
	 */
	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "s4.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// Starts the shared-resource runtime with a context whose getBundles gives only the fake
		// module, so a resource descriptor naming that symbolic name and version 1.0.0 can find
		// it.
		new Activator().start((BundleContext) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// keytool makes a fresh RSA key pair for the loopback address, valid for two days, with a
		// matching IP subject alternative name so that the client's hostname check passes.
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A nonzero exit means there is no keystore; asserting here stops the setup at once rather
		// than letting every test fail later in a TLS handshake.
		assertEquals(0, keytool.waitFor());
		// The same store is the server's key store and the client's trust store, so the
		// self-signed certificate is trusted by the side it is presented to.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		// A null SecureRandom lets the TLS provider use its default source of randomness.
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The service checks Basic sign-in against this user and password; the tests that expect a
		// 401 send a different password.
		service = new GatewayODataService(tls, "CB_USER", "Welcome1");
		// the palette's client opens its HTTPS connections with the JVM's default socket factory: it trusts the service's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		// Set before any run, and it also covers the metadata parser in download, which reaches
		// the service over HTTPS as well.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// feed.xsd is the GetCollection output: a ResultCount and a results element holding any
		// number of product items, with resultsType passed in as the extra named type.
		Files.writeString(dir.resolve("feed.xsd"), schema("A_ProductCollectionOutput",
				"<xs:element name=\"ResultCount\" type=\"xs:int\"/><xs:element name=\"results\" type=\"tns:resultsType\"/>",
				"<xs:complexType name=\"resultsType\"><xs:sequence><xs:element name=\"items\" type=\"tns:A_ProductType\" maxOccurs=\"unbounded\"/>"
						+ "</xs:sequence></xs:complexType>"));
		// entry.xsd is the output of GetSingle and Post: the product's own fields sit directly in
		// Output.
		Files.writeString(dir.resolve("entry.xsd"), schema("A_ProductOutput", PRODUCT, ""));
		// A null output makes schema write a ResponseCode in place of Output; this is the shape
		// for Patch and Delete, whose output is a status such as 204.
		Files.writeString(dir.resolve("code.xsd"), schema("A_ProductResponse", null, ""));
	}

	/**
	 * Product is required while ProductType and GrossWeight are optional. The same fields serve
	 * both as Output in entry.xsd and as A_ProductType in every schema.
	 */
	private static final String PRODUCT = "<xs:element name=\"Product\" type=\"xs:string\"/><xs:element name=\"ProductType\" type=\"xs:string\" minOccurs=\"0\"/>"
			+ "<xs:element name=\"GrossWeight\" type=\"xs:decimal\" minOccurs=\"0\"/>";

	/** The output schema that the designer makes for an operation: the root, its Output and the entity's properties (or the response code of an update or delete), in named types. */
	private static String schema(String root, String output, String types) {
		// Trace for code.xsd: root A_ProductResponse gets the type A_ProductResponseType, whose
		// sequence holds ResponseCode. OutputType and A_ProductType are then written in every
		// case, and types goes last before the closing schema tag.
		return "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + NS + "\" targetNamespace=\"" + NS
				+ "\" elementFormDefault=\"qualified\"><xs:element name=\"" + root + "\" type=\"tns:" + root + "Type\"/>"
				+ "<xs:complexType name=\"" + root + "Type\"><xs:sequence>"
				+ (output == null ? "<xs:element name=\"ResponseCode\" type=\"xs:string\"/>" : "<xs:element name=\"Output\" type=\"tns:OutputType\"/>")
				+ "</xs:sequence></xs:complexType>"
				+ "<xs:complexType name=\"OutputType\"><xs:sequence>" + output + "</xs:sequence></xs:complexType>"
				+ "<xs:complexType name=\"A_ProductType\"><xs:sequence>" + PRODUCT + "</xs:sequence></xs:complexType>" + types + "</xs:schema>";
	}

	/**
	 * The socket factory is restored first so that it is put back even if stopping the service
	 * throws.
	 */
	@AfterAll
	static void stop() throws Exception {
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		service.stop();
	}

	/**
	 * Runs before every test because Post, Patch and Delete change the map. Afterwards only P-7
	 * (FERT, 1.500) and P-8 (HAWA, 0.250) exist. Each entry is copied into a HashMap because
	 * Map.of gives an immutable map, and the service's fields must stay changeable.
	 */
	@BeforeEach
	void products() {
		service.products().clear();
		service.products().put("P-7", new HashMap<String, Object>(Map.of("Product", "P-7", "ProductType", "FERT", "GrossWeight", new BigDecimal("1.500"))));
		service.products().put("P-8", new HashMap<String, Object>(Map.of("Product", "P-8", "ProductType", "HAWA", "GrossWeight", new BigDecimal("0.250"))));
	}

	/** The connection, made and started by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String password) throws Exception {
		// Delegates with no overrides, which gives the private-system Basic configuration built
		// below.
		return connection(password, Map.of());
	}

	/**
	 * Keys are the model's feature names. settings is applied last with putAll, so any key it
	 * holds replaces the default; this is how receive switches to a public tenant and how one test
	 * passes a plain-text password.
	 */
	private static Map<String, Object> connection(String password, Map<String, Object> settings) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		// .name, .bundle.name and .bundle.version identify the resource, and the bundle pair must
		// match the fake module handed to the Activator in start.
		config.put(".name", "s4");
		config.put(".bundle.name", "s4.module");
		config.put(".bundle.version", "1.0.0");
		config.put(Literals.S4_CONNECTION__SYSTEM_TYPE.getName(), "Private");
		config.put(Literals.S4_CONNECTION__TENANT_TYPE.getName(), "Production");
		config.put(Literals.S4_CONNECTION__AUTH_TYPE.getName(), "Basic Authentication");
		config.put(Literals.S4_CONNECTION__PRIVATE_HOST_NAME.getName(), "https://127.0.0.1");
		// The port is read from the running service, so the connection follows wherever the
		// service is listening.
		config.put(Literals.S4_CONNECTION__PRIVATE_PORT.getName(), String.valueOf(service.port()));
		config.put(Literals.S4_CONNECTION__PRIVATE_REQUEST_URI.getName(), "/sap/opu/odata/");
		config.put(Literals.S4_CONNECTION__PRIVATE_AUTH_TYPE.getName(), "Basic Authentication");
		config.put(Literals.S4_CONNECTION__PRIVATE_USER_NAME.getName(), "CB_USER");
		// Stored encrypted, the way the designer saves it; aPasswordGivenInPlainTextSignsIn
		// overrides this key with the bare text.
		config.put(Literals.S4_CONNECTION__PRIVATE_PASSWORD.getName(), ObfuscationEngine.encrypt(password.toCharArray()));
		config.put(Literals.S4_CONNECTION__THREAD_NUM.getName(), 2);
		config.put(Literals.S4_CONNECTION__BASIC_AUTH.getName(), true);
		// Events are off for the private-system runs; receive turns them on through settings.
		config.put(Literals.S4_CONNECTION__ENABLED.getName(), false);
		config.putAll(settings);
		// The order is create then start. create builds the resource that becomes the context's
		// dependency handler, and start brings it up; only then does getSharedResourceInstance
		// give the instance that the host looks up under the name s4.
		S4ConnectionResourceFactory factory = new S4ConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		return Map.of("s4", context.getSharedResourceInstance());
	}

	/** Runs Consume OData with the operation on A_Product, its model object saved to an XMI file as the designer saves it. */
	private static String run(String password, String operation, String schema, String input) throws Exception {
		return run(password, Map.of(), operation, schema, input);
	}

	/**
	 * Each run rewrites config.xmi and input.xml in the shared directory, then builds a fresh
	 * connection. The finally block stops that connection even when the host throws, so no
	 * connection outlives one run.
	 */
	private static String run(String password, Map<String, Object> settings, String operation, String schema, String input) throws Exception {
		ConsumeOData config = S4hanaFactory.eINSTANCE.createConsumeOData();
		// s4 must equal the key of the map that connection returns, because that key is how the
		// host resolves this reference.
		config.setConnectionReference("s4");
		config.setServiceName("API_PRODUCT_SRV");
		config.setBasePath(GatewayODataService.PATH);
		config.setServiceNode("A_Product");
		config.setServiceNodeName("A_Product");
		// The operation is the designer's name for it, such as GetCollection, GetSingle, Post,
		// Patch or Delete; together with the base path and the service node it chooses the
		// request.
		config.setOperation(operation);
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The input is wrapped in one input root, so several sibling elements (a key and a field)
		// can be passed, or an empty string for no input.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		Map<String, Object> connection = connection(password, settings);
		try {
			// The host returns the activity's output as text, or text starting with fault when the
			// activity fails, which the error tests check. The output schema path may carry a
			// #element suffix naming the root element.
			return ActivityHost.run(connection, ConsumeODataActivity.class.getName(), dir.resolve("config.xmi").toString(), inputFile,
					"--output-schema=" + dir.resolve(schema));
		} finally {
			((S4ConnectionResource) connection.get("s4")).stop();
		}
	}

	@Test
	void getCollectionReadsEveryProduct() throws Exception {
		// With no filter or paging in the input both products come back, so ResultCount is 2.
		String out = run("Welcome1", "GetCollection", "feed.xsd", "");
		// Either form passes, since the element may be written without a prefix or with a
		// namespace prefix.
		assertTrue(out.contains("<ResultCount>2</ResultCount>") || out.contains(":ResultCount>2<"), out);
		assertTrue(out.contains("P-7") && out.contains("P-8") && out.contains("HAWA"), out);
	}

	@Test
	void aPasswordGivenInPlainTextSignsIn() throws Exception {
		// a module property gives the password as it is, without the encryption prefix
		String out = run("Welcome1", Map.of(Literals.S4_CONNECTION__PRIVATE_PASSWORD.getName(), "Welcome1"), "GetCollection", "feed.xsd", "");
		assertTrue(out.contains("P-7") && out.contains("P-8"), out);
	}

	@Test
	void getCollectionSendsAnAmpersandInTheFilterWithinItsValue() throws Exception {
		// The added product's type holds an ampersand, which would split the query string if it
		// were sent unencoded. Only P-9 matches the filter, so the absence of P-7 shows that the
		// whole filter reached the service.
		service.products().put("P-9", new HashMap<String, Object>(Map.of("Product", "P-9", "ProductType", "R&D", "GrossWeight", BigDecimal.ONE)));
		// The ampersand is escaped only for the XML input file; the activity reads it back as a
		// plain ampersand.
		String out = run("Welcome1", "GetCollection", "feed.xsd", "<filter>ProductType eq 'R&amp;D'</filter>");
		assertTrue(out.contains("P-9") && !out.contains("P-7"), out);
	}

	@Test
	void getSingleReadsTheProductOfTheKey() throws Exception {
		String out = run("Welcome1", "GetSingle", "entry.xsd", "<Product>P-8</Product>");
		// contains 0.25 matches whether the weight is written as 0.25 or 0.250, so the check does
		// not depend on the decimal's scale.
		assertTrue(out.contains("HAWA") && out.contains("0.25"), out);
		assertFalse(out.contains("P-7"), out);
	}

	@Test
	void getSingleOfAnUnknownProductGivesTheServicesError() throws Exception {
		// No P-404 exists, so the service answers with an error. The activity turns it into its
		// system fault, carrying the service's not-found message.
		String out = run("Welcome1", "GetSingle", "entry.xsd", "<Product>P-404</Product>");
		assertTrue(out.startsWith("fault") && out.contains("S4HanaSystemFault") && out.contains("could not be found"), out);
	}

	@Test
	void postCreatesTheProduct() throws Exception {
		// Post sends the entity wrapped in its A_Product element; the assertions then read the
		// service's map directly, not just the activity's echo.
		String out = run("Welcome1", "Post", "entry.xsd",
				"<A_Product><Product>P-9</Product><ProductType>ROH</ProductType><GrossWeight>2.5</GrossWeight></A_Product>");
		assertTrue(out.contains("P-9") && out.contains("ROH"), out);
		// compareTo is used rather than equals because BigDecimal equals also compares scale, so
		// 2.5 and 2.50 would differ.
		assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) service.products().get("P-9").get("GrossWeight")));
	}

	@Test
	void postCreatesEachItemOfANavigationCollectionWithItsOwnFields() throws Exception {
		// The first item has only Product and the second also has ProductType, so each created
		// entry must carry its own fields and not the union of both.
		String out = run("Welcome1", "Post", "entry.xsd", "<A_Product><Product>P-9</Product><to_Component><results><items><Product>C-1</Product>"
				+ "</items><items><Product>C-2</Product><ProductType>ROH</ProductType></items></results></to_Component></A_Product>");
		assertTrue(out.contains("P-9"), out);
		// Each entry's properties are put in a TreeMap so that they print in key order, whatever
		// order the parser gave them.
		assertEquals("[{Product=C-1}, {Product=C-2, ProductType=ROH}]", ((ODataFeed) service.products().get("P-9").get("to_Component")).getEntries()
				.stream().map(ODataEntry::getProperties).map(TreeMap::new).toList().toString());
	}

	@Test
	void patchUpdatesTheProductOfTheKey() throws Exception {
		// Only the key and the weight are sent. The later check that ProductType is still FERT
		// shows the update merged into the entity rather than replacing it.
		String out = run("Welcome1", "Patch", "code.xsd", "<Product>P-7</Product><GrossWeight>3.25</GrossWeight>");
		// A successful update has no body, so the response code 204 is the output.
		assertTrue(out.contains("204"), out);
		assertEquals(0, new BigDecimal("3.25").compareTo((BigDecimal) service.products().get("P-7").get("GrossWeight")));
		assertEquals("FERT", service.products().get("P-7").get("ProductType"));
	}

	@Test
	void deleteRemovesTheProductOfTheKey() throws Exception {
		String out = run("Welcome1", "Delete", "code.xsd", "<Product>P-7</Product>");
		assertTrue(out.contains("204"), out);
		assertFalse(service.products().containsKey("P-7"));
		// P-8 still being present shows that only the keyed entity was removed.
		assertTrue(service.products().containsKey("P-8"));
	}

	/** Reads the service's metadata into the schema that the connection's Download APIs writes, beside its s4 attributes. */
	private static Document download(String password) throws Exception {
		// The parser's base schema is copied into the directory under the name passed to parse.
		// REPLACE_EXISTING is needed because several tests call download into the same directory.
		Files.copy(ODataParserV2.class.getResourceAsStream("/schema/S4hanaSchema.xsd"), dir.resolve("S4hanaSchema.xsd"),
				StandardCopyOption.REPLACE_EXISTING);
		// parse gets the metadata URL with the same credentials as the connection, plus the
		// namespace, base path, connection namespace, prefix and base schema name. It returns a
		// JDOM document, or throws a RuntimeException when the service refuses the request.
		return new ODataParserV2("https://127.0.0.1:" + service.port() + GatewayODataService.PATH + "/$metadata", "CB_USER", password)
				.parse(null, NS, GatewayODataService.PATH, "http://www.tibco.com/xmlns/s4hanaconnection", "s4", "S4hanaSchema.xsd");
	}

	@Test
	void theSchemaReadFromTheMetadataGivesGetCollectionAndGetSingleTheirOutput() throws Exception {
		// try-with-resources closes the file before run reads it as the output schema.
		try (OutputStream file = Files.newOutputStream(dir.resolve("API_PRODUCT_SRV.xsd"))) {
			new XMLOutputter().output(download("Welcome1"), file);
		}
		// The fragment after # selects a response element in the written schema, named after the
		// entity set and the operation.
		String out = run("Welcome1", "GetCollection", "API_PRODUCT_SRV.xsd#A_Product_GetCollectionResponse", "");
		assertTrue(out.contains("P-7") && out.contains("P-8") && out.contains("HAWA") && out.contains("ResultCount>2<"), out);
		out = run("Welcome1", "GetSingle", "API_PRODUCT_SRV.xsd#A_Product_GetSingleResponse", "<Product>P-8</Product>");
		assertTrue(out.contains("HAWA") && !out.contains("P-7"), out);
	}

	@Test
	void readingTheMetadataWithAWrongPasswordFails() {
		// Only the message is checked: it must carry the 401 status from the service.
		RuntimeException e = assertThrows(RuntimeException.class, () -> download("wrong"));
		assertTrue(e.getMessage().contains("401"), e.getMessage());
	}

	/** The older schema, made from the metadata through its Swagger description, drives a read of the set too. */
	@Test
	void theSchemaMadeThroughTheSwaggerDescriptionGivesGetItsOutput() throws Exception {
		// The manager takes the host, port and request URI as separate values, the same pieces
		// that the connection's private-system settings hold.
		S4ServiceManager manager = new S4ServiceManager("https://127.0.0.1", String.valueOf(service.port()), "/sap/opu/odata/", "CB_USER", "Welcome1");
		manager.setPublicSystem(false);
		manager.setConnectionId("Repo");
		File schema = dir.resolve("API_PRODUCT_SRV_SWAGGER.xsd").toFile();
		manager.setIntermediateFile(schema);
		// The result is unused here; the call leaves the base schema copied into the directory
		// before createFile writes beside it.
		download("Welcome1");
		manager.createFile("https://127.0.0.1:" + service.port() + GatewayODataService.PATH + "/$metadata", "API_PRODUCT_SRV", schema,
				GatewayODataService.PATH, "1");
		// With this schema the operation is named A_Product_GET, and the output root is
		// A_Product_GET_Responses inside the intermediate file.
		String out = run("Welcome1", "A_Product_GET", schema.getName() + "#A_Product_GET_Responses", "");
		assertTrue(out.contains("P-7") && out.contains("P-8") && out.contains("FERT"), out);
	}

	/** Polls the business event queue once (a public tenant) with the event source, and gives its events. */
	private static String receive(String database, int batchSize) throws Exception {
		// Subscribes under the same subscriber code the test's events use, for Created events of
		// every object type. batchSize is passed as the event batch size, so the last part of the
		// test can take one event per poll.
		ReceiveEvent config = S4hanaFactory.eINSTANCE.createReceiveEvent();
		config.setConnectionReference("s4");
		config.setSubscriberID("TIBCO_SUB");
		config.setObjectType("all");
		config.setEventType("Created");
		config.setEventBatchSize(batchSize);
		// An interval of 60000 ms is far longer than the host's wait of 3000 ms, so only the first
		// poll falls inside one receive.
		config.setPollingInterval(60000);
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("event.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The overrides switch to a public tenant at the service's base path and turn events on.
		// They point the event store at the given database, with two connections, one retry and a
		// 100 ms retry interval.
		Map<String, Object> connection = connection("Welcome1", Map.ofEntries(Map.entry(Literals.S4_CONNECTION__SYSTEM_TYPE.getName(), "Public"),
				Map.entry(Literals.S4_CONNECTION__TENANT_URL.getName(), "https://127.0.0.1:" + service.port() + GatewayODataService.PATH),
				Map.entry(Literals.S4_CONNECTION__TENANT_USER_NAME.getName(), "CB_USER"),
				Map.entry(Literals.S4_CONNECTION__TENANT_PASSWORD.getName(), ObfuscationEngine.encrypt("Welcome1".toCharArray())),
				Map.entry(Literals.S4_CONNECTION__ENABLED.getName(), true), Map.entry(Literals.S4_CONNECTION__DB_DRIVER.getName(), "org.postgresql.Driver"),
				Map.entry(Literals.S4_CONNECTION__DB_URL.getName(), database), Map.entry(Literals.S4_CONNECTION__DB_USER_NAME.getName(), "postgres"),
				Map.entry(Literals.S4_CONNECTION__DB_PASSWORD.getName(), "postgres"), Map.entry(Literals.S4_CONNECTION__DB_TIMEOUT.getName(), 30000),
				Map.entry(Literals.S4_CONNECTION__DB_MAX_CONNECTION.getName(), 2), Map.entry(Literals.S4_CONNECTION__DB_RETRY_COUNT.getName(), 1),
				Map.entry(Literals.S4_CONNECTION__DB_RETRY_INTERVAL.getName(), 100)));
		try {
			return ActivityHost.run(connection, ReceiveEventSource.class.getName(), dir.resolve("event.xmi").toString(), "--events=1", "--wait=3000");
		} finally {
			((S4ConnectionResource) connection.get("s4")).stop();
		}
	}

	private static Map<String, Object> event(String id, String subscriber, String task, String created) {
		// The object key is P- plus the id, so an output can be matched to its event; the creation
		// time is a number, which gives the events an order.
		return Map.of("BusinessEvent", id, "SAPObjectType", "Product", "SAPObjectTaskCode", task, "BusEventSubscriberCode", subscriber,
				"SAPBusinessObjectKey1", "P-" + id, "CreationUTCDateTime", new BigDecimal(created));
	}

	@Test
	void receiveEventRaisesTheNewEventsOfItsSubscriptionOnce() throws Exception {
		// The test is skipped, not failed, when the variable is unset, because it needs a real
		// database.
		String database = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(database != null, "BW_TEST_POSTGRESQL_URL names no database");
		try (Connection db = DriverManager.getConnection(database, "postgres", "postgres"); Statement sql = db.createStatement()) {
			// the table that the connection keeps the received events in, made from the connection's own schema
			sql.execute("drop table if exists \"BusinessEvents\"");
			// The table is dropped and then made from the script shipped beside
			// BusinessEventHandler, so every run starts with no kept events.
			sql.execute(new String(BusinessEventHandler.class.getResourceAsStream("BusinessEvents-postgresql.sql").readAllBytes(), StandardCharsets.UTF_8));
		}
		// the connection reaches the database through the framework's data source factory for its driver
		DataSourceFactory dataSources = (DataSourceFactory) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(),
				new Class<?>[] { DataSourceFactory.class }, (proxy, method, args) -> {
					// args[0] is the Properties the connection passes in, and url, user and
					// password are read from it. Only getConnection is answered, with a real JDBC
					// connection; every other DataSource method gives null.
					Properties props = (Properties) args[0];
					return (DataSource) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(), new Class<?>[] { DataSource.class },
							(p, m, a) -> m.getName().equals("getConnection")
									? DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"), props.getProperty("password")) : null);
				});
		ServiceReference<?> reference = (ServiceReference<?>) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(),
				new Class<?>[] { ServiceReference.class }, (proxy, method, args) -> null);
		// The connection's activator finds its data source factory through the context.
		// getServiceReferences gives one reference, getService gives the factory and ungetService
		// gives true, so the lookup succeeds without a framework.
		new S4ConnectionActivator().start((BundleContext) Proxy.newProxyInstance(S4HanaPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> method.getName().equals("getServiceReferences")
						? new ServiceReference<?>[] { reference } : method.getName().equals("getService") ? dataSources
								: method.getName().equals("ungetService") ? Boolean.TRUE : null));
		// E2 belongs to another subscriber and E3 is a Changed event, so of the three only E1
		// matches the subscription.
		service.events().clear();
		service.events().put("E1", event("E1", "TIBCO_SUB", "Created", "20261215100000"));
		service.events().put("E2", event("E2", "OTHER_SUB", "Created", "20261215100500"));
		service.events().put("E3", event("E3", "TIBCO_SUB", "Changed", "20261215101000"));
		String out = receive(database, 10);
		assertTrue(out.contains("<BusinessEvent>E1</BusinessEvent>") && out.contains("P-E1"), out);
		assertFalse(out.contains("E2") || out.contains("E3"), out);
		// the next poll starts after the last event kept: only a newer one is raised
		service.events().put("E4", event("E4", "TIBCO_SUB", "Created", "20261215102000"));
		out = receive(database, 10);
		assertTrue(out.contains("<BusinessEvent>E4</BusinessEvent>"), out);
		// E1 is already kept in the table, so the second poll does not raise it again.
		assertFalse(out.contains("E1"), out);
		// with more pending events than a poll takes, the oldest come first and none is passed over
		service.events().put("E6", event("E6", "TIBCO_SUB", "Created", "20261215103000"));
		service.events().put("E5", event("E5", "TIBCO_SUB", "Created", "20261215104000"));
		out = receive(database, 1);
		assertTrue(out.contains("<BusinessEvent>E6</BusinessEvent>"), out);
		out = receive(database, 1);
		assertTrue(out.contains("<BusinessEvent>E5</BusinessEvent>"), out);
		// the database is shared with the agent's schema test, which finds only the agent's tables there
		try (Connection db = DriverManager.getConnection(database, "postgres", "postgres"); Statement sql = db.createStatement()) {
			sql.execute("drop table \"BusinessEvents\"");
		}
	}

	@Test
	void aPoolWhoseIdleConnectionWasClosedStillGivesAllItsConnections() throws Exception {
		// the framework's data source factory hands out connections that the database may close
		ClassLoader loader = S4HanaPaletteTest.class.getClassLoader();
		// Every getConnection returns a new fake whose isClosed reflects only its own close call.
		// The flag is kept in a one-element array so the lambda can change it, and other
		// Connection methods give null.
		DataSource source = (DataSource) Proxy.newProxyInstance(loader, new Class<?>[] { DataSource.class }, (p, m, a) -> {
			boolean[] closed = { false };
			return Proxy.newProxyInstance(loader, new Class<?>[] { Connection.class },
					(c, cm, ca) -> cm.getName().equals("isClosed") ? closed[0] : cm.getName().equals("close") ? closed[0] = true : null);
		});
		// The factory returns the same data source whatever properties it is given, so the driver
		// and URL passed to the pool never reach a database.
		DataSourceFactory dataSources = (DataSourceFactory) Proxy.newProxyInstance(loader, new Class<?>[] { DataSourceFactory.class },
				(proxy, method, args) -> source);
		ServiceReference<?> reference = (ServiceReference<?>) Proxy.newProxyInstance(loader, new Class<?>[] { ServiceReference.class },
				(proxy, method, args) -> null);
		new S4ConnectionActivator().start((BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getServiceReferences") ? new ServiceReference<?>[] { reference }
						: method.getName().equals("getService") ? dataSources : method.getName().equals("ungetService") ? Boolean.TRUE : null));
		// A pool of at most two connections, all served by the fake data source above.
		ConnectionPool pool = new ConnectionPool("PostgreSQLjdbc:postgresql://db/events", "org.postgresql.Driver", "jdbc:postgresql://db/events",
				"postgres", "postgres", 2);
		Connection first = pool.getConnection(1, 0, 30);
		// Closing before freeing stands for the database dropping an idle link: the pool gets back
		// a connection whose isClosed is true.
		first.close();
		pool.freeConnection(first);
		Connection second = pool.getConnection(1, 0, 30);
		// the closed one was dropped, so one connection is out and the pool makes the second of its two
		Connection third = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> pool.getConnection(1, 0, 30));
		// Distinct references show that the pool made a new connection rather than handing out
		// second twice.
		assertTrue(second != null && third != null && second != third);
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		// The wrong password is encrypted as usual, the service refuses it, and the host reports a
		// fault carrying the 401.
		String out = run("wrong", "GetCollection", "feed.xsd", "");
		assertTrue(out.startsWith("fault") && out.contains("401"), out);
	}
}
