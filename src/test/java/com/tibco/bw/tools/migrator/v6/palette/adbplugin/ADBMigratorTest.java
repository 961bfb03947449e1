/*
 * Loads the palette migrators once, then runs the shared-resource migrator registered under "adb"
 * against a temporary project and reads back the files it writes. The test builds the migration
 * context by hand: it sets the older and new project folders, a logger and an EMF resource set
 * before the call. The configuration reaches the migrator twice, as a byte-keyed ConfigProps and
 * as a parsed resource element. The assertions read two written files, the adapter resource and a
 * JDBC resource whose name is built from the resource name.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older database adapter configuration (no poller, merger or requester services), migrated by the migrator that
 * the palette's plugin.xml declares for its file extension: the adapter's resource keeps its database's vendor, and
 * a JDBC connection beside it keeps the older driver, URL and user.
 */
class ADBMigratorTest {

	@BeforeAll
	static void plugins() {
		// Runs once before the test, so the registry lookup below finds the palette's migrators.
		PaletteMigrators.load();
	}

	@Test
	void theConfigurationKeepsItsVendorAndItsDatabaseConnection(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders"));
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Connections"));
		// Keys 17 to 19 are given empty lists rather than being left out of the map.
		ConfigProps values = PaletteMigrators.configProps(Map.of((byte) 0, "OrdersADB", (byte) 11, "80", (byte) 12, "scott", (byte) 13,
				"tiger", (byte) 14, "jdbc:mysql://db.example:3306/orders", (byte) 15, "com.mysql.jdbc.Driver", (byte) 17, List.of(), (byte) 18,
				List.of(), (byte) 19, List.of()));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		// The new project folder is the parent of Connections, so the output path passed below
		// lies inside that project.
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The target path, the names and the qualified name Connections.OrdersADB all use
		// OrdersADB, and the resource element carries only a description.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adb").migrateAndWriteResource(context,
				bw6.resolve("OrdersADB.adb").toString(), "OrdersADB", "OrdersADB", "Connections.OrdersADB", values,
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));

		String adapter = Files.readString(bw6.resolve("OrdersADB.adbResource"));
		assertTrue(adapter.contains("MySQL"), adapter);
		// The expected file name joins JDBCConnection with the resource name OrdersADB, so
		// renaming the resource changes both of the files checked here.
		String jdbc = Files.readString(bw6.resolve("JDBCConnectionOrdersADB.jdbcResource"));
		assertTrue(jdbc.contains("com.mysql.jdbc.Driver") && jdbc.contains("db.example:3306/orders") && jdbc.contains("scott"), jdbc);
	}
}
