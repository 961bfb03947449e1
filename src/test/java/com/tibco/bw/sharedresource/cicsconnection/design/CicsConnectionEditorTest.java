package com.tibco.bw.sharedresource.cicsconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the CICS connection's editor (its configuration, TLS and pooling sections) in the designer host (under Xvfb in CI). */
class CicsConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedHostReachesTheConnection() {
		CicsConnection connection = (CicsConnection) DesignerHost.open(shell, new CicsConnectionSharedResourceEditor(),
				CicsconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> Messages.pluginCicspiConnectionHostTooltip.equals(t.getToolTipText())
				|| Messages.pluginCtgHostTooltip.equals(t.getToolTipText())).setText("cics.example");
		assertEquals("cics.example", connection.getHost());
	}
}
