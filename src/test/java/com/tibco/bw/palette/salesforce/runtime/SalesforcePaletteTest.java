/*
 * Drives each SOAP activity of the palette through ActivityHost.run against a local
 * SalesforceService over TLS, then checks the output string and the records the service holds.
 * Setup starts the shared-resource activator with proxied OSGi objects, creates a self-signed
 * loopback key pair with keytool, and installs its TLS context as the JVM default. Each test
 * builds a connection with SalesforceConnectionResourceFactory, saves the activity's model as XMI,
 * writes the input XML and runs the host. The service's insert and records methods set up and
 * inspect data directly, outside the activities. The last test checks OperationResult's merging of
 * retried results without running the host.
 */
package com.tibco.bw.palette.salesforce.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.util.OperationResult;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResourceFactory;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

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
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The Salesforce palette's SOAP activities, run by the activity host on the connection that its
 * factory creates, against the replacement of the Salesforce service (its SOAP login and calls),
 * with the enterprise WSDL of an org that has accounts.
 */
class SalesforcePaletteTest {

	/**
	 * Namespace declarations for the enterprise prefix ens and for xsi, placed on every sObjects
	 * element that account() builds.
	 */
	private static final String ENS = "xmlns:ens=\"urn:sobject.enterprise.soap.sforce.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";

	/**
	 * One service for the whole class, so users, the Account type and records carry over from test
	 * to test. Each test therefore inserts its own record and finds it by id or by a field value
	 * that no other test uses.
	 */
	private static SalesforceService service;

	/**
	 * The JVM's default TLS context before setup; stop() puts it back.
	 */
	private static SSLContext defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// A proxy bundle that answers only getSymbolicName and getVersion, with the same values as
		// the connection's .bundle.name and .bundle.version; every other method returns null.
		Bundle module = (Bundle) Proxy.newProxyInstance(SalesforcePaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy lists only that bundle from getBundles and returns null from every
		// other method.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SalesforcePaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A nonzero exit from keytool fails the setup at this point.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same key store also serves as the trust store, so the self-signed certificate is
		// trusted.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		service = new SalesforceService(tls);
		// Retry settings are set as system properties before any connection is created.
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationNumber", "1");
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationPolicy", "0");
		// Two users share one password; run() signs in as ann for the right password and as bob
		// for any other.
		service.addUser("ann@orders.test", "s3cret");
		service.addUser("bob@orders.test", "s3cret");
		// Declares Account with three fields; the create test also finds an Id stored next to
		// them.
		service.define("Account", "Name", "BillingCity", "AccountNumber");
		defaultTls = SSLContext.getDefault();
		// Made the JVM default, so clients that use the default TLS context accept the service's
		// certificate.
		SSLContext.setDefault(tls);
		Files.copy(SalesforcePaletteTest.class.getResourceAsStream("enterprise.wsdl"), dir.resolve("enterprise.wsdl"));
	}

	@AfterAll
	static void stop() {
		SSLContext.setDefault(defaultTls);
		service.stop();
	}

	private static Map<String, Object> connection(String userName, String password) throws Exception {
		// Password sign-in only, with OAuth turned off.
		return connection(userName, password, Map.of("oauthEnabled", false));
	}

	/** The connection, signed in with the given settings: OAuth's, or none beside the password. */
	private static Map<String, Object> connection(String userName, String password, Map<String, Object> signIn) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		// The service's login URL with /u/ turned into /c/; the serverUrl that getSession returns
		// lies under /services/Soap/c/45.0/.
		config.put("serverURL", service.loginURL().replace("/u/", "/c/"));
		config.put("userName", userName);
		config.put("password", password);
		config.put("wsdlFilePath", dir.resolve("enterprise.wsdl").toString());
		config.put("sessionTimeout", 120);
		config.put("jwtexpiry", 0);
		config.put("sslEnabled", false);
		config.put("persistenceEnabled", false);
		// Added last, so sign-in settings override the defaults above; for example, jwtexpiry 5
		// replaces 0 in the OAuth test.
		config.putAll(signIn);
		SalesforceConnectionResourceFactory factory = new SalesforceConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The resource is mapped under "sf", the name that run() sets as each activity's
		// connection.
		return Map.of("sf", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/**
	 * Every call rewrites config.xmi and input.xml in the shared folder, which lets a --then step
	 * name those same files again.
	 */
	private static String run(String password, Class<?> activity, SalesforceAbstractObject config, String input, String... then) throws Exception {
		config.setSalesforceConnection("sf");
		config.setWsdlPath(dir.resolve("enterprise.wsdl").toString());
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// Host arguments are the activity class, the config file and the input file, followed by
		// any extra arguments as given.
		List<String> args = new ArrayList<>(List.of(activity.getName(), dir.resolve("config.xmi").toString(), inputFile));
		args.addAll(List.of(then));
		// a session stays open for its user: a wrong password is tried with a user who has none
		return ActivityHost.run(connection(password.equals("s3cret") ? "ann@orders.test" : "bob@orders.test", password), args.toArray(new String[0]));
	}

	private static String account(String fields) {
		return "<sObjects " + ENS + " xsi:type=\"ens:Account\">" + fields + "</sObjects>";
	}

	private static String query(String password, String soql) throws Exception {
		return run(password, SalesforceQueryActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceQuery(),
				"<queryAllInput><query><queryMain><queryString>" + soql + "</queryString></queryMain></query></queryAllInput>");
	}

	@Test
	void createMakesTheRecord() throws Exception {
		String out = run("s3cret", SalesforceCreateActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceCreate(),
				"<createAllInput><create>" + account("<ens:Name>Contoso</ens:Name><ens:BillingCity>Oslo</ens:BillingCity>") + "</create></createAllInput>");
		// Captures the new record's id from the first successful result.
		Matcher id = Pattern.compile("<id>(\\w+)</id><success>true</success>").matcher(out);
		assertTrue(id.find(), out);
		// The stored record holds exactly the given fields plus its Id; AccountNumber was never
		// set, so it is absent.
		assertEquals(Map.of("Id", id.group(1), "Name", "Contoso", "BillingCity", "Oslo"), service.records("Account").get(id.group(1)));
	}

	@Test
	void updateChangesTheRecord() throws Exception {
		// Inserted directly into the service, so the update is the only step that goes through an
		// activity.
		String id = service.insert("Account", Map.of("Name", "Fabrikam"));
		String out = run("s3cret", SalesforceUpdateActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceUpdate(),
				"<updateAllInput><update>" + account("<ens:Id>" + id + "</ens:Id><ens:BillingCity>Bergen</ens:BillingCity>") + "</update></updateAllInput>");
		assertTrue(out.contains("<id>" + id + "</id><success>true</success>"), out);
		assertEquals("Bergen", service.records("Account").get(id).get("BillingCity"));
	}

	@Test
	void upsertFindsTheRecordByItsExternalId() throws Exception {
		String id = service.insert("Account", Map.of("Name", "Northwind", "AccountNumber", "A-7"));
		String out = run("s3cret", SalesforceUpsertActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceUpsert(),
				"<upsertAllInput><upsert><externalIDFieldName>AccountNumber</externalIDFieldName>"
						+ account("<ens:AccountNumber>A-7</ens:AccountNumber><ens:Name>Northwind AS</ens:Name>") + "</upsert></upsertAllInput>");
		// AccountNumber A-7 matches the existing record, so the upsert updates it: created is
		// false, the id stays the same and the Name changes.
		assertTrue(out.contains("<created>false</created><id>" + id + "</id><success>true</success>"), out);
		assertEquals("Northwind AS", service.records("Account").get(id).get("Name"));
	}

	@Test
	void retrieveGivesTheFieldsAsked() throws Exception {
		String id = service.insert("Account", Map.of("Name", "Tailspin", "BillingCity", "Lima"));
		String out = run("s3cret", SalesforceRetrieveActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceRetrieve(),
				"<retrieveAllInput><retrieve><fieldList>Id, Name</fieldList><sObjectType>Account</sObjectType><ids>" + id + "</ids></retrieve></retrieveAllInput>");
		// Only Id and Name come back, in the order of fieldList, each in the enterprise namespace,
		// right before the result closes.
		assertTrue(out.contains("<Id xmlns=\"urn:sobject.enterprise.soap.sforce.com\">" + id + "</Id><Name xmlns=\"urn:sobject.enterprise.soap.sforce.com\">Tailspin</Name></result>"), out);
	}

	@Test
	void aRetrieveInSubsetsRunsAgainInTheSameJobAfterItsLastSubset() throws Exception {
		String id = service.insert("Account", Map.of("Name", "Proseware"));
		// the job's second retrieve starts over: the first one fetched its last subset
		String out = run("s3cret", SalesforceRetrieveActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceRetrieve(),
				"<retrieveAllInput><retrieve><fieldList>Id, Name</fieldList><sObjectType>Account</sObjectType><ids>" + id + "</ids></retrieve>"
						+ "<retrieve_Optional><SubsetSetting><ProcessInSubsets>true</ProcessInSubsets></SubsetSetting></retrieve_Optional></retrieveAllInput>",
				"--then", SalesforceRetrieveActivity.class.getName(), dir.resolve("config.xmi").toString(), dir.resolve("input.xml").toString());
		// The output shows the record followed by lastSubset true.
		assertTrue(out.contains(">Proseware</Name></result><lastSubset>true</lastSubset>"), out);
	}

	@Test
	void queryGivesTheMatchingRecords() throws Exception {
		String id = service.insert("Account", Map.of("Name", "Litware", "BillingCity", "Quito"));
		// The BillingCity filter picks out only the record inserted above, so the size is 1.
		String out = query("s3cret", "SELECT Id, Name FROM Account WHERE BillingCity = 'Quito'");
		assertTrue(out.contains("<done>true</done>"), out);
		assertTrue(out.contains(">" + id + "</Id><Name xmlns=\"urn:sobject.enterprise.soap.sforce.com\">Litware</Name></records><size>1</size>"), out);
	}

	@Test
	void deleteRemovesTheRecordAndAnUnknownIdGetsItsError() throws Exception {
		String id = service.insert("Account", Map.of("Name", "Adatum"));
		String in = "<deleteAllInput><delete><ids>" + id + "</ids></delete></deleteAllInput>";
		String out = run("s3cret", SalesforceDeleteActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceDelete(), in);
		assertTrue(out.contains("<id>" + id + "</id><success>true</success>"), out);
		// The record is gone from the service's store.
		assertEquals(null, service.records("Account").get(id));
		// The same id a second time: the record no longer exists, so the result carries
		// INVALID_CROSS_REFERENCE_KEY and success false.
		out = run("s3cret", SalesforceDeleteActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceDelete(), in);
		assertTrue(out.contains("<statusCode>INVALID_CROSS_REFERENCE_KEY</statusCode></errors>") && out.contains("<success>false</success>"), out);
	}

	@Test
	void getSessionLogsIn() throws Exception {
		String out = run("s3cret", SalesforceGetSessionActivity.class, BwsalesforceFactory.eINSTANCE.createSalesforceGetSession(), "<getSessionInput/>");
		// The server URL has one more word segment after the 45.0 API version, followed by a word
		// session id.
		assertTrue(Pattern.compile("<serverUrl>https://127.0.0.1:\\d+/services/Soap/c/45.0/\\w+</serverUrl><sessionId>\\w+</sessionId>").matcher(out).find(), out);
	}

	@Test
	void theOAuthJwtFlowSignsInWithAKeyThatHasItsOwnPassword() throws Exception {
		Path store = dir.resolve("jwt.jks");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "jwt", "-keyalg", "RSA", "-dname", "CN=orders-app", "-storetype", "JKS", "-keystore", store.toString(),
				"-storepass", "store-pw1", "-keypass", "key-pw22").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("JKS");
		keys.load(Files.newInputStream(store), "store-pw1".toCharArray());
		// Registers the client with the certificate's public key, which matches the private key
		// the connection reads through the keyalias setting.
		service.addClient("orders-app", keys.getCertificate("jwt").getPublicKey());
		SalesforceAbstractObject config = BwsalesforceFactory.eINSTANCE.createSalesforceGetSession();
		config.setSalesforceConnection("sf");
		config.setWsdlPath(dir.resolve("enterprise.wsdl").toString());
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("jwt.xmi").toString()));
		xmi.getContents().add(config);
		// Saved under its own file name, jwt.xmi, apart from run()'s config.xmi.
		xmi.save(null);
		// the token request of an audience with "login" in it keeps the audience's port (one without goes to 8443)
		String out = ActivityHost.run(connection("ann@orders.test", "", Map.of("oauthEnabled", true, "clientId", "orders-app",
				"audience", service.loginURL().replaceFirst("/services/.*", "/login"), "subject", "ann@orders.test", "jwtexpiry", 5,
				"keystoreUrl", store.toString(), "keystorePwd", "store-pw1", "keyalias", "jwt", "keyaliasPwd", "key-pw22", "keystoreType", "JKS")),
				SalesforceGetSessionActivity.class.getName(), dir.resolve("jwt.xmi").toString(), Files.writeString(dir.resolve("jwt.xml"), "<getSessionInput/>").toString());
		// The JWT sign-in produces the same kind of session output as the password sign-in.
		assertTrue(Pattern.compile("<serverUrl>https://127.0.0.1:\\d+/services/Soap/c/45.0/\\w+</serverUrl><sessionId>\\w+</sessionId>").matcher(out).find(), out);
	}

	@Test
	void aWrongPasswordIsRefused() throws Exception {
		// A wrong password goes through run() as bob, so ann's open session cannot answer the
		// request.
		String out = query("wrong", "SELECT Id FROM Account");
		assertTrue(out.startsWith("fault SalesforceLoginException: Login failed: ") && out.contains("INVALID_LOGIN"), out);
	}

	@Test
	void anUnknownFieldGetsTheServiceFault() throws Exception {
		String out = query("s3cret", "SELECT Id, Color FROM Account");
		// The service's INVALID_FIELD fault comes back wrapped in
		// SalesforceExecuteSOAPMethodException, which names the query operation.
		assertTrue(out.startsWith("fault SalesforceExecuteSOAPMethodException: The operation query failed: INVALID_FIELD: No such column 'Color'"), out);
	}

	@Test
	void aRetryOfTheRecoverableRecordsIsMergedInTheirPlaces() throws Exception {
		// A failed result with UNKNOWN_EXCEPTION, used for records 0 and 2; record 1 succeeded
		// with id A1.
		String busy = "<errors><message>busy</message><statusCode>UNKNOWN_EXCEPTION</statusCode></errors><success>false</success>";
		// The first answer: positions 0 and 2 failed, and position 1 succeeded.
		OperationResult result = new OperationResult("update", element("<updateResponse><result>" + busy + "</result><result><id>A1</id><success>true</success></result><result>"
				+ busy + "</result></updateResponse>"), new RuntimeParse<Node>());
		// the retry resent records 0 and 2 only, and its answer is a document of its own
		result.updateErrorNodeInReturnedResultPair(element("<updateResponse><result><id>A0</id><success>true</success></result><result><id>A2</id><success>true</success></result></updateResponse>"));
		// After the merge the results stand in their original order, A0, A1, A2, all true: the
		// retry's two results filled positions 0 and 2.
		assertEquals("A0trueA1trueA2true", result.getReturnResultPair().getTextContent());
		// No recoverable error remains once every failed position has been filled.
		assertFalse(result.isHasRecoverableError());
	}

	private static Element element(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace-aware, so the parsed elements keep their namespaces when OperationResult reads
		// them.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}
}
