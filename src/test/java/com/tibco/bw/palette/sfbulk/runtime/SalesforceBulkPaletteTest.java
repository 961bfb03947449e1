/*
 * Runs the bulk palette's runtime activities end to end through ActivityHost against a local
 * SalesforceService over TLS. start() does the setup once. It starts the shared resource Activator
 * with proxied OSGi objects and makes a self-signed key with keytool. It registers the users and
 * the Account object, installs the TLS context as the JVM default and writes the enterprise WSDL;
 * stop() puts the old default back. Each test builds a model object, and run() saves it to
 * config.xmi with its input and a connection made by connection(). The returned text, either
 * output XML or a line starting with fault, is then checked. All tests share one service and one
 * temp directory, so records and files left by one test can still be present in the next.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.salesforce.service.SalesforceService;
import com.tibco.bw.palette.salesforce.rest.util.TypeMapper;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkFactory;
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
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.genxdm.bridge.dom.DomModel;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The bulk palette's activities, run by the activity host on the connection that its factory
 * creates, against the replacement of the Salesforce service (SOAP login, the bulk API's jobs and
 * batches).
 */
class SalesforceBulkPaletteTest {

	/**
	 * Created once in start() and stopped in stop(); its stored records are read directly by the
	 * assertions.
	 */
	private static SalesforceService service;

	/**
	 * The JVM's default context before start() replaced it; stop() restores it so later classes in
	 * the same JVM get the original.
	 */
	private static SSLContext defaultTls;

	/**
	 * Static so that start() can write the keystore and WSDL here; files such as config.xmi and
	 * input.xml are overwritten by each run.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(SalesforceBulkPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The proxied BundleContext answers getBundles with only the module bundle and null for
		// every other method; the bundle proxy likewise answers only its symbolic name and
		// version.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SalesforceBulkPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("service.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "service", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		// The same PKCS12 store serves as the key store and the trust store, so the client trusts
		// exactly this self-signed certificate.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The service gets the same context that is made the JVM default further down, so server
		// and client agree on the key.
		service = new SalesforceService(tls);
		// a refused login is tried again, here without waiting between the tries
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationNumber", "1");
		System.setProperty("com.tibco.plugin.salesforce.retry.rotationPolicy", "0");
		// Two users with the same password; the second one is used only by the wrong password
		// test.
		service.addUser("ann@orders.test", "s3cret");
		service.addUser("bob@orders.test", "s3cret");
		// Account has exactly these three fields; the tests below rely on a column outside them,
		// Colour, being failed with INVALID_FIELD.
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
		// The default is restored before the service stops, so nothing else in the JVM keeps the
		// test's context.
		SSLContext.setDefault(defaultTls);
		service.stop();
	}

	/** The connection, made by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String userName, String password) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		// sf is the key under which connection() returns the resource, and run() sets every
		// model's connection to it; the bundle name and version match the proxied module bundle.
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		// The WSDL written in start() points its SOAP address at this same login URL, with /u/
		// replaced by /c/.
		config.put("serverURL", service.loginURL());
		config.put("userName", userName);
		config.put("password", password);
		config.put("wsdlFilePath", dir.resolve("enterprise.wsdl").toString());
		// The numbers and flags are stored as Integer and Boolean objects; with OAuth, SSL and
		// persistence off, the factory signs in with user name and password only.
		config.put("sessionTimeout", 120);
		config.put("jwtexpiry", 0);
		config.put("sslEnabled", false);
		config.put("persistenceEnabled", false);
		config.put("oauthEnabled", false);
		SalesforceConnectionResourceFactory factory = new SalesforceConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// Each call builds a new factory and resource from the given credentials, so a test can
		// sign in as a different user from the others.
		return Map.of("sf", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/** Runs the activity on its model object, saved to an XMI file as the designer saves it, with the connection. */
	private static String run(String userName, String password, Class<?> activity, SalesforceBulkAbstractObject config, String input) throws Exception {
		// Any connection the caller set is overwritten: every model run through run() uses sf.
		config.setSalesforceConnection("sf");
		// Every run saves to the same config.xmi path, replacing the previous run's model.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		// The host reads the model back from this file, so only what the XMI save keeps reaches
		// the activity.
		xmi.save(null);
		// The input fragment is wrapped in one <input> root; an empty fragment gives
		// <input></input>.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// The resources by name, the activity's class name, the model path and the input path go
		// to the host, which returns the output or the fault as text.
		return ActivityHost.run(connection(userName, password), activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	/**
	 * Writes csv to <operation>.csv, so two inserts reuse insert.csv, then runs a CSV bulk
	 * operation on Account with batch size 100 as the first user.
	 */
	private static String operation(String operation, String csv) throws Exception {
		Path data = Files.writeString(dir.resolve(operation + ".csv"), csv);
		SalesforceBulkOperation config = SfbulkFactory.eINSTANCE.createSalesforceBulkOperation();
		config.setOperation(operation);
		config.setObject("Account");
		config.setFormat("CSV");
		config.setFileName(data.toString());
		config.setBatchSize(100);
		return run("ann@orders.test", "s3cret", SalesforceBulkOperationActivity.class, config, "");
	}

	@Test
	void bulkOperationInsertsTheRecordsOfTheFile() throws Exception {
		String out = operation("insert", "Name,BillingCity\nContoso,Oslo\n");

		// The output serves only as the failure message; the check reads the service's stored
		// records directly.
		assertTrue(service.records("Account").values().stream().anyMatch(r -> "Contoso".equals(r.get("Name")) && "Oslo".equals(r.get("BillingCity"))), out);
	}

	private static String jobId(String out) {
		// Matches a jobId element whose value is 750 followed by digits; the first match wins, and
		// the whole output is shown if none is found.
		Matcher id = Pattern.compile("<jobId>(750\\d+)</jobId>").matcher(out);
		assertTrue(id.find(), out);
		return id.group(1);
	}

	@Test
	void checkStatusAndGetOperationResultReadTheJobsBatches() throws Exception {
		// Colour is not an Account field, so the job is created but its only row fails.
		String job = jobId(operation("insert", "Name,Colour\nAdatum,red\n"));
		SalesforceCheckStatus check = SfbulkFactory.eINSTANCE.createSalesforceCheckStatus();
		// Waits for completion, polling at interval 100 up to timeout 5000, so the status read
		// reflects the finished batch.
		check.setWaitForCompletion(true);
		check.setInterval(100);
		check.setTimeout(5000);
		String status = run("ann@orders.test", "s3cret", SalesforceCheckStatusActivity.class, check, "<jobId>" + job + "</jobId>");
		SalesforceGetOperationResult result = SfbulkFactory.eINSTANCE.createSalesforceGetOperationResult();
		// ROW format returns the per-row results inside the output, where the INVALID_FIELD error
		// shows up.
		result.setFormat("ROW");
		String failed = run("ann@orders.test", "s3cret", SalesforceGetOperationResultActivity.class, result, "<jobId>" + job + "</jobId>");

		// One row against batch size 100 gives a single batch; the operation closes its job, so
		// the state read back is Closed.
		assertTrue(status.contains("<numberBatchesCompleted>1</numberBatchesCompleted>") && status.contains("<state>Closed</state>"), status);
		// the row names a field that the object does not have: the service fails it
		assertTrue(failed.contains("INVALID_FIELD"), failed);
	}

	@Test
	void queryReadsTheRecordsOfItsCondition() throws Exception {
		// Inserted through the service directly, so the query has a known match; Porto is used by
		// no other test here.
		service.insert("Account", Map.of("Name", "Wingtip", "BillingCity", "Porto"));
		SalesforceBulkQuery config = SfbulkFactory.eINSTANCE.createSalesforceBulkQuery();
		config.setQuerytype("query");
		config.setFormat("CSV");
		// The query activity's output carries the jobId that GetResult then reads.
		String job = jobId(run("ann@orders.test", "s3cret", SalesforceBulkQueryActivity.class, config,
				"<query>SELECT Id, Name FROM Account WHERE BillingCity = 'Porto'</query>"));
		SalesforceGetResult result = SfbulkFactory.eINSTANCE.createSalesforceGetResult();
		result.setFormat("ROW");
		String out = run("ann@orders.test", "s3cret", SalesforceGetResultActivity.class, result, "<jobId>" + job + "</jobId>");

		assertTrue(out.contains("Wingtip"), out);
	}

	@Test
	void closeJobCannotChangeAClosedJob() throws Exception {
		String job = jobId(operation("insert", "Name\nLitware\n"));
		SalesforceCloseJob config = SfbulkFactory.eINSTANCE.createSalesforceCloseJob();
		// The close job input asks to move the job to Aborted.
		String again = run("ann@orders.test", "s3cret", SalesforceCloseJobActivity.class, config, "<jobId>" + job + "</jobId><state>Aborted</state>");

		// the operation closed its job: the service refuses to change it again
		assertTrue(again.startsWith("fault SalesforceBulkRestActivityFault") && again.contains("InvalidJobState"), again);
	}

	@Test
	void aWrongPasswordIsRefusedAtLogin() throws Exception {
		SalesforceCheckStatus config = SfbulkFactory.eINSTANCE.createSalesforceCheckStatus();
		// The job id names no created job; the login fails before it would be used.
		String out = run("bob@orders.test", "wrong", SalesforceCheckStatusActivity.class, config, "<jobId>750000000000001</jobId>");

		// The fault name identifies the login stage, not a bulk REST fault.
		assertTrue(out.startsWith("fault SalesforceLoginActivityFault") && out.contains("Invalid username, password"), out);
	}

	@Test
	void aPasswordWithMarkupCharactersSignsIn() throws Exception {
		// The password holds < and &, which have to reach the SOAP login intact inside XML.
		service.addUser("cy@orders.test", "s3<cret&");
		// The job is created as the first user; the third user only reads its status.
		String job = jobId(operation("insert", "Name\nNorthwind\n"));
		String out = run("cy@orders.test", "s3<cret&", SalesforceCheckStatusActivity.class, SfbulkFactory.eINSTANCE.createSalesforceCheckStatus(),
				"<jobId>" + job + "</jobId>");

		assertTrue(out.contains("<state>Closed</state>"), out);
	}

	@Test
	void aTimeFieldOfTheInputIsTakenWithoutFractionOrWithAZone() throws Exception {
		// the typed model of an input whose field is an xs:time, as the engine gives it
		DomProcessingContext typed = new DomProcessingContext() {
			@Override
			public DomModel getModel() {
				return new DomModel() {
					@Override
					public Iterable<? extends Object> getValue(Node node) {
						return List.of(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(getStringValue(node)));
					}
				};
			}
		};
		Element field = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument().createElement("StartTime");
		// A time without a fraction and one with the Z zone must both come back unchanged as
		// strings.
		for (String time : List.of("09:30:00", "09:30:00Z")) {
			field.setTextContent(time);
			assertEquals(time, TypeMapper.getTypedValue(field, time, typed));
		}
	}
}
