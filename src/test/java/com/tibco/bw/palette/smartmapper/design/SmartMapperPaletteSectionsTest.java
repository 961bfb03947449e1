/*
 * Checks that the SmartMapper palette's design-time sections and the bulk-load signature build
 * what the model needs. The first test opens each general section in its own child shell through
 * DesignerHost.open. It types into the section's first text field and checks that the returned
 * model object now holds that text in one of its attributes. The second test drives one
 * BulkLoadSignature with two configurations in turn, built by bulkLoad, and searches the resulting
 * output schema for a lookupParticipant element.
 */
package com.tibco.bw.palette.smartmapper.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.smartmapper.design.addtorelationshipinstance.AddtoRelationshipInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.design.bulkextract.BulkExtractGeneralSection;
import com.tibco.bw.palette.smartmapper.design.bulkload.BulkLoadGeneralSection;
import com.tibco.bw.palette.smartmapper.design.bulkload.BulkLoadSignature;
import com.tibco.bw.palette.smartmapper.design.createentityinstance.CreateEntityInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.design.createrelationshipinstance.CreateRelationshipInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.design.deleteentityinstance.DeleteEntityInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.design.deleterelationshipinstance.DeleteRelationshipInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.design.dynamicdelete.DynamicDeleteGeneralSection;
import com.tibco.bw.palette.smartmapper.design.dynamiclookup.DynamicLookupGeneralSection;
import com.tibco.bw.palette.smartmapper.design.generateid.GenerateIdGeneralSection;
import com.tibco.bw.palette.smartmapper.design.lookup.LookupGeneralSection;
import com.tibco.bw.palette.smartmapper.design.updateentityinstance.UpdateEntityInstanceGeneralSection;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SmartMapper palette's general sections in the designer host (under Xvfb in CI). */
class SmartMapperPaletteSectionsTest {

	/**
	 * Parent shell for every window a test opens; JUnit makes a new instance per test, so each
	 * test gets a fresh one, and disposing it also disposes any child shell an early assertion
	 * failure left open.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionTakesItsSharedResourceName() {
		// Twelve sections, each checked in turn against the same typed value.
		AbstractBWTransactionalSection[] sections = { new CreateEntityInstanceGeneralSection(),
				new UpdateEntityInstanceGeneralSection(), new DeleteEntityInstanceGeneralSection(),
				new CreateRelationshipInstanceGeneralSection(), new AddtoRelationshipInstanceGeneralSection(),
				new DeleteRelationshipInstanceGeneralSection(), new LookupGeneralSection(), new GenerateIdGeneralSection(),
				new DynamicLookupGeneralSection(), new DynamicDeleteGeneralSection(), new BulkLoadGeneralSection(),
				new BulkExtractGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// A separate child shell per section keeps find from reaching widgets of a section
			// opened earlier in the loop.
			Shell window = new Shell(shell);
			EObject activity = DesignerHost.open(window, section, SmartmapperPackage.eINSTANCE);
			// The always-true predicate takes the first Text that find meets, which the test
			// relies on being the field bound to the shared resource name.
			find(window, Text.class, t -> true).setText("Customer");
			// Scans every attribute, inherited ones included, for the exact value rather than
			// naming one, so the same check fits each section's model class; the section's simple
			// class name is the failure message.
			assertTrue(activity.eClass().getEAllAttributes().stream().anyMatch(a -> "Customer".equals(activity.eGet(a))),
					section.getClass().getSimpleName());
			window.dispose();
		}
	}

	/** A bulk load's relationship schema takes the participant flags from its own mode, not from the last input built. */
	@Test
	void anUpdateBulkLoadsOutputHasTheParticipantFlags() {
		// One signature instance serves both calls, so the output must reflect the Update
		// configuration passed to it, not whatever the earlier Create input call left behind.
		BulkLoadSignature signature = new BulkLoadSignature();
		signature.getInputType(bulkLoad("Create"));
		XSDElementDeclaration output = signature.getOutputType(bulkLoad("Update"));
		boolean flags = false;
		// eAllContents walks the whole schema tree, so a nested lookupParticipant declaration also
		// counts.
		for (Iterator<EObject> contents = output.getSchema().eAllContents(); contents.hasNext();) {
			EObject content = contents.next();
			// The |= keeps the flag true once any matching declaration has been seen.
			flags |= content instanceof XSDElementDeclaration && "lookupParticipant".equals(((XSDElementDeclaration) content).getName());
		}
		assertTrue(flags);
	}

	/**
	 * Wraps a BulkLoad in the one-participant relationship output format, with criteria Name and
	 * the given mode, as the value of the configuration's single EMFProperty.
	 */
	private static Configuration bulkLoad(String mode) {
		BulkLoad bulkLoad = SmartmapperFactory.eINSTANCE.createBulkLoad();
		bulkLoad.setOutputFormat("One Participant Relationship Format");
		bulkLoad.setCriteria("Name");
		bulkLoad.setMode(mode);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(bulkLoad);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}
}
