package com.tibco.bw.sharedresource.jde.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection.JDEConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the JDE connection's editor (its connection and pool sections) in the designer host (under Xvfb in CI). */
class JDEConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedServerNameReachesTheConnection() {
		JDEConnection connection = (JDEConnection) DesignerHost.open(shell, new JDEConnectionSharedResourceEditor(), JdePackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("jde.example");
		assertEquals("jde.example", connection.getServerName());
	}
}
