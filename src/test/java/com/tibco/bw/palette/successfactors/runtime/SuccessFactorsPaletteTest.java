/*
 * Runs the ConsumeOData activity end to end in ActivityHost against a local SuccessFactorsServer
 * that speaks HTTPS. Setup runs once for the class, and the order matters. It starts the
 * shared-resource Activator with a proxy BundleContext, makes a self-signed PKCS12 key with
 * keytool and serves TLS with it. It then points the JVM's default HTTPS socket factory at that
 * context and creates one SAP SaaS connection. Every run call saves a ConsumeOData model as XMI,
 * writes an output schema and an input file into the temp directory, and runs the activity with
 * the shared connection. Tests check the output text and the server's stored records.
 */
package com.tibco.bw.palette.successfactors.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.successfactors.odata.SuccessFactorsServer;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsFactory;
import com.tibco.bw.palette.successfactors.runtime.consumeodata.ConsumeODataActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResource;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.SapSaasConnectionResourceFactory;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFHandler;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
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
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The SuccessFactors activity in the activity host, on the SAP SaaS connection that its factory creates and starts (a
 * Production tenant with Basic Authentication, whose metadata it reads), against the SuccessFactors OData replacement
 * (stubs/) over TLS, with the output schemas that the designer makes for the User entity set.
 */
class SuccessFactorsPaletteTest {

	/**
	 * EDMX metadata served by the stub: one entity type, User, keyed by userId with two more
	 * string properties, exposed as the User entity set; the connection reads this when its
	 * factory starts.
	 */
	private static final String EDMX = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
			+ "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
			+ "<Schema Namespace=\"SFOData\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
			+ "<EntityType Name=\"User\"><Key><PropertyRef Name=\"userId\"/></Key><Property Name=\"userId\" Type=\"Edm.String\" Nullable=\"false\"/>"
			+ "<Property Name=\"firstName\" Type=\"Edm.String\"/><Property Name=\"lastName\" Type=\"Edm.String\"/></EntityType>"
			+ "<EntityContainer Name=\"EntityContainer\" m:IsDefaultEntityContainer=\"true\"><EntitySet Name=\"User\" EntityType=\"SFOData.User\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";
	/**
	 * Target namespace of every output schema written by run; it ends in the connection's uid
	 * (sf-1) and the entity set name.
	 */
	private static final String NS = "http://www.tibco.com/xmlns/sapsaasconnection/sf-1/User";
	/**
	 * Schema content for a User record; each field is optional, so an output that lacks one still
	 * validates.
	 */
	private static final String USER = "<element name=\"userId\" type=\"string\" minOccurs=\"0\"/><element name=\"firstName\" type=\"string\" minOccurs=\"0\"/>"
			+ "<element name=\"lastName\" type=\"string\" minOccurs=\"0\"/>";

	/**
	 * Shared by all tests: created in start, stopped in stop, and tests read or seed its records
	 * directly.
	 */
	private static SuccessFactorsServer server;
	/**
	 * Holds the JVM's default HTTPS socket factory so stop can put it back after the tests.
	 */
	private static SSLSocketFactory defaultTls;
	/**
	 * One connection, created in start and reused by every run; the wrong-password test makes its
	 * own and does not replace this one.
	 */
	private static Map<String, Object> connection;

	@TempDir
	static Path dir;

	/**
	 * Activator must start before any connection is made, because the resource context looks up
	 * its module's bundle through the BundleContext it was given.
	 */
	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(SuccessFactorsPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "sf.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The proxy context answers getBundles with the single module bundle and returns null for
		// every other call.
		new Activator().start((BundleContext) Proxy.newProxyInstance(SuccessFactorsPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// A new keystore in the temp directory on each run, so no key material is kept between
		// runs.
		Path store = dir.resolve("sf.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "sf", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A keytool failure would otherwise surface later as an unreadable keystore, so its exit
		// code is checked here.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The trust store is the same keystore, so clients using this context trust the
		// self-signed certificate that the server presents.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The stub accepts Basic Authentication only for user admin, company ACME and password
		// sf-secret, and serves over the given TLS context.
		server = new SuccessFactorsServer(EDMX, "admin", "ACME", "sf-secret", tls);
		// the activity and the connection connect with the JVM's default HTTPS settings: they trust the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		// This must happen before connection is called, because the factory reads the metadata
		// over HTTPS while it starts.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		connection = connection("sf-secret");
	}

	@AfterAll
	static void stop() throws Exception {
		// The default factory is restored before the server stops, so later tests in the same JVM
		// do not keep trusting this key.
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		server.stop();
	}

	/** The connection, made and started by its factory (which reads the service's metadata), the password obfuscated as saved. */
	private static Map<String, Object> connection(String password) throws Exception {
		// The keys starting with a dot name the resource and its module; they must match the
		// bundle name and version that the proxy bundle in start reports.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "sf");
		config.put(".bundle.name", "sf.module");
		config.put(".bundle.version", "1.0.0");
		config.put("uid", "sf-1");
		config.put("productType", "SAP SuccessFactors");
		config.put("tenantType", "Production");
		config.put("authType", "Basic Authentication");
		config.put("tenantUrl", server.url());
		config.put("tenantUserName", "admin");
		config.put("companyId", "ACME");
		config.put("tenantPassword", ObfuscationEngine.encrypt(password.toCharArray()));
		config.put("threadNum", 2);
		SapSaasConnectionResourceFactory factory = new SapSaasConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// create must run before start: start works on the context whose dependency handler create
		// returned.
		context.setDependencyHandler(factory.create(context));
		// Starting reads the service metadata, so a wrong password fails here; the wrong-password
		// test relies on this.
		factory.start(context);
		// Keyed by sf, the name that each ConsumeOData sets as its connection reference.
		return Map.of("sf", context.getSharedResourceInstance());
	}

	/** Runs an operation on the User entity set, on its model object saved as XMI, with its output schema. */
	private static String run(String operation, String outputContent, String input) throws Exception {
		// The model object has the same fields the designer fills in; User is both the service and
		// its node.
		ConsumeOData config = SuccessFactorsFactory.eINSTANCE.createConsumeOData();
		config.setConnectionReference("sf");
		config.setServiceName("User");
		config.setServiceNode("User");
		config.setOperation(operation);
		// Batch size 1 and a 10 second timeout; the tests expect a single record per call.
		config.setBatchSize(1);
		config.setTimeOut(10000);
		// The host loads the configuration from a file path, so the model is saved as XMI; each
		// run overwrites the file left by the run before it.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		// The root element is named User_<operation>Response, for example User_PostResponse for
		// Post, and wraps the given content in an Output element.
		String schema = Files.writeString(dir.resolve("out.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"" + NS
				+ "\" elementFormDefault=\"qualified\"><element name=\"User_" + operation + "Response\"><complexType><sequence>"
				+ "<element name=\"Output\"><complexType><sequence>" + outputContent + "</sequence></complexType></element>"
				+ "</sequence></complexType></element></schema>").toString();
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		// Passes the connection map, the activity class name, the XMI path and the input file, and
		// returns the host's output as text, which holds a fault instead when the activity fails.
		return ActivityHost.run(connection, ConsumeODataActivity.class.getName(), dir.resolve("config.xmi").toString(), inputFile,
				"--output-schema=" + schema);
	}

	@Test
	void aUserPostedIsReadByKeyAndInTheCollection() throws Exception {
		// Post takes the record under Output; the response echoes the created fields.
		String out = run("Post", USER, "<input><Output><userId>u7</userId><firstName>Ada</firstName><lastName>Lovelace</lastName></Output></input>");
		assertTrue(out.contains("firstName>Ada</"), out);
		// The stub stores records under their key predicate, here userId=u7.
		assertEquals("Lovelace", server.records("User").get("userId=u7").get("lastName"));

		out = run("GetSingle", USER, "<input><userId>u7</userId></input>");
		assertTrue(out.contains("userId>u7</") && out.contains("lastName>Lovelace</"), out);

		// GetCollection needs its own schema: a ResultCount plus repeated items of the User shape
		// under results.
		out = run("GetCollection", "<element name=\"ResultCount\" type=\"int\"/><element name=\"results\"><complexType><sequence>"
				+ "<element name=\"items\" maxOccurs=\"unbounded\"><complexType><sequence>" + USER + "</sequence></complexType></element>"
				+ "</sequence></complexType></element>", "<input/>");
		// The count is 1 because u7 is the only record present at this point.
		assertTrue(out.contains("ResultCount>1</") && out.contains("firstName>Ada</"), out);
	}

	@Test
	void aUserIsReplacedAndDeletedByItsKey() throws Exception {
		// The record is seeded straight into the stub; it is wrapped in a HashMap because Map.of
		// is immutable and Put changes the stored fields.
		server.records("User").put("userId=u9", new HashMap<String, Object>(Map.of("userId", "u9", "firstName", "Ada", "lastName", "Byron")));
		// Put takes the key apart from the new field values, which sit under a User element.
		String out = run("Put", USER, "<input><userId>u9</userId><User><firstName>Grace</firstName><lastName>Hopper</lastName></User></input>");
		// The output carries the 204 status code; this status has no response body.
		assertTrue(out.contains(">204</ResponseCode>"), out);
		assertEquals("Hopper", server.records("User").get("userId=u9").get("lastName"));

		out = run("Delete", USER, "<input><userId>u9</userId></input>");
		assertTrue(out.contains(">204</ResponseCode>"), out);
		// Delete removes the whole entry, key included.
		assertTrue(!server.records("User").containsKey("userId=u9"));
	}

	@Test
	void anUnknownUserIsNotFoundAndAWrongPasswordIsRefused() throws Exception {
		// The activity fails for an unknown key, and the fault text names that key.
		String out = run("GetSingle", USER, "<input><userId>nobody</userId></input>");
		assertTrue(out.startsWith("fault") && out.contains("nobody"), out);

		// The factory's start reads the metadata, so the stub's 401 for a wrong password surfaces
		// as the cause of the exception thrown here.
		Exception refused = assertThrows(Exception.class, () -> connection("not-the-secret"));
		assertTrue(String.valueOf(refused.getCause()).contains("401"), String.valueOf(refused.getCause()));
	}

	@Test
	void theOAuthTokenRequestCarriesTheBase64AssertionFormEncoded() throws Exception {
		// Reaches the SuccessFactors handler behind the shared connection to build an OAuth token
		// request body without sending it.
		SFHandler handler = (SFHandler) ((SapSaasConnectionResource) connection.get("sf")).getProductSpecificHandler();
		String body = new String(handler.getSfOAuth().getAccessTokenPostData("PHOegGy+QD8xOP1q/c=="));
		// indexOf plus 10 skips the ten characters of assertion=. The value holds +, / and =,
		// which must be percent-encoded in a form body, so only URL-decoding it gives back the
		// exact assertion.
		assertEquals("PHOegGy+QD8xOP1q/c==", URLDecoder.decode(body.substring(body.indexOf("assertion=") + 10), "UTF-8"));
	}
}
