/*
 * Runs the Test Connection button of the SAP connection editor against the connector's in-memory
 * AbapSystem. A user is registered first, then the editor is opened, switched to a dedicated
 * application server, its advanced options opened, and the logon fields typed through the field
 * helper of SAPConnectionSectionTest. The status label and the text of any dialog the button shows
 * are read together, once with the right password and once with a wrong one.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static com.tibco.bw.sharedresource.sapconnection.design.sections.SAPConnectionSectionTest.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.conn.jco.AbapSystem;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection.SAPConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/**
 * The SAP connection editor's Test Connection (SAPTestConnection), which pings the connector's in-memory system with
 * the typed logon through the design's destination provider.
 */
@Tag("own-jvm") // the connector takes one destination provider a JVM: the runtime tests register theirs in the shared one
class SAPTestConnectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void testConnectionSignsInToTheSystemAndShowsAWrongPasswordsFault() {
		// Registers client 100 with user BWUSER and password secret, which the typed logon must
		// match for the first press to succeed.
		AbapSystem.addUser("100", "BWUSER", "secret");
		DesignerHost.open(shell, new SAPConnectionSharedResourceEditor(), SapconnectionPackage.eINSTANCE);
		choose(comboWith(shell, "Dedicated Application Server"), "Dedicated Application Server");
		Event enter = new Event();
		enter.character = '\r';
		// An Enter key press on the hyperlink stands for the user opening the advanced options;
		// the language combo is chosen after it.
		find(shell, Hyperlink.class, l -> "Show/Hide Advanced Options".equals(l.getText())).notifyListeners(SWT.KeyDown, enter);
		choose(comboWith(shell, "English"), "English");
		field(shell, "Application Server").setText("localhost");
		field(shell, "System Number").setText("00");
		// The asterisk narrows the prefix match of field to the label of the required Client
		// field.
		field(shell, "Client*").setText("100");
		field(shell, "User Name").setText("BWUSER");
		field(shell, "Password").setText("secret");
		Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
		// The status label is found by its initial text before the press, since that text changes
		// afterwards and would no longer match.
		Label status = find(shell, Label.class, l -> "Click test connection".equals(l.getText()));
		// closingDialogs runs the press and returns the text of the dialogs it closes, which the
		// assertion appends to the status text.
		String dialog = closingDialogs(shell, () -> press(test));
		// On success the message names the hostname, the system ID and the release of the
		// in-memory system, taken from AbapSystem's constants.
		assertEquals("Connection Success! Hostname - localhost, System Name - " + AbapSystem.SYSTEM_ID + ", R - 3 Release - "
				+ AbapSystem.RELEASE + ".", status.getText() + dialog);

		// Only the password changes, so the second press reaches the same system and fails at
		// logon.
		field(shell, "Password").setText("wrong");
		dialog = closingDialogs(shell, () -> press(test));
		// Status and dialog are joined with a space: the status reads "Test Connection Failed!"
		// and the dialog carries the connector's logon error.
		assertEquals("Test Connection Failed! Name or password is incorrect (repeat logon)", status.getText() + " " + dialog);
	}
}
