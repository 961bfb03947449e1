/*
 * Opens each of the palette's three general and three advanced property sections on its own fresh
 * Shell, using DesignerHost and the palette's package. DesignerHost.open returns the model object
 * the section edits. For the general sections, typing into the first Text inside a PropertyField
 * must reach the model's resource property. Both tests also check that no label shows a
 * missing-message placeholder.
 */
package com.tibco.bw.palette.adbplugin.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.adbplugin.design.dataeventpoller.DataEventPollerAdvancedSection;
import com.tibco.bw.palette.adbplugin.design.dataeventpoller.DataEventPollerGeneralSection;
import com.tibco.bw.palette.adbplugin.design.datamerger.DataMergerAdvancedSection;
import com.tibco.bw.palette.adbplugin.design.datamerger.DataMergerGeneralSection;
import com.tibco.bw.palette.adbplugin.design.datarequester.DataRequesterAdvancedSection;
import com.tibco.bw.palette.adbplugin.design.datarequester.DataRequesterGeneralSection;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * Opens the database adapter palette's sections (077_design: data event poller, data merger, data
 * requester) in the designer host (under Xvfb in CI), each on its activity's model object.
 */
class ADBPluginSectionsTest {

	/**
	 * Casts the opened model to ADBPlugin, so each general section must be hosted on an object of
	 * that type.
	 */
	@Test
	void theGeneralSectionsTakeTheirConnection() {
		AbstractBWTransactionalSection[] sections = { new DataEventPollerGeneralSection(), new DataMergerGeneralSection(),
				new DataRequesterGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell shell = new Shell(Display.getDefault());
			ADBPlugin model = (ADBPlugin) DesignerHost.open(shell, section, ADBPluginPackage.eINSTANCE);
			// find returns the first matching widget, here the Text inside the first
			// PropertyField. Setting its text must pass through the section's binding to the
			// model.
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("adbConnection");
			// The section's simple name is the failure message, which tells the three sections
			// apart.
			assertEquals("adbConnection", model.getAdbpluginResource(), section.getClass().getSimpleName());
			// Every label shows its text from the palette's messages.properties
			assertNull(find(shell, Label.class, l -> l.getText().startsWith("NLS missing message")), section.getClass().getSimpleName());
			// Disposes each shell before the next section opens on a new one.
			shell.dispose();
		}
	}

	/**
	 * The advanced sections are checked only for opening on a model and for resolved label texts.
	 */
	@Test
	void theAdvancedSectionsOpen() {
		AbstractBWTransactionalSection[] sections = { new DataEventPollerAdvancedSection(), new DataMergerAdvancedSection(),
				new DataRequesterAdvancedSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell shell = new Shell(Display.getDefault());
			assertNotNull(DesignerHost.open(shell, section, ADBPluginPackage.eINSTANCE), section.getClass().getSimpleName());
			assertNull(find(shell, Label.class, l -> l.getText().startsWith("NLS missing message")), section.getClass().getSimpleName());
			shell.dispose();
		}
	}
}
