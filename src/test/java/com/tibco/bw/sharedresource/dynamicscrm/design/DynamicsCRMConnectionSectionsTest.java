package com.tibco.bw.sharedresource.dynamicscrm.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionProxySection;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionServiceSection;
import com.tibco.bw.sharedresource.dynamicscrm.design.wizard.DynamicscrmSharedResourceEditor;
import com.tibco.bw.sharedresource.dynamicscrm.design.wizard.DynamicscrmWizard;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Dynamics CRM (SOAP) connection's service and proxy sections in the designer host (under Xvfb in CI). */
class DynamicsCRMConnectionSectionsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedUserReachesTheConnectionAndTheServerTypeNarrowsTheAuthenticationTypes() {
		DynamicsCRMConnectionServiceSection service = new DynamicsCRMConnectionServiceSection(new FormToolkit(display).createScrolledForm(shell));
		List<String> told = new ArrayList<String>();
		service.setAuthTypeChangedListener(told::add);
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, service, DynamicscrmconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("crm-admin");
		assertEquals("crm-admin", connection.getUsername());

		select(find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("On-Premises")), "On-Premises");
		assertEquals("Federation", connection.getAuthType());
		select(find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("Kerberos")), "Kerberos");
		assertEquals("Kerberos", told.get(told.size() - 1), told.toString());
	}

	private static void select(Combo combo, String item) {
		combo.select(Arrays.asList(combo.getItems()).indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void aTypedProxyServerReachesTheConnection() {
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicsCRMConnectionProxySection(),
				DynamicscrmconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> t.getEditable() && t.getText().isEmpty()).setText("proxy.example.com");
		assertEquals("proxy.example.com", connection.getProxyserver());
	}

	@Test
	void theEditorsTypedOrganizationServiceReachesTheConnection() {
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicscrmSharedResourceEditor(),
				DynamicscrmconnectionPackage.eINSTANCE);
		for (Text text : texts(shell, new ArrayList<Text>())) {
			text.setText("http://crm.example.test/XRMServices/2011/Organization.svc");
			if ("http://crm.example.test/XRMServices/2011/Organization.svc".equals(connection.getOrganizationService())) {
				break;
			}
			text.setText("");
		}
		assertEquals("http://crm.example.test/XRMServices/2011/Organization.svc", connection.getOrganizationService());
	}

	@Test
	void theWizardsOnlineConnectionShowsInTheEditor() {
		DynamicsCRMConnection connection = (DynamicsCRMConnection) NewResourceWizards.finish(shell, new DynamicscrmWizard(),
				new DynamicscrmSharedResourceEditor(), "Crm");
		assertEquals("Crm.dynamicsCRMConnection", shell.getText());
		assertEquals("Online", find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("On-Premises")).getText());
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("crm-admin");
		assertEquals("crm-admin", connection.getUsername());
	}

	private static List<Text> texts(Composite root, List<Text> found) {
		for (Control child : root.getChildren()) {
			if (child instanceof Text && ((Text) child).getEditable()) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
		return found;
	}
}
