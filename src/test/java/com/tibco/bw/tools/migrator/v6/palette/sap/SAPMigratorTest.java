package com.tibco.bw.tools.migrator.v6.palette.sap;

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
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older SAP adapter configuration with one connection over a dedicated application server, migrated by the
 * migrator that the palette's plugin.xml declares for its file extension: the new SAP connection keeps the older
 * client connection's server, system number, client and user.
 */
class SAPMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void theConnectionKeepsItsClientConnectionsServerAndUser(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("SapOrders"));
		Path bw6 = Files.createDirectories(dir.resolve("SapOrders6/Connections"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setProject(DesignerWorkspace.project(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		Map<Byte, Object> client = Map.of((byte) 29, "Client1", (byte) 30, "Dedicated Application Server", (byte) 21, "sap.example",
				(byte) 20, "00", (byte) 31, "800", (byte) 25, "RFCUSER");
		Map<Byte, Object> adapter = Map.of((byte) 17, List.of(PaletteMigrators.configProps(Map.of((byte) 13, "R3", (byte) 12, "Client1"))),
				(byte) 15, List.of(PaletteMigrators.configProps(client)));

		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adr3").migrateAndWriteResource(context,
				bw6.resolve("Orders.adr3").toString(), "Orders", "Orders", "Connections.Orders", PaletteMigrators.configProps(adapter),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));

		String connection = Files.readString(bw6.resolve("R3.sapconnectionResource"));
		assertTrue(connection.contains("sap.example") && connection.contains("RFCUSER") && connection.contains("\"800\""), connection);
		assertTrue(connection.contains("SapOrders6.R3.ClientConnection"), connection);
	}
}
