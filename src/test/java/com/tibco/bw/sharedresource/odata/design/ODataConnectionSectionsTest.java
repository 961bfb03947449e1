/*
 * Drives three OData connection sections (connection, SSL and security) against one shared
 * ODataConnection and checks that typed values change both the model and the widgets. Each section
 * opens in its own child shell. The SSL section is built against the connection section and
 * registered on it with setSsl before either opens. The URL assertions then read the SSL section's
 * checkbox. Class setup starts and stops the palette test's service, whose root URL is typed later
 * so that testConnection loads real metadata.
 */
package com.tibco.bw.sharedresource.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.odata.client.IODataStatus;
import com.tibco.bw.palette.odata.runtime.ODataPaletteTest;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSSLSection;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSection;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSecuritySection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The OData connection's sections (597_odata) in the designer host, under Xvfb in CI, on one
 * connection: a typed URL reaches it (https ticks its confidentiality), Basic Auth shows its user name, and Load
 * Metadata fetches the service's metadata (Olingo's server in the test's JVM) into it.
 */
class ODataConnectionSectionsTest {

	/**
	 * Starts the palette test's OData service once for the whole class. The test types its root
	 * URL and loads metadata from it.
	 */
	@BeforeAll
	static void start() throws Exception {
		ODataPaletteTest.start();
	}

	@AfterAll
	static void stop() throws Exception {
		ODataPaletteTest.stop();
	}

	@Test
	void typedValuesReachTheConnectionAndLoadMetadataFetchesTheServices() {
		// One parent shell owns the form and every section's shell, so disposing it at the end
		// also disposes the child shells.
		Shell shell = new Shell(Display.getDefault());
		ODataConnection connection = ODataFactory.eINSTANCE.createODataConnection();
		ScrolledForm form = new FormToolkit(shell.getDisplay()).createScrolledForm(shell);
		ODataConnectionSection section = new ODataConnectionSection();
		ODataConnectionSSLSection ssl = new ODataConnectionSSLSection(form, section);
		section.setSsl(ssl);
		Shell page = new Shell(shell);
		DesignerHost.open(page, section, connection);
		assertNotNull(find(page, Label.class, l -> l.getText().equals("Service URL*")));
		Shell sslShell = new Shell(shell);
		DesignerHost.open(sslShell, ssl, connection);
		// A check-style button in the SSL shell. The URL steps below read its selection as the
		// confidentiality flag.
		Button confidentiality = find(sslShell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		Shell security = new Shell(shell);
		DesignerHost.open(security, new ODataConnectionSecuritySection(form), connection);

		// An https URL must be copied into the model and must tick confidentiality.
		section.getUrl().setText("https://odata.example/catalog/");
		assertEquals("https://odata.example/catalog/", connection.getUrl());
		assertTrue(confidentiality.getSelection());

		Combo method = find(security, Combo.class, c -> c.indexOf("Basic Auth") >= 0);
		Label userName = find(security, Label.class, l -> l.getText().startsWith("User Name"));
		// In SWT, select on a combo fires no event, so the Selection notification is sent by hand
		// to make the section show or hide the user name.
		method.select(method.indexOf("Basic Auth"));
		method.notifyListeners(SWT.Selection, null);
		assertTrue(userName.getVisible());
		method.select(method.indexOf("No Auth"));
		method.notifyListeners(SWT.Selection, null);
		assertFalse(userName.getVisible());

		// The started service's root URL is not https, so confidentiality clears. It is reachable,
		// so testConnection fetches the service's version and metadata into the connection.
		section.getUrl().setText(ODataPaletteTest.root);
		assertFalse(confidentiality.getSelection());
		IODataStatus status = section.testConnection();
		assertTrue(status.isOK(), status.getMessage());
		assertEquals("4.0", connection.getVersion());
		// The Product entity type shows that the stored metadata is this service's own document.
		// The full metadata is the failure message.
		assertTrue(connection.getMetaData().contains("EntityType Name=\"Product\""), connection.getMetaData());
		shell.dispose();
	}
}
