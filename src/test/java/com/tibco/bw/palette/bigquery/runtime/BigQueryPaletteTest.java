package com.tibco.bw.palette.bigquery.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import org.slf4j.LoggerFactory;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.StorageOptions;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.runtime.bulkdataloader.BulkDataLoaderActivity;
import com.tibco.bw.palette.bigquery.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.bigquery.runtime.dataselector.DataSelectorActivity;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.DataUpdatorActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.BigQueryService;
import com.tibco.bw.runtime.host.GCSService;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResource;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.BundleWiring;

/**
 * The BigQuery palette's activities in the activity host, on a connection that the BigQuery shared resource's
 * factory creates from a service account key, against the in-memory BigQuery service in the test's JVM, reached
 * through the client's host setting and the key's token_uri.
 */
class BigQueryPaletteTest {

	private static final String ACCOUNT = "bw@shop-project.iam.gserviceaccount.com";
	private static BigQueryService service;
	private static GCSService storage;
	private static BigQuery client;
	private static KeyPair key;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		BigqueryPackage.eINSTANCE.getNsURI();
		Bundle module = (Bundle) Proxy.newProxyInstance(BigQueryPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "shop.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0")
						: method.getName().equals("adapt") ? Proxy.newProxyInstance(BigQueryPaletteTest.class.getClassLoader(),
								new Class<?>[] { BundleWiring.class }, (wiring, call, none) -> BigQueryPaletteTest.class.getClassLoader())
						: null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(BigQueryPaletteTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		key = generator.generateKeyPair();
		service = new BigQueryService(ACCOUNT, key.getPublic());
		System.setProperty(ConnectionUtil.HOST_PROPERTY, service.endpoint());
		storage = new GCSService();
		service.readFrom(storage);
		client = new ConnectionUtil().getAuthorizationUsingServiceAccountKey(keyFile(key).getBytes(StandardCharsets.UTF_8), "shop-project");
		for (String sql : new String[] { "CREATE SCHEMA shop", "CREATE TABLE shop.orders (item STRING, qty INT64)",
				"INSERT INTO shop.orders (item, qty) VALUES ('pen', 7), ('ink', 2), ('pad', 4)" }) {
			client.query(QueryJobConfiguration.of(sql));
		}
	}

	@AfterAll
	static void stop() throws Exception {
		System.clearProperty(ConnectionUtil.HOST_PROPERTY);
		service.close();
		storage.close();
	}

	private static String keyFile(KeyPair pair) {
		String pem = "-----BEGIN PRIVATE KEY-----\\n" + Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()) + "\\n-----END PRIVATE KEY-----\\n";
		return "{\"type\": \"service_account\", \"project_id\": \"shop-project\", \"private_key_id\": \"k1\", \"private_key\": \"" + pem
				+ "\", \"client_email\": \"" + ACCOUNT + "\", \"client_id\": \"1\", \"token_uri\": \"" + service.endpoint() + "/token\"}";
	}

	/** The connection, made and started by its factory, with one selector "orders" on the table shop.orders. */
	private static Object connection(KeyPair pair) throws Exception {
		Map<String, Object> column = new HashMap<String, Object>();
		column.put("use", true);
		column.put("name", "item");
		column.put("entityName", "orders");
		column.put("datatype", "STRING");
		column.put("userKey", false);
		column.put("primaryKey", false);
		column.put("mode", "NULLABLE");
		Map<String, Object> qty = new HashMap<String, Object>(column);
		qty.put("name", "qty");
		qty.put("datatype", "INTEGER");
		Map<String, Object> entity = Map.of("entityName", "orders",
				"entityConfiguration", Map.of("entityName", "orders", "columnOrder", "item,qty", "columnList", List.of(column, qty)));
		Map<String, Object> selector = Map.of("dummyNode", false, "allowKeys", false, "description", "orders", "name", "orders", "entity", entity);
		Map<String, Object> key = new HashMap<String, Object>(column);
		key.put("userKey", true);
		Map<String, Object> updator = Map.of("dummyNode", false, "description", "orders", "name", "ordersUpdate", "entity", Map.of("entityName", "orders",
				"entityConfiguration", Map.of("entityName", "orders", "columnOrder", "item,qty", "columnList", List.of(key, qty))));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "bq");
		config.put(".bundle.name", "shop.module");
		config.put(".bundle.version", "1.0.0");
		config.put("authType", "Service Account Key");
		config.put("projectID", "shop-project");
		config.put("datasetName", "shop");
		config.put("maxReconnectAttempts", "0");
		config.put("reconnectInterval", "1000");
		config.put("jsonfilepath", Files.writeString(dir.resolve("key" + System.nanoTime() + ".json"), keyFile(pair)).toString());
		config.put("selector", List.of(selector));
		config.put("updator", List.of(updator));
		BigQueryConnectionResourceFactory factory = new BigQueryConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		return handler.getResourceReferenceDescriptor().getResource();
	}

	private String select(Object connection, String sql) throws Exception {
		String input = Files.writeString(dir.resolve("input" + System.nanoTime() + ".xml"), "<input><body><SQL__REQUEST><STATEMENTS><item><SQL__STRING>"
				+ sql + "</SQL__STRING></item></STATEMENTS></SQL__REQUEST></body></input>").toString();
		return ActivityHost.run(Map.of("bq", connection), DataSelectorActivity.class.getName(), input, "connectionReference=bq",
				"objectPicker=orders");
	}

	@Test
	void dataSelectorReadsTheSelectedRows() throws Exception {
		Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		root.addAppender(appender);
		String out;
		try {
			out = select(connection(key), "SELECT item, qty FROM shop.orders WHERE qty &gt; 3 ORDER BY qty");
		} finally {
			root.detachAppender(appender);
		}
		// the selector's debug line shows the catalogue's text, not the bare key
		assertTrue(appender.list.stream().anyMatch(e -> e.getFormattedMessage().endsWith("Rows selected: 2")), out);

		assertTrue(out.contains("<HEADER><item>item</item><item>qty</item></HEADER><ROWVALUES><item><ROW><item>pad</item><item>4</item></ROW></item>"
				+ "<item><ROW><item>pen</item><item>7</item></ROW></item></ROWVALUES>") && out.contains("<STATUS>Success</STATUS>"), out);
	}

	@Test
	void aQueryWithATableInBackticksOrATableAliasIsRun() throws Exception {
		Object connection = connection(key);
		String quoted = select(connection, "SELECT item FROM `shop.orders` WHERE qty = 2");
		String aliased = select(connection, "SELECT x.item FROM shop.orders x WHERE x.qty = 2");

		assertTrue(quoted.contains("<ROW><item>ink</item></ROW>"), quoted);
		assertTrue(aliased.contains("<ROW><item>ink</item></ROW>"), aliased);
	}

	private String update(Object connection, String row) throws Exception {
		String input = Files.writeString(dir.resolve("input" + System.nanoTime() + ".xml"), "<input><body><orders>" + row + "</orders></body></input>").toString();
		return ActivityHost.run(Map.of("bq", connection), DataUpdatorActivity.class.getName(), input, "connectionReference=bq",
				"objectPicker=ordersUpdate");
	}

	@Test
	void dataUpdaterInsertsAndDeletesRowsByTheirKey() throws Exception {
		Object connection = connection(key);
		String inserted = update(connection, "<item>cap</item><qty>1</qty><OPCODE>1</OPCODE>");
		String found = select(connection, "SELECT item, qty FROM shop.orders WHERE item = 'cap'");
		String deleted = update(connection, "<item>cap</item><OPCODE>3</OPCODE>");
		String gone = select(connection, "SELECT item, qty FROM shop.orders WHERE item = 'cap'");

		assertTrue(inserted.contains("<BQ_STATUS>Success</BQ_STATUS><ROWS_ATTEMPTED>1</ROWS_ATTEMPTED><ROWS_AFFECTED>1</ROWS_AFFECTED>"), inserted);
		assertTrue(found.contains("<ROWVALUES><item><ROW><item>cap</item><item>1</item></ROW></item></ROWVALUES>"), found);
		assertTrue(deleted.contains("<BQ_STATUS>Success</BQ_STATUS>") && !gone.contains("cap</item>"), deleted + gone);
	}

	@Test
	void aQueryOnAnotherTableOrWithAnotherKeyIsRefused() throws Exception {
		String other = select(connection(key), "SELECT item FROM shop.items");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		String wrongKey = select(connection(generator.generateKeyPair()), "SELECT item FROM shop.orders");

		assertTrue(other.startsWith("fault BigQueryPluginValidationFault") && other.contains("does not query the table"), other);
		assertTrue(wrongKey.startsWith("fault BigQueryPluginFault") && wrongKey.contains("invalid_grant"), wrongKey);
	}

	/** Puts the file into the storage replacement through Google's storage client, and runs the bulk loader on it. */
	private String bulkLoad(String file, String content, String input, String... configuration) throws Exception {
		if (storage.bucket("loads") == null) {
			storage.createBucket("loads");
		}
		Path keyFile = storage.writeKeyFile(dir.resolve("gcs" + System.nanoTime() + ".json"), "shop-project", storage.keys());
		StorageOptions.newBuilder().setHost(storage.host()).setProjectId("shop-project")
				.setCredentials(ServiceAccountCredentials.fromStream(Files.newInputStream(keyFile))).build().getService()
				.create(BlobInfo.newBuilder("loads", file).build(), content.getBytes(StandardCharsets.UTF_8));
		String[] args = new String[configuration.length + 4];
		args[0] = BulkDataLoaderActivity.class.getName();
		args[1] = Files.writeString(dir.resolve("input" + System.nanoTime() + ".xml"), input).toString();
		args[2] = "connectionReference=bq";
		args[3] = "sourceUri=gs://loads/" + file;
		System.arraycopy(configuration, 0, args, 4, configuration.length);
		return ActivityHost.run(Map.of("bq", connection(key)), args);
	}

	@Test
	void bulkLoaderLoadsACsvFileIntoANewTable() throws Exception {
		String out = bulkLoad("stock.csv", "item,qty\npen,70\n\"ink, blue\",20\n",
				"<input><bulkloadOptions><headerRowsToSkip>1</headerRowsToSkip></bulkloadOptions></input>",
				"fileTypes=CSV", "dataTableName=stock", "autoCreate=true");

		assertTrue(out.contains("<stock><BQ_STATUS>Success</BQ_STATUS><ROWS_ATTEMPTED>2</ROWS_ATTEMPTED><ROWS_UPLOADED>2</ROWS_UPLOADED></stock>"), out);
		assertTrue(client.query(QueryJobConfiguration.of("SELECT SUM(qty) FROM shop.stock WHERE item = 'ink, blue' OR item = 'pen'"))
				.getValues().iterator().next().get(0).getLongValue() == 90, out);
	}

	@Test
	void aBulkLoadWithMoreBadRowsThanAllowedOrOfAMissingFileLoadsNothing() throws Exception {
		String out = bulkLoad("more.csv", "cap,1\nmug,many\n", "<input/>", "fileTypes=CSV", "dataTableName=orders", "autoCreate=false",
				"maxErrorCount=0");
		String missing = bulkLoad("other.csv", "", "<input/>", "fileTypes=CSV", "dataTableName=orders", "sourceUri=gs://loads/none.csv");

		assertTrue(out.contains("<orders><BQ_STATUS>Failure</BQ_STATUS>") && out.contains("too many errors")
				&& out.contains("<LOCATION>gs://loads/more.csv line 2</LOCATION>"), out);
		assertTrue(!select(connection(key), "SELECT item FROM shop.orders WHERE item = 'cap'").contains("cap</item>"), out);
		assertTrue(missing.contains("<BQ_STATUS>Failure</BQ_STATUS>") && missing.contains("Not found: URI gs://loads/none.csv"), missing);
	}

	@Test
	void aHotUpdateTakesTheDatasetNameThatTheStartedConnectionLacked() throws Exception {
		Map<String, Object> config = new HashMap<String, Object>(Map.of(".name", "bq", ".bundle.name", "shop.module", ".bundle.version", "1.0.0",
				"authType", "Service Account Key", "projectID", "shop-project"));
		BigQueryConnectionResourceFactory factory = new BigQueryConnectionResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		config.put("datasetName", "shop");
		factory.hotUpdate(context);

		assertEquals("shop", ((BigQueryConnectionResource) context.getSharedResourceInstance()).getDatasetName());
	}
}
