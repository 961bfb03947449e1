/*
 * Migrates a send-request activity with the activity migrator registered under "bw.SendRequest"
 * and inspects both the returned model object and the process context. Each test builds an
 * activity report from an XML config with PaletteMigrators.report, derives the ConfigProps from
 * that same report, and passes both with the shared process context. The first test also reads the
 * context's new process, whose first variable is the property the migrator added for the
 * connection.
 */
package com.tibco.bw.tools.migrator.v6.palette.bc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older BusinessConnect send request activity, migrated by the migrator that the palette's plugin.xml
 * declares for its type: its operation and flags are kept and its connection becomes a process property
 * holding the connection's name.
 */
class BcMigratorTest {

	@BeforeAll
	static void plugins() {
		// Registers the migrators once, before any registry lookup in the tests.
		PaletteMigrators.load();
	}

	@Test
	void aSendRequestKeepsItsOperationAndItsConnectionAsAProcessProperty() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.SendRequest", "Notify",
				"<config><sharedB2BConfig>/Connections/Partners.bcsc</sharedB2BConfig><operationName>EZComm/Notify</operationName>"
						+ "<parsePayload>true</parsePayload><generateTranID>false</generateTranID><asyncRequest>false</asyncRequest>"
						+ "<responseWaitTime>30</responseWaitTime></config>");
		// The context is kept in a variable because the test reads the new process's variables
		// from it after migration.
		Bw6MigrationContext context = PaletteMigrators.processContext();

		// The cast holds only if the registered migrator returns this model type; any other result
		// fails with ClassCastException before the assertions run.
		SendRequestNotification send = (SendRequestNotification) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.SendRequest").migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("EZComm/Notify", send.getOperationName());
		assertTrue(send.isParseXmlPayload());
		assertEquals(30, send.getResponseWaitTime());
		// The server detail holds the property name bcResource, not the connection path
		// /Connections/Partners.bcsc taken from the config.
		assertEquals("bcResource", send.getServerDetails());
		// The property is taken as the first child of the process variables, so this expects it to
		// be the first variable in the new process.
		assertEquals("bcResource", context.get6xProcess().getVariables().getChildren().get(0).getName());
	}

	@Test
	void aSendRequestWhoseConnectionNameHasNoExtensionKeepsItsOperation() throws Exception {
		// Here the connection path is /Partners, with no folder and no file extension, and the
		// migration must still finish and keep the operation.
		ActivityReport report = PaletteMigrators.report("bw.SendRequest", "Notify", "<config><sharedB2BConfig>/Partners</sharedB2BConfig>"
				+ "<operationName>EZComm/Notify</operationName><parsePayload>true</parsePayload><generateTranID>false</generateTranID>"
				+ "<asyncRequest>false</asyncRequest><responseWaitTime>30</responseWaitTime></config>");

		SendRequestNotification send = (SendRequestNotification) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.SendRequest").migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);

		assertEquals("EZComm/Notify", send.getOperationName());
		// The property name stays bcResource even when the connection name has no extension.
		assertEquals("bcResource", send.getServerDetails());
	}
}
