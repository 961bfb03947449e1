package com.tibco.bw.palette.siebel.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.siebel.design.siebeleventinvocation.SiebelEventInvocationGeneralSection;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessAdvancedSection;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;


import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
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

	@Test
	void eventInvocationsNonSiebelObjectTypeReachesTheActivityAndClearsItsObjectReference() {
		SiebelEventInvocation activity = (SiebelEventInvocation) DesignerHost.open(shell, new SiebelEventInvocationGeneralSection(),
				SiebelPackage.eINSTANCE);
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Events.bwp", true)).getContents().add(activity);
		activity.setObjectRef("Sales/Resources/Crm.sblObject#//@repos.0/@contents.0");
		choose(comboWith(shell, "Query Non Siebel Business Component"), "Query Non Siebel Business Component");
		assertEquals("Query Non Siebel Business Component", activity.getSiebelObjectType());
		assertNull(activity.getObjectRef());
	}
}
