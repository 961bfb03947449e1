/*
 * Integration tests that run InvokeActivity through ActivityHost against a BtpServer on a local
 * port. start() sets the activity timeout, starts the server with the credentials the tests
 * present, starts the shared-resource Activator on a BundleContext that lists one bundle, and
 * writes the output schema. connection() builds the HTTP client resource through its factory and
 * can bind a subject identity or an OAuth configuration to it. invoke() writes the input XML to a
 * temp file and passes the activity's settings as key=value strings. The server and its records
 * are shared by all tests, so tests that read back "the" record first clear the products
 * collection.
 */
package com.tibco.bw.palette.btp.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import com.sap.btp.api.BtpServer;
import com.tibco.bw.palette.btp.runtime.invoke.InvokeActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientResourceFactory;
import com.tibco.bw.sharedresource.oauth.runtime.OauthConfigurationResource;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResourceFactory;

/**
 * The BTP palette's Invoke activity, run by the activity host on the HTTP client resource that its factory makes,
 * against the BTP service replacement: a record created (POST) and read back (GET by a path parameter), signed in
 * with the client's identity, an API key or an OAuth token; a wrong password gives the service's 401 as a fault.
 */
class BTPPaletteTest {

	/**
	 * Started once in start and stopped in stop, so records written by one test are still there
	 * for the next.
	 */
	private static BtpServer service;

	/**
	 * The static temp directory holds product.xsd, tagged.xsd and every input file for the whole
	 * class.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// a run that hangs fails after a minute (the module property, in minutes), not three
		System.setProperty("com.tibco.bw.palette.sapbtp.activityTimeout", "1");
		// The tests later present these values: the user name and password for BASIC, the API key
		// for API_KEY, and the client id and secret for OAUTH2. Wrong values for the password and
		// the secret are what give the faults checked below.
		service = new BtpServer("clerk", "s3cret", "key-42", "btp-client", "btp-secret");
		// The proxy answers only getSymbolicName and getVersion and returns null for every other
		// method. Any method with a primitive return type would therefore throw
		// NullPointerException on unboxing.
		Bundle module = (Bundle) Proxy.newProxyInstance(BTPPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "btp.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// getBundles returns the one bundle above. configuration() puts the same name and version,
		// "btp.module" and "1.0.0", into every resource configuration so that they agree with it.
		new com.tibco.bw.sharedresource.runtime.Activator().start((BundleContext) Proxy.newProxyInstance(BTPPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		// the output schema that the designer makes from the service's response: the status code, then the product
		Files.writeString(dir.resolve("product.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
				+ " targetNamespace=\"http://ns.example.com/btp/products\"><xs:element name=\"Output\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"errorText\" type=\"xs:string\" minOccurs=\"0\"/><xs:element name=\"statusCode\" type=\"xs:string\"/>"
				+ "<xs:element name=\"Product\" minOccurs=\"0\" maxOccurs=\"unbounded\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"Id\" type=\"xs:string\"/><xs:element name=\"Name\" type=\"xs:string\"/>"
				+ "<xs:element name=\"Price\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
	}

	@AfterAll
	static void stop() {
		// Releases the server's port after the last test of the class.
		service.stop();
	}

	/**
	 * These are the common keys of every shared-resource configuration here. The ".name" value is
	 * also the name that create hands to reference().
	 */
	private static Map<String, Object> configuration(String name) {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", name);
		config.put(".bundle.name", "btp.module");
		config.put(".bundle.version", "1.0.0");
		return config;
	}

	/**
	 * The order is: build the context and its logger, let the factory create the dependency
	 * handler, store that handler on the context, optionally call start, then take the resource
	 * from the handler's descriptor. The HTTP client is created with start true and the subject
	 * resource with start false.
	 */
	private static ResourceReference create(SharedResourceFactory factory, Map<String, Object> config, boolean start) throws Exception {
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		if (start) {
			factory.start(context);
		}
		Object resource = handler.getResourceReferenceDescriptor().getResource();
		return reference(resource, (String) config.get(".name"));
	}

	private static ResourceReference reference(Object resource, String name) {
		// getResource and getName are answered; every other method returns null.
		return (ResourceReference) Proxy.newProxyInstance(BTPPaletteTest.class.getClassLoader(), new Class<?>[] { ResourceReference.class },
				(proxy, method, args) -> method.getName().equals("getResource") ? resource : method.getName().equals("getName") ? name : null);
	}

	/** The HTTP client resource on the service's port, with the clerk's identity bound when a password is given. */
	private static Map<String, Object> connection(String password, OauthConfigurationResource oauth) throws Exception {
		// The name "btpClient" matches invoke's connectionReference and the key of the map this
		// method returns.
		Map<String, Object> config = configuration("btpClient");
		config.put("host", "127.0.0.1");
		// The port is taken from the running server, so the client always targets the local
		// BtpServer.
		config.put("port", Integer.valueOf(service.port()));
		config.put("httpClientVersion", "commons");
		config.put("maxTotalConnections", Integer.valueOf(20));
		config.put("maxTotalConnectionsPerHost", Integer.valueOf(20));
		config.put("cookiePolicy", "BEST_MATCH");
		config.put("httpProtocolVersion", "HTTP1");
		// The list stays empty unless a password is given.
		ArrayList<String[]> identities = new ArrayList<String[]>();
		if (password != null) {
			// The reference names the subject configuration type by its qualified name and the
			// resource "clerk", which is the name given to the subject resource bound below.
			identities.add(new String[] { "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration", "clerk" });
		}
		config.put(".identityReferences", identities);
		// The resource made by the HTTP client factory is used as an HTTPClientDriverFactory, to
		// which the identity and OAuth configuration are bound.
		HTTPClientDriverFactory driverFactory = (HTTPClientDriverFactory) create(new HTTPClientResourceFactory(), config, true).getResource();
		if (password != null) {
			Map<String, Object> subject = configuration("clerk");
			subject.put("username", "clerk");
			subject.put("userpassword", password);
			// The subject carries user "clerk" and the given password. Passing "wrong" makes the
			// server answer 401, as the last test checks.
			driverFactory.bindIdentityResource(create(new SubjectResourceFactory(), subject, false));
		}
		if (oauth != null) {
			// The OAuth configuration is passed as an object directly rather than made by a
			// factory, and it is wrapped under the name "btpOAuth".
			driverFactory.bindOauthConfiguration(reference(oauth, "btpOAuth"));
		}
		// Map.of gives an immutable single-entry map keyed as connectionReference expects.
		return Map.of("btpClient", driverFactory);
	}

	private static String invoke(Map<String, Object> connection, String operation, String api, String authType, String input) throws Exception {
		// createTempFile gives each call a new file name, so input files never overwrite each
		// other. apiKey is always sent whatever the authType, and the output is read against
		// product.xsd. The host's result is returned as text, and a fault begins with "fault".
		return ActivityHost.run(connection, InvokeActivity.class.getName(), Files.writeString(Files.createTempFile(dir, "in", ".xml"), input).toString(),
				"connectionReference=btpClient", "serverPath=http://products.btp.example.com", "basePath=/api", "api=" + api, "operation=" + operation, "authType=" + authType,
				"apiKey=key-42", "produces=application/json", "consumes=application/json", "service=Products",
				"--output-schema=" + dir.resolve("product.xsd"));
	}

	@Test
	void aProductIsCreatedAndReadBack() throws Exception {
		// Clearing makes the single key read at the next lines the id of the record this POST
		// created.
		service.records("products").clear();
		String created = invoke(connection("s3cret", null), "POST", "/api/products", "BASIC",
				"<Input><BodyParameters><Body><name>pen</name><price>2.50</price></Body></BodyParameters></Input>");
		assertTrue(created.contains("statusCode>201</"), created);
		// This is the id the server assigned to the new record.
		String id = service.records("products").keySet().iterator().next();
		assertEquals("pen", service.records("products").get(id).getString("name"));
		assertTrue(created.contains("<Id>" + id + "</Id>") && created.contains("<Name>pen</Name>"), created);

		// No identity is bound, so only the API key can authenticate. The id fills {id} in the api
		// path.
		String read = invoke(connection(null, null), "GET", "/api/products/{id}", "API_KEY",
				"<Input><PathParameters><id>" + id + "</id></PathParameters></Input>");
		assertTrue(read.contains("statusCode>200</") && read.contains("<Price>2.50</Price>"), read);
	}

	@Test
	void quotesInABodyValueAndTheTextOfAnArrayPassUnchanged() throws Exception {
		service.records("products").clear();
		invoke(connection("s3cret", null), "POST", "/api/products", "BASIC",
				"<Input><BodyParameters><Body><name>pen \"blue\"</name><price>2.50</price></Body></BodyParameters></Input>");
		// After the clear this is the only record, the one the POST just made.
		JSONObject pen = service.records("products").values().iterator().next();
		assertEquals("pen \"blue\"", pen.getString("name"));

		// The tags array is written straight into the stored record, so the GET below returns it.
		pen.put("tags", new JSONArray().put(new JSONObject().put("label", "red")));
		// tagged.xsd is product.xsd with an Item_tags element, holding repeating tags each with a
		// label, inserted after Price by text replacement. If the Price element's text ever
		// differs, replace changes nothing and the schema has no tags element.
		Path tagged = Files.writeString(dir.resolve("tagged.xsd"), Files.readString(dir.resolve("product.xsd")).replace("<xs:element name=\"Price\" type=\"xs:string\"/>",
				"<xs:element name=\"Price\" type=\"xs:string\"/><xs:element name=\"Item_tags\" minOccurs=\"0\"><xs:complexType><xs:sequence>"
				+ "<xs:element name=\"tags\" maxOccurs=\"unbounded\"><xs:complexType><xs:sequence><xs:element name=\"label\" type=\"xs:string\"/>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>"));
		// ActivityHost is called directly because invoke always passes product.xsd as the output
		// schema.
		String read = ActivityHost.run(connection(null, null), InvokeActivity.class.getName(),
				Files.writeString(Files.createTempFile(dir, "in", ".xml"), "<Input><PathParameters><id>" + pen.getString("id") + "</id></PathParameters></Input>").toString(),
				"connectionReference=btpClient", "serverPath=http://products.btp.example.com", "basePath=/api", "api=/api/products/{id}", "operation=GET",
				"authType=API_KEY", "apiKey=key-42", "produces=application/json", "consumes=application/json", "service=Products", "--output-schema=" + tagged);
		assertTrue(read.contains("<tags><label>red</label></tags>"), read);
	}

	@Test
	void anOAuthTokenSignsIn() throws Exception {
		// The record is put in directly under id "77", so this test does not depend on records
		// left by other tests.
		service.records("products").put("77", new JSONObject().put("id", "77").put("name", "ink").put("price", "9"));
		// The grant is client_credentials and the token URL is the local server's /oauth/token.
		// The remaining constructor arguments are null.
		String read = invoke(connection(null, new OauthConfigurationResource("client_credentials", null, null, null,
				"http://127.0.0.1:" + service.port() + "/oauth/token", "btp-client", "btp-secret")), "GET", "/api/products/{id}", "OAUTH2",
				"<Input><PathParameters><id>77</id></PathParameters></Input>");
		assertTrue(read.contains("<Name>ink</Name>"), read);
		// The same client id with a wrong secret is expected to give a plugin fault saying there
		// is no access token.
		String refused = invoke(connection(null, new OauthConfigurationResource("client_credentials", null, null, null,
				"http://127.0.0.1:" + service.port() + "/oauth/token", "btp-client", "wrong")), "GET", "/api/products/{id}", "OAUTH2",
				"<Input><PathParameters><id>77</id></PathParameters></Input>");
		assertTrue(refused.startsWith("fault SAPBTPPluginException") && refused.contains("no access token"), refused);
	}

	@Test
	void aWrongPasswordOrAnUnknownProductIsAFault() throws Exception {
		// BASIC with the wrong password is expected to give a plugin fault that carries the
		// service's 401.
		String refused = invoke(connection("wrong", null), "GET", "/api/products/{id}", "BASIC",
				"<Input><PathParameters><id>1</id></PathParameters></Input>");
		assertTrue(refused.startsWith("fault SAPBTPPluginException") && refused.contains("401"), refused);
		// The right password with an id that is not stored must report 404 and "not found"; this
		// assertion does not require the fault prefix.
		String unknown = invoke(connection("s3cret", null), "GET", "/api/products/{id}", "BASIC",
				"<Input><PathParameters><id>404404</id></PathParameters></Input>");
		assertTrue(unknown.contains("404") && unknown.contains("not found"), unknown);
	}
}
