/*
 * Queues a display task that presses Finish on the wizard dialog. Then the designer host runs the
 * connection wizard and opens the editor on the connection it creates. The test checks that the
 * Database URL field is seeded with a template and that a typed URL is written through to the
 * model.
 */
package com.tibco.bw.sharedresource.oebs.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.oebs.design.wizard.oebsconnection.OEBSConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.oebs.design.wizard.oebsconnection.OEBSConnectionWizard;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs the Oracle EBS connection's wizard and opens its editor (its connection section) in the designer host (under Xvfb in CI). */
class OEBSConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theEditorShowsTheUrlTemplateAndATypedUrlReachesTheConnection() {
		// Queued before open because the press must happen while the wizard dialog is showing. The
		// task skips the host shell and reschedules itself every 100 ms until another shell has a
		// Finish button.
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
		OEBSConnection connection = (OEBSConnection) DesignerHost.open(shell, new OEBSConnectionWizard(),
				new OEBSConnectionSharedResourceEditor());
		// The URL field is located by its template text, so the wizard's new connection must carry
		// that default.
		Text url = find(shell, Text.class, t -> t.getText().startsWith("jdbc:oracle:thin:@<host>"));
		assertNotNull(find(shell, Label.class, l -> "Database URL*".equals(l.getText())));
		// Any typed URL, even one for another driver, is expected to reach the connection
		// unchanged.
		url.setText("jdbc:postgresql://localhost:5432/ebs");
		assertEquals("jdbc:postgresql://localhost:5432/ebs", connection.getDatabase_URL());
	}
}
