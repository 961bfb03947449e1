/*
 * Each test copies the S4Orders fixture project into a fresh temporary workspace, loads its SAP
 * connection as an editing-domain working copy and runs ActivityMigrationProcessor with the
 * participant enabled. It then reads the rewritten process, the new connection resources and the
 * refactoring report as plain text. The static setup registers the plug-in and the resource
 * factories in the shared editing domain's resource set, so it has to run before any migration.
 * Three tests call the processor directly. The last drives the same migration through
 * ActivityMigrationAction and its wizard on the SWT display, with a timer that waits for the
 * dialog and presses Finish.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.resource.refactoring.participant.BWProjectsRefactoringArguments;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.internal.ui.refactoring.RefactoringUIPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP to S/4HANA Cloud migration on a project folder (a process with an SAP Invoke RFC/BAPI
 * activity, the SAP connection it names and sapecc2saps4hana.json), run as the designer runs it
 * once the wizard's page leaves the participant enabled: the processor finds the participant in
 * the plug-in's plugin.xml.
 */
class SAPS4HanaCloudMigrationTest {

	/**
	 * The participant's label serves as the key that enables it in the refactoring arguments and
	 * as the text of the wizard's checkbox that the UI test looks up.
	 */
	static final String PARTICIPANT = "Migrate Invoke RFC/BAPI in SAP Activity to Consume OData Service Activity";

	/**
	 * JUnit gives each test its own temporary directory, so the copies of the fixture that the
	 * tests modify never see one another's changes.
	 */
	@TempDir
	Path workspace;

	@BeforeAll
	static void plugin() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/palette/sap2s4hanacloud/plugin.xml");
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		// The .bwp process and the .sapconnectionResource connection are loaded through this
		// shared resource set, so each extension is mapped to the factory that parses it.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sapconnectionResource", new JndiResourceFactoryImpl());
		// the designer's installed SAP palette and connection models
		SapconnectionPackage.eINSTANCE.getNsURI();
		SapPackage.eINSTANCE.getNsURI();
	}

	/**
	 * Resolves the copied folder as a workspace project and opens the SAP connection as the
	 * designer would. It enables only the named participant and runs the processor. Because the
	 * status must be OK, a migration that only reports a problem, such as a missing JSON file,
	 * still passes this step. The same File is returned so that callers can chain the read calls
	 * onto it.
	 */
	private File migrate(File project) throws Exception {
		IProject iProject = DesignerWorkspace.project(project);
		// the designer has the project's shared resources open
		XpdResourcesPlugin.getDefault().getWorkingCopy(iProject.getFile("Resources/s4orders/SapConn.sapconnectionResource")).getRootElement();
		BWProjectsRefactoringArguments arguments = new BWProjectsRefactoringArguments(2);
		arguments.setEnabled(PARTICIPANT, true);
		// A warning or error status from the run fails the test at this point, before any file
		// content is checked.
		assertTrue(DesignerWorkspace.run(new ActivityMigrationProcessor(new StructuredSelection(iProject), arguments)).isOK());
		return project;
	}

	/**
	 * Reads a whole file, resolved relative to the project root, and decodes it as UTF-8; a
	 * missing file makes Files.readAllBytes throw, which fails the calling test.
	 */
	private static String read(File project, String path) throws Exception {
		return new String(Files.readAllBytes(new File(project, path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void invokeRfcBecomesConsumeODataWithConnectionSslAndKeyStores() throws Exception {
		File project = migrate(Adapter2PluginProjects.copy(getClass(), "S4Orders", workspace));

		String process = read(project, "Processes/s4orders/Orders.bwp");
		// the SAP activity gives way to the S/4HANA Cloud activity of the JSON's service, then a Mapper under its name
		assertFalse(process.contains("bw.sap.InvokeRequestResponse"), process);
		assertFalse(process.contains("name=\"GetOrder-input\""), process);
		// The (?s) flag lets the dots cross line breaks, and [^>]* keeps the match inside a single
		// start tag, so the name has to sit on the activityExtension element itself.
		assertTrue(process.matches("(?s).*<tibex:activityExtension [^>]*name=\"GetOrderS4Hana\"[^>]*>.*"), process);
		assertTrue(process.contains("activityTypeID=\"bw.s4hanacloud.consumeodata\""), process);
		// The pattern fixes both the order and the adjacency of the four attributes exactly as
		// written, so serializing them in a different order fails this assertion.
		assertTrue(process.matches("(?s).*<value basePath=\"/sap/opu/odata/sap/API_SALES_ORDER_SRV\" connectionReference=\"s4hanaConnection\""
				+ " operation=\"A_SalesOrder_GET\" serviceName=\"API_SALES_ORDER_SRV\".*"), process);
		// the JSON's MAPPING takes the RFC's ORDER_ID mapping to the service's SalesOrder
		assertTrue(process.matches("(?s).*tns:SalesOrder&gt;(&#xA;| )*&lt;xsl:value-of select=&#34;'4711'&#34;.*"), process);
		// A link from the new activity to the Mapper keeps the flow in sequence: GetOrderS4Hana
		// runs first, then the Mapper that took over the name GetOrder.
		assertTrue(process.contains("<bpws:link name=\"GetOrderS4HanaToGetOrder\"/>"), process);
		// The Mapper's start tag is followed directly by its targets, which makes it the target of
		// that link.
		assertTrue(process.matches("(?s).*<tibex:activityExtension [^>]*name=\"GetOrder\"[^>]*><bpws:targets>.*"), process);
		assertTrue(process.contains("activityTypeID=\"bw.generalactivities.mapper\""), process);
		// The process now declares a variable named after the connection reference, initialized
		// with the package-qualified name of the connection resource that the migration wrote.
		assertTrue(process.contains("<bpws:variable name=\"s4hanaConnection\""), process);
		assertTrue(process.contains("<bpws:literal>s4orders.S4Orders-HanaConnection</bpws:literal>"), process);

		// The new connection resource is written beside the SAP one in Resources/s4orders, and its
		// name combines the project name with HanaConnection.
		String connection = read(project, "Resources/s4orders/S4Orders-HanaConnection.s4hanaconnectionResource");
		assertTrue(connection.contains("name=\"s4orders.S4Orders-HanaConnection\""), connection);
		assertTrue(connection.contains("tenantUrl=\"https://orders.s4hana.example.com\" tenantType=\"Production\" authType=\"SSL\" threadNum=\"4\""),
				connection);
		// With SSL authentication, the connection references an SSL client resource, and that
		// resource names two keystore providers, one for trust and one for identity, giving a
		// chain of four files.
		assertTrue(connection.contains("<identity:identityReference URI=\"s4orders.SSLClientResource\""), connection);
		String ssl = read(project, "Resources/s4orders/SSLClientResource.sslClientResource");
		assertTrue(ssl.contains("enableMutualAuthentication=\"true\" keyAlias=\"ordersclient\" sslCipherStrength=\"AtLeast256Bit\""), ssl);
		assertTrue(ssl.contains("key=\"trustStoreServiceProvider\" value=\"s4orders.KeystoreProviderTrustStore\""), ssl);
		assertTrue(ssl.contains("key=\"identityStoreServiceProvider\" value=\"s4orders.IdentityStoreProvider\""), ssl);
		String trust = read(project, "Resources/s4orders/KeystoreProviderTrustStore.keystoreProviderResource");
		assertTrue(trust.contains("file:///certs/trust.jks"), trust);
		String identity = read(project, "Resources/s4orders/IdentityStoreProvider.keystoreProviderResource");
		assertTrue(identity.contains("file:///certs/identity.p12"), identity);
		// The report is written at the project root, and it records the end of the migration for
		// each activity, naming the process and the project.
		assertTrue(read(project, "RefactoringReport.log").contains("Migration of activity GetOrder of process s4orders.Orders in project S4Orders ended"));
	}

	@Test
	void withoutTheJsonFileNothingIsMigrated() throws Exception {
		File copy = Adapter2PluginProjects.copy(getClass(), "S4Orders", workspace);
		// Deleting the JSON file before the run leaves the processor without a service definition
		// to migrate to.
		Files.delete(new File(copy, "sapecc2saps4hana.json").toPath());
		File project = migrate(copy);

		// The process keeps its SAP activity, and no S/4HANA connection file is created.
		assertTrue(read(project, "Processes/s4orders/Orders.bwp").contains("activityTypeID=\"bw.sap.InvokeRequestResponse\""));
		assertFalse(new File(project, "Resources/s4orders/S4Orders-HanaConnection.s4hanaconnectionResource").exists());
		String report = read(project, "RefactoringReport.log");
		// The report names the missing file by its full path, built the same way as the path in
		// this assertion.
		assertTrue(report.contains("JSON file " + new File(project, "sapecc2saps4hana.json") + " not found"), report);
	}

	@Test
	void anEmptyMappingMigratesTheActivityWithoutInputMappings() throws Exception {
		File copy = Adapter2PluginProjects.copy(getClass(), "S4Orders", workspace);
		Path json = new File(copy, "sapecc2saps4hana.json").toPath();
		// Rewrites the copied JSON with the ORDER_ID-to-SalesOrder mapping object replaced by an
		// empty object, so the migration has no input fields to map.
		Files.write(json, read(copy, "sapecc2saps4hana.json").replace("{ \"ORDER_ID\": \"SalesOrder\" }", "{}").getBytes(StandardCharsets.UTF_8));
		File project = migrate(copy);

		String process = read(project, "Processes/s4orders/Orders.bwp");
		assertTrue(process.matches("(?s).*<tibex:activityExtension [^>]*name=\"GetOrderS4Hana\"[^>]*>.*"), process);
		assertTrue(process.contains("activityTypeID=\"bw.s4hanacloud.consumeodata\""), process);
		// The activity is still created, but no element of the service's input is mapped.
		assertFalse(process.contains("tns:SalesOrder"), process);
	}

	/** A part of the designer's project explorer, on that shell: the site that the action takes its shell from. */
	private static IWorkbenchPart part(Shell shell) {
		// The site answers only getShell, with the test's shell, and the part answers only
		// getSite. Every other method returns null, so the action can reach nothing but
		// part.getSite().getShell().
		IWorkbenchPartSite site = (IWorkbenchPartSite) java.lang.reflect.Proxy.newProxyInstance(IWorkbenchPartSite.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPartSite.class }, (proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
		return (IWorkbenchPart) java.lang.reflect.Proxy.newProxyInstance(IWorkbenchPart.class.getClassLoader(),
				new Class<?>[] { IWorkbenchPart.class }, (proxy, method, args) -> "getSite".equals(method.getName()) ? site : null);
	}

	/** The project's menu action opens the wizard: its page lists the project and the participant, ticked, and Finish migrates. */
	@Test
	@Tag("designer-platform")
	void theActionsWizardFinishesTheMigrationOfTheSelectedProject() throws Exception {
		Display display = Display.getDefault();
		// Starts the designer workbench on this display before any shell is created on it.
		DesignerWorkbench.start(RefactoringUIPlugin.class, display);
		File project = Adapter2PluginProjects.copy(getClass(), "S4Orders", workspace);
		IProject iProject = DesignerWorkspace.project(project);
		// Opens the SAP connection in the same way migrate does, before the action is used.
		XpdResourcesPlugin.getDefault().getWorkingCopy(iProject.getFile("Resources/s4orders/SapConn.sapconnectionResource")).getRootElement();
		Shell shell = new Shell(display);
		ActivityMigrationAction action = new ActivityMigrationAction();
		// An empty Action that receives the enabled state which the action sets when the selection
		// changes.
		Action menuItem = new Action() {
		};
		action.setActivePart(menuItem, part(shell));
		action.selectionChanged(menuItem, new StructuredSelection(iProject));
		// A selection holding one project enables the menu item.
		assertTrue(menuItem.isEnabled());
		// A one-element array lets the timer's anonymous Runnable hand a failure back to the test
		// method, because a captured local variable cannot be reassigned.
		Throwable[] failure = new Throwable[1];
		// action.run opens the modal wizard and blocks in its event loop, so the checks have to be
		// scheduled before it is called. timerExec runs them on the UI thread while that loop is
		// spinning.
		display.timerExec(100, new Runnable() {
			int tries;

			@Override
			public void run() {
				Shell dialog = display.getActiveShell();
				// As long as no shell other than the test's shell is active, the Runnable
				// schedules itself again every 100 ms, for up to 100 tries, which is about ten
				// seconds.
				if (dialog == null || dialog == shell) {
					if (++tries < 100) {
						display.timerExec(100, this);
					}
					return;
				}
				try {
					assertEquals(Messages.getString("ActivityMigrationWizard_title"), dialog.getText());
					// The first table in the dialog lists the selected projects: row 0 carries the
					// IProject as its data and is checked.
					Table table = Widgets.find(dialog, Table.class, t -> true);
					assertEquals(iProject, table.getItem(0).getData());
					assertTrue(table.getItem(0).getChecked());
					assertTrue(Widgets.find(dialog, Button.class, b -> PARTICIPANT.equals(b.getText())).getSelection());
					// the refactoring dialog's finish button: OK
					Button finish = Widgets.find(dialog, Button.class, b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData()));
					assertTrue(finish.isEnabled());
					// Sends the same Selection event that a click would send: the wizard finishes,
					// the migration runs, the dialog closes and action.run returns.
					finish.notifyListeners(SWT.Selection, new Event());
				} catch (Throwable e) {
					// Closing the dialog after a failed check lets action.run return, so the
					// failure can be rethrown below instead of leaving the test blocked.
					failure[0] = e;
					dialog.close();
				}
			}
		});
		action.run(menuItem);
		shell.dispose();
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
		// The migrated process and the report match the results of the direct run, which shows the
		// wizard ran the same participant.
		String process = read(project, "Processes/s4orders/Orders.bwp");
		assertTrue(process.contains("activityTypeID=\"bw.s4hanacloud.consumeodata\""), process);
		assertTrue(read(project, "RefactoringReport.log").contains("Migration of activity GetOrder of process s4orders.Orders in project S4Orders ended"));
	}
}
