package com.tibco.bw.sharedresource.ftl.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ftl.design.wizard.FTLRealmServerConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the realm server connection editor in the designer host (under Xvfb in CI) on an object of the ftlsr factory. */
class FTLRealmServerConnectionSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theRealmServerUrlTypedInTheEditorReachesTheResource() {
		FTLRealmServerConnection resource = (FTLRealmServerConnection) DesignerHost.open(shell,
				new FTLRealmServerConnectionSharedResourceEditor(), FtlsrPackage.eINSTANCE);
		assertNotNull(find(shell, Label.class, l -> l.getText().startsWith("Realm Server URL")));
		find(shell, Text.class, t -> true).setText("http://localhost:8080");
		assertEquals("http://localhost:8080", resource.getRealmServerURL());
	}
}
