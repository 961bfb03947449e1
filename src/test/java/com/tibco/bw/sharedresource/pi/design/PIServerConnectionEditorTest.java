/*
 * Opens the PI server connection editor on a new model object, or on one the wizard creates. It
 * checks that server type and name choices reach the model and switch which option section is
 * visible. The wizard test queues a Finish press with pressWhenShown before DesignerHost.open runs
 * the wizard and opens the editor on its result. A third test, tagged designer-platform, starts a
 * workbench for the plug-in and reads the AF output schema from the connection's project.
 */
package com.tibco.bw.sharedresource.pi.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.pi.design.wizard.piserverconnection.PIServerConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.pi.design.wizard.piserverconnection.PIServerConnectionWizard;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PI server connection editor in the designer host (under Xvfb in CI). */
class PIServerConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void serverNameAndTypeReachTheResourceAndTheTypeShowsItsOptions() {
		PIServerConnection connection = (PIServerConnection) DesignerHost.open(shell,
				new PIServerConnectionSharedResourceEditor(), PiPackage.eINSTANCE);
		// comboWith finds the server type combo by an item it holds. Once Data Archive is chosen,
		// the first text field is expected to be its server name.
		choose(comboWith(shell, "PI Data Archive"), "PI Data Archive");
		find(shell, Text.class, t -> true).setText("pi.example");
		assertEquals("PI Data Archive", connection.getServerType());
		assertEquals("pi.example", connection.getPiDataServerName());

		// Switching the type to AF Server must show its options section and hide the Data Archive
		// section.
		choose(comboWith(shell, "PI AF Server"), "PI AF Server");
		assertEquals("PI AF Server", connection.getServerType());
		assertTrue(find(shell, Section.class, s -> "PI AF Server Options".equals(s.getText())).getVisible());
		assertFalse(find(shell, Section.class, s -> s != null && s.getText().startsWith("PI Data")).getVisible());
	}

	@Test
	void theWizardsNewConnectionOpensOnThePIDataArchiveWithUserNameSignIn() {
		// Queued before open, because open runs the wizard and waits on its dialog.
		pressWhenShown(shell, "&Finish");
		PIServerConnection connection = (PIServerConnection) DesignerHost.open(shell, new PIServerConnectionWizard(),
				new PIServerConnectionSharedResourceEditor());

		assertEquals("RalvaRiaPISystemAFConnectionResource.piafResource", shell.getText());
		assertEquals("PI Data Archive", connection.getServerType());
		// The type combo is located by an item it holds but must show the Data Archive default.
		// The sign-in combo must likewise default to User Name.
		assertEquals("PI Data Archive", comboWith(shell, "PI AF Server").getText());
		assertEquals("User Name", comboWith(shell, "PI Trust").getText());
		assertFalse(find(shell, Section.class, s -> "PI AF Server Options".equals(s.getText())).getVisible());
	}

	/** On the designer's platform, the connection's editor copies the plug-in's AF output schema into its project. */
	@Test
	@org.junit.jupiter.api.Tag("designer-platform")
	void theEditorCopiesTheAFSchemaIntoTheProject() throws Exception {
		// The workbench is started on the plug-in class first, because the schema copy is checked
		// only on the designer platform.
		com.tibco.bw.design.propertysection.DesignerWorkbench.start(PIUIPlugin.class, shell.getDisplay());
		PIServerConnection connection = (PIServerConnection) DesignerHost.open(shell,
				new PIServerConnectionSharedResourceEditor(), PiPackage.eINSTANCE);
		// The project folder is taken to be the parent folder of the connection's resource file.
		java.nio.file.Path project = java.nio.file.Path.of(connection.eResource().getURI().toFileString()).getParent();
		// The anonymous subclass calls load in its initializer, so the schema file is read while
		// the resource is constructed.
		org.eclipse.xsd.XSDSchema schema = new org.eclipse.xsd.util.XSDResourceImpl(org.eclipse.emf.common.util.URI.createFileURI(
				project.resolve("Schemas/.RalvaRiaPI/AF/afpi.xsd").toString())) {
			{
				load(null);
			}
		}.getSchema();
		// Sorting the names makes the check independent of declaration order. Exactly these five
		// output elements are expected.
		assertEquals(java.util.List.of("adpiGetAfAttributeHistory_output", "adpiSearchAttributes_output",
				"adpiSearchElementsWithAttributes_output", "adpiSearchElements_output", "adpiSearchEventFrame_output"),
				schema.getElementDeclarations().stream().map(org.eclipse.xsd.XSDElementDeclaration::getName).sorted().toList());
	}
}
