/*
 * Drives the SOAP CRM connection's designer UI in a real SWT shell and checks that what is typed
 * or chosen lands in the bound EMF model. Each test opens a section, the editor or the wizard
 * through DesignerHost or NewResourceWizards, which hands back the connection model. It then finds
 * widgets by predicate, types into them and asserts on the model's getters. Dialogs opened by a
 * button are handled by callbacks armed with once before the press, and await keeps the display
 * running until a callback has recorded something. Tests that talk to a server start a local
 * OrganizationServer and stop it in finally, and tests tagged designer-platform start the
 * workbench first.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design;

import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.dialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.microsoft.dynamics.organization.OrganizationServer;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.dynamicscrm.design.DynamicscrmUIPlugin;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionProxySection;
import com.tibco.bw.sharedresource.dynamicscrm.design.sections.DynamicsCRMConnectionServiceSection;
import com.tibco.bw.sharedresource.dynamicscrm.design.tools.ImportSchemaTool;
import com.tibco.bw.sharedresource.dynamicscrm.design.wizard.DynamicscrmSharedResourceEditor;
import com.tibco.bw.sharedresource.dynamicscrm.design.wizard.DynamicscrmWizard;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDDiagnosticSeverity;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Dynamics CRM (SOAP) connection's service and proxy sections in the designer host (under Xvfb in CI). */
class DynamicsCRMConnectionSectionsTest {

	/**
	 * Each test gets a new shell on the shared default display, because JUnit Jupiter creates a
	 * new test instance per test method by default.
	 */
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		// Disposing the shell disposes every widget under it, so a later test's searches never
		// find widgets left by an earlier one.
		shell.dispose();
	}

	@Test
	void aTypedUserReachesTheConnectionAndTheServerTypeNarrowsTheAuthenticationTypes() {
		// The listener is set before the model is bound, so every auth-type change the section
		// reports, during opening or after a selection, ends up in told.
		DynamicsCRMConnectionServiceSection service = new DynamicsCRMConnectionServiceSection(new FormToolkit(display).createScrolledForm(shell));
		List<String> told = new ArrayList<String>();
		service.setAuthTypeChangedListener(told::add);
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, service, DynamicscrmconnectionPackage.eINSTANCE);
		// This relies on the username field being the text this predicate finds in the section.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("crm-admin");
		assertEquals("crm-admin", connection.getUsername());

		// Choosing On-Premises must reset the auth type to Federation; the Kerberos combo is
		// searched for only afterwards.
		select(find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("On-Premises")), "On-Premises");
		assertEquals("Federation", connection.getAuthType());
		select(find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("Kerberos")), "Kerberos");
		// The listener's latest report must be Kerberos; the whole list is the failure message so
		// a wrong order of reports is visible.
		assertEquals("Kerberos", told.get(told.size() - 1), told.toString());
	}

	/**
	 * Setting the index does not notify listeners, so a Selection event is sent by hand to run the
	 * section's handlers; an item missing from the combo gives index -1.
	 */
	private static void select(Combo combo, String item) {
		combo.select(Arrays.asList(combo.getItems()).indexOf(item));
		combo.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void aTypedProxyServerReachesTheConnection() {
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicsCRMConnectionProxySection(),
				DynamicscrmconnectionPackage.eINSTANCE);
		// The proxy section starts with every field empty, so the first editable empty text stands
		// for the proxy server field.
		find(shell, Text.class, t -> t.getEditable() && t.getText().isEmpty()).setText("proxy.example.com");
		assertEquals("proxy.example.com", connection.getProxyserver());
	}

	@Test
	void theEditorsTypedOrganizationServiceReachesTheConnection() {
		DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicscrmSharedResourceEditor(),
				DynamicscrmconnectionPackage.eINSTANCE);
		// Each editable text is tried in turn until the organization service in the model takes
		// the URL; a field that did not take it is cleared again, so no other model field keeps
		// the value.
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
		// The wizard is finished with the name Crm, and its result opens in the editor; the shell
		// title is that name plus the connection file's extension.
		DynamicsCRMConnection connection = (DynamicsCRMConnection) NewResourceWizards.finish(shell, new DynamicscrmWizard(),
				new DynamicscrmSharedResourceEditor(), "Crm");
		assertEquals("Crm.dynamicsCRMConnection", shell.getText());
		// A new connection from the wizard starts with the server type Online.
		assertEquals("Online", find(shell, Combo.class, c -> Arrays.asList(c.getItems()).contains("On-Premises")).getText());
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("crm-admin");
		assertEquals("crm-admin", connection.getUsername());
	}

	/** The organization list is a filtered selection dialog of the workbench: it needs the designer's platform running. */
	@Test
	@Tag("designer-platform")
	void discoveryListsTheServersOrganizationAndThePickedOneBecomesTheOrganizationService() throws Exception {
		// The workbench is started for the plug-in and the shell made its active window, so the
		// organization list dialog has a workbench to run in.
		DesignerWorkbench.start(DynamicscrmUIPlugin.class, display);
		DesignerWorkbench.activeWindow(shell);
		OrganizationServer server = new OrganizationServer("CONTOSO\\crmadmin", "crm-pass");
		try {
			DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicscrmSharedResourceEditor(),
					DynamicscrmconnectionPackage.eINSTANCE);
			// The model is set directly rather than through widgets: on-premises with Federation,
			// whose token service checks the username and password.
			connection.setServerType("OnPremise");
			connection.setAuthType("Federation");
			connection.setUsername("CONTOSO\\crmadmin");
			connection.setTimeout(30);
			// a wrong password: the token service's refusal is shown, no list
			List<String> told = new ArrayList<String>();
			connection.setPassword("wrong");
			// With the wrong password, the awaited window is the one whose label says the user
			// could not be authenticated; its text is recorded and it is closed with OK.
			discover(server, open -> find(open, Label.class, l -> l.getText().contains("could not be authenticated")) != null, message -> {
				told.add(find(message, Label.class, l -> l.getText().contains("could not be authenticated")).getText());
				press(find(message, Button.class, b -> "OK".equals(b.getText())));
			});
			await(display, () -> !told.isEmpty());
			assertEquals(1, told.size());
			// Exactly one refusal is shown, and a failed discovery leaves the organization service
			// unset.
			assertEquals(null, connection.getOrganizationService());

			List<String> listed = new ArrayList<String>();
			connection.setPassword("crm-pass");
			// The predicate also requires a table with rows, so the callback fires only once the
			// list has been filled.
			discover(server, open -> "Organization List".equals(open.getText()) && find(open, Table.class, t -> t.getItemCount() > 0) != null, list -> {
				Table organizations = find(list, Table.class, t -> true);
				listed.add(organizations.getItem(0).getText());
				organizations.setSelection(0);
				// setSelection alone does not notify, so a Selection event is sent so that the
				// dialog takes the first row before OK.
				organizations.notifyListeners(SWT.Selection, new Event());
				press(find(list, Button.class, b -> "OK".equals(b.getText())));
			});
			// The pick reaches the model later, so the test waits for it and then expects the
			// server's organization URL.
			await(display, () -> connection.getOrganizationService() != null);
			assertEquals(server.organizationURL(), connection.getOrganizationService());
			assertEquals(1, listed.size());
		} finally {
			server.stop();
		}
	}

	/** Import WSDL Schema (the project's tool) keeps its location in the designer's preferences: it needs the designer's platform running. */
	@Test
	@Tag("designer-platform")
	void importSchemaWritesTheOrganizationServicesSchemasIntoTheProjectAndReportsAMissingFile(@TempDir Path dir) throws Exception {
		DesignerWorkbench.start(DynamicscrmUIPlugin.class, display);
		OrganizationServer server = new OrganizationServer("CONTOSO\\crmadmin", "crm-pass");
		// the plug-in's home, where a configuration of the schemas' dependences of its own may stand
		System.setProperty("com.tibco.bw.palettes.dynamicscrm.plugin.home", dir + "/");
		try {
			ImportSchemaTool tool = new ImportSchemaTool();
			// The tool's selection is a workspace project made from a CrmApp folder in the temp
			// dir; the schemas are expected under its Schemas/dynamicscrm folder.
			tool.selectionChanged(null, new StructuredSelection(DesignerWorkspace.project(Files.createDirectories(dir.resolve("CrmApp")).toFile())));
			// Dynamic proxies stand in for the workbench part and its site: only getSite and
			// getShell answer, all other calls return null, so the tool's dialogs open on the test
			// shell.
			IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPartSite.class },
					(proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
			tool.setActivePart(null, (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPart.class },
					(proxy, method, args) -> "getSite".equals(method.getName()) ? site : null));
			// A one-element array lets the error handler reach the URL dialog that the first
			// handler saw, since lambdas can only capture effectively final locals.
			Shell[] dialog = new Shell[1];
			List<String> shown = new ArrayList<String>();
			// a missing file first: its error is shown and the dialog stays, then the service's WSDL
			dialogs(() -> tool.run(null), open -> {
				dialog[0] = open;
				find(open, Text.class, t -> true).setText(dir.resolve("missing.wsdl").toString());
			}, "OK", (java.util.function.Consumer<Shell>) error -> {
				shown.add(error.getText());
				find(dialog[0], Text.class, t -> true).setText(server.organizationURL());
				press(find(dialog[0], Button.class, b -> "OK".equals(b.getText())));
			}, "OK", (java.util.function.Consumer<Shell>) done -> shown.add(done.getText()), "OK");
			// The titles in this order show that the error came first and the import then
			// succeeded.
			assertEquals(List.of("Error", "Success"), shown);
			Path contractsFile = dir.resolve("CrmApp/Schemas/dynamicscrm/com.microsoft.schemas.xrm.2011.Contracts.xsd");
			String contracts = Files.readString(contractsFile);
			// The written contracts schema must import the serialization schema by its bare file
			// name, and that file must stand beside it.
			assertEquals(true, contracts.contains("schemaLocation=\"com.microsoft.schemas.2003.10.Serialization.xsd\""), contracts);
			assertEquals(true, Files.exists(dir.resolve("CrmApp/Schemas/dynamicscrm/com.microsoft.schemas.2003.10.Serialization.xsd")));
			// its imports stand beside the served ones without location: the written schema loads with each reference resolved
			ResourceSet schemas = new ResourceSetImpl();
			// The XSD factory is registered for .xsd, so getResource parses the file as an
			// XSDResourceImpl and the cast holds.
			schemas.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
			XSDSchema loaded = ((XSDResourceImpl) schemas.getResource(URI.createFileURI(contractsFile.toString()), true)).getSchema();
			// validate fills the diagnostics; XSD severities with values at or below ERROR are
			// errors or fatal ones, and their messages must be none.
			loaded.validate();
			assertEquals(List.of(), loaded.getAllDiagnostics().stream().filter(d -> d.getSeverity().getValue() <= XSDDiagnosticSeverity.ERROR)
					.map(XSDDiagnostic::getMessage).toList());
		} finally {
			// The property is system-wide, so it is cleared even when the test fails.
			System.clearProperty("com.tibco.bw.palettes.dynamicscrm.plugin.home");
			server.stop();
		}
	}

	/** Test Connection signs in to the organization service on a thread of its own and tells the result in a message. */
	@Test
	void testConnectionSignsInToTheOrganizationServiceAndTellsAWrongPassword() throws Exception {
		OrganizationServer server = new OrganizationServer("CONTOSO\\crmadmin", "crm-pass");
		try {
			DynamicsCRMConnection connection = (DynamicsCRMConnection) DesignerHost.open(shell, new DynamicscrmSharedResourceEditor(),
					DynamicscrmconnectionPackage.eINSTANCE);
			// NTLM on-premises with the organization service URL given directly, so Test
			// Connection needs no discovery.
			connection.setServerType("OnPremise");
			connection.setAuthType("NTLM");
			connection.setOrganizationService(server.organizationURL());
			connection.setUsername("CONTOSO\\crmadmin");
			connection.setPassword("crm-pass");
			connection.setTimeout(30);
			assertEquals("Connection succeeded.", testConnection());

			connection.setPassword("wrong");
			String refused = testConnection();
			// A refusal must start with the failure header and a Details line on the next line,
			// and name the 401 status somewhere in the text.
			assertTrue(refused.startsWith("Connection failed." + System.lineSeparator() + "Details:") && refused.contains("401"), refused);
		} finally {
			server.stop();
		}
	}

	/** Presses Test Connection and closes the message that tells its result, returning the message. */
	private String testConnection() {
		List<String> told = new ArrayList<String>();
		// The handler is armed before the press, so the result message is caught whenever it
		// opens; it keeps only the label that starts with Connection.
		once(shell, open -> "Dynamics CRM".equals(open.getText()) && find(open, Button.class, b -> "OK".equals(b.getText())) != null, message -> {
			told.add(find(message, Label.class, l -> l.getText().startsWith("Connection")).getText());
			press(find(message, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Test Connection".equals(b.getText())));
		await(display, () -> !told.isEmpty());
		// If the wait ends with nothing recorded, null is returned and the caller's assertion
		// shows it.
		return told.isEmpty() ? null : told.get(0);
	}

	/** Presses Discover Service, types the server's discovery URL into the URL dialog, and works the window that then passes the test. */
	private void discover(OrganizationServer server, java.util.function.Predicate<Shell> test, java.util.function.Consumer<Shell> work) {
		// The second once is armed inside the URL dialog's handler, just before its OK, so it
		// waits only for the window that pressing OK opens.
		once(shell, open -> "Discovery Service URL".equals(open.getText()), url -> {
			find(url, Text.class, t -> true).setText(server.discoveryURL());
			once(shell, test, work);
			press(find(url, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Discover Service".equals(b.getText())));
	}

	/**
	 * Collects editable Text widgets depth first in child order into found and returns it;
	 * read-only texts are skipped.
	 */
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
