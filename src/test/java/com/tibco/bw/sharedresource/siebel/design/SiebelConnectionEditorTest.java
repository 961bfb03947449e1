package com.tibco.bw.sharedresource.siebel.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection.SiebelConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Siebel connection's editor (connection, server and trace pages) in the designer host (under Xvfb in CI). */
class SiebelConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedHostReachesTheConnection() {
		SiebelSharedConfig config = (SiebelSharedConfig) DesignerHost.open(shell, new SiebelConnectionSharedResourceEditor(),
				SiebelPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("siebel.example");
		assertEquals("siebel.example", config.getHost());
	}
}
