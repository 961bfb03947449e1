/*
 * Hosts ADBPluginConnectionSection in a plain shell through DesignerHost, which returns the
 * ADBPluginConnection the section is bound to. Typing into the section's text field must update
 * the model's default schema immediately, with no save step, and the section shows its
 * supported-vendors label.
 */
package com.tibco.bw.sharedresource.adbplugin.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.common.design.viewer.ResourceReferenceComposite;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** Opens the database adapter connection's section (443_design) in the designer host (under Xvfb in CI). */
class ADBPluginConnectionSectionTest {

	@Test
	void aTypedDefaultSchemaReachesTheConnection() {
		Shell shell = new Shell(Display.getDefault());
		ADBPluginConnection connection = (ADBPluginConnection) DesignerHost.open(shell, new ADBPluginConnectionSection(),
				AdbpluginPackage.eINSTANCE);
		// The first Text outside any ResourceReferenceComposite is the default schema field; the
		// resource-reference widgets hold text fields of their own.
		find(shell, Text.class, t -> !(t.getParent() instanceof ResourceReferenceComposite)).setText("orders");

		assertEquals("orders", connection.getDefaultSchema());
		assertNotNull(find(shell, Label.class, l -> l.getText().startsWith("Supported vendors: Oracle")));
		// Disposing the shell releases the section's widgets before the next test runs on the same
		// display.
		shell.dispose();
	}
}
