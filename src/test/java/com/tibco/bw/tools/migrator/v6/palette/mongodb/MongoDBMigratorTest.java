/*
 * Checks how the MongoDB insert migrator treats literal and global-variable settings. Each test
 * builds a report from a config XML, derives the config properties from that same report, and
 * passes both to the migrator found in the registry. A literal collection name ends up on the new
 * activity. A collection given as a global variable is left unset on the activity; instead, the
 * reference migrator for the same type maps that setting to the activity's collection attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.mongodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ActivityReport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Older MongoDB insert activities, migrated by the migrators that the palette's plugin.xml declares for
 * their type: literal settings are copied, a setting that names a global variable is left to the
 * resource reference migrator, which maps it to the new activity's attribute.
 */
class MongoDBMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void anInsertKeepsItsSettingsAndItsConnectionAsAProcessProperty() throws Exception {
		// The connection is a path to an older shared resource file; the other elements are
		// literal values that should be copied.
		ActivityReport report = PaletteMigrators.report("bw.MongoDBInsert", "InsertOrder",
				"<config><ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>orders</CollectionName>"
						+ "<WriteConcern>SAFE</WriteConcern><ContinueOnError>true</ContinueOnError><IsGridFS>false</IsGridFS></config>");

		// Properties and report come from the same XML, so the migrator sees consistent values
		// through both.
		InsertDocument insert = (InsertDocument) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.MongoDBInsert")
				.migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);

		// The connection path is not copied; the activity names the process property
		// "MongoDBProperty" instead.
		assertEquals("MongoDBProperty", insert.getMongoDBConnection());
		assertEquals("orders", insert.getCollectionName());
		assertEquals("SAFE", insert.getWriteConcern());
		assertTrue(insert.isContinueOnError());
	}

	@Test
	void aCollectionNamedByAGlobalVariableIsLeftToTheReferenceMigrator() throws Exception {
		// The %%...%% form marks a global variable reference rather than a literal collection
		// name.
		ActivityReport report = PaletteMigrators.report("bw.MongoDBInsert", "InsertOrder",
				"<config><ConnectionReference>/Connections/Orders.sharedmongodb</ConnectionReference><CollectionName>%%Collection%%</CollectionName></config>");

		InsertDocument insert = (InsertDocument) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.MongoDBInsert")
				.migrateActivity(PaletteMigrators.processContext(), PaletteMigrators.configProps(report), report);

		// The activity migrator leaves the variable-valued collection unset.
		assertNull(insert.getCollectionName());
		// The reference migrator returns a map keyed by property id; its entry under key 12 is the
		// CollectionName attribute, which is where the variable is bound in the new model.
		assertEquals(MongodbPackage.eINSTANCE.getWriteBaseClass_CollectionName(), Bw5xActivityTypeReferenceMigratorRegistry.getInstance()
				.getActivityTypeReferenceMigrator("bw.MongoDBInsert").migrateActivity(PaletteMigrators.configProps(report), report).get((byte) 12));
	}
}
