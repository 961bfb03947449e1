package com.tibco.bw.palette.cics.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.design.container.ContainerDataModelHelper;
import com.tibco.bw.palette.cics.design.container.ContainerGeneralPropertySection;
import com.tibco.bw.palette.cics.design.container.ContainerInteractionAdvancedPropertySection;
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
	void containerSectionsOpenOnTheirObject() {
		// the interaction's advanced section resizes the designer's property sheet page, which the host has not
		ContainerInteraction container = (ContainerInteraction) DesignerHost.open(shell, new ContainerGeneralPropertySection(),
				ContainerDataModelHelper.INSTANCE);
		assertEquals(60, container.getTimeout());
		assertNotNull(DesignerHost.open(new Shell(shell), new ContainerInteractionAdvancedPropertySection(), ContainerDataModelHelper.INSTANCE));
	}
}
