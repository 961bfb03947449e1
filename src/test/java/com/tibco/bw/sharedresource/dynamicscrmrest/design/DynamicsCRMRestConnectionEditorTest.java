package com.tibco.bw.sharedresource.dynamicscrmrest.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard.DynamicscrmRestSharedResourceEditor;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard.DynamicscrmRestWizard;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

/** Opens the Dynamics CRM REST connection's editor (its service and proxy sections) in the designer host (under Xvfb in CI). */
class DynamicsCRMRestConnectionEditorTest {

	@Test
	void theTypedServiceRootUrlReachesTheModel() {
		Shell shell = new Shell(Display.getDefault());
		DynamicCRMRestConnection connection = (DynamicCRMRestConnection) DesignerHost.open(shell, new DynamicscrmRestSharedResourceEditor(),
				DynamiccrmrestconnectionPackage.eINSTANCE);
		List<Text> texts = new ArrayList<Text>();
		texts(shell, texts);
		for (Text text : texts) {
			text.setText("https://crm.example.test/api/data/v9.1/");
			if ("https://crm.example.test/api/data/v9.1/".equals(connection.getServiceRootURL())) {
				break;
			}
			text.setText("");
		}
		assertEquals("https://crm.example.test/api/data/v9.1/", connection.getServiceRootURL());
		shell.dispose();
	}

	@Test
	void theWizardsConnectionTakesTheProxyAndClientCredentialsTurnDiscoveryOff() {
		Shell shell = new Shell(Display.getDefault());
		DynamicCRMRestConnection connection = (DynamicCRMRestConnection) NewResourceWizards.finish(shell, new DynamicscrmRestWizard(),
				new DynamicscrmRestSharedResourceEditor(), "Sales");
		assertEquals("Sales.dynamicsCRMRestConnection", shell.getText());
		textAfter(shell, "Proxy Server").setText("proxy.example.test");
		assertEquals("proxy.example.test", connection.getProxyServer());

		Button discover = find(shell, Button.class, b -> "Discover Service".equals(b.getText()));
		assertTrue(discover.getEnabled());
		choose(comboWith(shell, "Client Credentials"), "Client Credentials");
		assertEquals("Client Credentials", connection.getGrantType());
		assertFalse(discover.getEnabled());
		shell.dispose();
	}

	private static void texts(Composite root, List<Text> found) {
		for (Control child : root.getChildren()) {
			if (child instanceof Text) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
	}
}
