/*
 * Checks that a tRFC call is recorded by its TID and run only once. A fresh TIDManager table is
 * created in PostgreSQL, and a simulated SAP system and connection are started. A TID manager
 * resource is built with its factory. RequestResponseServerEventSource then runs in ActivityHost
 * on a separate thread with both resources. One call is sent twice under the same TID: the table
 * must show CONFIRMED, and the host must have raised a single event. The table is dropped
 * afterward whatever the outcome.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.runtime.activities.RequestResponseServerEventSource;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.runtime.host.JdbcDriverBundles;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionRuntimeTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP TID manager, made by its factory on the PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres;
 * skipped when it is unset), as the TID handler of the RFC server that takes the system's transactional calls; its
 * connections come from the data source factory that the engine's JDBC driver bundles register.
 */
class SAPTIDmanagerRuntimeTest {

	@TempDir
	Path dir;

	@Test
	void theTidOfATransactionalCallIsRecordedAndItsCallRunsOnce() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
			// The table is dropped first so the create script cannot fail on a table left from an
			// earlier run.
			db.createStatement().execute("DROP TABLE IF EXISTS \"TIDManager\"");
			db.createStatement().execute(new String(getClass().getResourceAsStream("TIDManager-postgresql.sql").readAllBytes()));
		}
		SAPConnectionRuntimeTest.system();
		// Reading from SapPackage.eINSTANCE initializes the EMF package and registers its
		// namespace before server.xmi is loaded.
		SapPackage.eINSTANCE.getNsURI();
		// a function that the system sends out only: its server is the RFC server below
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		imports.add("NOTE", JCoMetaData.TYPE_CHAR, 40);
		// The handler does nothing because the system only sends this function; the RFC server
		// below is the one that serves it.
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_NOTE", imports, null, null, null), function -> {});
		// The map keys must match the connectionReference and tidManager attributes in the XMI
		// below.
		Map<String, Object> resources = Map.of("sapConnection", SAPConnectionRuntimeTest.start("secret").getSharedResourceInstance(),
				"tidManager", tidManager(url));
		String server = Files.writeString(dir.resolve("server.xmi"), "<sap:RequestResponseServer xmlns:xmi=\"http://www.omg.org/XMI\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:sap=\"http://ns.tibco.com/bw/palette/sap\""
				+ " xmlns:internalization=\"http://ns.tibco.com/bw/palette/sap/internalization\" xmi:version=\"2.0\""
				+ " operation=\"Z_ORDER_NOTE\" connectionReference=\"sapConnection\" tidManager=\"tidManager\" invocationMode=\"tRFC\">"
				+ "<internalConfig xsi:type=\"internalization:RFCListener\" outputXsdElement=\"urn:orders##Z_ORDER_NOTE\"/>"
				+ "</sap:RequestResponseServer>").toString();
		ExecutorService host = Executors.newSingleThreadExecutor();
		try {
			// The host is asked for two events, so if the repeated call ran again it would show as
			// a second line in the result.
			Future<String> events = host.submit(() -> ActivityHost.run(resources, RequestResponseServerEventSource.class.getName(), server,
					"--events=2", "--wait=2000", "--activator=" + TidManagerActivator.class.getName(),
					"--activator=" + JdbcDriverBundles.class.getName()));
			JCoFunction call = AbapSystem.newFunction("Z_ORDER_NOTE");
			call.getImportParameterList().setValue("NOTE", "seven pens");
			String tid = "0A1B2C3D4E5F607182930001";
			// The server may not be registered yet, so the first call is retried up to 51 times,
			// 100 ms apart (about five seconds). The last failure is rethrown.
			for (int i = 0;; i++) {
				try {
					AbapSystem.callServer("BWPROGsecret", call, tid);
					break;
				} catch (JCoException notYet) {
					if (i == 50) throw notYet;
					Thread.sleep(100);
				}
			}
			assertEquals("CONFIRMED", status(url, tid));
			// the system sends the call again under the same TID: the manager knows it, the call does not run again
			AbapSystem.callServer("BWPROGsecret", call, tid);
			// Blocks until the host returns the events it raised.
			String raised = events.get();
			assertEquals(1, raised.split("\n").length, raised);
			assertTrue(raised.startsWith("<"), raised);
		} finally {
			// The executor is only shut down; the host's task is not interrupted.
			host.shutdown();
			// the database is shared with the agent's schema test, which finds only the agent's tables there
			try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
				db.createStatement().execute("DROP TABLE \"TIDManager\"");
			}
		}
	}

	/**
	 * The keys starting with a dot name the resource and its bundle; the rest mirror the model's
	 * fields. The dependency handler must be set on the context before start.
	 */
	static Object tidManager(String url) throws Exception {
		Map<String, Object> config = new HashMap<>();
		config.put(".name", "orders.module.TIDManager");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("isActive", "Active");
		config.put("dbDriver", "org.postgresql.Driver");
		config.put("dbURL", url);
		config.put("username", "postgres");
		config.put("password", "");
		config.put("maxConn", 2);
		config.put("timeOut", 5000);
		config.put("retryCount", 1);
		config.put("retryInterval", 1);
		SAPTIDmanagerResourceFactory factory = new SAPTIDmanagerResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		context.setDependencyHandler(factory.create(context));
		factory.start(context);
		return context.getSharedResourceInstance();
	}

	static String status(String url, String tid) throws Exception {
		try (Connection db = DriverManager.getConnection(url, "postgres", "");
				PreparedStatement select = db.prepareStatement("SELECT \"status\" FROM \"TIDManager\" WHERE \"TID\" = ?")) {
			select.setString(1, tid);
			ResultSet row = select.executeQuery();
			// Returns null when the TID has no row.
			return row.next() ? row.getString(1) : null;
		}
	}
}
