package com.tibco.bw.sharedresource.ejb.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ejb.design.wizard.EJBSharedResourceEditor;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the EJB connection's editor (its connection and advanced sections) in the designer host (under Xvfb in CI). */
class EJBConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedContextUrlReachesTheConnection() {
		EJBConnectionResource connection = (EJBConnectionResource) DesignerHost.open(shell, new EJBSharedResourceEditor(), EJBPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getText().equals(connection.getContexturl())).setText("memory:ejb");
		assertEquals("memory:ejb", connection.getContexturl());
	}
}
