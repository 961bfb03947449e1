/*
 * Drives the cloud identity designer UI inside an SWT shell and checks that edits made through its
 * widgets reach the EMF model objects behind them. Each test opens one of these on a fresh model:
 * a property section, the connection wizard, a shared-resource editor, or the CRUD signature. It
 * then finds a combo or text field by the text it shows, changes it, and reads the model back. The
 * shell is disposed after every test, so one test's find calls never see another test's widgets.
 * The last test first registers a workspace project with a Schemas folder, because asking the
 * signature for its types writes operation schemas into that project.
 */
package com.tibco.bw.palette.ldap.cloud.design;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityFactory;
import com.tibco.bw.sharedresource.ldap.cloud.design.editor.CloudIdentityConfigurationEditor;
import org.junit.jupiter.api.io.TempDir;
import java.nio.file.Path;
import com.tibco.bw.design.propertysection.DesignerFiles;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.ldap.cloud.design.crud.CRUDSignature;
import com.tibco.bw.palette.ldap.cloud.design.crud.CRUDGeneralSection;
import com.tibco.bw.palette.ldap.cloud.design.crud.CRUDModelHelper;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;
import com.tibco.bw.sharedresource.ldap.cloud.design.section.CloudIdentityConfigurationSection;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;

import java.nio.file.Files;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PartInitException;
import com.tibco.bw.sharedresource.ldap.cloud.design.page.CloudIdentityConfigurationPage;
import com.tibco.bw.sharedresource.ldap.cloud.design.wizard.CloudIdentityConfigurationWizard;
import org.eclipse.swt.widgets.Combo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The cloud identity palette's CRUD section and its connection's section in the designer host (under Xvfb in CI). */
class CloudIdentitySectionsTest {

	/**
	 * A fresh directory for each test, holding the resource files the editor tests load and the
	 * project the signature test registers.
	 */
	@TempDir
	Path dir;

	/**
	 * Created per test instance (JUnit's default lifecycle makes one instance per test), so every
	 * widget search covers only this test's controls.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes every child widget the section, wizard or editor
		// created in it.
		shell.dispose();
	}

	@Test
	void theCrudSectionTakesTheResourceAndOperationAndBindsTheConnectionProperty() {
		// The model helper gives the section a newly created CRUD model, and the connection
		// property is expected to be bound to its default name before any widget is touched.
		CRUD crud = (CRUD) DesignerHost.open(shell, new CRUDGeneralSection(), new CRUDModelHelper());
		assertEquals("LDAPCloudConnectionProperty", crud.getCloudConnection());
		// comboWith finds the combo by an item it offers, and choose selects that item. The
		// asserts below show that the selection alone must update the enum values in the model.
		choose(comboWith(shell, "Group"), "Group");
		choose(comboWith(shell, "Delete"), "Delete");
		assertEquals(SelectResource.GROUP, crud.getSelectResource());
		assertEquals(CRUDOperations.DELETE, crud.getSelectOperation());
	}

	@Test
	void theConnectionSectionTakesTheAuthorizationUrl() {
		CloudIdentityConfiguration connection = (CloudIdentityConfiguration) DesignerHost.open(shell,
				new CloudIdentityConfigurationSection(), CloudidentityPackage.eINSTANCE);
		// The authorization URL field is found by the default sign-in prefix it starts with, so
		// the field must be pre-filled with that default. Setting its text is enough to change the
		// model.
		find(shell, Text.class, t -> t.getText().startsWith("https://login.microsoftonline.com")).setText("https://localhost:8443/common/");
		assertEquals("https://localhost:8443/common/", connection.getAuthorizationUrl());
	}

	@Test
	void theWizardsNewConnectionOpensOnItsPageAsAnAzureADConnection() {
		CloudIdentityConfigurationWizard wizard = new CloudIdentityConfigurationWizard();
		// The Finish press is armed before opening the dialog, because WizardDialog.open blocks
		// until the dialog closes; pressing Finish makes open return Window.OK.
		pressWhenShown(shell, "&Finish");
		assertEquals(Window.OK, new WizardDialog(shell, wizard).open());
		// After finishing, the wizard's model is the new connection, and its identity type must
		// already carry the default without any user input.
		CloudIdentityConfiguration connection = (CloudIdentityConfiguration) wizard.getModel();
		assertEquals("Azure AD", connection.getCloudIdentityType());

		// An anonymous editor holding only the connection page shows that page on the wizard's
		// model. addPages cannot throw PartInitException, so it is rethrown unchecked and fails
		// the test.
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					addPage(new CloudIdentityConfigurationPage(this));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(shell, connection);
		// The type combo must display the type stored in the model.
		assertNotNull(find(shell, Combo.class, c -> "Azure AD".equals(c.getText())));
		find(shell, Text.class, t -> t.getText().startsWith("https://login.microsoftonline.com")).setText("https://localhost:8443/orders/");
		assertEquals("https://localhost:8443/orders/", connection.getAuthorizationUrl());
	}

	@Test
	void theConnectionEditorOpensOnItsFileShowingItsUserAndATypedUrlDirtiesIt() throws Exception {
		CloudIdentityConfiguration connection = CloudidentityFactory.eINSTANCE.createCloudIdentityConfiguration();
		connection.setUsername("orders@example.com");
		// Writing the connection to a resource file under the temp directory makes the editor load
		// it from disk rather than share the object created above.
		Path file = DesignerFiles.resourceFile(dir, "Directory.CloudIdentityConfigurationResource", connection);
		CloudIdentityConfigurationEditor editor = DesignerHost.open(shell, CloudIdentityConfigurationEditor::new, file);
		assertNotNull(find(shell, Text.class, t -> "orders@example.com".equals(t.getText())));
		find(shell, Text.class, t -> t.getText().startsWith("https://login.microsoftonline.com")).setText("https://localhost:8443/orders/");
		// The URL is read from the editor's own loaded configuration, not from the local object.
		// isDirty shows that typing alone marks the editor as needing a save.
		assertEquals("https://localhost:8443/orders/", DesignerFiles.configuration(editor, CloudIdentityConfiguration.class).getAuthorizationUrl());
		assertTrue(editor.isDirty());
	}

	@Test
	void theConnectionEditorShowsAndKeepsASavedAuthorizationUrl() throws Exception {
		CloudIdentityConfiguration connection = CloudidentityFactory.eINSTANCE.createCloudIdentityConfiguration();
		connection.setAuthorizationUrl("https://localhost:8443/orders/");
		Path file = DesignerFiles.resourceFile(dir, "Directory.CloudIdentityConfigurationResource", connection);
		CloudIdentityConfigurationEditor editor = DesignerHost.open(shell, CloudIdentityConfigurationEditor::new, file);
		// Finding a text field by the exact saved URL proves the editor shows the stored value
		// instead of the default sign-in address.
		assertNotNull(find(shell, Text.class, t -> "https://localhost:8443/orders/".equals(t.getText())));
		assertEquals("https://localhost:8443/orders/", DesignerFiles.configuration(editor, CloudIdentityConfiguration.class).getAuthorizationUrl());
	}

	@Test
	void theCrudSignatureCopiesEachOperationsSchemaIntoTheProjectAndFaultsAsTheRuntime() throws Exception {
		// The Schemas folder exists before the project is registered; the signature copies
		// operation schemas below it, under .Ldap and a folder per resource.
		Files.createDirectories(dir.resolve("Directory/Schemas"));
		DesignerWorkspace.project(dir.resolve("Directory").toFile());
		CRUD crud = (CRUD) new CRUDModelHelper().createInstance();
		Configuration config = configuration(crud);
		// Putting the configuration into a resource whose platform URI lies inside the Directory
		// project gives the signature a project location to copy schemas into.
		ResourceImpl process = new ResourceImpl(URI.createPlatformResourceURI("/Directory/Processes/Users.bwp", true));
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);
		CRUDSignature signature = new CRUDSignature();

		// With the defaults the output holds only id. Switching the operation to Delete changes
		// the output to Result. The input element follows the resource: user, then group once
		// Group is selected.
		assertEquals(List.of("id"), children(signature.getOutputType(config)));
		crud.setSelectOperation(CRUDOperations.DELETE);
		assertEquals(List.of("Result"), children(signature.getOutputType(config)));
		assertEquals(List.of("user"), children(signature.getInputType(config)));
		crud.setSelectResource(SelectResource.GROUP);
		assertEquals(List.of("group"), children(signature.getInputType(config)));
		// The Group Delete input schema must exist in the project once the input type has been
		// asked for with those settings.
		assertTrue(Files.exists(dir.resolve("Directory/Schemas/.Ldap/Group/InputDeleteGroupResource.xsd")));
		// The fault types must come back in exactly this order, the plugin's fault first and then
		// the service's.
		assertEquals(List.of("LDAPCloudPluginException", "AzureADException"), names(signature.getFaultTypes(config)));
	}
}
