package com.tibco.bw.sharedresource.salesforce.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.salesforce.design.section.PersistenceSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceSSLSection;
import com.tibco.bw.sharedresource.salesforce.design.wizard.SalesforceConnectionPage;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the Salesforce connection's sections (configuration, SSL, persistence), alone and on their
 * editor page (634_design's SalesforceConnectionPage), in the designer host (under Xvfb in CI) on an
 * object of the connection package's factory, in a named resource.
 */
class SalesforceConnectionSectionsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	private static void tick(Shell shell) {
		Button check = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		check.setSelection(true);
		check.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void theSectionsTakeTheConnectionsValues() {
		SalesforceConnection connection = (SalesforceConnection) DesignerHost.open(shell, new SalesforceConnectionConfigurationSection(),
				SalesforceconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("https://login.example/services/Soap/u/45.0");
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("ann@orders.test");
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) != 0).setText("s3cret");
		tick(shell);
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("orders-app");
		assertEquals("https://login.example/services/Soap/u/45.0", connection.getServerURL());
		assertEquals("ann@orders.test", connection.getUserName());
		assertEquals("s3cret", connection.getPassword());
		assertTrue(connection.isOauthEnabled());
		assertEquals("orders-app", connection.getClientId());

		Shell ssl = new Shell(display);
		connection = (SalesforceConnection) DesignerHost.open(ssl, new SalesforceSSLSection(new FormToolkit(display).createScrolledForm(ssl)),
				SalesforceconnectionPackage.eINSTANCE);
		tick(ssl);
		assertTrue(connection.isSslEnabled());
		ssl.dispose();

		Shell persistence = new Shell(display);
		connection = (SalesforceConnection) DesignerHost.open(persistence,
				new PersistenceSection(new FormToolkit(display).createScrolledForm(persistence)), SalesforceconnectionPackage.eINSTANCE);
		tick(persistence);
		assertTrue(connection.isPersistenceEnabled());
		persistence.dispose();
	}

	@Test
	void theEditorsPageHoldsTheSectionsOnOneConnection() {
		AbstractSREditor editor = new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					addPage(new SalesforceConnectionPage(this));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		SalesforceConnection connection = (SalesforceConnection) DesignerHost.open(shell, editor, SalesforceconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("https://login.example/services/Soap/u/45.0");
		assertEquals("https://login.example/services/Soap/u/45.0", connection.getServerURL());
		// the page's sections in their order: the last check box is the persistence section's switch
		java.util.List<Button> checks = new java.util.ArrayList<Button>();
		find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && !checks.add(b));
		checks.get(checks.size() - 1).setSelection(true);
		checks.get(checks.size() - 1).notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isPersistenceEnabled());
	}
}
