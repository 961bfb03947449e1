/*
 * Runs the queue put migrator on an activity built from an XML config, and the connection
 * shared-resource migrator on an empty configuration. The first test reads the migrated PutConfig
 * and the new process of the shared process context, whose first variable is the connection
 * property. The second test builds a bare context with only a logger and expects the resource
 * migrator to throw UnSupportedMigrationException with a fixed message.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.Map;

import org.eclipse.bpel.model.Variable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older WebSphere MQ Put activity, migrated by the migrator that the palette's plugin.xml declares for its type:
 * the new Put keeps its queue and batch mode and refers to its connection through a process property; a connection
 * resource without its configuration is refused.
 */
class MqMigratorTest {

	@BeforeAll
	static void plugins() {
		// Registers the migrators once, before the registries are queried.
		PaletteMigrators.load();
	}

	@Test
	void aPutKeepsItsQueueAndRefersToItsConnection() throws Exception {
		// Both the report and its ConfigProps come from this one config, which gives the
		// destination queue, the connection path and the Batch mode.
		ActivityReport report = PaletteMigrators.report("bw.MqPutActivity", "PutOrder", "<config><destination>ORDERS.IN</destination>"
				+ "<connectionresource>/Connections/QM1.sharedmqcon</connectionresource><multiMessage>Batch</multiMessage></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		PutConfig put = (PutConfig) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.MqPutActivity")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("ORDERS.IN", put.getDestination());
		// The config text Batch maps to the BATCH literal of MultiMessageSupport.
		assertEquals(MultiMessageSupport.BATCH, put.getMultiMessageSupport());
		Variable property = context.get6xProcess().getVariables().getChildren().get(0);
		// The put stores the property's generated name, so the test compares it with the first
		// variable's name rather than with a fixed string.
		assertEquals(property.getName(), put.getConnection());
	}

	@Test
	void aConnectionWithoutItsConfigurationIsRefused() throws Exception {
		// This context has no project folders and no resource set, only the logger.
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setLogger(new Logger());
		// An empty ConfigProps holds no connection configuration, and this test expects that input
		// to be refused.
		UnSupportedMigrationException e = assertThrows(UnSupportedMigrationException.class, () -> Bw5xSharedResourceTypeMigratorRegistry
				.getInstance().getSharedResourceTypeMigrator("sharedmqcon").migrateAndWriteResource(context, "/tmp/QM1/QM1.sharedmqcon", "QM1",
						"QM1", "Connections.QM1", PaletteMigrators.configProps(Map.of()),
						new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>QM1</description></resource>")))));
		// The message is compared word for word, so any change to its text breaks this test.
		assertEquals("No WebSphere MQ Connection configuration in input", e.getMessage());
	}
}
