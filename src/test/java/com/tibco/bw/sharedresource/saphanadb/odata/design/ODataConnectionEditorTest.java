package com.tibco.bw.sharedresource.saphanadb.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.saphanadb.odata.design.editor.ODataConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SAP HANA database OData connection's editor (configuration and schema pages) in the designer host. */
class ODataConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aServiceUrlTypedInTheEditorReachesTheConnection() {
		SapHanaDbOData connection = (SapHanaDbOData) DesignerHost.open(shell, new ODataConnectionEditor(), SapHanaDbODataPackage.eINSTANCE);
		Text url = find(shell, Text.class, t -> true);
		url.setText("http://localhost:8095/orders.svc");
		url.notifyListeners(SWT.Modify, null);

		assertEquals("http://localhost:8095/orders.svc", connection.getUrl());
	}
}
