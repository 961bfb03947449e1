/*
 * Generates a Teradata trigger script against a PostgreSQL database, which only supplies the
 * source table's column metadata, and checks the saved script's text. The test skips itself
 * through assumeTrue when BW_TEST_POSTGRESQL_URL is unset and drops its schema afterwards.
 */
package com.tibco.bw.palette.adbplugin.design.trigger;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.palette.adbplugin.design.trigger.teradata.TeraDataTrigger;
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
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The event poller's Teradata trigger script, generated (saved, not deployed) from the source table's columns that
 * the database of BW_TEST_POSTGRESQL_URL reports, as no Teradata server is here; skipped when it is unset.
 */
class TeraDataTriggerTest {

	/**
	 * The trigger is saved to the temporary directory, and its script is read back as text.
	 */
	@Test
	void triggersWithoutAPublicationSchemaInsertIntoTheTableTheScriptCreates(@TempDir Path dir) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			// Removes a schema left by an earlier run; cascade drops its table too.
			s.execute("drop schema if exists adb_td cascade");
			s.execute("create schema adb_td");
			s.execute("create table adb_td.orders (order_id int primary key, item varchar(40))");
			try {
				EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
				poller.setName("TdOrdersPoller");
				poller.setPublishingTable("orders_pub");
				Table table = AdbpluginFactory.eINSTANCE.createTable();
				// The table name is schema-qualified, as adb_td.orders.
				table.setName("adb_td.orders");
				table.setTableConfiguration(AdbpluginFactory.eINSTANCE.createTableConfiguration());
				TableColumnRow key = AdbpluginFactory.eINSTANCE.createTableColumnRow();
				key.setName("order_id");
				key.setUse(true);
				// order_id is both taken and marked as the key.
				key.setPrimaryKey(true);
				table.getTableConfiguration().getRows().add(key);
				poller.setTable(table);
				// No user name and no default schema: the publication table is left unqualified.
				JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
				jdbc.setUsername("");
				ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
				connection.setVendor("Teradata");
				// Passes an empty schema and true for saving into dir, with adb_td as the last
				// schema argument.
				TeraDataTrigger trigger = new TeraDataTrigger(ADBPluginFactory.eINSTANCE.createDataEventPoller(), poller, db,
						jdbc, "", true, dir.toString(), "adb_td", connection);
				trigger.connect();
				assertTrue(trigger.createTrigger());
				trigger.disconnect();

				// The script file is named after the poller.
				String script = Files.readString(dir.resolve("TdOrdersPoller.sql"));
				// The script must create the publication table under its bare name.
				assertTrue(script.contains("CREATE TABLE orders_pub ("), script);
				// One trigger is expected for each of insert, update and delete.
				for (String op : new String[] { "AFTER INSERT", "AFTER UPDATE", "AFTER DELETE" }) {
					assertTrue(script.contains(op), script);
				}
				// No qualified reference to the publication table may appear anywhere in the
				// script.
				assertFalse(script.contains(".orders_pub"), script);
			} finally {
				s.execute("drop schema adb_td cascade");
			}
		}
	}
}
