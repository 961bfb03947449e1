/*
 * Opens the connection editor twice: once on a model made from the package, and once via its
 * wizard. Both tests use one shell, which is disposed after each test, and both check that typing
 * into the first text field sets the server name on the connection. The wizard test arms a polling
 * timer before the open call, so Finish gets pressed once the wizard dialog appears during that
 * call.
 */
package com.tibco.bw.sharedresource.jde.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection.JDEConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection.JDEConnectionWizard;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the JDE connection's editor (its connection and pool sections) in the designer host (under Xvfb in CI). */
class JDEConnectionEditorTest {

	/**
	 * JUnit makes a fresh instance for each test, so each test gets its own shell, and close()
	 * disposes it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedServerNameReachesTheConnection() {
		JDEConnection connection = (JDEConnection) DesignerHost.open(shell, new JDEConnectionSharedResourceEditor(), JdePackage.eINSTANCE);
		find(shell, Text.class, t -> true).setText("jde.example");
		assertEquals("jde.example", connection.getServerName());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		// Polls every 100 ms. Each run scans the display's shells, skipping the test's own shell,
		// and stops after firing Finish on the first dialog that has one; otherwise it schedules
		// itself again.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						// Firing the selection event runs the button's listeners as a click would,
						// with no input delivered by the OS.
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardNamesTheResourceFileAndTheEditorOpensOnItsConnection() {
		// Armed before the open call, so the press can happen while the wizard dialog is up.
		finishTheWizard();
		JDEConnection connection = (JDEConnection) DesignerHost.open(shell, new JDEConnectionWizard(), new JDEConnectionSharedResourceEditor());
		// The title shows the file name the wizard produced when no name was typed in.
		assertEquals("JDEConnectionResource.JDEConnectionResource", shell.getText());
		find(shell, Text.class, t -> true).setText("jde.example");
		assertEquals("jde.example", connection.getServerName());
	}
}
