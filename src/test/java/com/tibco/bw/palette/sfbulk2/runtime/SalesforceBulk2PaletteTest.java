/*
 * Runs the bulk 2.0 palette's activities through ActivityHost against a local SalesforceService on
 * TLS. The setup matches the bulk palette's runtime test: proxied OSGi objects for the shared
 * resource Activator, a keytool-made key for the service and the JVM default context, two users,
 * Account, and an enterprise WSDL. connection() builds the resource named sf, and an overload
 * merges extra sign in settings such as OAuth JWT. run() saves the model to config.xmi and the
 * input to input.xml, and returns the output or fault text. ingest() and result() wrap the bulk
 * operation and get result activities, and jobId() pulls the job id out of the output. All tests
 * share the service and temp directory, so records from earlier tests remain.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;
import com.tibco.bw.palette.sfbulk2.util.StatementValueSubstitutor;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The bulk 2.0 palette's activities, run by the activity host on the connection that its factory
 * creates, against the replacement of the Salesforce service (SOAP login, bulk 2.0 jobs).
 */
class SalesforceBulk2PaletteTest {

	/**
	 * Created once in start() and stopped in stop(); the assertions read its stored records
	 * directly.
	 */
	private static SalesforceService service;

	/**
	 * The JVM's default context before start(), restored by stop().
	 */
	private static SSLContext defaultTls;

	/**
	 * Static so that start() can write the keystore and WSDL here; config.xmi and input.xml are
	 * overwritten by each run.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(SalesforceBulk2PaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The proxied context answers getBundles with only the module bundle and null for
		// everything else; the bundle answers only its symbolic name and version.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SalesforceBulk2PaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		// One PKCS12 store is used as both key store and trust store, so the client trusts exactly
		// this certificate.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The service gets the same context that is later made the JVM default.
		service = new SalesforceService(tls);
		// a refused login is tried again, here without waiting between the tries
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationNumber", "1");
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationPolicy", "0");
		service.addUser("ann@orders.test", "s3cret");
		service.addUser("bob@orders.test", "s3cret");
		// Account has exactly these three fields; Colour in the tests below lies outside them and
		// is failed with INVALID_FIELD.
		service.define("Account", "Name", "BillingCity", "AccountNumber");
		// the palette's client connects with the JVM's default TLS settings: they trust the replacement's key
		defaultTls = SSLContext.getDefault();
		SSLContext.setDefault(tls);
		// the enterprise WSDL that the connection names: its namespaces and login address
		Files.writeString(dir.resolve("enterprise.wsdl"), "<definitions targetNamespace=\"urn:enterprise.soap.sforce.com\""
				+ " xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
				+ " xmlns:ens=\"urn:sobject.enterprise.soap.sforce.com\"><service name=\"SforceService\"><port name=\"Soap\">"
				+ "<soap:address location=\"" + service.loginURL().replace("/u/", "/c/") + "\"/></port></service></definitions>");
	}

	@AfterAll
	static void stop() {
		// Restored before the service stops, so later classes in the JVM get the original default.
		SSLContext.setDefault(defaultTls);
		service.stop();
	}

	/** The connection, made by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String userName, String password) throws Exception {
		// Password sign in: OAuth is off and nothing else is added.
		return connection(userName, password, Map.of("oauthEnabled", false));
	}

	/** The connection, signed in with the given settings: OAuth's, or none beside the password. */
	private static Map<String, Object> connection(String userName, String password, Map<String, Object> signIn) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverURL", service.loginURL());
		config.put("userName", userName);
		config.put("password", password);
		config.put("wsdlFilePath", dir.resolve("enterprise.wsdl").toString());
		config.put("sessionTimeout", 120);
		config.put("jwtexpiry", 0);
		config.put("sslEnabled", false);
		config.put("persistenceEnabled", false);
		// putAll runs after the fixed settings, so the sign in map can override them, as the JWT
		// test does with jwtexpiry 180000 over 0.
		config.putAll(signIn);
		SalesforceConnectionResourceFactory factory = new SalesforceConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// Each call builds a new factory and resource from the given credentials and settings.
		return Map.of("sf", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/** Runs the activity on its model object, saved to an XMI file as the designer saves it, with the connection. */
	private static String run(String userName, String password, Class<?> activity, SfbulkIngestAbstractObject config, String input) throws Exception {
		// Any connection already set is overwritten, so every model run here uses sf.
		config.setSalesforceConnection("sf");
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		// The host reads the model back from this file, so only what the XMI save keeps reaches
		// the activity.
		xmi.save(null);
		// The fragment is wrapped in one <input> root; an empty one gives <input></input>.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		return ActivityHost.run(connection(userName, password), activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	/**
	 * Writes csv to <operation>.csv in the temp dir; a null externalId gives an empty input,
	 * otherwise it is passed as externalIdFieldName.
	 */
	private static String ingest(String operation, String csv, String externalId) throws Exception {
		Path data = Files.writeString(dir.resolve(operation + ".csv"), csv);
		SfbulkIngestBulkOperation config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkOperation();
		config.setOperation(operation);
		config.setObject("Account");
		config.setFormat("CSV");
		config.setFilename(data.toString());
		return run("ann@orders.test", "s3cret", SfbulkOperationActivity.class, config,
				externalId == null ? "" : "<externalIdFieldName>" + externalId + "</externalIdFieldName>");
	}

	@Test
	void bulkOperationInsertsTheRowsOfItsInput() throws Exception {
		SfbulkIngestBulkOperation config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkOperation();
		config.setOperation("insert");
		config.setObject("Account");
		config.setFormat("ROW");
		// a property entry of the operation is saved and read back with it
		((EMap<String, String>) config.getProperties()).put("assignmentRuleId", "01Q5");
		// ROW input: sObjects elements in the enterprise sobject namespace, with xsi:type naming
		// the object and child elements naming its fields.
		String out = run("ann@orders.test", "s3cret", SfbulkOperationActivity.class, config,
				"<Bulk><sObjects xmlns=\"urn:sobject.enterprise.soap.sforce.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"Account\">"
						+ "<Name>Tailspin</Name><BillingCity>Nice</BillingCity></sObjects></Bulk>");

		assertTrue(service.records("Account").values().stream().anyMatch(r -> "Tailspin".equals(r.get("Name")) && "Nice".equals(r.get("BillingCity"))), out);
		// A new resource loads the file that run() saved, so the property is read back from disk,
		// not from config.
		Resource saved = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		saved.load(null);
		assertEquals("01Q5", ((EMap<String, String>) ((SfbulkIngestBulkOperation) saved.getContents().get(0)).getProperties()).get("assignmentRuleId"));
	}

	@Test
	void aTypeFieldOfTheRowsKeepsItsColumn() throws Exception {
		// Opportunity is defined here and stays defined for the rest of the class; Type is one of
		// its ordinary fields.
		service.define("Opportunity", "Name", "Type", "StageName");
		SfbulkIngestBulkOperation config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkOperation();
		config.setOperation("insert");
		config.setObject("Opportunity");
		config.setFormat("ROW");
		String out = run("ann@orders.test", "s3cret", SfbulkOperationActivity.class, config,
				"<Bulk><sObjects xmlns=\"urn:sobject.enterprise.soap.sforce.com\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"Opportunity\">"
						+ "<Name>Renewal</Name><Type>Existing Business</Type><StageName>Prospecting</StageName></sObjects></Bulk>");

		// The record must hold Existing Business under Type next to its stage.
		assertTrue(service.records("Opportunity").values().stream().anyMatch(r -> "Existing Business".equals(r.get("Type")) && "Prospecting".equals(r.get("StageName"))), out);
	}

	private static String jobId(String out) {
		// Bulk 2.0 output carries the job id in <id>; the value has to be 750 followed by digits,
		// and the first match wins.
		Matcher id = Pattern.compile("<id>(750\\d+)</id>").matcher(out);
		assertTrue(id.find(), out);
		return id.group(1);
	}

	@Test
	void bulkOperationInsertsTheRecordsOfTheFile() throws Exception {
		// Two rows; the store is checked for the first, and the output must show an UploadComplete
		// job on Account.
		String out = ingest("insert", "Name,BillingCity\nContoso,Oslo\nFabrikam,Bergen\n", null);

		assertTrue(out.contains("<state>UploadComplete</state>") && out.contains("<object>Account</object>"), out);
		assertTrue(service.records("Account").values().stream().anyMatch(r -> "Contoso".equals(r.get("Name")) && "Oslo".equals(r.get("BillingCity"))), out);
	}

	/**
	 * A null outcome leaves resultType out of the input, as for a query; ROW output puts the
	 * records in the returned text.
	 */
	private static String result(String jobId, String operationType, String outcome) throws Exception {
		SfbulkIngestGetResult config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestGetResult();
		config.setOperationType(operationType);
		config.setOutputFormat("ROW");
		return run("ann@orders.test", "s3cret", SfbulkGetResultActivity.class, config, "<jobId>" + jobId + "</jobId>"
				+ (outcome == null ? "" : "<resultType>" + outcome + "</resultType>"));
	}

	@Test
	void checkStatusReadsTheJobOnceItIsComplete() throws Exception {
		String job = jobId(ingest("insert", "Name\nLitware\n", null));
		SfbulkIngestCheckStatus config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestCheckStatus();
		// Waits for completion at interval 100 up to timeout 5000; the single row then gives
		// JobComplete with numberRecordsProcessed 1.
		config.setWaitForCompletion(true);
		config.setInterval(100);
		config.setTimeout(5000);
		String out = run("ann@orders.test", "s3cret", SfbulkCheckStatusActivity.class, config, "<jobId>" + job + "</jobId><operationType>insert</operationType>");

		assertTrue(out.contains("<state>JobComplete</state>") && out.contains("<numberRecordsProcessed>1</numberRecordsProcessed>"), out);
	}

	@Test
	void getResultReadsTheSuccessfulAndTheFailedRecords() throws Exception {
		// the second row names a field that the object does not have: the service fails that row
		String job = jobId(ingest("insert", "Name,Colour\nAdatum,\n", null));
		String failed = result(job, "insert", "Failure");
		// insert returns the new record's id, used below as the Id column of the update.
		String id = service.insert("Account", Map.of("Name", "Northwind"));
		String updated = jobId(ingest("update", "Id,BillingCity\n" + id + ",Rome\n", null));
		// Reads the successful records of the update job, which have to include the updated
		// record's id.
		String successful = result(updated, "update", "Success");

		assertTrue(failed.contains("INVALID_FIELD") && failed.contains("Colour"), failed);
		assertEquals("Rome", service.records("Account").get(id).get("BillingCity"));
		assertTrue(successful.contains(id), successful);
	}

	@Test
	void upsertMatchesTheExternalIdAndDeleteRemovesTheRecord() throws Exception {
		// A-17 exists before the upsert and A-18 does not, so matching on AccountNumber updates
		// one record and inserts the other.
		String id = service.insert("Account", Map.of("Name", "Tailspin", "AccountNumber", "A-17"));
		ingest("upsert", "AccountNumber,BillingCity\nA-17,Lyon\nA-18,Nice\n", "AccountNumber");
		// The same kind of upsert without externalIdFieldName is answered with a fault rather than
		// a job.
		String missing = ingest("upsert", "AccountNumber\nA-19\n", null);
		// Deletes by Id the record inserted at the start of the test.
		ingest("delete", "Id\n" + id + "\n", null);

		assertTrue(service.records("Account").values().stream().anyMatch(r -> "A-18".equals(r.get("AccountNumber")) && "Nice".equals(r.get("BillingCity"))));
		assertTrue(!service.records("Account").containsKey(id));
		// an upsert needs the field that matches the records
		assertTrue(missing.startsWith("fault") && missing.contains("needs an external id field"), missing);
	}

	@Test
	void queryFindsTheRecordsOfItsCondition() throws Exception {
		service.insert("Account", Map.of("Name", "Wingtip", "BillingCity", "Porto"));
		SfbulkIngestBulkQuery config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkQuery();
		config.setOperation("query");
		config.setFormat("CSV");
		String job = jobId(run("ann@orders.test", "s3cret", SfbulkQueryActivity.class, config, "<query>SELECT Id, Name FROM Account WHERE BillingCity = 'Porto'</query>"));
		String out = result(job, "query", null);
		// The same model is reused; Colour is not a field, so the query is answered with a fault
		// carrying INVALID_FIELD.
		String badField = run("ann@orders.test", "s3cret", SfbulkQueryActivity.class, config, "<query>SELECT Colour FROM Account</query>");

		// Contoso, which other tests insert in Oslo, has to be absent from a Porto query.
		assertTrue(out.contains("Wingtip") && !out.contains("Contoso"), out);
		assertTrue(badField.startsWith("fault") && badField.contains("INVALID_FIELD"), badField);
	}

	@Test
	void aQuestionMarkInAValueIsNotTakenForTheNextPlaceholder() throws Exception {
		// the query activity fills the prepared query's placeholders one parameter at a time
		Document input = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element name = input.createElement("name");
		name.setTextContent("Who?");
		Element city = input.createElement("city");
		city.setTextContent("Porto");
		PreparedParameters text = Sfbulk2Factory.eINSTANCE.createPreparedParameters();
		// With VARCHAR each value is written in quotes; the same parameter object serves both
		// placeholders.
		text.setDataType(Types.VARCHAR);
		String query = "SELECT Id FROM Account WHERE Name = ? AND BillingCity = ?";
		// Index 0 fills the first ?, giving Name = 'Who?'.
		query = StatementValueSubstitutor.substituteValue(new DomProcessingContext(), query, name, text, 0);
		// Index 1 still has to reach the BillingCity placeholder, not the ? inside the quoted
		// Who?.
		query = StatementValueSubstitutor.substituteValue(new DomProcessingContext(), query, city, text, 1);

		assertEquals("SELECT Id FROM Account WHERE Name = 'Who?' AND BillingCity = 'Porto'", query);
	}

	@Test
	void getResultWritesTheRecordsToItsFileWithoutARolloverSize() throws Exception {
		// Faro is used by no other test, so the query matches this record alone.
		service.insert("Account", Map.of("Name", "Coho", "BillingCity", "Faro"));
		SfbulkIngestBulkQuery query = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkQuery();
		query.setOperation("query");
		query.setFormat("CSV");
		String job = jobId(run("ann@orders.test", "s3cret", SfbulkQueryActivity.class, query, "<query>SELECT Id, Name FROM Account WHERE BillingCity = 'Faro'</query>"));
		SfbulkIngestGetResult config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestGetResult();
		config.setOperationType("query");
		config.setOutputFormat("CSV");
		// The output file is named in the input, not in the model.
		Path file = dir.resolve("faro.csv");
		// no rollover size is mapped, so the file never rolls over
		String out = run("ann@orders.test", "s3cret", SfbulkGetResultActivity.class, config, "<jobId>" + job + "</jobId><filename>" + file + "</filename>");

		// The file's content is checked directly; out serves only as the failure message.
		assertTrue(Files.readString(file).contains("Coho"), out);
	}

	@Test
	void closeJobCannotCloseACompletedJob() throws Exception {
		String job = jobId(ingest("insert", "Name\nProseware\n", null));
		// A fresh close job model; its only setting is the connection that run() sets.
		String out = run("ann@orders.test", "s3cret", SfbulkCloseJobActivity.class, Sfbulk2Factory.eINSTANCE.createSfbulkIngestCloseJob(),
				"<jobId>" + job + "</jobId><state>Aborted</state>");

		// the service refuses to change a job that is no longer open
		assertTrue(out.startsWith("fault") && out.contains("INVALIDJOBSTATE"), out);
	}

	@Test
	void theOAuthJwtFlowSignsInWithAKeyThatHasItsOwnPassword() throws Exception {
		// A JKS store whose key has its own password, key-pw22, unlike the store's store-pw1; the
		// connection has to use both.
		Path store = dir.resolve("jwt.jks");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "jwt", "-keyalg", "RSA", "-dname", "CN=orders-app", "-storetype", "JKS", "-keystore", store.toString(),
				"-storepass", "store-pw1", "-keypass", "key-pw22").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("JKS");
		keys.load(Files.newInputStream(store), "store-pw1".toCharArray());
		// The service registers this client id with the key's public key, which it uses to check
		// the JWT's signature.
		service.addClient("orders-app", keys.getCertificate("jwt").getPublicKey());
		SfbulkIngestBulkQuery config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestBulkQuery();
		config.setOperation("query");
		config.setFormat("CSV");
		// This test bypasses run() so it can pass its own connection settings, and saves jwt.xmi
		// itself.
		config.setSalesforceConnection("sf");
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("jwt.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// the token request of an audience with "login" in it keeps the audience's port (one without goes to 8443)
		String out = ActivityHost.run(connection("ann@orders.test", "", Map.of("oauthEnabled", true, "clientId", "orders-app",
				"audience", service.loginURL().replaceFirst("/services/.*", "/login"), "subject", "ann@orders.test", "jwtexpiry", 180000,
				"keystoreUrl", store.toString(), "keystorePwd", "store-pw1", "keyalias", "jwt", "keyaliasPwd", "key-pw22", "keystoreType", "JKS")),
				SfbulkQueryActivity.class.getName(), dir.resolve("jwt.xmi").toString(),
				Files.writeString(dir.resolve("jwt.xml"), "<input><query>SELECT Id FROM Account</query></input>").toString());

		// jobId() asserts that the output holds a job id, which shows that the JWT sign in and the
		// query both worked.
		jobId(out);
	}

	@Test
	void aWrongPasswordIsRefusedAtLogin() throws Exception {
		SfbulkIngestCheckStatus config = Sfbulk2Factory.eINSTANCE.createSfbulkIngestCheckStatus();
		// This activity's input takes an operationType beside the job id; the job id is never used
		// because the login fails first.
		String out = run("bob@orders.test", "wrong", SfbulkCheckStatusActivity.class, config, "<jobId>750000000000001</jobId><operationType>insert</operationType>");

		// This palette's login fault is SfbulkLoginFault, and its message carries the service's
		// refusal text.
		assertTrue(out.startsWith("fault SfbulkLoginFault") && out.contains("Invalid username, password"), out);
	}
}
