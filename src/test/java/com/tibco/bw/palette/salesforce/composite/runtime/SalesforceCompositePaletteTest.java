/*
 * Runs each composite activity of the Salesforce palette from start to finish against a Salesforce
 * replacement reached over TLS. start() registers a proxied module bundle so that the connection
 * factory's descriptor resolves, and creates a key pair with keytool. It then builds one TLS
 * context that both serves and trusts that key, seeds the service with users and object
 * definitions, and writes a minimal enterprise WSDL that points at the service. Every test goes
 * through run(): it saves the model object to XMI, writes the input XML, builds the connection
 * with the real factory and returns the activity host's output text. The service, its records and
 * the temp directory are static and shared by all tests, and config.xmi and input.xml are
 * overwritten on each run.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositeFactory;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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
 * The composite activities of the Salesforce palette, run by the activity host on the connection
 * that its factory creates, against the replacement of the Salesforce service (SOAP login, REST
 * calls on the records).
 */
class SalesforceCompositePaletteTest {

	/**
	 * Shared by all tests. Records pile up from one test to the next, so the assertions look for
	 * distinctive names instead of counting records.
	 */
	private static SalesforceService service;

	/**
	 * The JVM-wide default context as it was before start(); stop() puts it back so that later
	 * test classes do not inherit the test key.
	 */
	private static SSLContext defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(SalesforceCompositePaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The bundle context gives back that single bundle from getBundles; every other method
		// returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SalesforceCompositePaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// keytool must exit with 0 before the store can be read; inheritIO shows its messages in
		// the test log.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The trust manager is built from the same store, so the self-signed certificate trusts
		// itself, both for the service and for the client.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		// A null SecureRandom lets JSSE use its default source.
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		service = new SalesforceService(tls);
		// a refused login is tried again, here without waiting between the tries
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationNumber", "1");
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationPolicy", "0");
		service.addUser("ann@orders.test", "s3cret");
		service.addUser("bob@orders.test", "s3cret");
		// Defines each object with its fields. A field outside these lists, such as Colour, is
		// what later tests use to get INVALID_FIELD.
		service.define("Account", "Name", "BillingCity", "AccountNumber");
		service.define("Contact", "LastName", "AccountId");
		// the palette's client connects with the JVM's default TLS settings: they trust the replacement's key
		defaultTls = SSLContext.getDefault();
		// This must be set before any connection is made, because the palette's client takes the
		// JVM default.
		SSLContext.setDefault(tls);
		// the enterprise WSDL that the connection names: its namespaces and login address
		Files.writeString(dir.resolve("enterprise.wsdl"), "<definitions targetNamespace=\"urn:enterprise.soap.sforce.com\""
				+ " xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:ens=\"urn:sobject.enterprise.soap.sforce.com\"><service name=\"SforceService\"><port name=\"Soap\">"
				+ "<soap:address location=\"" + service.loginURL().replace("/u/", "/c/") + "\"/></port></service></definitions>");
	}

	@AfterAll
	static void stop() {
		SSLContext.setDefault(defaultTls);
		service.stop();
	}

	/** The connection, made by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String userName, String password) throws Exception {
		// The configuration that the factory reads. The entries starting with a dot identify the
		// resource and its module bundle, and they match the proxy in start().
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverURL", service.loginURL());
		config.put("userName", userName);
		config.put("password", password);
		config.put("wsdlFilePath", dir.resolve("enterprise.wsdl").toString());
		// SSL and OAuth are off, so the factory logs in with user name and password over the
		// default TLS context set in start().
		config.put("sessionTimeout", 120);
		config.put("jwtexpiry", 0);
		config.put("sslEnabled", false);
		config.put("persistenceEnabled", false);
		config.put("oauthEnabled", false);
		SalesforceConnectionResourceFactory factory = new SalesforceConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// Keyed by "sf", the connection name that run() sets on the activity model.
		return Map.of("sf", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/** Runs the activity on its model object, saved to an XMI file as the designer saves it, with the connection. */
	private static String run(String userName, String password, Class<?> activity, CompositeAbstract config, String input, String... options) throws Exception {
		config.setSalesforceConnection("sf");
		// Every run overwrites the same config.xmi. Adding the model to the new resource's
		// contents takes it out of any resource it was in before.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The input is wrapped in an <input> root. For example, batch input becomes
		// <input><batchRequests>…</batchRequests></input>.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		String[] args = { activity.getName(), dir.resolve("config.xmi").toString(), inputFile };
		// The host's arguments are the activity class name, the config path and the input path,
		// followed by any extra options such as --input-schema. Its returned text starts with
		// "fault" when the activity fails.
		return ActivityHost.run(connection(userName, password), java.util.stream.Stream.concat(java.util.Arrays.stream(args), java.util.Arrays.stream(options)).toArray(String[]::new));
	}

	/** A sub-request of a composite batch: its method, its URL under the service's data root, and its JSON body. */
	private static String subRequest(String method, String url, String json) {
		// Batch URLs are relative to the data root ("v45.0/sobjects/Account"). A '<' in the JSON
		// becomes &lt; so it stays text inside the XML; a null body leaves out richInput.
		return "<subRequest><url>v45.0/" + url + "</url><method>" + method + "</method>"
				+ (json == null ? "" : "<richInput><jsonBody>" + json.replace("<", "&lt;") + "</jsonBody></richInput>") + "</subRequest>";
	}

	private static String batch(String... subRequests) throws Exception {
		// Every batch runs as the first user on a fresh CompositeBatch model.
		return run("ann@orders.test", "s3cret", CompositeBatchAsynchronousActivity.class, SalesforcecompositeFactory.eINSTANCE.createCompositeBatch(),
				"<batchRequests>" + String.join("", subRequests) + "</batchRequests>");
	}

	@Test
	void batchCreatesRetrievesUpdatesUpsertsAndDeletes() throws Exception {
		// Records are inserted straight into the service, bypassing the palette; their ids are put
		// into the subrequest URLs.
		String id = service.insert("Account", Map.of("Name", "Northwind", "AccountNumber", "A-1"));
		String gone = service.insert("Account", Map.of("Name", "Litware"));
		// The sequence is create Contoso in Oslo, move Northwind to Rome, read Northwind back,
		// upsert by AccountNumber A-2, delete Litware, and query the Oslo accounts.
		String out = batch(subRequest("POST", "sobjects/Account", "{\"Name\":\"Contoso\",\"BillingCity\":\"Oslo\"}"),
				subRequest("PATCH", "sobjects/Account/" + id, "{\"BillingCity\":\"Rome\"}"),
				subRequest("GET", "sobjects/Account/" + id + "?fields=Name,BillingCity", null),
				subRequest("PATCH", "sobjects/Account/AccountNumber/A-2", "{\"Name\":\"Adatum\"}"),
				subRequest("DELETE", "sobjects/Account/" + gone, null),
				subRequest("GET", "query?q=SELECT+Name+FROM+Account+WHERE+BillingCity+=+'Oslo'", null));

		// The 201 comes from the POST. hasErrors is false only if none of the six subrequests
		// failed.
		assertTrue(out.contains("<hasErrors>false</hasErrors>") && out.contains("<statusCode>201</statusCode>"), out);
		assertTrue(out.contains("\"BillingCity\":\"Rome\"") && out.contains("\"Name\":\"Contoso\""), out);
		// No record had AccountNumber A-2, so the upsert creates one named Adatum.
		assertTrue(service.records("Account").values().stream().anyMatch(r -> "Adatum".equals(r.get("Name")) && "A-2".equals(r.get("AccountNumber"))));
		assertTrue(!service.records("Account").containsKey(gone));
	}

	@Test
	void batchReportsTheServiceErrorsOfAnUnknownRecordAndField() throws Exception {
		// An unknown record id gives 404 with NOT_FOUND, and an undefined field in the query gives
		// INVALID_FIELD. Either one sets hasErrors to true.
		String out = batch(subRequest("GET", "sobjects/Account/001000000009999", null),
				subRequest("GET", "query?q=SELECT+Colour+FROM+Account", null));

		assertTrue(out.contains("<hasErrors>true</hasErrors>") && out.contains("<statusCode>404</statusCode>"), out);
		assertTrue(out.contains("NOT_FOUND") && out.contains("INVALID_FIELD"), out);
	}

	/** A sub-request of a composite or graph request: its reference id, method, URL and JSON body. */
	private static String reference(String referenceId, String method, String url, String json) {
		// Unlike subRequest(), the URL is a full path under /services/data and the JSON goes into
		// <body>, which is the form that composite and graph requests take.
		return "<subRequest><referenceId>" + referenceId + "</referenceId><url>/services/data/v45.0/" + url + "</url><method>" + method + "</method>"
				+ (json == null ? "" : "<body><jsonBody>" + json + "</jsonBody></body>") + "</subRequest>";
	}

	@Test
	void dependentRequestsUseTheResultsOfEarlierOnes() throws Exception {
		// @{newAccount.id} refers to the id returned by the first subrequest, so readBack can only
		// run after newAccount has created the record.
		String out = run("ann@orders.test", "s3cret", CompositeDependentAsynchronousActivity.class,
				SalesforcecompositeFactory.eINSTANCE.createCompositeDependent(), "<compositeRequest><allOrNone>true</allOrNone>"
						+ reference("newAccount", "POST", "sobjects/Account", "{\"Name\":\"Fabrikam\"}")
						+ reference("readBack", "GET", "sobjects/Account/@{newAccount.id}?fields=Name", null) + "</compositeRequest>");

		assertTrue(out.contains("<httpStatusCode>201</httpStatusCode>") && out.contains("\"Name\":\"Fabrikam\""), out);
	}

	@Test
	void aSubrequestHeaderWithAnEmptyValueDoesNotFailTheRequest() throws Exception {
		// The Sforce-Auto-Assign header is sent with an empty <value>.
		String out = run("ann@orders.test", "s3cret", CompositeDependentAsynchronousActivity.class,
				SalesforcecompositeFactory.eINSTANCE.createCompositeDependent(), "<compositeRequest><subRequest><referenceId>newAccount</referenceId>"
						+ "<url>/services/data/v45.0/sobjects/Account</url><method>POST</method><httpHeaders><key>Sforce-Auto-Assign</key><value></value></httpHeaders>"
						+ "<body><jsonBody>{\"Name\":\"Woodgrove\"}</jsonBody></body></subRequest></compositeRequest>");

		assertTrue(out.contains("<httpStatusCode>201</httpStatusCode>"), out);
		assertTrue(service.records("Account").values().stream().anyMatch(r -> "Woodgrove".equals(r.get("Name"))), out);
	}

	@Test
	void aGraphThatFailsLeavesNoRecords() throws Exception {
		// The second POST names an undefined field. The graph fails as a whole, so the first
		// account, Tailspin, must not be kept either.
		String out = run("ann@orders.test", "s3cret", CompositeGraphAsynchronousActivity.class,
				SalesforcecompositeFactory.eINSTANCE.createCompositeGraph(), "<graphRequests><graphInput><graphId>g1</graphId>"
						+ reference("first", "POST", "sobjects/Account", "{\"Name\":\"Tailspin\"}")
						+ reference("second", "POST", "sobjects/Account", "{\"Colour\":\"red\"}") + "</graphInput></graphRequests>");

		assertTrue(out.contains("INVALID_FIELD"), out);
		assertTrue(service.records("Account").values().stream().noneMatch(r -> "Tailspin".equals(r.get("Name"))), out);
	}

	/** A composite tree of an account and its contact, typed by the palette's sObject types (the input schema's). */
	private static String tree(String accountName, String contactField) throws Exception {
		// A schema in which Account and Contact both extend sObject, which carries referenceId. It
		// reaches the host through the --input-schema option given below.
		String schema = Files.writeString(dir.resolve("tree.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:cns=\"urn:sobject.comp.sforce.com\""
				+ " targetNamespace=\"urn:sobject.comp.sforce.com\"><complexType name=\"sObject\"><sequence><element name=\"referenceId\" type=\"string\"/></sequence></complexType>"
				+ "<complexType name=\"Account\"><complexContent><extension base=\"cns:sObject\"/></complexContent></complexType>"
				+ "<complexType name=\"Contact\"><complexContent><extension base=\"cns:sObject\"/></complexContent></complexType>"
				+ "<element name=\"records\" type=\"cns:Account\"/></schema>").toString();
		// One account, acme, with one contact, doe, under childRelationship/Contacts. contactField
		// chooses the element that holds "Doe": LastName is defined and Colour is not.
		return run("ann@orders.test", "s3cret", CompositeTreeAsynchronousActivity.class, SalesforcecompositeFactory.eINSTANCE.createCompositeTree(),
				"<records xmlns:cns=\"urn:sobject.comp.sforce.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
						+ "<cns:Account xsi:type=\"cns:Account\"><cns:referenceId>acme</cns:referenceId><cns:Name>" + accountName + "</cns:Name><cns:childRelationship>"
						+ "<cns:Contacts xsi:type=\"cns:Contact\"><cns:referenceId>doe</cns:referenceId><cns:" + contactField + ">Doe</cns:" + contactField + ">"
						+ "</cns:Contacts></cns:childRelationship></cns:Account></records>", "--input-schema=" + schema);
	}

	@Test
	void treeCreatesTheRecordsWithTheirChildren() throws Exception {
		String out = tree("Acme", "LastName");

		// The account's id is read back from the service by its name, and the output must report
		// that same id.
		String account = service.records("Account").values().stream().filter(r -> "Acme".equals(r.get("Name"))).findFirst().get().get("Id");
		assertTrue(out.contains("<hasErrors>false</hasErrors>") && out.contains("<referenceId>doe</referenceId>") && out.contains("<id>" + account + "</id>"), out);
		// The contact is linked through AccountId to the account that was created in the same
		// tree.
		assertTrue(service.records("Contact").values().stream().anyMatch(r -> "Doe".equals(r.get("LastName")) && account.equals(r.get("AccountId"))), out);
	}

	@Test
	void aTreeWithAnUnknownFieldCreatesNothing() throws Exception {
		// The unknown field is on the child only, yet the parent account Globex must not be
		// created either.
		String out = tree("Globex", "Colour");

		assertTrue(out.contains("<hasErrors>true</hasErrors>") && out.contains("INVALID_FIELD"), out);
		assertTrue(service.records("Account").values().stream().noneMatch(r -> "Globex".equals(r.get("Name"))), out);
	}

	@Test
	void aWrongPasswordIsRefusedAtLogin() throws Exception {
		// The second user is never given this password. With the retry settings from start(), the
		// refused login is tried again without waiting before the fault comes back.
		String out = run("bob@orders.test", "wrong", CompositeBatchAsynchronousActivity.class, SalesforcecompositeFactory.eINSTANCE.createCompositeBatch(),
				"<batchRequests>" + subRequest("GET", "sobjects/Account/describe", null) + "</batchRequests>");

		assertTrue(out.startsWith("fault") && out.contains("Invalid username, password"), out);
	}
}
