/*
 * Checks the FHIR configuration UI in a real shell in three ways. The first test opens the section
 * directly on a new model. The second shows the wizard's result on an editor page built in the
 * test. The third opens the file-based editor on a resource written to a temporary directory. Each
 * test types a server URL into the first enabled, editable Text and reads it back from the model,
 * and the file test also checks that the edit marks the editor dirty. The shell is disposed after
 * each test.
 */
package com.tibco.bw.sharedresource.fhir.design;

import com.tibco.bw.sharedresource.fhir.model.fhir.FhirFactory;
import com.tibco.bw.sharedresource.fhir.design.editor.FhirConfigurationEditor;
import org.junit.jupiter.api.io.TempDir;
import java.nio.file.Path;
import com.tibco.bw.design.propertysection.DesignerFiles;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.fhir.design.section.FhirConfigurationSection;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PartInitException;
import com.tibco.bw.sharedresource.fhir.design.page.FhirConfigurationPage;
import com.tibco.bw.sharedresource.fhir.design.wizard.FhirConfigurationWizard;
import org.eclipse.swt.widgets.Combo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the FHIR configuration section in the designer host (under Xvfb in CI) on a resource of its model's factory. */
class FhirConfigurationSectionTest {

	/**
	 * JUnit injects a fresh temporary directory for each test, and only the file-based test writes
	 * to it.
	 */
	@TempDir
	Path dir;

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedServerUrlReachesTheConfiguration() {
		FhirConfiguration configuration = (FhirConfiguration) DesignerHost.open(shell, new FhirConfigurationSection(),
				FhirPackage.eINSTANCE);
		// Disabled or read-only Text widgets are skipped, so the URL goes into the first field a
		// user could type into.
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("http://127.0.0.1:8080/fhir");

		assertEquals("http://127.0.0.1:8080/fhir", configuration.getServerUrl());
	}

	@Test
	void theWizardsNewConfigurationOpensOnItsPageWithTheFirstServerVersion() {
		FhirConfigurationWizard wizard = new FhirConfigurationWizard();
		// The Finish press is armed before the dialog opens, so that open can return Window.OK.
		pressWhenShown(shell, "&Finish");
		assertEquals(Window.OK, new WizardDialog(shell, wizard).open());
		FhirConfiguration configuration = (FhirConfiguration) wizard.getModel();
		assertEquals("FHIRConfiguration.FhirConfigurationResource", wizard.getFileName());
		// The wizard's new configuration starts at DSTU2, and the page's combo must later show
		// that same value.
		assertEquals("DSTU2", configuration.getServerVersion());

		// An anonymous editor holding only the configuration page lets the page be shown on the
		// wizard's model without a file.
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					addPage(new FhirConfigurationPage(this));
				} catch (PartInitException e) {
					// addPages cannot throw the checked PartInitException, so it is wrapped and
					// fails the test unchecked.
					throw new IllegalStateException(e);
				}
			}
		}.open(shell, configuration);
		assertNotNull(find(shell, Combo.class, c -> "DSTU2".equals(c.getText())));
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("http://127.0.0.1:8080/fhir");
		assertEquals("http://127.0.0.1:8080/fhir", configuration.getServerUrl());
	}

	@Test
	void theEditorOpensOnItsFileShowingItsServerAndAnEditDirtiesIt() throws Exception {
		FhirConfiguration configuration = FhirFactory.eINSTANCE.createFhirConfiguration();
		configuration.setServerUrl("http://127.0.0.1:8080/old");
		// The configuration is saved under the file name the wizard uses, so the editor reads it
		// from disk.
		Path file = DesignerFiles.resourceFile(dir, "FHIRConfiguration.FhirConfigurationResource", configuration);
		FhirConfigurationEditor editor = DesignerHost.open(shell, FhirConfigurationEditor::new, file);
		// The field is found by the old URL, which proves the editor showed the file's value
		// before the edit.
		find(shell, Text.class, t -> "http://127.0.0.1:8080/old".equals(t.getText())).setText("http://127.0.0.1:8080/fhir");
		// The value is read from the editor's model rather than from configuration, since the
		// editor opened on the file.
		assertEquals("http://127.0.0.1:8080/fhir", DesignerFiles.configuration(editor, FhirConfiguration.class).getServerUrl());
		assertTrue(editor.isDirty());
	}
}
