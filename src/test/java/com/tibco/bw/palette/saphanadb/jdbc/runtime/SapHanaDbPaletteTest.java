/*
 * Runs the SAP HANA database JDBC activities through ActivityHost against a real orders table.
 * Before each test the table is recreated with two rows, "1 pen 3" and "2 ink 5". Each test saves
 * the activity's configuration as XMI, opens a fresh JdbcResourceFactory connection for the run,
 * and checks both the output text and the table as read back over plain JDBC by rows(). Every test
 * is skipped by assumeTrue when BW_TEST_POSTGRESQL_URL is unset, and afterwards the factory is
 * stopped and the table dropped.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.delete.DeleteActivity;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.insert.InsertActivity;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.query.QueryActivity;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.update.UpdateActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.saphanadb.jdbc.runtime.JdbcResourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Collections;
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
 * The SAP HANA database palette's activities in the activity host, on the connection that its
 * factory makes: its jdbc:sap: URL is handed on to the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (skipped when unset), whose schema public is the catalog.
 */
class SapHanaDbPaletteTest {

	private static final SapHanaDbJdbcPaletteFactory PALETTE = SapHanaDbJdbcPaletteFactory.eINSTANCE;

	/**
	 * Non-static, so each test gets its own directory for config.xmi, input.xml and any import
	 * files.
	 */
	@TempDir
	Path dir;

	private String url;
	/**
	 * factory and context are set by connection(); AfterEach stops only the last pair set.
	 */
	private JdbcResourceFactory factory;
	private BWSharedResourceContext context;

	@BeforeEach
	void orders() throws Exception {
		// The saphana.handon.url property carries the PostgreSQL URL; the assumption aborts the
		// test when it is unset.
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("saphana.handon.url", url);
		// Drops, creates and seeds the table in that order, so every test starts from the same two
		// rows.
		sql("drop table if exists orders", "create table orders (id int primary key, item varchar(40), qty int)",
				"insert into orders values (1, 'pen', 3), (2, 'ink', 5)");
	}

	@AfterEach
	void dropTheOrders() throws Exception {
		// context is set before factory.start, so even when start fails, as with the unknown user,
		// stop still runs on it.
		if (context != null) {
			factory.stop(context);
		}
		// url is null when the test was skipped, and then there is no table to drop.
		if (url != null) {
			sql("drop table if exists orders");
		}
	}

	private void sql(String... statements) throws Exception {
		// All statements run in order on one Statement as user postgres with an empty password;
		// the first failure stops the rest.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/**
	 * Returns "id item qty;" per row, ordered by id, with the condition spliced in raw; for the
	 * seeded table, rows("true") gives "1 pen 3;2 ink 5;".
	 */
	private String rows(String where) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select id, item, qty from orders where " + where + " order by id")) {
			while (rs.next()) {
				rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getInt(3)).append(';');
			}
		}
		return rows.toString();
	}

	/** The SAP HANA database connection, made and started by its factory, under the name "hana". */
	private Map<String, Object> connection(String user) throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy's getBundles returns only the module bundle, whose symbolic name and
		// version match .bundle.name and .bundle.version in the config below.
		new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "hana");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		// A SAP HANA URL; the connection is actually made to the PostgreSQL URL in
		// saphana.handon.url.
		config.put("databaseURL", "jdbc:sap://hana.orders.test:30015?databaseName=ORDERS");
		config.put("username", user);
		config.put("password", "s3cret");
		config.put("connectionTimeout", 5);
		// The catalog in which the entity ORDERS is looked up.
		config.put("catalog", "public");
		// The pool is kept between 1 and 2 connections, so at least one connection must open at
		// start, which is why a bad user fails there.
		config.put("maxPoolSize", 2);
		config.put("minPoolSize", 1);
		config.put("threadNum", 2);
		factory = new JdbcResourceFactory();
		context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		// create, then setDependencyHandler, then start, in that order; the started resource is
		// then mapped under "hana", the connection reference xmi() sets.
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		return Collections.<String, Object>singletonMap("hana", handler.getResourceReferenceDescriptor().getResource());
	}

	/**
	 * The three flags mark the column's role in the tests: selected for output, parameter for the
	 * where condition, and values for the inserted or updated value. typeCode is a java.sql.Types
	 * constant.
	 */
	private static EntityColumn column(String name, String type, int typeCode, boolean selected, boolean parameter, boolean values) {
		EntityColumn column = PALETTE.createEntityColumn();
		column.setName(name);
		column.setDatatype(type);
		column.setDatatypeIntValue(typeCode);
		column.setSelected(selected);
		column.setParameter(parameter);
		column.setValues(values);
		return column;
	}

	/** The activity's configuration on the orders table: its columns' roles, in the order id, item, qty. */
	private String xmi(SapHanaDbJdbcPalette config, boolean[] selected, boolean[] parameter, boolean[] values) throws Exception {
		// The columns are added in the order ID, ITEM, QTY, so index 0, 1 and 2 of each flag array
		// belong to them.
		config.setConnectionReference("hana");
		config.setEntity("ORDERS");
		config.getColumnList().add(column("ID", "INTEGER", Types.INTEGER, selected[0], parameter[0], values[0]));
		config.getColumnList().add(column("ITEM", "NVARCHAR", Types.NVARCHAR, selected[1], parameter[1], values[1]));
		config.getColumnList().add(column("QTY", "INTEGER", Types.INTEGER, selected[2], parameter[2], values[2]));
		// Each call overwrites the same config.xmi and returns its path.
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
		resource.getContents().add(config);
		resource.save(null);
		return dir.resolve("config.xmi").toString();
	}

	/**
	 * Opens a new connection as the given user and wraps the input in <input> for the host.
	 */
	private String run(String user, Class<?> activity, String xmi, String input) throws Exception {
		return ActivityHost.run(connection(user), activity.getName(), xmi,
				Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString());
	}

	/**
	 * Role masks over ID, ITEM and QTY in that order; for example, QTY marks only the third
	 * column.
	 */
	private static final boolean[] NONE = { false, false, false }, ALL = { true, true, true }, QTY = { false, false, true },
			ID = { true, false, false };

	@Test
	void theQueryGivesTheRowsThatMatchItsParameters() throws Exception {
		// All columns are selected and QTY is the parameter, so QTY 5 matches only row 2.
		String out = run("postgres", QueryActivity.class, xmi(PALETTE.createSapHanaDbQuery(), ALL, QTY, NONE),
				"<ORDERS><parameters><QTY>5</QTY></parameters></ORDERS>");
		assertTrue(out.contains("<items><id>2</id><item>ink</item><qty>5</qty></items>") && !out.contains("pen"), out);
	}

	@Test
	void aQueryInSubsetsGivesItsFirstSubset() throws Exception {
		SapHanaDbQuery query = PALETTE.createSapHanaDbQuery();
		query.setProcessInSubsets(true);
		query.setMaxRows(1);
		// maxRows 1 and a subset size of 1 return only row 1 and report that more subsets remain.
		String out = run("postgres", QueryActivity.class, xmi(query, ALL, NONE, NONE), "<subsetSize>1</subsetSize>");
		assertTrue(out.contains("<results><items><id>1</id><item>pen</item><qty>3</qty></items></results>")
				&& out.contains("<lastSubset>false</lastSubset>") && !out.contains("ink"), out);
	}

	@Test
	void aQueryInSubsetsRunInALoopReachesItsLastSubsetOnOneConnection() throws Exception {
		SapHanaDbQuery query = PALETTE.createSapHanaDbQuery();
		query.setProcessInSubsets(true);
		// --repeat-while-false reruns the activity until lastSubset is true, within one host run
		// on the connection opened here.
		String out = ActivityHost.run(connection("postgres"), QueryActivity.class.getName(), xmi(query, ALL, NONE, NONE),
				Files.writeString(dir.resolve("input.xml"), "<input><subsetSize>1</subsetSize></input>").toString(),
				"--repeat-while-false=lastSubset", "--wait=3000");
		assertTrue(out.contains("<lastSubset>true</lastSubset>"), out);
	}

	@Test
	void theInsertAddsEachRowOfItsInput() throws Exception {
		SapHanaDbInsert insert = PALETTE.createSapHanaDbInsert();
		insert.setBatchSize(10);
		// Both rows fit in one batch of 10, so rowsAffected is 2; rows("id > 2") sees only the new
		// rows.
		String out = run("postgres", InsertActivity.class, xmi(insert, NONE, NONE, ALL),
				"<ORDERS><values><ID>3</ID><ITEM>cap</ITEM><QTY>7</QTY></values><values><ID>4</ID><ITEM>pad</ITEM><QTY>1</QTY></values></ORDERS>");
		assertTrue(out.contains(">2</rowsAffected>"), out);
		assertEquals("3 cap 7;4 pad 1;", rows("id > 2"));
	}

	@Test
	void theUpdateSetsItsValuesWhereItsParametersMatch() throws Exception {
		// ID is the parameter and QTY the value, so the update sets QTY 9 where ID is 1 and leaves
		// row 2 unchanged.
		String out = run("postgres", UpdateActivity.class, xmi(PALETTE.createSapHanaDbUpdate(), NONE, ID, QTY),
				"<ORDERS><values><QTY>9</QTY></values><parameters><ID>1</ID></parameters></ORDERS>");
		assertTrue(out.contains(">1</rowsAffected>"), out);
		assertEquals("1 pen 9;2 ink 5;", rows("true"));
	}

	@Test
	void anUpdateValueMarkedNotNilIsSet() throws Exception {
		// An explicit xsi:nil="false" still counts as a value, so QTY is set to 9.
		run("postgres", UpdateActivity.class, xmi(PALETTE.createSapHanaDbUpdate(), NONE, ID, QTY),
				"<ORDERS xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><values><QTY xsi:nil='false'>9</QTY></values>"
						+ "<parameters><ID>1</ID></parameters></ORDERS>");
		assertEquals("1 pen 9;2 ink 5;", rows("true"));
	}

	@Test
	void theDeleteRemovesTheRowsThatMatchItsParameters() throws Exception {
		String out = run("postgres", DeleteActivity.class, xmi(PALETTE.createSapHanaDbDelete(), NONE, ID, NONE),
				"<ORDERS><parameters><ID>2</ID></parameters></ORDERS>");
		assertTrue(out.contains(">1</rowsAffected>"), out);
		assertEquals("1 pen 3;", rows("true"));
	}

	@Test
	void anInsertOfADuplicateKeyGivesTheInsertFaultWithItsFailedBatch() throws Exception {
		SapHanaDbInsert insert = PALETTE.createSapHanaDbInsert();
		insert.setBatchSize(10);
		insert.setFaultOnBatchFailure(true);
		// ID 1 is already seeded, so the batch hits the primary key, and with faultOnBatchFailure
		// the activity faults.
		String out = run("postgres", InsertActivity.class, xmi(insert, NONE, NONE, ALL),
				"<ORDERS><values><ID>1</ID><ITEM>cap</ITEM><QTY>7</QTY></values></ORDERS>");
		assertTrue(out.startsWith("fault SapHanaDatabaseJdbcInsertSQLFault"), out);
	}

	@Test
	void anUnknownUserKeepsTheConnectionFromStarting() {
		// Either the pool's start-up error code or the cause naming the user is accepted.
		Exception e = assertThrows(Exception.class, () -> connection("nobody"));
		assertTrue(String.valueOf(e.getMessage()).contains("CONNECTION_POOL_INITIALIZION_FAILED")
				|| String.valueOf(e.getCause()).contains("nobody"), String.valueOf(e));
	}

	@Test
	void anInsertByImportFromLoadsTheRecordsOfTheFileAndLogsTheInvalidOnes() throws Exception {
		SapHanaDbInsert insert = PALETTE.createSapHanaDbInsert();
		insert.setBatchSize(10);
		insert.setUseImportFromStmt(true);
		insert.setImportFileType("CSV FILE");
		// A CSV file with a header row: record 4 has a non-numeric QTY, and record 5's item is
		// enclosed in quotes.
		Path file = Files.writeString(dir.resolve("orders.csv"), "ID;ITEM;QTY\n3;cap;7\n4;pad;many\n5;\"mug\";2\n");
		Path log = dir.resolve("orders.err");
		String out = run("postgres", InsertActivity.class, xmi(insert, NONE, NONE, ALL), "<IMPORT_FILE_PATH>" + file
				+ "</IMPORT_FILE_PATH><IMPORT_FROM_OPTION_LIST><FIELD_DELIMITED_BY>;</FIELD_DELIMITED_BY>"
				+ "<OPTIONALLY_ENCLOSED_BY>\"</OPTIONALLY_ENCLOSED_BY><COLUMN_LIST_IN_FIRST_ROW>true</COLUMN_LIST_IN_FIRST_ROW>"
				+ "<ERROR_LOG_FILE_PATH>" + log + "</ERROR_LOG_FILE_PATH></IMPORT_FROM_OPTION_LIST>");
		assertTrue(out.contains(">true</SUCCESS>"), out);
		// Records 3 and 5 load, and the rejected record 4 is written to the error log in its
		// original form.
		assertEquals("3 cap 7;5 mug 2;", rows("id > 2"));
		assertTrue(Files.readString(log).startsWith("4;pad;many"), Files.readString(log));
	}
}
