/*
 * Drives the SAP connection shared resource editor and its message source section as a user would.
 * Each test opens the editor on a new model object through DesignerHost, fills widgets found by
 * their labels or combo items, and checks that the values land on the returned SAPConnection. The
 * static field helper, also imported by SAPTestConnectionTest, finds a text box from the label
 * before it. Every test uses the one shell made per instance, which is disposed after each test,
 * and the wizard test presses Finish from a display timer set before the blocking open call.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection.SAPConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection.SAPConnectionWizard;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;

import java.net.ServerSocket;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SAP connection editor, its client and server connection pages, in the designer host (under Xvfb in CI). */
class SAPConnectionSectionTest {

	/**
	 * A fresh shell per test instance, since JUnit Jupiter makes a new instance for each test by
	 * default; close disposes it together with every widget the editor put on it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field that follows the label of the given text. */
	static Text field(Composite root, String label) {
		// The label is matched by prefix, so a label such as "Client*" is matched by its text
		// without the asterisk, or with it when a shorter prefix would be ambiguous.
		Label found = find(root, Label.class, l -> l.getText().startsWith(label));
		assertNotNull(found, label);
		Control[] siblings = found.getParent().getChildren();
		// Scans the siblings after the label in its parent and returns the first that is a Text
		// or, for a composite sibling, the first Text inside it, so a row of label, button and
		// text still yields the text.
		for (int i = java.util.Arrays.asList(siblings).indexOf(found) + 1; i < siblings.length; i++) {
			Text text = siblings[i] instanceof Text ? (Text) siblings[i]
					: siblings[i] instanceof Composite ? find((Composite) siblings[i], Text.class, t -> true) : null;
			if (text != null) {
				return text;
			}
		}
		// Null when no Text follows the label in its parent, so a caller that chains setText then
		// fails with a NullPointerException.
		return null;
	}

	@Test
	void valuesTypedIntoTheClientAndServerConnectionsReachTheResource() {
		// DesignerHost.open shows the editor on a new object of the package and hands that object
		// back, and the test reads it after typing.
		SAPConnection resource = (SAPConnection) DesignerHost.open(shell, new SAPConnectionSharedResourceEditor(), SapconnectionPackage.eINSTANCE);
		field(shell, "Application Server").setText("sap.example.test");
		field(shell, "System Number").setText("00");
		field(shell, "Program ID").setText("BWPROG");
		field(shell, "Gateway Service").setText("sapgw00");
		// The four values are joined with spaces so one assertion reports all of them at once:
		// "sap.example.test 00 BWPROG sapgw00".
		assertEquals("sap.example.test 00 BWPROG sapgw00", resource.getAppServer() + " " + resource.getSystemNumber() + " "
				+ resource.getS_programID() + " " + resource.getS_gatewayService());

		// The connection type combo is found by one of its items and switched to load balancing
		// before the Message Server field is typed into.
		choose(comboWith(shell, "Load Balancing"), "Load Balancing");
		assertEquals("Load Balancing", resource.getConnType());
		field(shell, "Message Server").setText("msg.example.test");
		assertEquals("msg.example.test", resource.getMsgServer());
	}

	@Test
	void theServerConnectionThatIsOffCanBeTurnedOn() {
		SAPConnection resource = (SAPConnection) DesignerHost.open(shell, new SAPConnectionSharedResourceEditor(), SapconnectionPackage.eINSTANCE);
		Label label = find(shell, Label.class, l -> l.getText().startsWith("Enable Server Connection"));
		Control[] siblings = label.getParent().getChildren();
		// The checkbox is taken as the control right after its label in the same parent; its text
		// is never checked.
		Button enabled = (Button) siblings[java.util.Arrays.asList(siblings).indexOf(label) + 1];
		// a new connection's server connection is off and its fields are disabled, but not its checkbox
		assertTrue(!resource.isS_enabled() && enabled.isEnabled());
		enabled.setSelection(true);
		// In SWT setSelection alone raises no event, so the Selection event is sent by hand for
		// the editor's listener to set s_enabled and enable the server fields.
		enabled.notifyListeners(SWT.Selection, new Event());
		assertTrue(resource.isS_enabled() && field(shell, "Program ID").isEnabled());
	}

	@Test
	void aNewResourceStoresTheServerConnectionTypeThatItShows() {
		SAPConnection resource = (SAPConnection) DesignerHost.open(shell, new SAPConnectionSharedResourceEditor(), SapconnectionPackage.eINSTANCE);
		assertEquals("Default", resource.getS_connType());
	}

	@Test
	void theMessageSourceSectionSetsTheSourceAndItsBootstrapServers() {
		// The section is built on a scrolled form of a toolkit of its own and opened through
		// DesignerHost like an editor.
		SAPConnection resource = (SAPConnection) DesignerHost.open(shell,
				new SAPMessageSourceSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell)), SapconnectionPackage.eINSTANCE);
		// The source combo, found by its NoMessaging item, is switched to Kafka before the
		// Bootstrap Servers field is typed.
		choose(comboWith(shell, "NoMessaging"), "Kafka");
		field(shell, "Bootstrap Servers").setText("localhost:9092");
		assertEquals("Kafka localhost:9092", resource.getSource() + " " + resource.getBootstrapServers());
	}

	@Test
	void bootstrapServersAreValidOnlyWhenEveryAddressAnswers() throws Exception {
		SAPMessageSourceSection section = new SAPMessageSourceSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell));
		// Only port 61100 gets a listener here, so of the two addresses localhost:61101 is
		// expected not to answer and the list as a whole is judged invalid; the socket closes when
		// the block ends.
		try (ServerSocket broker = new ServerSocket(61100)) {
			assertFalse(section.parseAndValidateAddresses(List.of("localhost:61101", "localhost:61100")));
		}
	}

	@Test
	void theNewResourceWizardNamesTheConnectionsAfterTheResource() {
		// the wizard's dialog is finished as soon as it shows; the editor then opens on the connection it made
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				// Every shell of the display except the test's own is searched for a button
				// labelled "&Finish", the mnemonic form of Finish.
				for (Shell dialog : shell.getDisplay().getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// No Finish button yet: the check is set again for another 100 milliseconds and
				// keeps polling until the wizard dialog shows.
				shell.getDisplay().timerExec(100, this);
			}
		};
		// Set before open, because the wizard dialog shows inside that call and the timer runs
		// from the event loop that the dialog drives meanwhile.
		shell.getDisplay().timerExec(100, finishWhenOpen);
		SAPConnection resource = (SAPConnection) DesignerHost.open(shell, new SAPConnectionWizard(), new SAPConnectionSharedResourceEditor());
		// Checks the values the wizard leaves on a new connection: the client connection name,
		// English as language and 8 threads, joined with spaces.
		assertEquals("SAPConnectionResource.ClientConnection English 8", resource.getClientConnName() + " " + resource.getLanguage() + " "
				+ resource.getThreadNum());
		// The server connection name is the client one with Client replaced by Server, e.g.
		// "SAPConnectionResource.ServerConnection".
		assertEquals(resource.getClientConnName().replace("Client", "Server"), resource.getS_serverConnName());
	}
}
