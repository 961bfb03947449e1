/*
 * Runs ConsumeOERPServiceActivity through ActivityHost against an in-process OERPService over
 * HTTPS. start() launches the shared-resource Activator on a proxy BundleContext and creates a key
 * pair with keytool in a PKCS12 store. It builds one TLS context, used both by the service and as
 * the JVM's default HTTPS socket factory, and writes the module schema. stop() restores the
 * default factory and stops the service. Every run builds and starts a fresh connection through
 * the resource factory and saves the OERP model as XMI. Tests check the output text and the
 * service's records map.
 */
package com.tibco.bw.palette.oerp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPFactory;
import com.tibco.bw.palette.oerp.runtime.consumeoerp.ConsumeOERPServiceActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.OERPService;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage.Literals;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionException;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.Proxy;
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
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The OpenERP activity in the activity host, on the connection that its factory creates and starts (basic
 * authentication), against the in-memory ERP REST service (stubs/) over TLS.
 */
class OERPPaletteTest {

	/**
	 * The operation names also build the schema's response elements; for example, POST gives
	 * suppliers_POST_Responses.
	 */
	private static final String GET = "suppliers_slash_curlyOn_id_curlyOff_GET";
	private static final String POST = "suppliers_POST";
	/**
	 * The service is shared by all tests, so records one test adds stay visible to the tests that
	 * follow.
	 */
	private static OERPService service;
	private static SSLSocketFactory defaultTls;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(OERPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "oerp.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(OERPPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("oerp.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "oerp", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A non-zero exit code means the store was not written, so setup stops here.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store also serves as the trust store, so anything using this context trusts the
		// generated certificate.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The service takes the path erpapi, the user clerk and the password that run must send.
		// Any other password gets a 401.
		service = new OERPService("erpapi", "clerk", "s3cret", tls);
		// the activity connects with the JVM's default HTTPS settings: it trusts the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		// The previous default was saved just above, and stop() puts it back.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// the module's schema: the responses of both operations and the Server element naming the service's path
		Files.writeString(dir.resolve("oerp.xsd"), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:oerp'"
				+ " elementFormDefault='qualified'>" + response(GET) + response(POST)
				+ "<xs:element name='Server'><xs:complexType><xs:sequence><xs:element name='erpapi' type='xs:string'/>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
	}

	private static String response(String operation) {
		// Both id and name are optional strings, so a response that carries only one of them still
		// fits the schema.
		return "<xs:element name='" + operation + "_Responses'><xs:complexType><xs:sequence><xs:element name='ActivityOutput'>"
				+ "<xs:complexType><xs:sequence><xs:element name='id' type='xs:string' minOccurs='0'/>"
				+ "<xs:element name='name' type='xs:string' minOccurs='0'/></xs:sequence></xs:complexType></xs:element>"
				+ "</xs:sequence></xs:complexType></xs:element>";
	}

	@AfterAll
	static void stop() {
		// The default factory is restored first, so it is back in place even if stopping the
		// service fails.
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		service.stop();
	}

	/** The connection, made and started by its factory from the shared resource's configuration. */
	private static Map<String, Object> connection(String password) throws Exception {
		return connection(password, "Basic Authentication");
	}

	/**
	 * Each call creates and starts a new connection resource with two threads and the given
	 * authentication type.
	 */
	private static Map<String, Object> connection(String password, String authenticationType) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "oerp");
		config.put(".bundle.name", "oerp.module");
		config.put(".bundle.version", "1.0.0");
		// The keys come from the model's feature names, so the settings follow the connection
		// model.
		config.put(Literals.OERP_CONNECTION__AUTHENTICATION_TYPE.getName(), authenticationType);
		config.put(Literals.OERP_CONNECTION__AUTH_URL.getName(), service.url());
		config.put(Literals.OERP_CONNECTION__BASIC_AUTH_USER_NAME.getName(), "clerk");
		config.put(Literals.OERP_CONNECTION__BASIC_AUTH_PASSWORD.getName(), ObfuscationEngine.encrypt(password.toCharArray()));
		config.put(Literals.OERP_CONNECTION__THREAD_NUM.getName(), 2);
		OERPConnectionResourceFactory factory = new OERPConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The dependency handler from create is set on the context before start.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		// The key "oerp" matches the connection reference that run saves in the model.
		return Map.of("oerp", context.getSharedResourceInstance());
	}

	/** Runs the activity on its palette's model object, saved as XMI. */
	private static String run(String password, String operation, String input) throws Exception {
		OERP config = OERPFactory.eINSTANCE.createOERP();
		config.setConnectionReference("oerp");
		config.setServiceName("Suppliers");
		config.setServiceNode("erp_suppliers1");
		config.setOperation(operation);
		config.setBatchprocessing(1);
		// Each run overwrites config.xmi, so a run sees only its own operation.
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		xmi.save(null);
		String inputFile = Files.writeString(dir.resolve("input.xml"), input).toString();
		String schema = dir.resolve("oerp.xsd").toString();
		// The output schema is given as file#element, which selects the operation's _Responses
		// element.
		return ActivityHost.run(connection(password), ConsumeOERPServiceActivity.class.getName(), dir.resolve("config.xmi").toString(),
				inputFile, "--output-schema=" + schema + "#" + operation + "_Responses", "--module-schema=" + schema);
	}

	@Test
	void aSupplierPostedIsReadBack() throws Exception {
		String out = run("s3cret", POST, "<input><name>ACME</name></input>");
		assertTrue(out.contains("name>ACME</"), out);
		// This takes the first key in the map, which is the posted record as long as the map held
		// nothing before.
		String id = service.records("suppliers").keySet().iterator().next();
		assertEquals("ACME", service.records("suppliers").get(id).getString("name"));
		// Record 7 is put straight into the service's store, so the GET is checked against a known
		// name.
		service.records("suppliers").put("7", new JSONObject().put("id", "7").put("name", "Globex"));
		out = run("s3cret", GET, "<input><id>7</id></input>");
		assertTrue(out.contains("id>7</") && out.contains("name>Globex</"), out);
	}

	/** A complex parameter reaches the service as one object holding each of its fields under its own name. */
	@Test
	void aSupplierPostedWithAnAddressKeepsEachFieldOfIt() throws Exception {
		// The address is a nested element inside the supplier.
		run("s3cret", POST, "<input><supplier><name>Umbrella</name><address><street>Main 1</street><city>Raccoon</city></address></supplier></input>");
		JSONObject posted = service.records("suppliers").values().stream().filter(r -> r.getString("name").equals("Umbrella")).findFirst().get();
		// The posted record is removed so it does not stay in the shared store.
		service.records("suppliers").remove(posted.getString("id"));
		JSONObject address = posted.optJSONObject("address");
		assertTrue(address != null && address.optString("street").equals("Main 1") && address.optString("city").equals("Raccoon"), posted.toString());
	}

	@Test
	void anUnknownSupplierAndAWrongPasswordGetTheServiceError() throws Exception {
		// No record 404404 exists, so the service's not-found text and 404 are expected in the
		// output.
		String out = run("s3cret", GET, "<input><id>404404</id></input>");
		assertTrue(out.contains("404") && out.contains("Record 404404 of suppliers not found"), out);
		service.records("suppliers").put("8", new JSONObject().put("id", "8").put("name", "Initech"));
		// Record 8 exists, so the only reason for this failure is the wrong password, which must
		// give 401.
		out = run("wrong", GET, "<input><id>8</id></input>");
		assertTrue(out.contains("401") && out.contains("Authentication failed"), out);
	}

	/** An authentication type that the connection does not know leaves it unstarted, and its error says so in words. */
	@Test
	void aConnectionOfAnUnknownAuthenticationTypeDoesNotStart() {
		// The factory's start throws during connection(), and its message begins with the resource
		// name.
		Exception e = assertThrows(OERPConnectionException.class, () -> connection("s3cret", "Kerberos"));
		assertTrue(e.getMessage().contains("Shared resource oerp failed to start: "), e.getMessage());
	}
}
