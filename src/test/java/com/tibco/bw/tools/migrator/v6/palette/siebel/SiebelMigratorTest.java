/*
 * Runs the Siebel shared-resource migrator, looked up in the registry by the adsbl extension,
 * against a migration context built by hand under a JUnit temporary folder. Each test sets the BW5
 * and BW6 project directories, a designer project, a logger and an EMF resource set on the
 * context, then calls migrateAndWriteResource once. It then reads the written files back as plain
 * text and checks substrings, passing the whole text as the failure message so a failing run shows
 * what was written.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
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
 * An older Siebel adapter configuration, migrated by the migrator that the palette's plugin.xml declares for its
 * file extension: the new Siebel connection keeps the older host, enterprise server and object manager, and names the
 * business and integration object repository written beside it in the project's resources.
 */
class SiebelMigratorTest {

	/**
	 * Runs once before both tests, ahead of every registry lookup they make.
	 */
	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void theConnectionKeepsItsServer(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("SblOrders"));
		// The BW6 project folder is SblOrders6, the parent of Connections, while the BW5 folder is
		// SblOrders, so any project name found in the output tells which of the two the migrator
		// used.
		Path bw6 = Files.createDirectories(dir.resolve("SblOrders6/Connections"));
		// Resources is created up front as a sibling of Connections, because the object repository
		// is read from that folder after migration.
		Files.createDirectories(bw6.resolveSibling("Resources"));
		// The context needs every setter below before the migrator runs.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setProject(DesignerWorkspace.project(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The target path ends in .adsbl inside the BW6 Connections folder, although no such file
		// exists there. The older values arrive as a config map keyed by byte ids, beside a parsed
		// resource element holding only a description.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adsbl").migrateAndWriteResource(context,
				bw6.resolve("Orders.adsbl").toString(), "Orders", "Orders", "Connections.Orders",
				PaletteMigrators.configProps(Map.of((byte) 11, "siebel.example:2321", (byte) 12, "SBA_82", (byte) 13, "EAIObjMgr_enu")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));

		// The connection is written beside the target path, with the .siebelconnectionResource
		// extension. Only the presence of each of the three older values is checked, not where
		// they sit.
		String connection = Files.readString(bw6.resolve("Orders.siebelconnectionResource"));
		assertTrue(connection.contains("siebel.example:2321") && connection.contains("SBA_82") && connection.contains("EAIObjMgr_enu"), connection);
		// The repository file is named Sample_ plus the resource name Orders. It must hold the
		// connection's path from the BW6 project folder, /SblOrders6/..., not from the BW5 folder
		// SblOrders.
		String objects = Files.readString(bw6.resolveSibling("Resources/Sample_Orders.sblObject"));
		assertTrue(objects.contains("/SblOrders6/Connections/Orders.siebelconnectionResource"), objects);
	}

	@Test
	void aConnectionNamedAsItsProjectIsNamedInTheObjectRepository(@TempDir Path dir) throws Exception {
		// Here the BW6 project folder is Orders, the same as the connection name, and the BW5
		// folder is Orders5.
		Path bw6 = Files.createDirectories(dir.resolve("Orders/Connections"));
		Files.createDirectories(bw6.resolveSibling("Resources"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(Files.createDirectories(dir.resolve("Orders5")).toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setProject(DesignerWorkspace.project(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// Only one config value is given, and the object repository is still expected to be
		// written.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adsbl").migrateAndWriteResource(context,
				bw6.resolve("Orders.adsbl").toString(), "Orders", "Orders", "Connections.Orders",
				PaletteMigrators.configProps(Map.of((byte) 11, "siebel.example:2321")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));

		String objects = Files.readString(bw6.resolveSibling("Resources/Sample_Orders.sblObject"));
		// The project segment must appear even though it equals the resource name, which gives
		// /Orders/Connections/Orders.siebelconnectionResource.
		assertTrue(objects.contains("/Orders/Connections/Orders.siebelconnectionResource"), objects);
	}
}
