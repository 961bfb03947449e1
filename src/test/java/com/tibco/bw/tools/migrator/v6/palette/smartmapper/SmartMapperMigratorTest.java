/*
 * Looks up SmartMapper activity migrators by their older type ids and runs each one on an activity
 * report against a fresh process context. The result is cast to its BW6 model class and its flags
 * are compared. References that the migrator turns into process properties are checked by reading
 * the first variable of the migrated process. The first test builds its report with the shared
 * helper, and the second builds the ActivityReport directly around a WizardActivity.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.solution.xref.plugin.activity.WizardActivity;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;

import org.eclipse.bpel.model.Variable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older SmartMapper create-mapping activity, migrated by the migrator that the palette's plugin.xml
 * declares for its type: its non-key flag is copied and its relationship becomes a process property; a mapping
 * wizard keeps its calls, each referring to the new ER model, and an entity look-up's empty-result option.
 */
class SmartMapperMigratorTest {

	@BeforeAll
	static void plugins() {
		// Runs once before both tests, ahead of every registry lookup they make.
		PaletteMigrators.load();
	}

	@Test
	void aCreateMappingKeepsItsFlagAndRefersToItsRelationshipThroughAProcessProperty() throws Exception {
		// The relationship reference is an ER model path followed by /Orders. The migrated
		// activity holds the name of a process property, not that path.
		ActivityReport report = PaletteMigrators.report("bw.CreateMappingActivity", "MapCustomer",
				"<config><showNonkeys>true</showNonkeys><relationshipRef>/ER/Customer.smartmapperermodel/Orders</relationshipRef></config>");
		Bw6MigrationContext context = PaletteMigrators.processContext();

		CreateRelationshipInstance create = (CreateRelationshipInstance) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("bw.CreateMappingActivity").migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertTrue(create.isShowNonkeys());
		// The first variable of the migrated process is the property that was added. Its name must
		// equal the activity's relationship, and that name is the fixed relationshipProperty, not
		// a name derived from Orders.
		Variable property = context.get6xProcess().getVariables().getChildren().get(0);
		assertEquals(property.getName(), create.getRelationship());
		assertEquals("relationshipProperty", create.getRelationship());
	}

	@Test
	void aWizardKeepsItsCallsReferringToTheNewERModel() throws Exception {
		// The config is parsed with DefaultXiParser, and getChildren().next() takes the first
		// child of the parsed document, the config element. That element is wrapped in a
		// WizardActivity and reported under a ProcessReport on the engine's repo agent.
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "MapOrders", "bw.WizardActivity", new WizardActivity(
				new DefaultXiParser().parse(new InputSource(new StringReader("<config><verbose>true</verbose><xrefCalls><xrefCall><type>lookupEntity</type>"
						+ "<erModelRef>/ER/Customer.smartmapperermodel</erModelRef><entity>Customer</entity><errorOnEmptyResultOption>true"
						+ "</errorOnEmptyResultOption></xrefCall></xrefCalls></config>"))).getChildren().next()));
		Bw6MigrationContext context = PaletteMigrators.processContext();

		Wizard wizard = (Wizard) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("bw.WizardActivity")
				.migrateActivity(context, PaletteMigrators.configProps(report), report);

		assertTrue(wizard.isVerbose());
		XRefCall call = wizard.getXrefCall().get(0);
		// The three call values are joined into one string so a single assert checks them all. The
		// ER model path /ER/Customer.smartmapperermodel comes back as ER/Customer, without the
		// leading slash or the extension.
		assertEquals("lookupEntity Customer ER/Customer", call.getType() + " " + call.getEntity() + " " + call.getErmodel());
		assertTrue(call.isEntityErrorOnEmptyResultOption());
		// The wizard's config names no ER model of its own, only the call's. Its ermodel still
		// names the first process variable.
		assertEquals(context.get6xProcess().getVariables().getChildren().get(0).getName(), wizard.getErmodel());
	}
}
