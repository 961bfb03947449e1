package com.tibco.bw.palette.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.odata.design.serverlistener.ServerListenerGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseGeneralSection;
import com.tibco.bw.palette.odata.design.serverresponse.ServerResponseModelHelper;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/**
 * The OData palette's Server Listener and Server Response sections (259_design) in the designer
 * host, under Xvfb in CI: a typed relative path and a picked reply method reach their models.
 */
class ODataPaletteSectionsTest {

	@Test
	void typedValuesReachTheServerListenerAndResponse() {
		Shell listenerShell = new Shell(Display.getDefault());
		ServerListener listener = (ServerListener) DesignerHost.open(listenerShell, new ServerListenerGeneralSection(),
				ODataPackage.eINSTANCE);
		find(listenerShell, Text.class, t -> t.getParent() instanceof AttributeBindingField).setText("/catalog");
		assertEquals("/catalog", listener.getHttpRelativePath());

		Shell responseShell = new Shell(Display.getDefault());
		ServerResponse response = (ServerResponse) DesignerHost.open(responseShell, new ServerResponseGeneralSection(),
				new ServerResponseModelHelper());
		Combo method = find(responseShell, Combo.class, c -> c.indexOf("POST") >= 0);
		method.select(method.indexOf("POST"));
		method.notifyListeners(SWT.Selection, null);
		assertEquals("POST", response.getReplyForHttpMethod());
		listenerShell.dispose();
		responseShell.dispose();
	}
}
