/*
 * Drives pieces of the Siebel connection designer on a fresh Shell that is disposed after each
 * test. The pieces are the editor, the wizard, the event-source, transport and Kafka sections, and
 * the schema wizard page. Widgets are driven with setText, notifyListeners or the Widgets helpers,
 * and the assertions read the model that DesignerHost.open returns, its containing NamedResource,
 * or the widgets' visibility. Dialogs are answered either by a timer that reschedules itself every
 * 100 ms or by Widgets.whenShown.
 */
package com.tibco.bw.sharedresource.siebel.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelEventSourceSection;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelKafkaSection;
import com.tibco.bw.sharedresource.siebel.design.sections.SiebelTransportSection;
import com.tibco.bw.sharedresource.siebel.design.wizard.schema.SchemaEditorWizardPage;
import com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection.SiebelConnectionWizard;
import com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection.SiebelConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the Siebel connection's editor (connection, server and trace pages) in the designer host (under Xvfb in CI). */
class SiebelConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedHostReachesTheConnection() {
		// The first Text is taken to be the host field.
		SiebelSharedConfig config = (SiebelSharedConfig) DesignerHost.open(shell, new SiebelConnectionSharedResourceEditor(),
				SiebelPackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("siebel.example");
		assertEquals("siebel.example", config.getHost());
	}

	@Test
	void wizardCreatesTheConnectionWithItsJmsAndHttpReferences() {
		Display display = shell.getDisplay();
		// The timer is armed before the wizard opens. It searches every other shell for a
		// "&Finish" button and presses it, rescheduling itself until one appears.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		SiebelSharedConfig config = (SiebelSharedConfig) DesignerHost.open(shell, new SiebelConnectionWizard(),
				new SiebelConnectionSharedResourceEditor());
		// The config's container is the NamedResource that holds the connection's references,
		// keyed by name.
		NamedResource resource = (NamedResource) config.eContainer();
		// containsAll ignores the order of the references and any other references the wizard
		// adds.
		assertTrue(resource.getReferences().stream().map(r -> r.getKey()).collect(java.util.stream.Collectors.toList())
				.containsAll(java.util.List.of("jmsconnection", "httpconnection")));
	}

	@Test
	void eventSourceAndTransportSectionsShowTheHttpConnectionOnceHttpIsChosen() {
		// The section is built on a scrolled form that a FormToolkit creates on the test shell.
		DesignerHost.open(shell, new SiebelEventSourceSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell)),
				SiebelPackage.eINSTANCE);
		Combo type = find(shell, Combo.class, c -> true);
		ImageHyperlink http = find(shell, ImageHyperlink.class, l -> "HTTP Connection:".equals(l.getText()));
		// Index 1 is the choice that should reveal the HTTP connection link. Combo.select sends no
		// Selection event, so the event is fired by hand to run the section's handler.
		type.select(1);
		type.notifyListeners(SWT.Selection, new Event());
		// Visibility is checked on the link's parent, the row that holds it.
		assertTrue(http.getParent().getVisible());

		// A child of the test shell, so disposing the test shell in close() disposes this one too.
		Shell transport = new Shell(shell);
		DesignerHost.open(transport, new SiebelTransportSection(new FormToolkit(shell.getDisplay()).createScrolledForm(transport)),
				SiebelPackage.eINSTANCE);
		// the check box after its caption
		Button httpConnector = find(transport, Button.class, b -> {
			// A button matches only when the control just before it among its parent's children is
			// a Label reading "HTTP Connector". This picks out the check box from the other
			// buttons.
			java.util.List<Control> siblings = java.util.Arrays.asList(b.getParent().getChildren());
			int at = siblings.indexOf(b);
			return at > 0 && siblings.get(at - 1) instanceof Label && "HTTP Connector".equals(((Label) siblings.get(at - 1)).getText());
		});
		ImageHyperlink connector = find(transport, ImageHyperlink.class, l -> "HTTP Connector:".equals(l.getText()));
		// The state is saved before the click, so the assertion shows the row going from hidden to
		// visible, not just ending up visible.
		boolean hidden = !connector.getParent().getVisible();
		// setSelection also sends no event, hence the notifyListeners that follows.
		httpConnector.setSelection(true);
		httpConnector.notifyListeners(SWT.Selection, new Event());
		assertTrue(hidden && connector.getParent().getVisible());
	}

	@Test
	void schemaWizardPageProposesAFreeObjectNameAndRefusesADot(@TempDir Path project) throws Exception {
		// An existing Sample.sblObject makes the page propose the next free name,
		// Sample1.sblObject.
		Files.createFile(Files.createDirectories(project.resolve("Resources")).resolve("Sample.sblObject"));
		SchemaEditorWizardPage page = new SchemaEditorWizardPage(DesignerWorkspace.project(project.toFile()));
		page.createControl(shell);
		assertEquals("Sample1.sblObject", page.getFileName());

		// The first editable Text is the object-name field. A name with a dot must raise the error
		// and leave the page incomplete.
		find(shell, Text.class, Text::getEditable).setText("Accounts.v2");
		assertEquals("An invalid character in object name 'Accounts.v2'.", page.getErrorMessage());
		assertFalse(page.isPageComplete());
	}

	@Test
	void typedBootstrapServersReachTheConnectionsMessagingSettings() {
		SiebelSharedConfig config = (SiebelSharedConfig) DesignerHost.open(shell, new SiebelKafkaSection(), SiebelPackage.eINSTANCE);
		// Opening the Kafka section is expected to set the messaging source before anything is
		// typed.
		assertEquals("Kafka", config.getMessagingSource());
		find(shell, Text.class, t -> true).setText("localhost:9092");
		assertEquals("localhost:9092", config.getBootstrapServers());
	}

	@Test
	void eventSourceSectionReopensOnTheTransportChosenAndANewConnectionOnJms() {
		SiebelEventSourceSection section = new SiebelEventSourceSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell));
		SiebelSharedConfig config = (SiebelSharedConfig) DesignerHost.open(shell, section, SiebelPackage.eINSTANCE);
		NamedResource resource = (NamedResource) config.eContainer();
		// the references of a new connection, as its wizard makes them
		resource.getReference("jmsconnection").setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
		resource.getReference("httpconnection").setType(new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration"));
		// setInput reloads the section from the model. With only typed references, the combo is
		// expected to show JMS.
		section.setInput(config);
		Combo type = find(shell, Combo.class, c -> true);
		assertEquals("JMS", type.getText());

		Widgets.choose(type, "HTTP");
		// Giving the HTTP reference a value after choosing HTTP makes the reopened section keep
		// HTTP.
		resource.getReference("httpconnection").setValue("Resources/Orders.httpConnResource");
		section.setInput(config);
		assertEquals("HTTP", type.getText());

		// Choosing JMS again must win on reopening, even though the HTTP reference still holds its
		// value.
		Widgets.choose(type, "JMS");
		section.setInput(config);
		assertEquals("JMS", type.getText());
	}

	@Test
	void testingAConnectionWithoutBootstrapServersSaysSo() {
		DesignerHost.open(shell, new SiebelKafkaSection(), SiebelPackage.eINSTANCE);
		java.util.List<String> shown = new java.util.ArrayList<>();
		// Any dialog titled "Test Connection" has its first non-empty label recorded and is
		// answered with OK.
		Widgets.whenShown(shell, "Test Connection", "OK", dialog -> shown.add(find(dialog, Label.class, l -> !l.getText().isEmpty()).getText()), true);
		Widgets.press(find(shell, Button.class, b -> "Test Connection".equals(b.getText())));
		// Exactly one dialog is expected, and it carries the empty-servers message.
		assertEquals(java.util.List.of("The Kafka bootstrap servers could not be reached: Bootstrap Servers cannot be empty."), shown);
	}
}
