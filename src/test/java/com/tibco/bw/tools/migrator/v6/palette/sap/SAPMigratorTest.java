/*
 * Checks two SAP palette migrators against temporary project folders. The first test looks up the
 * shared-resource migrator by the adr3 extension, has it migrate an adapter configuration given as
 * nested configuration properties, and reads the SAP connection file that it writes. The second
 * test writes an adapter file into the older project and points a repository agent at that
 * project. It then sets a process report as current and runs the invoke migrator, looked up by its
 * type and extension joined with '#'.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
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
		// A bare context rather than PaletteMigrators.processContext. The new project folder is
		// the parent of Connections, where the resource is written.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setProject(DesignerWorkspace.project(bw6.getParent().toFile()));
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		// A client connection that id 29 names Client1; the connection at id 17 refers to it
		// through its own id 12 and is itself named R3 at id 13. The system number "00" and the
		// client "800" are strings.
		Map<Byte, Object> client = Map.of((byte) 29, "Client1", (byte) 30, "Dedicated Application Server", (byte) 21, "sap.example",
				(byte) 20, "00", (byte) 31, "800", (byte) 25, "RFCUSER");
		Map<Byte, Object> adapter = Map.of((byte) 17, List.of(PaletteMigrators.configProps(Map.of((byte) 13, "R3", (byte) 12, "Client1"))),
				(byte) 15, List.of(PaletteMigrators.configProps(client)));

		// The resource path puts Orders.adr3 in Connections. The connection file is expected
		// beside it, named after the connection (R3) rather than the adapter (Orders).
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adr3").migrateAndWriteResource(context,
				bw6.resolve("Orders.adr3").toString(), "Orders", "Orders", "Connections.Orders", PaletteMigrators.configProps(adapter),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders</description></resource>"))));

		String connection = Files.readString(bw6.resolve("R3.sapconnectionResource"));
		assertTrue(connection.contains("sap.example") && connection.contains("RFCUSER") && connection.contains("\"800\""), connection);
		// The client connection reference is expected to be qualified by the new project's folder
		// name and the connection name.
		assertTrue(connection.contains("SapOrders6.R3.ClientConnection"), connection);
	}

	/**
	 * An older Invoke Request-Response of an adapter whose SAP system is not reached while migrating, migrated by the
	 * migrator declared for its type and file extension: the new invoke keeps its function and its connection.
	 */
	@Test
	void anInvokeWhoseSystemIsNotReachedKeepsItsFunctionAndConnection(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("SapOrders"));
		Path bw6 = Files.createDirectories(dir.resolve("SapOrders6"));
		// The adapter file holds only an inbound connection reference, to Conn1 in the connection
		// manager. The test expects the invoke's connection reference to name Conn1 even though
		// the SAP system is not reached.
		Files.writeString(Files.createDirectories(bw5.resolve("Adapters")).resolve("R3.adr3"), "<repository xmlns:sap='http://www.tibco.com/xmlns/adapter/SAPAdapter/2002'>"
				+ "<sap:r3Inbound><sap:connectionRef>/Adapters/R3.adr3#connectionManager.Conn1</sap:connectionRef></sap:r3Inbound></repository>");
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setProject(DesignerWorkspace.project(bw6.toFile()));
		context.setRepoAgent(new RepoAgent(bw5.toFile()));
		context.setResourceSet(new ResourceSetImpl());
		// A process with no activities, set as the context's current older process report before
		// the migrator runs.
		ProcessReport process = new ProcessReport(new ProcessModel("/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader("<ProcessDefinition/>"))).getChildren().next()), null, context.getRepoAgent());
		context.setCurrentBw5ProcessReport(process);

		// The activity report has no data model. The function name BAPI_ORDER is given only as id
		// 46 and is expected back as the operation.
		InvokeRequestResponse invoke = (InvokeRequestResponse) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("ae.aepalette.aeOpClientReqActivity#adr3").migrateActivity(context, PaletteMigrators.configProps(
						Map.of((byte) 0, "Invoke", (byte) 11, "/Adapters/R3.adr3#Invoke", (byte) 46, "BAPI_ORDER")),
						new ActivityReport(process, "Invoke", "ae.aepalette.aeOpClientReqActivity", null));

		assertEquals("BAPI_ORDER", invoke.getOperation());
		assertTrue(invoke.getConnectionReference() != null && invoke.getConnectionReference().contains("Conn1"), invoke.getConnectionReference());
	}
}
