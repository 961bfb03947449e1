package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older NetSuite get-record activity, migrated by the migrator that the palette's plugin.xml declares
 * for its type: its record is copied and its connection becomes a process property.
 */
class NetSuiteMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aGetRecordKeepsItsRecordAndItsConnectionAsAProcessProperty() throws Exception {
		ActivityReport report = PaletteMigrators.report("bw.NetSuiteGetRecordActivity", "GetCustomer",
				"<config><Pro_Field_NSConnection>/Connections/NS.sharednetsuite</Pro_Field_NSConnection><PRO_Field_Category>Lists</PRO_Field_Category>"
						+ "<PRO_Field_SubCategory>Relationships</PRO_Field_SubCategory><PRO_Field_RecordType>Customer</PRO_Field_RecordType></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		GetRecord get = (GetRecord) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.NetSuiteGetRecordActivity")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertEquals("Lists", get.getRecordCategory());
		assertEquals("Relationships", get.getRecordSubCategory());
		assertEquals("Customer", get.getRecord());
		assertEquals("NetSuiteConnectionResource", get.getSharedConnection());
		assertEquals("NetSuiteConnectionResource", context.get6xProcess().getVariables().getChildren().get(0).getName());
	}
}
