package com.tibco.bw.palette.siebel.design;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessAdvancedSection;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Siebel palette's sections that are built in the designer host (under Xvfb in CI). */
class SiebelSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void eventProcessAdvancedSectionOpensOnItsActivity() {
		assertTrue(DesignerHost.open(shell, new SiebelEventProcessAdvancedSection(), SiebelPackage.eINSTANCE) instanceof SiebelEventProcess);
		assertTrue(shell.getChildren().length > 0);
	}
}
