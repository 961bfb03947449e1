/*
 * Drives the eFTL connection editor and wizard in a real SWT shell and checks that widget edits
 * reach the EMF model. The first test opens the editor on a new EftlConnection and types the URL.
 * It then opens a Channel at that URL with a key, fills the remaining settings on the model,
 * presses Test Connection and reads the status text. The second test arms a timer that presses
 * Finish on the wizard dialog, then opens the editor on the wizard's resource. Each test owns one
 * shell, and the after-each step disposes it and closes the channel at the URL.
 */
package com.tibco.bw.sharedresource.eftl.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.eftl.design.wizard.eftlconnection.EftlConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.eftl.design.wizard.eftlconnection.EftlConnectionWizard;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.eftl.Channel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the eFTL connection editor in the designer host (under Xvfb in CI) on an object of the eFTL factory. */
class EftlConnectionSectionTest {

	/**
	 * The same URL is typed into the editor, opened as a channel and closed after each test, so
	 * all three uses must agree.
	 */
	private static final String URL = "ws://localhost:9292/channel";

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
		// Because this runs after every test, even one whose assertion failed, a channel opened in
		// one test is closed before the next.
		Channel.close(URL);
	}

	@Test
	void theUrlTypedInTheEditorReachesTheResourceAndItsTestConnects() {
		EftlConnection resource = (EftlConnection) DesignerHost.open(shell, new EftlConnectionSharedResourceEditor(), EftlPackage.eINSTANCE);
		assertNotNull(find(shell, Label.class, l -> l.getText().startsWith("Connection URL")));
		// The predicate accepts any Text, so the URL lands in whichever Text find meets first.
		find(shell, Text.class, t -> true).setText(URL);
		assertEquals(URL, resource.getConnectionUrl());

		Channel.open(URL, "secret");
		resource.setAuthKey("secret");
		resource.setTimeout(10);
		resource.setAutoReconnectAttempts(25);
		resource.setAutoReconnectMaxDelay(5);
		// The status field is picked while it is still empty, before the button is pressed, and
		// its text is read again after the press.
		StyledText statusText = find(shell, StyledText.class, t -> t.getText().isEmpty());
		// notifyListeners runs the button's selection listeners on this thread, so the status is
		// read only after they have run.
		find(shell, Button.class, b -> "Test Connection".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		String status = statusText.getText();
		assertTrue(status.startsWith("Connected"), status);
	}

	@Test
	void theWizardCreatesTheResourceThatTheEditorOpens() {
		Display display = Display.getDefault();
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The test's own shell is skipped, and any other shell holding a Finish button
					// is taken as the wizard dialog.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// While no such dialog is showing, the runnable reschedules itself every 100 ms,
				// so it keeps polling until the wizard appears.
				display.timerExec(100, this);
			}
		};
		// The timer is armed before DesignerHost.open so that it can fire from the event loop
		// while the wizard is showing.
		display.timerExec(100, finishWhenOpen);
		EftlConnection resource = (EftlConnection) DesignerHost.open(shell, new EftlConnectionWizard(), new EftlConnectionSharedResourceEditor());
		assertEquals("eftlconnectionResource.eftlconnectionResource", shell.getText());
		find(shell, Text.class, t -> true).setText(URL);
		assertEquals(URL, resource.getConnectionUrl());
	}
}
