/*
 * Each test reads BW_TEST_POSTGRESQL_URL and skips itself through assumeTrue when it is unset,
 * then connects as postgres with an empty password. It builds a fresh schema, with a role of the
 * same name in the first two tests, and a source table. It creates a PostgreSqlTrigger through the
 * trigger helper and runs connect, createTrigger and disconnect in that order. It then checks the
 * rows written to the publication table, the saved script, or the error reported from a worker
 * thread. finally blocks drop what each test created.
 */
package com.tibco.bw.palette.adbplugin.design.trigger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.adbplugin.design.trigger.postgresql.PostgreSqlTrigger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The event poller's trigger for PostgreSQL, deployed from the generator's SQL templates on the database that
 * BW_TEST_POSTGRESQL_URL names (user postgres), in a schema of its own whose user the generator grants the
 * publication table to; skipped when it is unset.
 */
class PostgreSqlTriggerTest {

	/**
	 * Expects one pending publication row for an inserted row of a poller that takes both columns.
	 */
	@Test
	void aRowInsertedIntoThePollersTableWaitsInItsPublicationTable() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			// Removes leftovers of an earlier run. cascade also drops the tables inside the
			// schema.
			s.execute("drop schema if exists adb_trg cascade");
			// The role is dropped after the schema, since PostgreSQL does not drop a role that
			// still owns objects.
			s.execute("drop role if exists adb_trg");
			s.execute("create role adb_trg");
			// The schema is owned by the role of the same name.
			s.execute("create schema adb_trg authorization adb_trg");
			s.execute("create table adb_trg.orders (order_id int primary key, item varchar(40))");
			try {
				PostgreSqlTrigger trigger = trigger(db, "adb_trg", "OrdersPoller", "orders", null, "order_id", "item");
				trigger.connect();
				// createTrigger reports success with true.
				assertTrue(trigger.createTrigger());
				trigger.disconnect();

				// A plain insert made after deployment must fire the deployed trigger.
				s.execute("insert into adb_trg.orders values (7, 'pen')");
				// Only rows still marked 'N' are read, in publication order.
				try (ResultSet r = s.executeQuery("select order_id, item, adb_opcode, adb_l_delivery_status from adb_trg.orders_pub"
						+ " where adb_l_delivery_status = 'N' order by adb_sequence")) {
					assertTrue(r.next());
					assertEquals(7, r.getInt(1));
					assertEquals("pen", r.getString(2));
					// An insert is published with opcode 1.
					assertEquals(1, r.getInt(3));
					// Exactly one row must be waiting.
					assertFalse(r.next());
				}
			} finally {
				s.execute("drop schema adb_trg cascade");
				s.execute("drop role adb_trg");
			}
		}
	}

	@Test
	void anUpdateOfARowWhosePollerTakesOnlyItsCompoundKeyIsPublished() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			s.execute("drop schema if exists adb_cmp cascade");
			s.execute("drop role if exists adb_cmp");
			s.execute("create role adb_cmp");
			s.execute("create schema adb_cmp authorization adb_cmp");
			s.execute("create table adb_cmp.lines (order_id int, line int, item varchar(40), primary key (order_id, line))");
			try {
				PostgreSqlTrigger trigger = trigger(db, "adb_cmp", "LinesPoller", "lines", null, "order_id", "line");
				// Marks both taken columns as primary key, so the poller's key is order_id plus
				// line.
				trigger.m_colVec.forEach(row -> row.setPrimaryKey(true));
				trigger.connect();
				assertTrue(trigger.createTrigger());
				trigger.disconnect();

				s.execute("insert into adb_cmp.lines values (7, 1, 'pen')");
				s.execute("update adb_cmp.lines set item = 'ink' where order_id = 7 and line = 1");
				// Expects the insert with opcode 1 first, then the update with opcode 2 carrying
				// key 7, 1.
				try (ResultSet r = s.executeQuery("select order_id, line, adb_opcode from adb_cmp.lines_pub order by adb_sequence")) {
					assertTrue(r.next());
					assertEquals(1, r.getInt(3));
					assertTrue(r.next(), "the update is published");
					assertEquals(7, r.getInt(1));
					assertEquals(1, r.getInt(2));
					assertEquals(2, r.getInt(3));
					assertFalse(r.next());
				}
			} finally {
				s.execute("drop schema adb_cmp cascade");
				s.execute("drop role adb_cmp");
			}
		}
	}

	@Test
	void aSavedScriptKeepsNonAsciiColumnNames(@TempDir Path dir) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			s.execute("drop schema if exists adb_scr cascade");
			s.execute("create schema adb_scr");
			// The column name contains non-ASCII letters, which must survive into the saved
			// script.
			s.execute("create table adb_scr.lager (nr int primary key, größe varchar(40))");
			try {
				// No columns are passed, so the poller takes all of them. The non-null location
				// makes the trigger save its script there.
				PostgreSqlTrigger trigger = trigger(db, "adb_scr", "LagerPoller", "lager", dir.toString());
				trigger.connect();
				assertTrue(trigger.createTrigger());
				trigger.disconnect();
				// The script is named after the poller. Files.readString decodes UTF-8, so the
				// check also requires the script to be written in UTF-8.
				assertTrue(Files.readString(dir.resolve("LagerPoller.sql")).contains("größe"));
			} finally {
				s.execute("drop schema adb_scr cascade");
			}
		}
	}

	@Test
	void aMissingTableOffTheUiThreadReachesTheCallerAsItsError() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", "")) {
			TriggerContext context = new TriggerContext(trigger(db, "public", "GonePoller", "adb_gone", null));
			// A one-element array lets the worker hand its throwable back, since the lambda cannot
			// assign a local variable.
			Throwable[] thrown = new Throwable[1];
			Thread worker = new Thread(() -> {
				try {
					context.executeTrigger();
				} catch (Throwable e) {
					thrown[0] = e;
				}
			});
			worker.start();
			// join waits for the worker and makes its write to thrown visible here.
			worker.join();
			// The error must arrive wrapped, with the SQLException as its cause and the exact
			// message below.
			assertTrue(thrown[0] != null && thrown[0].getCause() instanceof SQLException, String.valueOf(thrown[0]));
			assertEquals("table adb_gone does not exist", thrown[0].getCause().getMessage());
		}
	}

	/**
	 * The trigger of a poller named pollerName on schema.table, publishing to table_pub as user postgres, taking the
	 * given columns (none: all of them); its scripts are saved in location unless that is null.
	 */
	private static PostgreSqlTrigger trigger(Connection db, String schema, String pollerName, String tableName, String location,
			String... columns) {
		EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
		poller.setName(pollerName);
		// The publication table name is the source table's name plus "_pub", for example
		// orders_pub.
		poller.setPublishingTable(tableName + "_pub");
		Table table = AdbpluginFactory.eINSTANCE.createTable();
		table.setName(tableName);
		// Column rows can only be added once the table has a configuration.
		table.setTableConfiguration(AdbpluginFactory.eINSTANCE.createTableConfiguration());
		for (String column : columns) {
			TableColumnRow row = AdbpluginFactory.eINSTANCE.createTableColumnRow();
			row.setName(column);
			// setUse(true) marks each listed column as taken by the poller.
			row.setUse(true);
			table.getTableConfiguration().getRows().add(row);
		}
		poller.setTable(table);
		JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
		jdbc.setUsername("postgres");
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setVendor("PostgreSQL");
		// The schema is passed twice, and saving is switched on exactly when a location is given.
		return new PostgreSqlTrigger(ADBPluginFactory.eINSTANCE.createDataEventPoller(), poller, db, jdbc, schema,
				location != null, location, schema, connection);
	}
}
