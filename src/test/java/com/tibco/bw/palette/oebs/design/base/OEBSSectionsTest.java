/*
 * Drives the Oracle EBS palette's property sections and activity signatures without a workbench.
 * DesignerHost.open builds a section inside an SWT shell and returns the model object the section
 * edits, so a widget change can be checked against the model. Each test gets its own top-level
 * shell, which is disposed after the test. The signature tests build model objects through the EMF
 * factory, wrap them with the shared configuration helper, and inspect the XSD output type or
 * fault list that each signature derives.
 */
package com.tibco.bw.palette.oebs.design.base;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.oebs.design.customconcurrentprogram.CustomConcurrentProgramAdvancedSection;
import com.tibco.bw.palette.oebs.design.customconcurrentprogram.CustomConcurrentProgramDetailsSection;
import com.tibco.bw.palette.oebs.design.customconcurrentprogram.CustomConcurrentProgramGeneralSection;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIGeneralSection;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIPLSQLDetailsSection;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIPrerequisiteSection;
import com.tibco.bw.palette.oebs.design.oracleapi.OracleAPIGeneralSection;
import com.tibco.bw.palette.oebs.design.oracleapi.OracleAPIPLSQLDetailsSection;
import com.tibco.bw.palette.oebs.design.oracleapi.OracleAPIPrerequisiteSection;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventAdvancedSection;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventEventAttributesSection;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventGeneralSection;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventSignature;
import com.tibco.bw.palette.oebs.design.oracleconcurrentprogram.OracleConcurrentProgramAdvancedSection;
import com.tibco.bw.palette.oebs.design.oracleconcurrentprogram.OracleConcurrentProgramDetailsSection;
import com.tibco.bw.palette.oebs.design.oracleconcurrentprogram.OracleConcurrentProgramGeneralSection;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens each section of the Oracle EBS palette in the designer host (under Xvfb in CI). */
class OEBSSectionsTest {

	/**
	 * JUnit makes a new instance for every test, so each test gets a fresh shell on the default
	 * display, and close() releases it afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theCallTimeoutTypedInTheAPISectionReachesTheActivity() {
		OracleAPIGeneralSection section = new OracleAPIGeneralSection();
		// The cast expects the host to return an OracleAPI for this section; any other model type
		// would fail here with ClassCastException.
		OracleAPI api = (OracleAPI) DesignerHost.open(shell, section, OebsPackage.eINSTANCE);
		// its labels read the palette's texts (its bundle), not "NLS missing message"
		assertNotNull(find(shell, Label.class, l -> "Call Procedure Timeout (seconds)".equals(l.getText())));
		// The Modify event is sent by hand so the section's listener runs in this headless test
		// and writes 30 back to the model, which the assertion then reads.
		section.callproceduretimeout.setSelection(30);
		section.callproceduretimeout.notifyListeners(SWT.Modify, new Event());
		assertEquals(30, api.getCallProcedureTimeOut());
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Each section opens on its own child shell, which is disposed before the next one opens.
		// The section's simple class name is the failure message, so a null result names the
		// section that failed.
		for (AbstractBWTransactionalSection section : new AbstractBWTransactionalSection[] { new OracleAPIPLSQLDetailsSection(),
				new OracleAPIPrerequisiteSection(), new CustomeAPIGeneralSection(), new CustomeAPIPLSQLDetailsSection(),
				new CustomeAPIPrerequisiteSection(), new OracleConcurrentProgramGeneralSection(), new OracleConcurrentProgramDetailsSection(),
				new OracleConcurrentProgramAdvancedSection(), new CustomConcurrentProgramGeneralSection(),
				new CustomConcurrentProgramDetailsSection(), new CustomConcurrentProgramAdvancedSection(),
				new OracleBusinessEventGeneralSection(), new OracleBusinessEventEventAttributesSection(),
				new OracleBusinessEventAdvancedSection() }) {
			Shell page = new Shell(shell);
			assertNotNull(DesignerHost.open(page, section, OebsPackage.eINSTANCE), section.getClass().getSimpleName());
			page.dispose();
		}
	}

	/** A sample event data that does not parse leaves EVENT_DATA a string, which takes the event's data as it comes. */
	@Test
	void aSampleEventDataThatIsNotXMLMakesTheEventDataAString() {
		OracleBusinessEvent event = com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createOracleBusinessEvent();
		// The NAME element is never closed, so the sample is not well-formed XML.
		event.setEventData("<PERSON><NAME></PERSON>");
		XSDElementDeclaration output = new OracleBusinessEventSignature().getOutputType(configuration(event));
		// This walks the output's complex type to its model group and treats every particle as an
		// element declaration, then picks the one named EVENT_DATA. get() fails the test if no
		// such element exists.
		XSDElementDeclaration data = ((XSDModelGroup) output.getTypeDefinition().getComplexType().getTerm()).getContents().stream()
				.map(particle -> (XSDElementDeclaration) particle.getContent()).filter(element -> "EVENT_DATA".equals(element.getName()))
				.findFirst().get();
		// "string" is the name of the XSD built-in string type, so the signature did not build a
		// type from the sample.
		assertEquals("string", data.getTypeDefinition().getName());
	}

	/** The API activities' faults and the concurrent programs', which have no timeout, come from the palette's fault schema. */
	@Test
	void theSignaturesFaultsAreThoseTheRuntimeRaises() throws Exception {
		com.tibco.bw.palette.oebs.model.oebs.OebsFactory factory = com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE;
		// These are the expected fault names in the order the signatures must list them, because
		// List.equals compares element by element.
		List<String> api = List.of("OracleEBSPaletteAQConnectionException", "OracleEBSPaletteConnectionNotFoundException",
				"OracleEBSPaletteSQLException", "OracleEBSPaletteTimeoutException");
		// Each row holds a signature, a fresh model object and the expected names. The concurrent
		// programs expect subList(0, 3), the first three names, which leaves out the timeout
		// fault.
		Object[][] activities = {
				{ new com.tibco.bw.palette.oebs.design.oracleapi.OracleAPISignature(), factory.createOracleAPI(), api },
				{ new com.tibco.bw.palette.oebs.design.customeapi.CustomeAPISignature(), factory.createCustomeAPI(), api },
				{ new com.tibco.bw.palette.oebs.design.oracleconcurrentprogram.OracleConcurrentProgramSignature(),
						factory.createOracleConcurrentProgram(), api.subList(0, 3) },
				{ new com.tibco.bw.palette.oebs.design.customconcurrentprogram.CustomConcurrentProgramSignature(),
						factory.createCustomConcurrentProgram(), api.subList(0, 3) } };
		for (Object[] activity : activities) {
			com.tibco.bw.model.activityconfig.Configuration config = configuration((org.eclipse.emf.ecore.EObject) activity[1]);
			// A fault with no container maps to null, so a fault that is not part of a loaded
			// schema shows up as null and makes the comparison fail.
			assertEquals(activity[2], ((com.tibco.bw.design.api.BWActivitySignature) activity[0]).getFaultTypes(config).stream()
					.map(fault -> fault.getContainer() == null ? null : fault.getName()).toList());
		}
	}
}
