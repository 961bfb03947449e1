/*
 * Checks the Parse Data migrator found in the registry by its older type. Before migrating, the
 * test places an in-memory schema element in the context's vault under the data format's qualified
 * name. The migrator then sets a process property to that name, imports the schema's namespace
 * into the new process, and copies the input type, encoding and flags. The report passed is null,
 * so everything the migrator needs comes from the properties and the context.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older Parse Data activity, migrated by the migrator that the parse palette's plugin.xml declares for its
 * type: it refers to its data format through a process property holding the format's qualified name, the
 * process imports the format's schema, and its input type, encoding and flags stay.
 */
class ParseDataActivityMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aParseDataKeepsItsDataFormatAndSettings() throws Exception {
		// The same context is used after migration, to read the variable and imports of its new
		// process.
		Bw6MigrationContext context = PaletteMigrators.processContext();
		// A schema with a target namespace and an element Order; the import check later looks for
		// that namespace.
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace("http://example.com/Orders");
		XSDElementDeclaration format = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		format.setName("Order");
		schema.getContents().add(format);
		// Keyed by the qualified name "Resources.OrderFormat", which corresponds to the resource
		// path /Resources/OrderFormat.sharedparse given in the properties below.
		context.addResourceToVault(EMigrationResourceType.SR_DATAFORMAT, "Resources.OrderFormat", format);

		ParseData parseData = (ParseData) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.ParseActivity")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "/Resources/OrderFormat.sharedparse", (byte) 12, "String",
						(byte) 13, "UTF-8", (byte) 14, true, (byte) 17, true)), null);

		// The activity names the property "dataFormatResource", not the format itself.
		assertEquals("dataFormatResource", parseData.getDataFormat());
		// Reads the value of that property from the process variable of the same name, which holds
		// the format's qualified name.
		assertEquals("Resources.OrderFormat", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, MigrationUtils.getVariable(context, "dataFormatResource")));
		// The import exists only if the migrator found the vault entry and took its schema's
		// namespace.
		assertTrue(MigrationUtils.importExists(context.get6xProcess(), "http://example.com/Orders", XMLResource.XML_SCHEMA_URI));
		assertEquals("String", parseData.getInputType());
		assertEquals("UTF-8", parseData.getEncoding());
		// Two flags were given as true and none for strict validation, so that one stays false.
		assertTrue(parseData.isSkipBlankSpaces() && parseData.isContinueOnError() && !parseData.isStrictValidation());
		assertEquals("bw.parse.ParseData", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.ParseActivity"));
	}
}
