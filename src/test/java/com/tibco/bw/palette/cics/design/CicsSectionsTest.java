package com.tibco.bw.palette.cics.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.design.container.ContainerDataModelHelper;
import com.tibco.bw.palette.cics.design.container.ContainerGeneralPropertySection;
import com.tibco.bw.palette.cics.design.interaction.InteractionDataModelHelper;
import com.tibco.bw.palette.cics.design.interaction.InteractionGeneralPropertySection;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the CICS palette's sections in the designer host (under Xvfb in CI). */
class CicsSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedProgramNameReachesTheInteraction() {
		Interaction interaction = (Interaction) DesignerHost.open(shell, new InteractionGeneralPropertySection(), InteractionDataModelHelper.INSTANCE);
		assertEquals(60, interaction.getTimeout());
		find(shell, Text.class, t -> Messages.InteractionProgramNameTooltip.equals(t.getToolTipText())).setText("ORDERS");
		assertEquals("ORDERS", interaction.getProgramName());
	}

	@Test
	void containerGeneralSectionOpensOnItsObject() {
		// the advanced sections look up the region's connection in the workspace, which the host has not
		ContainerInteraction container = (ContainerInteraction) DesignerHost.open(shell, new ContainerGeneralPropertySection(),
				ContainerDataModelHelper.INSTANCE);
		assertEquals(60, container.getTimeout());
	}
}
