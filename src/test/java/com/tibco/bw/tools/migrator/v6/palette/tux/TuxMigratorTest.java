package com.tibco.bw.tools.migrator.v6.palette.tux;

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
 * An older Tuxedo adapter configuration, migrated by the migrator that the palette's plugin.xml declares for its
 * file extension: the new Tuxedo connection takes the Jolt server, threads and SSL that the project's
 * adapter2plugin.json gives it; a value that the file gives wrongly is left out rather than failing the migration.
 */
class TuxMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void theConnectionTakesTheJsonFilesJoltServer(@TempDir Path dir) throws Exception {
		String connection = migrate(dir, "TuxOrders", "\"joltServerAddress\": \"//jolt.example:9000\", \"numberOfThread\": \"4\", \"useSSL\": \"true\"");
		assertTrue(connection.contains("//jolt.example:9000") && connection.contains("\"4\"") && connection.contains("\"true\""), connection);
	}

	private static String migrate(Path dir, String project, String tuxedoConnection) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve(project + "/Connections")).getParent();
		Files.writeString(bw6.resolve("adapter2plugin.json"), "{\"adapter2plugin\": {\"plugin\": {\"bwpluginTuxedo\": {\"sharedresource\": "
				+ "{\"tuxedoConnection\": {" + tuxedoConnection + "}}}}}}");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.toString());
		context.setProject(DesignerWorkspace.project(bw6.toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adtuxedo").migrateAndWriteResource(context,
				bw6.resolve("Connections/Orders.adtuxedo").toString(), "Orders", "Orders", "Connections.Orders", PaletteMigrators.configProps(Map.of()),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));
		return Files.readString(bw6.resolve("Connections/Orders.tuxconnectionResource"));
	}
}
