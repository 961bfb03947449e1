/*
 * Runs the Spark activities through ActivityHost against a local LivyService that is started fresh
 * before each test and closed after it. Each run creates a connection from
 * SparkConnectionResourceFactory pointed at the service's endpoint, writes the input XML to the
 * test folder, and passes the activity, the input path, the SparkConnection binding and the test's
 * configuration arguments. The service keeps its sessions and batches across the runs of one test.
 * A later wait run can therefore find, by IDs starting at 0, the session, statement or batch that
 * an earlier execution run created. Tests check the output text and the requests the service
 * recorded.
 */
package com.tibco.bw.palette.spark.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkFactory;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.LivyService;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Spark palette's activities in the activity host, on a connection that the Spark shared resource's factory
 * creates, against the Livy replacement on this machine (LivyService), which moves sessions, statements and
 * batches through Livy's states and runs their statements (arithmetic, and Spark SQL over JSON files).
 */
class SparkExecutionActivityTest {

	/**
	 * Per-test folder holding input.xml, job files and sql.xmi; each run overwrites input.xml.
	 */
	@TempDir
	Path dir;

	/**
	 * A new service per test, so the tests can expect IDs of 0 and read this test's first session
	 * request at index 0.
	 */
	private LivyService livy;

	@BeforeEach
	void startLivy() throws Exception {
		livy = new LivyService();
		// The module answers name and version to match .bundle.name and .bundle.version in run;
		// adapt and every other call return null.
		Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "jobs.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The Activator is started again before every test, each time with a context that lists
		// only this module.
		new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	@AfterEach
	void stopLivy() {
		livy.close();
	}

	private String run(String activity, String input, String... configuration) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "livy");
		config.put(".bundle.name", "jobs.module");
		config.put(".bundle.version", "1.0.0");
		// Only the service's endpoint is configured, with no authentication settings.
		config.put("URL", livy.endpoint());
		SparkConnectionResourceFactory factory = new SparkConnectionResourceFactory();
		// The connection comes straight from the descriptor of what create returns; run calls
		// neither start nor stop on the factory.
		Object connection = factory.create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass())))
				.getResourceReferenceDescriptor().getResource();
		// Three fixed arguments, then the test's configuration entries such as execution=false and
		// code=..., or the path of a saved model file.
		String[] args = new String[configuration.length + 3];
		args[0] = activity;
		// The input is written as given, so callers supply the input root themselves.
		args[1] = Files.writeString(dir.resolve("input.xml"), input).toString();
		args[2] = "SparkConnection=livy";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(Map.of("livy", connection), args);
	}

	/**
	 * Session input: a poll interval, plus the Python and archive files that must reach the
	 * session request as JSON arrays.
	 */
	private static final String SESSION_INPUT = "<input><interval>10</interval><Configuration><pyFiles>hdfs:///jobs/lib.py</pyFiles>"
			+ "<archives>hdfs:///jobs/env.zip</archives></Configuration></input>";

	/**
	 * Builds the wait activity's input, naming a session and a statement, with stopSession set to
	 * true.
	 */
	private static String statementIds(String sessionId, String statementId) {
		return "<input><interval>10</interval><ID><sessionId>" + sessionId + "</sessionId><statementId>" + statementId
				+ "</statementId><stopSession>true</stopSession></ID></input>";
	}

	@Test
	void aSessionStatementRunsAndIsWaitedFor() throws Exception {
		// execution=false runs code in a session instead of as a batch; the statement has only
		// been submitted, so its state is still running.
		String output = run(SparkExecutionActivity.class.getName(), SESSION_INPUT, "execution=false", "code=(1 + 2) * 4");

		assertTrue(output.contains("<sessionId>0</sessionId>") && output.contains("<statementId>0</statementId>")
				&& output.contains("<state>running</state>"), output);
		assertTrue(livy.sessionRequests().get(0).toString().contains("\"pyFiles\":[\"hdfs:///jobs/lib.py\"]"), livy.sessionRequests().toString());
		assertTrue(livy.sessionRequests().get(0).toString().contains("\"archives\":[\"hdfs:///jobs/env.zip\"]"), livy.sessionRequests().toString());

		// Waits on session 0, statement 0; (1 + 2) * 4 = 12, which the result reports as res0: 12.
		String done = run(WaitForCompletionActivity.class.getName(), statementIds("0", "0"), "WaitType=Spark Code", "Internal=10");

		assertTrue(done.contains("<state>available</state>") && done.contains("res0: 12"), done);
	}

	@Test
	void aStatementThatFailsIsTheWaitsFault() throws Exception {
		// The session has no value named spark, so the statement fails, and the error appears only
		// when the statement is waited for.
		run(SparkExecutionActivity.class.getName(), SESSION_INPUT, "execution=false", "code=spark.range(3).count()");

		String done = run(WaitForCompletionActivity.class.getName(), statementIds("0", "0"), "WaitType=Spark Code", "Internal=10");

		assertTrue(done.startsWith("fault") && done.contains("not found: value spark"), done);
	}

	@Test
	void aBatchIsSubmittedAndWaitedForUntilItsFileRan() throws Exception {
		Path job = Files.writeString(dir.resolve("job.py"), "print(1)");
		// execution=true submits the file as batch 0, reported as starting.
		String output = run(SparkExecutionActivity.class.getName(), "<input><Configuration><file>" + job + "</file></Configuration></input>",
				"execution=true");

		assertTrue(output.contains("<submitId>0</submitId>") && output.contains("<state>starting</state>"), output);

		// A batch wait takes the plain batch ID, not a session and statement pair.
		String done = run(WaitForCompletionActivity.class.getName(), "<input><ID>0</ID></input>", "WaitType=Spark Submit Job", "Internal=10");

		assertTrue(done.contains("<state>success</state>"), done);
	}

	@Test
	void aBatchOfAMissingFileIsTheWaitsFault() throws Exception {
		// The submission's output is not checked; the missing file is reported by the wait, which
		// faults on the batch's dead state.
		run(SparkExecutionActivity.class.getName(), "<input><Configuration><file>/no/such/job.py</file></Configuration></input>",
				"execution=true");

		String done = run(WaitForCompletionActivity.class.getName(), "<input><ID>0</ID></input>", "WaitType=Spark Submit Job", "Internal=10");

		assertTrue(done.startsWith("fault") && done.contains("dead"), done);
	}

	@Test
	void anSqlSessionCarriesItsPythonFilesAsPythonFiles() throws Exception {
		// With Async=true the SQL activity still sends the session settings, recorded as the first
		// session request.
		String output = run(SparkSQLActivity.class.getName(), SESSION_INPUT, "Async=true", "Code=select 1");

		assertTrue(livy.sessionRequests().get(0).toString().contains("\"pyFiles\":[\"hdfs:///jobs/lib.py\"]"), output);
		assertTrue(livy.sessionRequests().get(0).toString().contains("\"archives\":[\"hdfs:///jobs/env.zip\"]"), output);
	}

	/** The SQL activity reads its data source into a table of the session, runs its query there and gives the rows by its schema. */
	@Test
	void anSqlQueryGivesTheRowsOfItsDataSource() throws Exception {
		// Three rows: qty > 5 keeps ink 12 and cap 7, and order by item puts cap first.
		Path orders = Files.writeString(dir.resolve("orders.json"), "{\"item\":\"pen\",\"qty\":3}\n{\"item\":\"ink\",\"qty\":12}\n{\"item\":\"cap\",\"qty\":7}\n");
		SparkSQL sql = SparkFactory.eINSTANCE.createSparkSQL();
		KeyValueProperty source = SparkFactory.eINSTANCE.createKeyValueProperty();
		source.setTableName("orders");
		source.setDatasource("json");
		source.setPath(orders.toString());
		sql.getDataSources().add(source);
		// The schema types item as string and qty as long, the two columns each result record
		// carries.
		sql.setSchema("{\"type\":\"struct\",\"fields\":[{\"name\":\"item\",\"type\":\"string\",\"nullable\":true,\"metadata\":{}},"
				+ "{\"name\":\"qty\",\"type\":\"long\",\"nullable\":true,\"metadata\":{}}]}");
		// The model is saved to an XMI file whose path is the run's configuration argument; the
		// same resource is saved again after each code change.
		Resource config = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("sql.xmi").toString()));
		config.getContents().add(sql);

		sql.setCode("select item, qty from orders where qty > 5 order by item");
		config.save(null);
		String output = run(SparkSQLActivity.class.getName(), SESSION_INPUT, dir.resolve("sql.xmi").toString());
		assertTrue(output.contains("<ResultSet><Records><item>cap</item><qty>7</qty></Records><Records><item>ink</item><qty>12</qty></Records></ResultSet>"), output);

		// A table that no data source defines gives a SparkPluginException naming it.
		sql.setCode("select item from invoices");
		config.save(null);
		output = run(SparkSQLActivity.class.getName(), SESSION_INPUT, dir.resolve("sql.xmi").toString());
		assertTrue(output.startsWith("fault SparkPluginException") && output.contains("invoices"), output);
	}

	/** A query written over several lines, with a tab, as the SQL editor keeps it, runs as that query. */
	@Test
	void anSqlQueryOverSeveralLinesGivesItsRows() throws Exception {
		SparkSQL sql = SparkFactory.eINSTANCE.createSparkSQL();
		KeyValueProperty source = SparkFactory.eINSTANCE.createKeyValueProperty();
		source.setTableName("orders");
		source.setDatasource("json");
		source.setPath(Files.writeString(dir.resolve("orders.json"), "{\"item\":\"pen\",\"qty\":3}\n{\"item\":\"ink\",\"qty\":12}\n").toString());
		sql.getDataSources().add(source);
		// Only item is in this schema, so each record carries just item.
		sql.setSchema("{\"type\":\"struct\",\"fields\":[{\"name\":\"item\",\"type\":\"string\",\"nullable\":true,\"metadata\":{}}]}");
		// Newlines and a tab separate the clauses; of the two rows, only ink has qty over 5.
		sql.setCode("select item\nfrom orders\n\twhere qty > 5");
		Resource config = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("sql.xmi").toString()));
		config.getContents().add(sql);
		config.save(null);

		String output = run(SparkSQLActivity.class.getName(), SESSION_INPUT, dir.resolve("sql.xmi").toString());
		assertTrue(output.contains("<ResultSet><Records><item>ink</item></Records></ResultSet>"), output);
	}
}
