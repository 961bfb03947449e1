package com.tibco.bw.tools.migrator.v6.palette.smartmapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Variable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older SmartMapper create-mapping activity, migrated by the migrator that the palette's plugin.xml
 * declares for its type: its non-key flag is copied and its relationship becomes a process property.
 */
class SmartMapperMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aCreateMappingKeepsItsFlagAndRefersToItsRelationshipThroughAProcessProperty() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.CreateMappingActivity", "MapCustomer",
				"<config><showNonkeys>true</showNonkeys><relationshipRef>/ER/Customer.smartmapperermodel/Orders</relationshipRef></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		CreateRelationshipInstance create = (CreateRelationshipInstance) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.CreateMappingActivity").migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertTrue(create.isShowNonkeys());
		Variable property = context.get6xProcess().getVariables().getChildren().get(0);
		assertEquals(property.getName(), create.getRelationship());
		assertEquals("relationshipProperty", create.getRelationship());
	}
}
