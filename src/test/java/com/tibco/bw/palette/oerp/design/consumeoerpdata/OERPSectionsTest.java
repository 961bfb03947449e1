/*
 * Opens the OpenERP consume activity's general and advanced sections through DesignerHost with the
 * activity's model helper. It checks that a spinner edit reaches the OERP model, and that the
 * signature's fault types match two namespace-qualified names. Each test gets a fresh shell that
 * is disposed after it.
 */
package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.oerp.model.oerp.OERP;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the OpenERP palette's sections in the designer host (under Xvfb in CI). */
class OERPSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theBatchSizeSetInTheGeneralSectionReachesTheActivity() {
		OERP oerp = (OERP) DesignerHost.open(shell, new ConsumeOERPDataGeneralSection(), new ConsumeOERPDataModelHelper());
		// The predicate accepts any Spinner, so this takes the first one found; the test expects
		// that to be the batch size field.
		Spinner batchSize = find(shell, Spinner.class, s -> true);
		batchSize.setSelection(25);
		// The Modify event is sent by hand so the section's listener writes 25 to the model.
		batchSize.notifyListeners(SWT.Modify, new Event());
		assertEquals(25, oerp.getBatchprocessing());
	}

	@Test
	void theAdvancedSectionOpensOnTheActivity() {
		assertNotNull(DesignerHost.open(shell, new ConsumeOERPDataAdvancedSection(), new ConsumeOERPDataModelHelper()));
	}

	/** The activity's faults are the plug-in's and the system's exceptions that its runtime raises. */
	@Test
	void theSignaturesFaultsAreThePluginAndSystemExceptions() throws Exception {
		// Faults are compared in order as {namespace}name strings, and a fault with no container
		// maps to null.
		assertEquals(java.util.List.of("{http://www.example.org/OERPSchema/}OERPPluginException", "{http://www.example.org/OERPSchema/}OERPSystemException"),
				new ConsumeOERPDataSignature().getFaultTypes(configuration(new ConsumeOERPDataModelHelper().createInstance())).stream()
						.map(fault -> fault.getContainer() == null ? null : "{" + fault.getTargetNamespace() + "}" + fault.getName()).toList());
	}
}
