/*
 * Runs the shared-resource migrator registered under "sharedcicscon" against a temporary project
 * and reads back the connection file it writes. The context is built by hand with the older and
 * new project folders, a logger and a resource set. The connection values come from the config
 * element of the parsed resource, while the ConfigProps map is empty.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older CICS connection, migrated by the migrator that the palette's plugin.xml declares for its file extension:
 * the new region connection keeps its host, port, character set, pool size and user.
 */
class CICSMigratorTest {

	@BeforeAll
	static void plugins() {
		// Registers the migrators once, so the lookup on "sharedcicscon" below finds one.
		PaletteMigrators.load();
	}

	@Test
	void aConnectionKeepsItsServerAndUser(@TempDir Path dir) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Shared"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		// The older project folder is named but never created; the new project folder is the
		// parent of Shared.
		context.setBw5ProjectDir(dir.resolve("Orders").toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The migrator is given three names, Conn, Region1 and Shared.Region1, and the file read
		// below is Region1.region, named after the second of these.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedcicscon").migrateAndWriteResource(context,
				bw6.resolve("Conn.sharedcicscon").toString(), "Conn", "Region1", "Shared.Region1", PaletteMigrators.configProps(Map.of()),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><config><Host>cics.example</Host><Port>2006</Port>"
						+ "<CharSet>Cp037</CharSet><poolsize>4</poolsize><Userid>ORDERS</Userid></config></resource>"))));

		String connection = Files.readString(bw6.resolve("Region1.region"));
		// The pool size is checked with its quotes, as the value "4", because a bare 4 could match
		// elsewhere in the text; the qualified name Shared.Region1 must also appear.
		for (String value : new String[] { "cics.example", "2006", "Cp037", "\"4\"", "ORDERS", "Shared.Region1" }) {
			assertTrue(connection.contains(value), connection);
		}
	}
}
