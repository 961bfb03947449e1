/*
 * Runs the Redshift bulk load and data change poller in the activity host against a local
 * replacement service and checks the rows that land in a real PostgreSQL schema. redshift()
 * prepares everything once: the shared-resource Activator with proxy OSGi objects, the replacement
 * with its bucket, a region file that routes ap-east-1 to it, and the palette's retry settings;
 * stop() undoes them. Before each test the schema is rebuilt with one row. connection() then makes
 * the shared resource under the name redshift, run() writes the activity model and its input for
 * the host, and rows() reads the table back. The palette caches its Data API and S3 clients in
 * static fields, so tests that sign in differently clear them with signInAfresh(), and the
 * Order(1) test runs before any other.
 */
package com.tibco.bw.palette.amazonredshift.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.amazonaws.regions.RegionUtils;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.amazonredshift.design.datachangepoller.DataChangePollerSignature;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.RedshiftBulkLoadActivity;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.runtime.datachangepoller.DataChangePollerEventSource;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftClientUtils;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.RedshiftService;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The palette's bulk load in the activity host. Its Data API, S3 and STS clients, built from the region, reach
 * the Redshift replacement through the AWS client's region override (an HTTPS server on loopback, its
 * certificate unchecked), which runs the SQL in schema redshift21 of the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (skipped when unset).
 */
@TestMethodOrder(OrderAnnotation.class)
class RedshiftPaletteTest {

	/**
	 * The palette's EMF factory, used for every bulk load, poller and column model that the tests
	 * build.
	 */
	private static final AmazonredshiftpaletteFactory PALETTE = AmazonredshiftpaletteFactory.eINSTANCE;
	/**
	 * The role that the SAML assertion names next to IDENTITY_PROVIDER; connection() sets the same
	 * value as rolearn.
	 */
	private static final String ROLE = "arn:aws:iam::123456789012:role/orders";
	/**
	 * The replacement trusts this identity provider's public key, the assertion names it after the
	 * role, and oktaSignIn passes it as principalArn.
	 */
	private static final String IDENTITY_PROVIDER = "arn:aws:iam::123456789012:saml-provider/okta";

	@TempDir
	static Path dir;

	/**
	 * Both stay null when the URL is unset and the class is skipped, which is why stop() checks
	 * service first.
	 */
	private static String url;
	private static RedshiftService service;

	/** The replacement, once for the class: the AWS clients that the palette caches keep its address. */
	@BeforeAll
	static void redshift() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(RedshiftPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "redshift.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(RedshiftPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// An assumption that fails in @BeforeAll aborts the whole class, so no test runs without a
		// database.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// The replacement runs its SQL on that database as postgres with an empty password and
		// holds AKIDORDERS as its account's key; the tests that pass AKIDOTHER rely on that
		// difference.
		service = new RedshiftService(url, "postgres", "", "AKIDORDERS", dir);
		// The bulk load stages its files in this bucket, which matches the bucket in the S3 URI
		// set by run().
		service.createBucket("orders-stage");
		// The region file maps ap-east-1, the region of every connection here, to the replacement,
		// and RegionUtils.initialize reloads the regions so that the override takes effect.
		System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", service.regionsFile(dir, "ap-east-1"));
		System.setProperty("com.amazonaws.sdk.disableCertChecking", "true");
		RegionUtils.initialize();
		// the palette's own settings: one retry, a tenth of a second apart, when the cluster cannot be reached
		System.setProperty("com.tibco.bw.palette.amazonredshift.retry.interval", "100");
		System.setProperty("com.tibco.bw.palette.amazonredshift.retry.maxAttempts", "1");
	}

	@AfterAll
	static void stop() throws Exception {
		if (service != null) {
			service.close();
			// Clearing the overrides and initializing RegionUtils again puts the SDK's regions
			// back to their defaults for any later classes in the same JVM.
			System.clearProperty("com.amazonaws.regions.RegionUtils.fileOverride");
			System.clearProperty("com.amazonaws.sdk.disableCertChecking");
			System.clearProperty("com.tibco.bw.palette.amazonredshift.retry.interval");
			System.clearProperty("com.tibco.bw.palette.amazonredshift.retry.maxAttempts");
			RegionUtils.initialize();
		}
	}

	@BeforeEach
	void orders() throws Exception {
		// Every test starts from one row, (1, pen, 3), which is why every expected rows() string
		// begins with 1 pen 3;.
		sql("drop schema if exists redshift21 cascade", "create schema redshift21",
				"create table redshift21.orders (id int primary key, item varchar(40), qty int)", "insert into redshift21.orders values (1, 'pen', 3)");
	}

	@AfterEach
	void dropTheOrders() throws Exception {
		// The cascade also drops the reference and stock tables that the poller tests create in
		// the schema.
		sql("drop schema if exists redshift21 cascade");
	}

	private static void sql(String... statements) throws Exception {
		// Each call opens its own JDBC connection and runs the statements in the order given, so a
		// drop must come before its create.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	private String rows() throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select id, item, qty from redshift21.orders order by id")) {
			while (rs.next()) {
				// Each row is written as id, item and qty separated by spaces and closed by a
				// semicolon, ordered by id; the seed row alone gives 1 pen 3;.
				rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getInt(3)).append(';');
			}
		}
		return rows.toString();
	}

	private static Map<String, Object> connection(String accessKey) throws Exception {
		// The plain key-pair sign-in, with no setting replaced.
		return connection(accessKey, Map.of());
	}

	/**
	 * The Redshift connection, made by its factory: the cluster, region and key pair, the role that it assumes, and the
	 * client's limits; the sign-in's settings given replace those.
	 */
	private static Map<String, Object> connection(String accessKey, Map<String, Object> signIn) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "redshift");
		config.put(".bundle.name", "redshift.module");
		config.put(".bundle.version", "1.0.0");
		config.put("clusterName", "orders-cluster");
		config.put("awsRegion", "ap-east-1");
		config.put("jdbcurl", "jdbc:redshift://orders-cluster.us-east-1.redshift.amazonaws.com:5439/orders");
		config.put("username", "postgres");
		config.put("password", "");
		config.put("accesskey", accessKey);
		config.put("secretkey", "orders-secret");
		config.put("rolearn", "arn:aws:iam::123456789012:role/orders");
		config.put("redshiftSessionName", "orders");
		config.put("tokenExpirationDuration", 3600);
		config.put("connectiontimeout", 5);
		config.put("requestTimeout", 10);
		config.put("clientExecutionTimeout", 20);
		config.put("maxErrorRetry", 0);
		config.put("maximumconnections", 2);
		config.put("threads", 1);
		// putAll comes last, so a sign-in setting such as authenticationType overrides the
		// defaults above.
		config.putAll(signIn);
		RedshiftConnectionResourceFactory factory = new RedshiftConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// create must run before start: its result becomes the context's dependency handler, and
		// once started the context gives the shared resource instance that the host receives.
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		// redshift is the name that the bulk load and poller models give as their connection
		// reference.
		return Map.of("redshift", context.getSharedResourceInstance());
	}

	private static EntityColumn column(String name, String type) {
		EntityColumn column = PALETTE.createEntityColumn();
		column.setName(name);
		column.setDatatype(type);
		column.setValues(true);
		return column;
	}

	private String run(String accessKey, String records) throws Exception {
		return run(connection(accessKey), records);
	}

	private String run(Map<String, Object> connection, String records) throws Exception {
		AmazonRedshiftBulkLoad load = PALETTE.createAmazonRedshiftBulkLoad();
		load.setConnectionReference("redshift");
		// The entity is the database name, taken as the text after the URL's last slash, followed
		// by schema and table; a URL ending in /postgres gives postgres.redshift21.orders.
		load.setEntity(url.substring(url.lastIndexOf('/') + 1) + ".redshift21.orders");
		load.setFileFormat("CSV,MANIFEST");
		load.setS3BucketURI("s3://orders-stage/loads");
		load.setValidationMode(false);
		load.setMaxErrorCount(0);
		load.setIsdatastaged(false);
		load.setEmptyStringAsNULL(true);
		load.setPrimaryKey("id");
		load.setInsertDuplicateRows(false);
		load.setTimeout(30);
		load.setTimeout_ms(30);
		load.getColumnList().add(column("id", "int4"));
		load.getColumnList().add(column("item", "varchar"));
		load.getColumnList().add(column("qty", "int4"));
		// The host reads the activity's configuration from this saved XMI file, and each run
		// overwrites both load.xmi and in.xml.
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("load.xmi").toString()));
		resource.getContents().add(load);
		resource.save(null);
		// The records are wrapped in input and orders elements, and each Records element holds one
		// row's id, item and qty.
		return ActivityHost.run(connection, RedshiftBulkLoadActivity.class.getName(), dir.resolve("load.xmi").toString(),
				Files.writeString(dir.resolve("in.xml"), "<input><orders>" + records + "</orders></input>").toString());
	}

	@Test
	void theBulkLoadStagesItsRecordsInS3AndCopiesThemIntoTheTable() throws Exception {
		String out = run("AKIDORDERS", "<Records><id>1</id><item>pen</item><qty>4</qty></Records>"
				+ "<Records><id>2</id><item>ink</item><qty>5</qty></Records>");
		assertTrue(out.contains("SUCCESS"), out);
		// Row 1 went from qty 3 to 4 and row 2 was added, so the primary key id matched the
		// existing row instead of duplicating it.
		assertEquals("1 pen 4;2 ink 5;", rows());
		// The manifest staged for the copy stays in the bucket under the URI's loads prefix.
		assertTrue(service.objects("orders-stage").contains("loads/orders_orders.manifest"), service.objects("orders-stage").toString());
	}

	@Test
	void aRecordThatDoesNotLoadFailsTheCopyWithItsLineFromTheLoadErrors() throws Exception {
		String out = run("AKIDORDERS", "<Records><id>2</id><item>ink</item><qty>many</qty></Records>");
		// qty many is not an int, so the copy fails, the output carries the bad value from the
		// load errors, and the table keeps only its seed row.
		assertTrue(out.contains("FAILED") && out.contains("many"), out);
		assertEquals("1 pen 3;", rows());
	}

	@Test
	void aColumnWhoseNilIsFalseKeepsItsValue() throws Exception {
		// An item with xsi:nil set to false must load as ink, not as null.
		String out = run("AKIDORDERS", "<Records xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><id>2</id>"
				+ "<item xsi:nil=\"false\">ink</item><qty>5</qty></Records>");
		assertTrue(out.contains("SUCCESS"), out);
		assertEquals("1 pen 3;2 ink 5;", rows());
	}

	@Test
	void aLoadWithoutRecordsCopiesNothing() throws Exception {
		String out = run("AKIDORDERS", "");
		// With no Records elements, the output still has ActivityOutput but no items element, and
		// the table is unchanged.
		assertTrue(out.contains("ActivityOutput") && !out.contains("<items>"), out);
		assertEquals("1 pen 3;", rows());
	}

	@Test
	void thePollerRaisesTheNewRowsOfItsTableAndKeepsThemInTheReferenceTable() throws Exception {
		// orders now holds rows 1 and 2, and the empty reference table has the same columns plus
		// process_status.
		sql("create table redshift21.orders_ref (id int, item varchar(40), qty int, process_status char(1))",
				"insert into redshift21.orders values (2, 'ink', 5)");
		AmazonRedshiftDataPoller poller = PALETTE.createAmazonRedshiftDataPoller();
		poller.setConnectionReference("redshift");
		poller.setEntity(url.substring(url.lastIndexOf('/') + 1) + ".redshift21.orders");
		poller.setTargetTable("redshift21.orders_ref");
		poller.setIdentityColumn("id");
		poller.setSortColumn("id");
		poller.setPollForRecordCreation(true);
		poller.setPollForRecordModification(false);
		poller.setPollingInterval(1);
		poller.setThreadNumber(1);
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("poller.xmi").toString()));
		resource.getContents().add(poller);
		resource.save(null);
		// The host is asked for one event within a wait of 20000.
		String out = ActivityHost.run(connection("AKIDORDERS"), DataChangePollerEventSource.class.getName(), dir.resolve("poller.xmi").toString(),
				"--events=1", "--wait=20000");
		// The single event carries both rows, since neither was in the reference table.
		assertTrue(out.contains("ink") && out.contains("pen"), out);
		// After the poll, both rows are in the reference table with process_status C.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select count(*) from redshift21.orders_ref where process_status = 'C'")) {
			rs.next();
			assertEquals(2, rs.getInt(1));
		}
	}

	/** Polling for creation and for modification (the default), the poller raises a row that changed since its last poll. */
	@Test
	void thePollerForCreationAndModificationRaisesAnUpdatedRow() throws Exception {
		// stock holds row 1 as pencil with a later modified time than its reference copy, pen,
		// which is already marked C; the sort column is modified.
		sql("create table redshift21.stock (id int, item varchar(40), modified timestamp)",
				"create table redshift21.stock_ref (id int, item varchar(40), modified timestamp, process_status char(1))",
				"insert into redshift21.stock values (1, 'pencil', '2026-01-02 10:00:00')",
				"insert into redshift21.stock_ref values (1, 'pen', '2026-01-01 10:00:00', 'C')");
		AmazonRedshiftDataPoller poller = PALETTE.createAmazonRedshiftDataPoller();
		poller.setConnectionReference("redshift");
		poller.setEntity(url.substring(url.lastIndexOf('/') + 1) + ".redshift21.stock");
		poller.setTargetTable("redshift21.stock_ref");
		poller.setIdentityColumn("id");
		poller.setSortColumn("modified");
		poller.setPollForRecordCreation(true);
		poller.setPollingInterval(1);
		poller.setThreadNumber(1);
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("stock.xmi").toString()));
		resource.getContents().add(poller);
		resource.save(null);
		String out = ActivityHost.run(connection("AKIDORDERS"), DataChangePollerEventSource.class.getName(), dir.resolve("stock.xmi").toString(),
				"--events=1", "--wait=5000");
		// pencil in the output means the updated value was raised, not the reference's pen.
		assertTrue(out.contains("pencil"), out);
	}

	/** A batch that fails in the palette, here one without the third statement that the rows are read from, reports its error. */
	@Test
	void aBatchWithoutItsQueryStatementFailsWithItsError() throws Exception {
		// getSharedResourceDetails turns the connection resource into the settings map that the
		// Data API helper takes.
		Map<String, String> details = RedshiftClientUtils.getSharedResourceDetails((RedshiftConnectionResource) connection("AKIDORDERS").get("redshift"));
		// The list holds a single statement, so reading a third one runs past its end.
		AmazonRedshiftClientException e = assertThrows(AmazonRedshiftClientException.class, () -> AWSClientUtils
				.executeBatchStatementWithDataApi("executeBatchOperation", false, List.of("select id from redshift21.orders"), details));
		assertTrue(e.getMessage().contains("out of bounds"), e.getMessage());
	}

	/** The Data API's statements name the database of the connection's JDBC URL. */
	@Test
	void theConnectionsDatabaseIsTheOneItsJdbcUrlNames() throws Exception {
		// The JDBC URL in connection() ends in /orders, so datbaseName is orders and not the
		// database of BW_TEST_POSTGRESQL_URL.
		assertEquals("orders", RedshiftClientUtils.getSharedResourceDetails((RedshiftConnectionResource) connection("AKIDORDERS").get("redshift"))
				.get("datbaseName"));
	}

	/** In the designer, the poller's output schema holds a row element of its target table's columns, read through the Data API. */
	@Test
	void thePollersOutputSchemaListsTheColumnsOfItsTargetTable() throws Exception {
		// The reference table has four columns, and the output schema must list them in this
		// order.
		sql("create table redshift21.orders_ref (id int, item varchar(40), qty int, process_status char(1))");
		// The connection is built as a design-time EMF model rather than through the runtime
		// factory, and NamedResource gives it the name redshift that the poller refers to.
		RedshiftConnection connection = RedshiftFactory.eINSTANCE.createRedshiftConnection();
		connection.setClusterName("orders-cluster");
		connection.setAwsRegion("ap-east-1");
		connection.setUsername("postgres");
		connection.setAccesskey("AKIDORDERS");
		connection.setSecretkey("orders-secret");
		connection.setRolearn(ROLE);
		connection.setRedshiftSessionName("orders");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("redshift");
		resource.setConfiguration(connection);
		AmazonRedshiftDataPoller poller = PALETTE.createAmazonRedshiftDataPoller();
		poller.setConnectionReference("redshift");
		poller.setEntity(url.substring(url.lastIndexOf('/') + 1) + ".redshift21.orders");
		poller.setTargetTable("redshift21.orders_ref");
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(poller);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		ResourceSet set = new ResourceSetImpl();
		// Each object goes into its own XMI resource in one resource set, named from the set's
		// size at the time: 0.xmi for the named resource, then 1.xmi for the configuration.
		for (org.eclipse.emf.ecore.EObject object : List.of(resource, configuration)) {
			Resource file = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve(set.getResources().size() + ".xmi").toString()));
			set.getResources().add(file);
			file.getContents().add(object);
		}
		// Clearing the cached clients makes the Data API client be built from this design-time
		// connection.
		signInAfresh();

		XSDModelGroup output = (XSDModelGroup) new DataChangePollerSignature().getOutputType(configuration).getTypeDefinition()
				.getComplexType().getContent();
		// The rows element is the fourth particle of the output group, and the children of its
		// type are the target table's columns.
		XSDElementDeclaration rows = (XSDElementDeclaration) output.getContents().get(3).getContent();
		assertEquals("redshift21.orders_ref [id, item, qty, process_status]", rows.getName() + " "
				+ ((XSDModelGroup) rows.getTypeDefinition().getComplexType().getContent()).getContents().stream()
						.map(p -> ((XSDElementDeclaration) p.getContent()).getName()).collect(Collectors.toList()));
	}

	/** First: the clients that the palette caches are built only once a key pair assumes the role. */
	@Test
	@Order(1)
	void aKeyThatTheAccountDoesNotHoldCannotAssumeTheRole() throws Exception {
		// AKIDOTHER is not the key that the replacement holds, so the role cannot be assumed and
		// the load fails before any row changes.
		String out = run("AKIDOTHER", "<Records><id>2</id><item>ink</item><qty>5</qty></Records>");
		assertTrue(out.contains("The SQL statement failed: "), out);
		assertEquals("1 pen 3;", rows());
	}

	/** The palette keeps one Data API client and one S3 client, made for the first connection: each sign-in starts afresh. */
	private static void signInAfresh() throws Exception {
		// Both fields are static on AWSClientUtils, so setting them to null through reflection
		// makes the next call build new clients from its own connection.
		for (String client : List.of("redshiftDataApi", "s3ClientApi")) {
			Field field = AWSClientUtils.class.getDeclaredField(client);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		// Content-Length is the UTF-8 byte count rather than the string length, and close ends the
		// exchange after the body.
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/**
	 * Okta's sign-in on HTTPS at 127.0.0.3:443 (the code takes the endpoint's host alone): the user's password gets a
	 * one-time session token, which the app's page takes for a SAML response whose assertion, signed with the
	 * identity provider's key, names the role for the user; another password is refused as Okta refuses it.
	 */
	private static HttpsServer okta(KeyPair identityProvider, AtomicInteger refusedSignIns) throws Exception {
		// keytool makes a self-signed RSA pair in a PKCS12 store in the temp directory, valid for
		// two days, with an IP subject alternative name so that hostname checks pass for the
		// loopback address.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "okta", "-keyalg", "RSA",
				"-dname", "CN=127.0.0.3", "-ext", "SAN=ip:127.0.0.3", "-validity", "2", "-storetype", "PKCS12", "-keystore", "okta.p12",
				"-storepass", "okta4pw").directory(dir.toFile()).redirectErrorStream(true).start();
		// The tool's merged output is read to the end before waitFor so that a full pipe cannot
		// stall it; exit status 0 means the store was written.
		keytool.getInputStream().readAllBytes();
		assertEquals(0, keytool.waitFor());
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(dir.resolve("okta.p12").toFile(), "okta4pw".toCharArray()), "okta4pw".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Only the server's key managers are given, and the nulls leave trust managers and the
		// random source at their defaults.
		tls.init(keys.getKeyManagers(), null, null);
		// the sign-in's HTTP client trusts the certificates of the JVM's trust store
		System.setProperty("javax.net.ssl.trustStore", dir.resolve("okta.p12").toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "okta4pw");
		// Backlog 0 leaves the system default, and port 443 matches the endpoint URL in
		// oktaSignIn, which names no port.
		HttpsServer okta = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.3"), 443), 0);
		okta.setHttpsConfigurator(new HttpsConfigurator(tls));
		// The concurrent map is shared by the two handlers: the authn handler adds tokens and the
		// app page removes them.
		Map<String, String> sessionTokens = new ConcurrentHashMap<String, String>();
		okta.createContext("/api/v1/authn", exchange -> {
			JsonNode signIn = new ObjectMapper().readTree(exchange.getRequestBody());
			// Only user postgres with the one expected password is known; any other sign-in counts
			// as refused.
			boolean known = "postgres".equals(signIn.path("username").asText()) && "pens4pg".equals(signIn.path("password").asText());
			// A fresh random token is made for every request but stored only for a known user, so
			// a refused request's token never works.
			String token = "session-" + UUID.randomUUID();
			if (known) {
				sessionTokens.put(token, signIn.path("username").asText());
			} else {
				refusedSignIns.incrementAndGet();
			}
			send(exchange, known ? 200 : 401, known ? "{\"status\":\"SUCCESS\",\"sessionToken\":\"" + token + "\"}"
					: "{\"errorCode\":\"E0000004\",\"errorSummary\":\"Authentication failed\"}");
		});
		okta.createContext("/home/amazon_aws/0oa1orders/272", exchange -> {
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			// The token is the text after onetimetoken=, which is 13 characters long; remove makes
			// each token work once, and an unknown or reused token gets 403.
			String user = sessionTokens.remove(query.substring(query.indexOf("onetimetoken=") + 13));
			if (user == null) {
				send(exchange, 403, "<html><body>The session token is not valid.</body></html>");
				return;
			}
			// The assertion names the token's user, expires 300 seconds after now, and carries one
			// role attribute that joins ROLE and IDENTITY_PROVIDER with a comma.
			String assertion = "<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"_" + UUID.randomUUID()
					+ "\"><saml:Issuer>http://www.okta.com/0oa1orders</saml:Issuer><saml:Subject><saml:NameID>" + user
					+ "</saml:NameID><saml:SubjectConfirmation><saml:SubjectConfirmationData NotOnOrAfter=\"" + Instant.now().plusSeconds(300)
					+ "\"/></saml:SubjectConfirmation></saml:Subject><saml:AttributeStatement><saml:Attribute"
					+ " Name=\"https://aws.amazon.com/SAML/Attributes/Role\"><saml:AttributeValue>" + ROLE + "," + IDENTITY_PROVIDER
					+ "</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion>";
			try {
				Signature signature = Signature.getInstance("SHA256withRSA");
				signature.initSign(identityProvider.getPrivate());
				// The signature covers the assertion's UTF-8 bytes as written and uses the private
				// key whose public half the replacement trusts.
				signature.update(assertion.getBytes(StandardCharsets.UTF_8));
				String response = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\">" + assertion
						+ "<ds:Signature xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\"><ds:SignatureValue>"
						+ Base64.getEncoder().encodeToString(signature.sign()) + "</ds:SignatureValue></ds:Signature></samlp:Response>";
				// Okta's page writes the response's + and = as character references
				send(exchange, 200, "<html><body><form method=\"POST\" action=\"https://signin.aws.amazon.com/saml\"><input name=\"SAMLResponse\""
						+ " type=\"hidden\" value=\"" + Base64.getEncoder().encodeToString(response.getBytes(StandardCharsets.UTF_8))
								.replace("+", "&#x2b;").replace("=", "&#x3d;") + "\"/></form></body></html>");
			} catch (GeneralSecurityException e) {
				// The handler may throw only IOException, so signing failures are wrapped in one.
				throw new IOException(e);
			}
		});
		okta.start();
		return okta;
	}

	/**
	 * These settings replace the defaults in connection() with SAML authentication through the
	 * provider and the given password, while the username stays postgres from the defaults.
	 */
	private static Map<String, Object> oktaSignIn(String password) {
		return Map.of("authenticationType", "SAML Authentication", "provider", "Okta", "password", password, "principalArn", IDENTITY_PROVIDER,
				"oktaEndpointUrl", "https://127.0.0.3/home/amazon_aws/0oa1orders/272");
	}

	@Test
	void anOktaSignInAssumesTheRoleWithTheSamlAssertionAndAWrongPasswordIsRefused() throws Exception {
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(2048);
		// A fresh 2048-bit RSA pair serves as the identity provider's signing key for this test
		// alone.
		KeyPair identityProvider = rsa.generateKeyPair();
		service.trustIdentityProvider(IDENTITY_PROVIDER, identityProvider.getPublic());
		AtomicInteger refusedSignIns = new AtomicInteger();
		HttpsServer okta = okta(identityProvider, refusedSignIns);
		try {
			signInAfresh();
			// The connection carries AKIDOTHER, which the Order(1) test shows cannot assume the
			// role, so success here comes from the SAML sign-in.
			String out = run(connection("AKIDOTHER", oktaSignIn("pens4pg")), "<Records><id>2</id><item>ink</item><qty>5</qty></Records>");
			assertTrue(out.contains("SUCCESS"), out);
			assertEquals("1 pen 3;2 ink 5;", rows());
			// The clients cached by the successful sign-in are dropped so that the next run really
			// signs in with the wrong password.
			signInAfresh();
			out = run(connection("AKIDOTHER", oktaSignIn("not-the-password")), "<Records><id>3</id><item>cap</item><qty>1</qty></Records>");
			// the bulk load checks that the cluster answers before it stages its data: its sign-in fails there, which
			// it takes for a cluster out of reach once its retries are spent
			assertTrue(out.contains("AmazonRedshiftSQLFault") && out.contains("The SQL statement failed"), out);
			// One run gives two refusals: the first attempt and the single retry configured in
			// redshift().
			assertEquals(2, refusedSignIns.get());
			assertEquals("1 pen 3;2 ink 5;", rows());
		} finally {
			// Clearing the clients, stopping the server and removing the trust store properties
			// keep this SAML setup out of later tests.
			signInAfresh();
			okta.stop(0);
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
		}
	}

	/** The default provider chain finds the account's key pair in the JVM's aws.accessKeyId and aws.secretKey. */
	@Test
	void aConnectionOnTheDefaultCredentialsProviderChainSignsWithTheKeysItFinds() throws Exception {
		// These properties hold the key that the replacement accepts, while the connection's own
		// key is AKIDOTHER, so a successful load shows that the chain's keys were used.
		System.setProperty("aws.accessKeyId", "AKIDORDERS");
		System.setProperty("aws.secretKey", "orders-secret");
		try {
			signInAfresh();
			String out = run(connection("AKIDOTHER", Map.of("authenticationType", "Default Credentials Provider Chain")),
					"<Records><id>2</id><item>ink</item><qty>5</qty></Records>");
			assertTrue(out.contains("SUCCESS"), out);
			assertEquals("1 pen 3;2 ink 5;", rows());
		} finally {
			// Dropping the clients built from the chain keeps later tests from signing with these
			// keys once the properties are cleared.
			signInAfresh();
			System.clearProperty("aws.accessKeyId");
			System.clearProperty("aws.secretKey");
		}
	}
}
