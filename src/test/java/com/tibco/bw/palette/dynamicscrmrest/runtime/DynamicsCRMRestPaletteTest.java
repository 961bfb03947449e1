/*
 * Runs each Web API activity through the activity host against a local replacement of the service,
 * then checks the replacement's records and the activity's output. start fakes the OSGi framework
 * so that the shared resource's descriptor can name the module bundle. It also makes a self-signed
 * key for the replacement's token endpoint and points the JVM's default HTTPS settings and the
 * authority-host property at it; stop puts them back. connection builds the shared connection from
 * a configuration map for one tenant. run saves the activity's model object to an XMI file and
 * hands it, its input and that connection to the host. All tests share the replacement's records,
 * so each finds its own records by name or id.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.microsoft.dynamics.webapi.WebApiServer;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResourceFactory;
import com.tibco.bw.sharedresource.http.runtime.inbound.jetty.HttpConnectorManager;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Dynamics CRM Web API activities in the activity host, on the connection that the shared resource's factory
 * creates, against the Web API replacement (stubs/), whose token endpoint the sign-in library reaches over TLS.
 */
class DynamicsCRMRestPaletteTest {

	/**
	 * System property that names the sign-in authority host; start sets it to the replacement's
	 * and stop clears it.
	 */
	private static final String AUTHORITY = "com.tibco.bw.palette.dynamicscrmrest.authorityhost";

	/**
	 * One replacement for the whole class, so records and defined entities stay from one test to
	 * the next.
	 */
	private static WebApiServer server;

	/**
	 * The JVM's default HTTPS socket factory as it was before start, put back in stop.
	 */
	private static SSLSocketFactory defaultTls;

	/**
	 * Shared by all tests: each call to run overwrites config.xmi and input.xml here, so runs must
	 * not overlap.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(DynamicsCRMRestPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "crm.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The Activator gets a BundleContext whose getBundles returns the one proxied bundle;
		// every other method of either proxy returns null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(DynamicsCRMRestPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Path store = dir.resolve("signin.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "signin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		// A nonzero exit means no store was written, so setup stops here.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "secret".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as trust store, so the one self-signed certificate is both
		// presented and trusted.
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		// The replacement accepts this client id and secret; a connection with another secret gets
		// no token.
		server = new WebApiServer("crm-client", "crm-secret", tls);
		// the sign-in library connects with the JVM's default HTTPS settings: they trust the replacement's key
		defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		System.setProperty(AUTHORITY, server.authorityHost());
		// Each entity's logical name is mapped to its entity set name; tests define more entities
		// as they need them.
		server.define("account", "accounts");
		server.define("contact", "contacts");
	}

	@AfterAll
	static void stop() {
		// Undoes start, so that later code in the JVM sees the default settings again.
		System.clearProperty(AUTHORITY);
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
		server.stop();
	}

	/** The connection, made by its factory from the shared resource's configuration; each tenant has its own service. */
	private static Map<String, Object> connection(String tenant, String secret) throws Exception {
		// The dotted keys name the resource and the bundle that the framework proxy in start
		// reports; the others are the connection's own settings.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "crm");
		config.put(".bundle.name", "crm.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverType", "Online");
		config.put("authType", "OAuth");
		config.put("grantType", "Client Credentials");
		config.put("serviceRootURL", server.serviceRootURL());
		config.put("timeout", 60);
		// The retry test passes a tenant of its own, so that its short-lived token stays apart
		// from the connections of the other tests.
		config.put("tenantID", tenant);
		config.put("clientID", "crm-client");
		config.put("ClientSecret", secret);
		DynamicscrmRestResourceFactory factory = new DynamicscrmRestResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// The host looks the resource up by the name crm, which run sets as the activity's
		// connection.
		return Map.of("crm", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	/**
	 * Runs the activity on its palette's model object, saved to an XMI file as the designer saves it, with the
	 * connection and the given entity's attributes (name:xsdType, name:id for the primary id) in its metadata map.
	 */
	private static String run(Map<String, Object> connection, Class<?> activity, AbstractDynamicsCRMRestObject config, String input,
			String... attributes) throws Exception {
		// Must match the key of the map that connection returns.
		config.setDynamicscrmRestConnection("crm");
		// Tests on another entity set it first; otherwise the account entity and its set are used.
		if (config.getDynamicscrmRestEntityOption() == null) {
			config.setDynamicscrmRestEntityOption("Account(account)");
			config.setDynamicscrmRestEntitySetName("accounts");
		}
		for (String attribute : attributes) {
			CRMEntityAttributesMetadata metadata = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
			// Each entry is name:type. For name:id, e.g. accountid:id, the attribute is the
			// primary id with XSD type string, CRM type Uniqueidentifier and level SystemRequired;
			// city:string gives a String attribute at level None.
			metadata.setLogicName(attribute.split(":")[0]);
			metadata.setPrimaryId(attribute.split(":")[1].equals("id"));
			metadata.setXsdType(metadata.isPrimaryId() ? "string" : attribute.split(":")[1]);
			metadata.setCRMType(metadata.isPrimaryId() ? "Uniqueidentifier" : "String");
			metadata.setRequried(metadata.isPrimaryId() ? "SystemRequired" : "None");
			// Every attribute is both input and output.
			metadata.setAsInput(true);
			metadata.setAsOutput(true);
			config.getEntitymetadatamap().put(metadata.getLogicName(), metadata);
		}
		Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("config.xmi").toString()));
		xmi.getContents().add(config);
		// The host gets the file's path, not the object, so the save must come before the run.
		xmi.save(null);
		// The input is wrapped in one input element; an empty string gives an empty element.
		String inputFile = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		// Returns the host's text: the activity's output XML, or, as the assertions read it, text
		// starting with fault when the activity faults.
		return ActivityHost.run(connection, activity.getName(), dir.resolve("config.xmi").toString(), inputFile);
	}

	@Test
	void createAddsTheRecord() throws Exception {
		String out = run(connection("contoso", "crm-secret"), CreateEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createCreateEntity(),
				"<account><name>Contoso</name><city>Oslo</city></account>", "name:string", "city:string");
		// A set's records are keyed by id; the test finds its own by name, since other tests add
		// accounts too.
		JSONObject record = server.records("accounts").values().stream().filter(r -> r.get("name").equals("Contoso")).findFirst().get();

		assertEquals("Oslo", record.get("city"));
		// the output attributes come back as the service returns them
		assertTrue(out.endsWith("<account><name>Contoso</name><city>Oslo</city></account></ns0:Entities>"), out);
	}

	@Test
	void aDateTimeWithAnOffsetIsStoredAtThatInstant() throws Exception {
		String out = run(connection("contoso", "crm-secret"), CreateEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createCreateEntity(),
				"<account><name>Offset Co</name><lastusedincampaign>2024-05-01T10:00:00+05:00</lastusedincampaign></account>", "name:string",
				"lastusedincampaign:dateTime");
		JSONObject record = server.records("accounts").values().stream().filter(r -> r.get("name").equals("Offset Co")).findFirst().get();

		// An offset of +05:00 puts 10:00 local at 05:00 UTC: the stored value must parse to that
		// instant, whatever offset it is written with.
		assertEquals(Instant.parse("2024-05-01T05:00:00Z"), OffsetDateTime.parse(record.getString("lastusedincampaign")).toInstant(), out);
	}

	/**
	 * Puts an account straight into the replacement's records, without an activity, and returns
	 * its new id.
	 */
	private static String account(String name, String city) {
		String id = UUID.randomUUID().toString();
		server.records("accounts").put(id, new JSONObject().put("accountid", id).put("name", name).put("city", city));
		return id;
	}

	@Test
	void aCreatedPhoneCallsPartyListNamesItsRecipientWithTheRecipientsMask() throws Exception {
		// The entity is defined here, not in start; the count of one below needs the set to hold
		// only this test's call.
		server.define("phonecall", "phonecalls");
		String contact = UUID.randomUUID().toString();
		CreateEntity create = DynamicscrmrestFactory.eINSTANCE.createCreateEntity();
		create.setDynamicscrmRestEntityOption("Phone Call(phonecall)");
		create.setDynamicscrmRestEntitySetName("phonecalls");
		String out = run(connection("contoso", "crm-secret"), CreateEntityActivity.class, create, "<phonecall><subject>Renewal</subject><toList><to>"
				+ "<entitylogicname>contact</entitylogicname><entityid>" + contact + "</entityid></to></toList></phonecall>", "subject:string");
		assertEquals(1, server.records("phonecalls").size(), out);
		// The toList input becomes phonecall_activity_parties: the checks expect mask 2 and a bind
		// to the contact's set by id.
		JSONObject party = server.records("phonecalls").values().iterator().next().getJSONArray("phonecall_activity_parties").getJSONObject(0);

		assertEquals(2, party.getInt("participationtypemask"));
		assertEquals("/contacts(" + contact + ")", party.getString("partyid_contact@odata.bind"));
	}

	@Test
	void retrieveReadsTheRecordById() throws Exception {
		String id = account("Fabrikam", "Bergen");
		String out = run(connection("contoso", "crm-secret"), RetrieveEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + id + "</accountid></account>", "name:string", "city:string");

		assertTrue(out.contains("<name>Fabrikam</name>") && out.contains("<city>Bergen</city>"), out);
	}

	@Test
	void updateChangesTheRecord() throws Exception {
		String id = account("Litware", "Paris");
		UpdateEntity update = DynamicscrmrestFactory.eINSTANCE.createUpdateEntity();
		// Prevent Create makes the update fault on an unknown id instead of creating the record.
		update.setUpsertRestriction("Prevent Create");
		String out = run(connection("contoso", "crm-secret"), UpdateEntityActivity.class, update,
				"<account><accountid>" + id + "</accountid><city>Lyon</city></account>", "accountid:id", "city:string");
		// The same update object is used again, so it keeps the attributes that the first run put
		// in its map.
		String unknown = run(connection("contoso", "crm-secret"), UpdateEntityActivity.class, update,
				"<account><accountid>" + UUID.randomUUID() + "</accountid><city>Lyon</city></account>");

		assertEquals("Lyon", server.records("accounts").get(id).get("city"), out);
		// Only the given attribute changes; the name stays.
		assertEquals("Litware", server.records("accounts").get(id).get("name"));
		// an update that may not create the record faults on an unknown one
		assertTrue(unknown.startsWith("fault DynamicsCRMRestActivityFaultException") && unknown.contains("Does Not Exist"), unknown);
	}

	@Test
	void anUpdatedEmailsPartyListTakesEachOfItsRecipients() throws Exception {
		server.define("email", "emails");
		String email = UUID.randomUUID().toString();
		// The email exists before the update, since Prevent Create would fault otherwise.
		server.records("emails").put(email, new JSONObject().put("activityid", email).put("subject", "Renewal"));
		String first = UUID.randomUUID().toString();
		String second = UUID.randomUUID().toString();
		UpdateEntity update = DynamicscrmrestFactory.eINSTANCE.createUpdateEntity();
		update.setUpsertRestriction("Prevent Create");
		update.setDynamicscrmRestEntityOption("Email(email)");
		update.setDynamicscrmRestEntitySetName("emails");
		// One recipient element, formatted twice below for two contacts.
		String to = "<to><entitylogicname>contact</entitylogicname><entityid>%s</entityid></to>";
		String out = run(connection("contoso", "crm-secret"), UpdateEntityActivity.class, update, "<email><activityid>" + email
				+ "</activityid><toList>" + String.format(to, first) + String.format(to, second) + "</toList></email>", "activityid:id");
		JSONArray parties = server.records("emails").get(email).optJSONArray("email_activity_parties");

		// A missing party list counts as zero, so the failure shows the output rather than a null
		// error.
		assertEquals(2, parties == null ? 0 : parties.length(), out);
		assertEquals("/contacts(" + first + ")", parties.getJSONObject(0).getString("partyid_contact@odata.bind"));
		assertEquals("/contacts(" + second + ")", parties.getJSONObject(1).getString("partyid_contact@odata.bind"));
	}

	@Test
	void deleteRemovesTheRecord() throws Exception {
		String id = account("Northwind", "Rome");
		String out = run(connection("contoso", "crm-secret"), DeleteEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createDeleteEntity(),
				"<account><accountid>" + id + "</accountid></account>");

		assertTrue(!server.records("accounts").containsKey(id), out);
	}

	@Test
	void queryFindsTheRecordsOfTheFilter() throws Exception {
		// Two accounts match the filter and one does not.
		account("Adatum", "Lisbon");
		account("Proseware", "Lisbon");
		account("Tailspin", "Porto");
		QueryEntity query = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		query.setMode("OData");
		query.setSelectOption("name,city");
		// The filter comes in the input's FilterQuery element, not from the model object.
		String out = run(connection("contoso", "crm-secret"), QueryEntityActivity.class, query,
				"<account><FilterQuery>city eq 'Lisbon'</FilterQuery></account>", "name:string", "city:string");

		assertTrue(out.contains("<name>Adatum</name>") && out.contains("<name>Proseware</name>"), out);
		assertTrue(!out.contains("Tailspin"), out);
	}

	@Test
	void anEmptyNextPageLinkRunsTheQueryOfTheFilter() throws Exception {
		account("Margie", "Madrid");
		QueryEntity query = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		query.setMode("OData");
		query.setSelectOption("name,city");
		// The empty nextPageLink is sent along, yet the filter still runs and finds the account.
		String out = run(connection("contoso", "crm-secret"), QueryEntityActivity.class, query,
				"<account><FilterQuery>city eq 'Madrid'</FilterQuery><nextPageLink></nextPageLink></account>", "name:string", "city:string");

		assertTrue(out.contains("<name>Margie</name>"), out);
	}

	@Test
	void anUnknownRecordGivesTheServiceError() throws Exception {
		// A random id matches no record.
		String out = run(connection("contoso", "crm-secret"), RetrieveEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createRetrieveEntity(),
				"<account><accountid>" + UUID.randomUUID() + "</accountid></account>", "name:string");

		assertTrue(out.startsWith("fault DynamicsCRMRestActivityFaultException") && out.contains("Does Not Exist"), out);
	}

	@Test
	void aWrongSecretGetsNoToken() throws Exception {
		// Building the connection does not fail on a wrong secret; the fault shows only when the
		// activity runs.
		String out = run(connection("contoso", "not-the-secret"), CreateEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createCreateEntity(),
				"<account><name>Wingtip</name></account>", "name:string");

		// without a token the service refuses the call
		assertTrue(out.startsWith("fault DynamicsCRMRestActivityFaultException") && out.contains("Invalid credentials on the connection"), out);
		// Nothing is created without a token.
		assertTrue(server.records("accounts").values().stream().noneMatch(r -> r.get("name").equals("Wingtip")), out);
	}

	/** A connection that can't be built (a proxy without its port) fails the resource's creation, rather than giving no resource. */
	@Test
	void aProxyWithoutItsPortFailsTheResource() {
		// Only the proxy host is given, with no proxyPort, so the connection can't be built.
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "crm");
		config.put("timeout", 60);
		config.put("useProxy", true);
		config.put("proxyServer", "localhost");
		DynamicscrmRestResourceFactory factory = new DynamicscrmRestResourceFactory();
		SharedResourceLifeCycleFault fault = assertThrows(SharedResourceLifeCycleFault.class,
				() -> factory.create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()))));
		assertTrue(fault.getMessage().contains("Cannot create the Dynamics CRM Rest Shared Connecton crm"), fault.getMessage());
	}

	/** The proxy's user and password answer the proxy alone: a web server that a later call in the JVM reaches gets neither. */
	@Test
	void theProxysSignInGoesToNoOtherServer() throws Exception {
		int proxyPort;
		// A free loopback port, closed at once, so nothing listens there as a proxy.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			proxyPort = socket.getLocalPort();
		}
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "crm");
		config.put(".bundle.name", "crm.module");
		config.put(".bundle.version", "1.0.0");
		config.put("serverType", "Online");
		config.put("authType", "OAuth");
		config.put("grantType", "Client Credentials");
		config.put("serviceRootURL", server.serviceRootURL());
		config.put("timeout", 60);
		config.put("tenantID", "proxy-tenant");
		config.put("clientID", "crm-client");
		config.put("ClientSecret", "crm-secret");
		config.put("useProxy", true);
		config.put("proxyServer", "127.0.0.1");
		config.put("proxyPort", proxyPort);
		config.put("proxyUsername", "proxy-user");
		config.put("proxyPassword", "proxy-pass");
		// The connection is expected to hand this user and password to the proxy alone.
		config.put("proxyAuthType", "Basic");
		DynamicscrmRestResourceFactory factory = new DynamicscrmRestResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// A web server that asks for Basic sign-in on every request and keeps any Authorization
		// header it is sent.
		HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		List<String> signIns = new ArrayList<String>();
		site.createContext("/", exchange -> {
			if (exchange.getRequestHeaders().containsKey("Authorization")) {
				signIns.add(exchange.getRequestHeaders().getFirst("Authorization"));
			}
			exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"site\"");
			// A length of -1 means no response body.
			exchange.sendResponseHeaders(401, -1);
			exchange.close();
		});
		site.start();
		try {
			// no proxy listens there: the token is not had, but the connection has set up its proxy's sign-in
			run(Map.of("crm", factory.create(context).getResourceReferenceDescriptor().getResource()), CreateEntityActivity.class,
					DynamicscrmrestFactory.eINSTANCE.createCreateEntity(), "<account><name>Proseware</name></account>", "name:string");
			// A plain call from the same JVM: the site's 401 must come back as it is and the
			// header list stay empty, so the proxy's credentials were not offered to it.
			HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + site.getAddress().getPort() + "/").openConnection();
			assertEquals(401, call.getResponseCode());
			assertEquals(List.of(), signIns);
			// the proxy, when it asks, still gets them
			assertEquals("proxy-user", Authenticator.requestPasswordAuthentication("127.0.0.1", InetAddress.getLoopbackAddress(), proxyPort,
					"http", "proxy", "basic", null, Authenticator.RequestorType.PROXY).getUserName());
		} finally {
			site.stop(0);
			// Clears the default authenticator that the connection set, so later tests start
			// without it.
			Authenticator.setDefault(null);
		}
	}

	/** A call that the busy service refuses is retried with a token refreshed for the retry, as the first has expired. */
	@Test
	void aRetriedCallUsesTheRefreshedToken() throws Exception {
		// a connection of its own, whose first token the service issues for one second
		Map<String, Object> connection = connection("retry-tenant", "crm-secret");
		// The wait between tries, 1.5 s, is longer than the token's one-second life, so the first
		// token has expired by the retry.
		System.setProperty("com.tibco.bw.palette.dynamicscrmrest.retryinterval", "1500");
		server.setTokenLifetime(1);
		// Makes the service refuse as busy, so the first try fails and a retry follows.
		server.throttle(1);
		try {
			String out = run(connection, CreateEntityActivity.class, DynamicscrmrestFactory.eINSTANCE.createCreateEntity(),
					"<account><name>Coho</name></account>", "name:string");

			assertTrue(server.records("accounts").values().stream().anyMatch(r -> r.get("name").equals("Coho")), out);
		} finally {
			// Tokens go back to 3600 seconds and the interval property is cleared for the tests
			// after this one.
			server.setTokenLifetime(3600);
			System.clearProperty("com.tibco.bw.palette.dynamicscrmrest.retryinterval");
		}
	}

	@Test
	void associateLinksTheContactsToTheAccount() throws Exception {
		String account = account("Alpine", "Bern");
		String contact = UUID.randomUUID().toString();
		server.records("contacts").put(contact, new JSONObject().put("fullname", "Ann Lee"));
		AssociateEntities associate = DynamicscrmrestFactory.eINSTANCE.createAssociateEntities();
		associate.setAssociatedEntity("Contact(contact)");
		// A collection-valued navigation property on the account; the relationship map is keyed by
		// the same name.
		associate.setNavigationPropertyName("contact_customer_accounts");
		AssociateEntitiesMetadata relationship = DynamicscrmrestFactory.eINSTANCE.createAssociateEntitiesMetadata();
		relationship.setRelationshipType("OneToManyRelationship");
		relationship.setAttributeType("Collection");
		relationship.setAttributeName("contact_customer_accounts");
		associate.getAssociateEntitiesMetadataMap().put("contact_customer_accounts", relationship);
		// The input gives the base account under base and the contacts to link under associated,
		// each by entityid.
		String out = run(connection("contoso", "crm-secret"), AssociateEntitiesActivity.class, associate, "<base><account><entityid>" + account
				+ "</entityid></account></base><associated><contactList><contact><entityid>" + contact + "</entityid></contact></contactList></associated>");

		// The link is stored as the contact's full URL under the service root.
		assertEquals(server.serviceRootURL() + "/contacts(" + contact + ")",
				server.records("accounts").get(account).getJSONArray("contact_customer_accounts").get(0), out);
	}

	@Test
	void functionAnswersWithTheCallersId() throws Exception {
		FunctionEntity function = DynamicscrmrestFactory.eINSTANCE.createFunctionEntity();
		function.setFunctionsName("WhoAmI");
		FunctionResponseNode response = DynamicscrmrestFactory.eINSTANCE.createFunctionResponseNode();
		response.setParameterName("WhoAmIResponse");
		// Children are referenced by id: the response node lists id 1, which is the UserId node at
		// key 1 of the map.
		response.getChildrens().add(1);
		FunctionResponseNode userId = DynamicscrmrestFactory.eINSTANCE.createFunctionResponseNode();
		userId.setId(1);
		userId.setParameterName("UserId");
		userId.setParameterType("Edm.Guid");
		function.getResponseFunctionMap().put(0, response);
		function.getResponseFunctionMap().put(1, userId);
		String out = run(connection("contoso", "crm-secret"), FunctionEntityActivity.class, function, "<parameters/>");

		// The replacement answers WhoAmI with the client id as UserId.
		assertTrue(out.contains("<WhoAmIResponse><UserId>crm-client</UserId></WhoAmIResponse>"), out);
	}

	@Test
	void qualifyLeadMakesTheLeadsAccountAndContact() throws Exception {
		server.define("lead", "leads");
		String lead = UUID.randomUUID().toString();
		server.records("leads").put(lead, new JSONObject().put("companyname", "Fabrikam").put("firstname", "Ann").put("lastname", "Lee"));
		// the action's parameters and response as the designer reads them from the service's metadata
		ActionEntity action = DynamicscrmrestFactory.eINSTANCE.createActionEntity();
		action.setName("QualifyLead");
		action.setIsBound(true);
		// Four input parameters, as many as the QualifyLead node has children.
		action.setInputParametersCount(4);
		// The entity child is the bound lead; the other three are plain parameters with their EDM
		// types.
		action.getActionInputRequestMap().put("QualifyLead", node("QualifyLead", null, false, node("entity", "lead$entitytype", false),
				node("CreateAccount", "Boolean", false), node("CreateContact", "Boolean", false), node("Status", "Int32", false)));
		action.getActionOutputResponseMap().put("QualifyLeadResponse", node("QualifyLeadResponse", null, false,
				node("value", "crmbaseentity$entityType", true, node("accountid", "Guid", false), node("contactid", "Guid", false))));
		String out = run(connection("contoso", "crm-secret"), ActionEntityActivity.class, action, "<QualifyLead><entity><leadid>" + lead
				+ "</leadid></entity><CreateAccount>true</CreateAccount><CreateContact>true</CreateContact><Status>3</Status></QualifyLead>");

		// The new account is the one whose originatingleadid is the lead's id.
		String account = server.records("accounts").entrySet().stream().filter(a -> lead.equals(a.getValue().opt("originatingleadid")))
				.findFirst().orElseThrow().getKey();
		assertEquals("Fabrikam", server.records("accounts").get(account).get("name"));
		assertTrue(out.contains("<accountid>" + account + "</accountid>") && out.contains("<contactid>"), out);
		// Qualifying leaves the lead at statecode 1.
		assertEquals(1, server.records("leads").get(lead).get("statecode"));
	}

	@Test
	void aBoundActionWithoutItsEntityFaults() throws Exception {
		ActionEntity action = DynamicscrmrestFactory.eINSTANCE.createActionEntity();
		action.setName("QualifyLead");
		action.setIsBound(true);
		action.setInputParametersCount(1);
		action.getActionInputRequestMap().put("QualifyLead", node("QualifyLead", null, false, node("entity", "lead$entitytype", false)));
		// The empty input gives no entity id; the time limit makes a hang fail the test instead of
		// blocking the run.
		String out = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run(connection("contoso", "crm-secret"), ActionEntityActivity.class,
				action, ""));

		assertTrue(out.startsWith("fault") && out.contains("Please provide entity ID"), out);
	}

	@Test
	void aBatchCreatesAndDeletesTogetherOrNotAtAll() throws Exception {
		String old = account("Old Co", "Oslo");
		// Element names hold entity, method and operation number, as the keys in batch do; the
		// name has a non-ASCII letter, which must come through intact for the lookup below to find
		// the record.
		String out = run(connection("contoso", "crm-secret"), BatchRequestActivity.class, batch(), "<account_CREATE_1><name>Bøker Co</name>"
				+ "</account_CREATE_1><account_DELETE_2><accountid>" + old + "</accountid></account_DELETE_2>");

		String created = server.records("accounts").entrySet().stream().filter(a -> "Bøker Co".equals(a.getValue().opt("name"))).findFirst()
				.orElseThrow().getKey();
		assertTrue(out.contains("<account_CREATE_1><accountid>" + created + "</accountid>"), out);
		assertFalse(server.records("accounts").containsKey(old));
		// a delete of a record that is gone fails the changeset: the create is not applied
		out = run(connection("contoso", "crm-secret"), BatchRequestActivity.class, batch(), "<account_CREATE_1><name>Second Co</name>"
				+ "</account_CREATE_1><account_DELETE_2><accountid>" + old + "</accountid></account_DELETE_2>");
		// The fault names the failed operation by its element name.
		assertTrue(out.startsWith("fault") && out.contains("account_DELETE_2") && out.contains("Does Not Exist"), out);
		assertTrue(server.records("accounts").values().stream().noneMatch(a -> "Second Co".equals(a.opt("name"))));
	}

	/** A create and a delete of an account, as the batch section configures them. */
	private static BatchRequest batch() {
		BatchRequest batch = DynamicscrmrestFactory.eINSTANCE.createBatchRequest();
		// Each row holds the batch key, the HTTP method and the operation number.
		String[][] operations = { { "account_CREATE_1", "CREATE", "1" }, { "account_DELETE_2", "DELETE", "2" } };
		for (String[] operation : operations) {
			BatRequest request = DynamicscrmrestFactory.eINSTANCE.createBatRequest();
			request.setEntityName("account");
			request.setHttpmethod(operation[1]);
			request.setOperationNo(operation[2]);
			request.setUpsertRestrictions("");
			// a delete names the record by its id alone
			for (String attribute : operation[1].equals("DELETE") ? new String[] { "accountid" } : new String[] { "accountid", "name" }) {
				CRMEntityAttributesMetadata metadata = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
				metadata.setLogicName(attribute);
				metadata.setPrimaryId(attribute.equals("accountid"));
				metadata.setCRMType(metadata.isPrimaryId() ? "Uniqueidentifier" : "String");
				metadata.setXsdType("string");
				metadata.setRequried(metadata.isPrimaryId() ? "SystemRequired" : "None");
				metadata.setAsInput(true);
				// Only the id comes back as output.
				metadata.setAsOutput(metadata.isPrimaryId());
				request.getListofInputattrforEntity().put(attribute, metadata);
			}
			batch.getListofBatches().put(operation[0], request);
		}
		return batch;
	}

	/**
	 * Builds an action parameter tree: its name, its type (null for the top node), whether it is a
	 * collection, and its children in order.
	 */
	private static ActionNode node(String name, String type, boolean collection, ActionNode... children) {
		ActionNode node = DynamicscrmrestFactory.eINSTANCE.createActionNode();
		node.setName(name);
		node.setType(type);
		node.setCollection(collection);
		node.getChildren().addAll(List.of(children));
		return node;
	}

	/**
	 * The entity event source on an HTTP connector (Jetty on loopback): a Create of the configured entity, posted with
	 * the sign-in that it asks, is the event; a wrong password is refused and an Update that it does not take is discarded.
	 */
	@Test
	void aCreatedAccountPostedToTheEntityEventSourceIsItsEvent() throws Exception {
		// getDataFile gives the HTTP bundle a data directory under the shared temp dir; every
		// other method answers null.
		BundleContext bundle = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getDataFile") ? Files.createDirectories(dir.resolve("http")).toFile() : null);
		new com.tibco.bw.sharedresource.http.runtime.Activator().start(bundle);
		HttpConnectorManager manager = new HttpConnectorManager();
		manager.activate(bundle);
		int port;
		// A free loopback port for the connector, released before the connector binds it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "httpConnector");
		config.put(".bundle.name", "crm.module");
		config.put(".bundle.version", "1.0.0");
		config.put("host", "127.0.0.1");
		config.put("port", Integer.valueOf(port));
		config.put("minThreads", Integer.valueOf(2));
		config.put("maxThreads", Integer.valueOf(8));
		config.put("hideErrorResponse", Boolean.FALSE);
		config.put("httpProtocolVersion", "HTTP1");
		config.put("useSSL", Boolean.FALSE);
		config.put(".identityReferences", new ArrayList<String[]>());
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, manager.getClass()));
		ResourceDependencyHandler handler = manager.create(context);
		// start gets the same context, which now holds the handler that create returned.
		context.setDependencyHandler(handler);
		Object connector = handler.getResourceReferenceDescriptor().getResource();
		manager.start(context);
		try {
			EntityEventSource source = DynamicscrmrestFactory.eINSTANCE.createEntityEventSource();
			source.setCreation(true);
			source.setHttpSharedResource("httpConnector");
			source.setHttpRelativePath("/crm/events");
			source.setHttpBasicUserName("crm");
			source.setHttpBasicPassword("hook-secret");
			source.setDynamicscrmRestEntityOption("Account(account)");
			CRMEntityAttributesMetadata name = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
			name.setLogicName("name");
			name.setXsdType("string");
			name.setCRMType("String");
			name.setAsOutput(true);
			source.getEntitymetadatamap().put("name", name);
			Resource xmi = new XMIResourceImpl(URI.createFileURI(dir.resolve("source.xmi").toString()));
			xmi.getContents().add(source);
			xmi.save(null);
			// The wrong password, then the Update, in order on one thread; each retries while the
			// path answers 404, so both wait until the servlet is deployed.
			CompletableFuture<List<Integer>> posted = CompletableFuture.supplyAsync(() -> List.of(post(port, "wrong", "Create"),
					post(port, "hook-secret", "Update")));
			// the host stops the source once the event is in: the answer to the Create is not awaited
			posted.thenRunAsync(() -> post(port, "hook-secret", "Create"));
			// The host waits up to 15 s for an event and returns it as the named output element.
			String event = ActivityHost.run(Map.of("httpConnector", connector), EntityEventSourceEventSource.class.getName(),
					dir.resolve("source.xmi").toString(), "--wait=15000", "--output-element={urn:crm}Event");
			assertTrue(event.contains("<OperationName>Create</OperationName><account><name>Contoso</name></account>"), event);
			// The wrong password gets 401, and the Update, which the source discards, gets 200.
			assertEquals(List.of(401, 200), posted.get());
		} finally {
			// Stops the connector also when the test fails.
			manager.stop(context);
		}
	}

	/** Posts a CRM server's event of the message on an account; the status of the answer (a 404 until the servlet is deployed). */
	private static int post(int port, String password, String message) {
		try {
			// Tries again while the path answers 404; after 102 tries (0 to 101), 100 ms apart,
			// the last status is returned, even if it is 404.
			for (int tries = 0;; tries++) {
				HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/crm/events").openConnection();
				http.setRequestMethod("POST");
				http.setDoOutput(true);
				// Basic sign-in for user crm with the given password, Base64 encoded.
				http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(("crm:" + password).getBytes()));
				try (OutputStream out = http.getOutputStream()) {
					out.write(("<Event><Context><MessageName>" + message + "</MessageName><PrimaryEntityName>account</PrimaryEntityName>"
							+ "</Context><Entity LogicalName=\"account\"><name>Contoso</name></Entity></Event>").getBytes());
				}
				int status = http.getResponseCode();
				if (status != 404 || tries > 100) {
					return status;
				}
				Thread.sleep(100);
			}
		} catch (Exception e) {
			// Wrapped as unchecked so that post can run in the async suppliers above.
			throw new IllegalStateException(e);
		}
	}
}
