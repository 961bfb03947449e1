/*
 * Tests the schema and connection editors as they come out of their new-resource wizards. Each
 * test queues an automatic Finish press, opens the wizard and editor through DesignerHost, then
 * edits either the widgets or the model and checks the other side. The schema tests check that
 * Generate is enabled only once both header files are set, whether they are typed in or set on the
 * model. They also check that generating writes an XSD into a registered project, and that the XSD
 * resolves an attribute from an imported namespace. The connection test finds the reconnect
 * spinner by its starting value and types a new one.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.tuxconnection.design.TuxConnectionSREditor;
import com.tibco.bw.sharedresource.tuxconnection.design.TuxConnectionSharedResourceWizard;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs the Tuxedo connection's and schema's new-resource wizards and opens their editors in the designer host (under Xvfb in CI). */
class TuxEditorsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		// The timer is queued before DesignerHost.open blocks inside the wizard dialog. Each tick
		// walks every shell except the test's own, looks for a button whose text is &Finish (the
		// ampersand is SWT's mnemonic marker) and fires its Selection listeners. If no such button
		// exists yet, the same Runnable queues itself again 100 ms later, so it keeps polling
		// until a dialog appears.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The test shell is skipped, so the editor's own controls are never searched;
					// the null check relies on find giving null when nothing matches.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void generateWaitsForBothHeaderFilesOfAnInvokeServiceSchema() {
		// The press is queued first because open does not return until the wizard's dialog has
		// been finished.
		finishTheWizard();
		TuxSchema schema = (TuxSchema) DesignerHost.open(shell, new TuxSchemaSharedResourceWizard(), new TuxSchemaSREditor());
		Button generate = find(shell, Button.class, b -> "Generate XSD Schema".equals(b.getText()));
		// With neither header set, Generate starts out disabled.
		assertFalse(generate.getEnabled());

		// The first editable Text is the input header; the output header is the next editable Text
		// other than that one.
		Text input = find(shell, Text.class, Text::getEditable);
		input.setText("/headers/in.h");
		// One header alone still leaves Generate disabled.
		assertFalse(generate.getEnabled());
		find(shell, Text.class, t -> t != input && t.getEditable()).setText("/headers/out.h");
		// Both typed paths must have reached the model; they are joined with a space so one
		// assertion checks both, for example "/headers/in.h /headers/out.h".
		assertEquals("/headers/in.h /headers/out.h", schema.getInputHeaderFile() + " " + schema.getOutputHeaderFile());
		assertTrue(generate.getEnabled());
	}

	@Test
	void headerFilesSetOnTheSchemaEnableGenerate() {
		finishTheWizard();
		TuxSchema schema = (TuxSchema) DesignerHost.open(shell, new TuxSchemaSharedResourceWizard(), new TuxSchemaSREditor());
		// The model is set directly, with no widget events, yet Generate must still become
		// enabled, so the editor has to react to model changes.
		schema.setInputHeaderFile("/headers/in.h");
		schema.setOutputHeaderFile("/headers/out.h");
		assertTrue(find(shell, Button.class, b -> "Generate XSD Schema".equals(b.getText())).getEnabled());
	}

	@Test
	void connectionEditorShowsTheGeneralSectionAndTheAdvancedSectionTakesAReconnectInterval() {
		finishTheWizard();
		TuxConnection connection = (TuxConnection) DesignerHost.open(shell, new TuxConnectionSharedResourceWizard(),
				new TuxConnectionSREditor());
		assertNotNull(comboWith(shell, "USER_AUTH"));
		// The advanced section's spinner is found by its starting value of 30000; with any other
		// starting value the lookup would find no spinner.
		Spinner interval = find(shell, Spinner.class, s -> s.getSelection() == 30000);
		interval.setSelection(5000);
		// setSelection raises neither Modify nor Selection, so both are sent by hand, whichever
		// one the binding listens to.
		interval.notifyListeners(SWT.Modify, new Event());
		interval.notifyListeners(SWT.Selection, new Event());
		assertEquals(5000, connection.getIntervalAttempts());
	}

	/** Generate writes the service's schemas, which import the plug-in's schema that it copies into the project, from the header files; an include guard is no field, and a field define needs no fourth token. */
	@Test
	void generatedSchemasImportThePluginSchemaCopiedIntoTheProject(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
		// createDirectories returns the Schemas folder, so getParent gives the project root,
		// dir/tux.
		java.nio.file.Path project = java.nio.file.Files.createDirectories(dir.resolve("tux").resolve("Schemas")).getParent();
		com.tibco.bw.design.propertysection.DesignerWorkspace.project(project.toFile());
		java.nio.file.Files.writeString(dir.resolve("in.h"), "#ifndef IN_H\n#define IN_H\n#define\tAMOUNT\t((FLDID32)167772202)\n#endif\n");
		java.nio.file.Files.writeString(dir.resolve("out.h"), "#define\tTOTAL\t((FLDID32)167772203)\t/* number: 43\t type: string */\n");
		finishTheWizard();
		TuxSchema schema = (TuxSchema) DesignerHost.open(shell, new TuxSchemaSharedResourceWizard(), new TuxSchemaSREditor());
		// The schema's resource is moved to a platform URI inside the tux project registered
		// above; the generated file is then looked for under that project's Schemas folder.
		schema.eResource().setURI(org.eclipse.emf.common.util.URI.createPlatformResourceURI("/tux/Resources/Svc.tuxschema", true));
		Text input = find(shell, Text.class, Text::getEditable);
		input.setText(dir.resolve("in.h").toString());
		find(shell, Text.class, t -> t != input && t.getEditable()).setText(dir.resolve("out.h").toString());
		com.tibco.bw.design.propertysection.Widgets.closingDialogs(shell, () -> find(shell, Button.class,
				b -> "Generate XSD Schema".equals(b.getText())).notifyListeners(SWT.Selection, new Event()));

		org.eclipse.emf.ecore.resource.ResourceSet resources = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		// A standalone ResourceSet has no factory for .xsd, so the XSD resource factory is
		// registered by extension before loading; the cast to XSDResourceImpl depends on this.
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl());
		org.eclipse.xsd.XSDSchema generated = ((org.eclipse.xsd.util.XSDResourceImpl) resources.getResource(org.eclipse.emf.common.util.URI
				.createFileURI(project.resolve("Schemas/Tuxedo/Input/in.xsd").toString()), true)).getSchema();
		// In the EMF XSD model, a declaration that cannot be resolved comes back as a placeholder
		// with no container, so a non-null container shows the import reached the copied schema.
		assertNotNull(generated.resolveAttributeDeclaration("http://www.tibco.com/namespaces/tnt/plugins/tuxedo", "fieldID").getContainer());
	}
}
