/*
 * Drives the Google Cloud Storage connection's UI through its configuration section, its
 * new-connection wizard and its file editor. Each case types a key file path into the section's
 * text field. The tests check that this sets jsonfilepath and takes projectID from the key JSON's
 * project_id. A relative path is resolved in the project of the connection's resource. For that
 * reason, the relative-path test and the Test Connection test register a workspace project and add
 * the connection's root object to an XMI resource under it. The last test has a GCSService write a
 * working key, then types a copy with damaged key text, and reads each Test Connection outcome
 * from the status label.
 */
package com.tibco.bw.sharedresource.googlecs.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerFiles;
import com.tibco.bw.runtime.host.GCSService;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.sharedresource.googlecs.design.editor.GooglecsConnectionSREditor;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionFactory;
import com.tibco.bw.sharedresource.googlecs.design.section.GooglecsConfigurationSection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PartInitException;
import com.tibco.bw.sharedresource.googlecs.design.page.GooglecsConfigurationPage;
import com.tibco.bw.sharedresource.googlecs.design.wizard.GooglecsConnectionWizard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Google Cloud Storage connection's section (the one its editor's page holds) in the designer host (under Xvfb in CI). */
class GooglecsConnectionSectionTest {

	/**
	 * Each test instance gets its own shell, which close disposes after the test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * JUnit injects a new temporary directory into this field for each test.
	 */
	@TempDir
	Path dir;

	@Test
	void theKeyFileGivesTheProject() throws Exception {
		// writeString returns the path it wrote, so key is the absolute path string that gets
		// typed.
		String key = Files.writeString(dir.resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"orders-project\"}").toString();
		GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
				GooglecsconnectionPackage.eINSTANCE);
		// On a fresh section, this enabled, editable, empty text is the key file field; once it is
		// typed into, it is no longer empty.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText(key);

		assertEquals(key, connection.getJsonfilepath());
		assertEquals("orders-project", connection.getProjectID());
	}

	@Test
	void aKeyFilePathWithinTheProjectGivesTheProject() throws Exception {
		// getParent turns storage/keys into storage, which is the project folder; the key ends up
		// at keys/key.json inside it.
		Path project = Files.createDirectories(dir.resolve("storage").resolve("keys")).getParent();
		Files.writeString(project.resolve("keys").resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"orders-project\"}");
		GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
				GooglecsconnectionPackage.eINSTANCE);
		// The folder is named storage, the same as the first segment of the resource URI below, so
		// the relative path keys/key.json resolves inside it.
		DesignerWorkspace.project(project.toFile());
		XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI("storage/Resources/Storage.googlecsResource", true));
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
		// The object two containment levels above the connection goes into the registered
		// resource, which gives the connection a platform URI and so a project.
		file.getContents().add(connection.eContainer().eContainer());
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("keys/key.json");

		assertEquals("orders-project", connection.getProjectID());
	}

	@Test
	void aFileWithoutProjectIsRefused() throws Exception {
		String key = Files.writeString(dir.resolve("other.json"), "{\"type\": \"service_account\"}").toString();
		GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
				GooglecsconnectionPackage.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText(key);

		// A missing project ID can come back as null or as an empty string; the test accepts
		// either.
		assertEquals("", connection.getProjectID() == null ? "" : connection.getProjectID());
	}

	@Test
	void theWizardsNewConnectionOpensOnItsPageAndTakesTheKeyFile() throws Exception {
		String key = Files.writeString(dir.resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"orders-project\"}").toString();
		GooglecsConnectionWizard wizard = new GooglecsConnectionWizard();
		// The wizard dialog's open blocks until the dialog closes, so the Finish press has to be
		// arranged before open is called.
		pressWhenShown(shell, "&Finish");
		assertEquals(Window.OK, new WizardDialog(shell, wizard).open());
		GooglecsConnection connection = (GooglecsConnection) wizard.getModel();
		// Finishing without changes gives the wizard's default file name.
		assertEquals("GoogleCSConnectionResource.GooglecsConnectionResource", wizard.getFileName());

		// This anonymous editor holds only the configuration page, so the wizard's new connection
		// is opened on that page. addPages cannot throw the checked PartInitException, so it is
		// rethrown unchecked.
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					addPage(new GooglecsConfigurationPage(this));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(shell, connection);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText(key);
		assertEquals("orders-project", connection.getProjectID());
	}

	@Test
	void theEditorOpensOnItsFileShowingItsKeyFileAndAnEditDirtiesIt() throws Exception {
		String key = Files.writeString(dir.resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"orders-project\"}").toString();
		GooglecsConnection connection = GooglecsconnectionFactory.eINSTANCE.createGooglecsConnection();
		// The old.json value lets the test find the field by the value loaded from the file.
		connection.setJsonfilepath("old.json");
		Path file = DesignerFiles.resourceFile(dir, "Storage.GooglecsConnectionResource", connection);
		GooglecsConnectionSREditor editor = DesignerHost.open(shell, GooglecsConnectionSREditor::new, file);
		// Finding the text by old.json shows the editor loaded the key path from the file before
		// the edit.
		find(shell, Text.class, t -> "old.json".equals(t.getText())).setText(key);
		// The project ID is read from the editor's configuration, the object the editor edits
		// after loading the file.
		assertEquals("orders-project", DesignerFiles.configuration(editor, GooglecsConnection.class).getProjectID());
		assertTrue(editor.isDirty());
	}

	/** Test Connection reads the service account's credentials from the typed key file; a damaged key is the code's own error. */
	@Test
	void testConnectionTakesTheServiceAccountsKeyAndShowsADamagedKeysError() throws Exception {
		// try-with-resources closes the service when the test ends.
		try (GCSService service = new GCSService()) {
			Path key = service.writeKeyFile(dir.resolve("key.json"), "orders-project", service.keys());
			GooglecsConnection connection = (GooglecsConnection) DesignerHost.open(shell, new GooglecsConfigurationSection(),
					GooglecsconnectionPackage.eINSTANCE);
			// the connection's file in its project (a key file path that is not absolute names a file of the project)
			DesignerWorkspace.project(Files.createDirectories(dir.resolve("storage").resolve("Resources")).getParent().toFile());
			XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI("storage/Resources/Storage.googlecsResource", true));
			XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
			file.getContents().add(connection.eContainer().eContainer());
			Text path = find(shell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty());
			path.setText(key.toString());
			Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
			// The label is found by its initial text and kept, so its text can be read after each
			// click.
			Label result = find(shell, Label.class, l -> "Click test connection".equals(l.getText()));
			// notifyListeners runs the Selection listeners synchronously, so the label is checked
			// right after it returns.
			test.notifyListeners(SWT.Selection, new Event());
			assertEquals("Test Connection is successful.", result.getText());

			// The regex rewrites runs of encoded text in the key file's private key, so the key no
			// longer parses while the JSON stays readable.
			Path damaged = Files.writeString(dir.resolve("damaged.json"), Files.readString(key).replaceAll("MII[A-Za-z0-9+/]{20}", "MIIxxxx"));
			path.setText(damaged.toString());
			test.notifyListeners(SWT.Selection, new Event());
			// The expected message wraps the underlying PKCS#8 read error in quotes.
			assertEquals("Connection error: The provided json file is corrupted. Detailed error message: \"Unexpected exception reading PKCS#8 data\"", result.getText());
		}
	}
}
