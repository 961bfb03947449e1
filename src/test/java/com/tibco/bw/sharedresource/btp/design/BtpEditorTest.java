/*
 * Drives the BTP configuration's new-resource wizard through to its editor, then checks that text
 * typed into the editor's Service Manager field is written to the model object. A display timer
 * presses the wizard's Finish button once the wizard dialog appears. The timer is scheduled before
 * DesignerHost.open is called, so it can fire while that dialog is showing. The object open
 * returns is the one the editor edits. Each test instance makes its own shell on the default
 * display, and the shell is disposed after each test.
 */
package com.tibco.bw.sharedresource.btp.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.btp.design.editor.BtpEditor;
import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.wizard.BtpWizard;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs the SAP BTP configuration's wizard and opens its editor in the designer host (under Xvfb in CI). */
class BtpEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aServiceManagerUrlTypedIntoTheEditorReachesTheConfiguration() {
		// the new-resource wizard makes the configuration (a client credentials grant), and the editor opens on it
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				// Checks every open shell except the test's own for a Finish button; the first one
				// found is pressed and polling stops.
				for (Shell dialog : shell.getDisplay().getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// No dialog with a Finish button yet, so the runnable schedules itself again 100
				// ms later and keeps doing so until the wizard shows.
				shell.getDisplay().timerExec(100, this);
			}
		};
		shell.getDisplay().timerExec(100, finishWhenOpen);
		BtpConfiguration configuration = (BtpConfiguration) DesignerHost.open(shell, new BtpWizard(), new BtpEditor());
		// Both fields are joined so that one assertion checks both wizard defaults: grant type
		// client_credentials and response type token.
		assertEquals("client_credentials token", configuration.getGrantType() + " " + configuration.getResponseType());
		Label label = find(shell, Label.class, l -> l.getText().startsWith("Service Manager"));
		Control[] row = label.getParent().getChildren();
		// The label's input is its next sibling in the parent's child order. When that sibling is
		// a Composite wrapping the input, the first Text inside it is used instead.
		Control next = row[Arrays.asList(row).indexOf(label) + 1];
		(next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true)).setText("https://service-manager.example.test");
		assertEquals("https://service-manager.example.test", configuration.getServiceManagerURL());
	}
}
