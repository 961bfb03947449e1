/*
 * Checks that the connection editor writes a typed host to the model, and that a connection
 * created by the wizard opens with its host shown in the editor. The host field is found by its
 * tooltip, and either of two messages is accepted, so one lookup serves both tests.
 * finishTheWizard has to be called before DesignerHost.open, because it only schedules a timer
 * that presses Finish once the dialog exists.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the CICS connection's editor (its configuration, TLS and pooling sections) in the designer host (under Xvfb in CI). */
class CicsConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedHostReachesTheConnection() {
		CicsConnection connection = (CicsConnection) DesignerHost.open(shell, new CicsConnectionSharedResourceEditor(),
				CicsconnectionPackage.eINSTANCE);
		// Either tooltip marks a host field, and the first Text carrying one is used.
		find(shell, Text.class, t -> Messages.pluginCicspiConnectionHostTooltip.equals(t.getToolTipText())
				|| Messages.pluginCtgHostTooltip.equals(t.getToolTipText())).setText("cics.example");
		assertEquals("cics.example", connection.getHost());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The test's own shell is skipped; any other shell that has a Finish button is
					// treated as the wizard dialog.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				// Polls again every 100 ms until the dialog appears.
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsConnectionShowsItsDefaultHost() {
		finishTheWizard();
		CicsConnection connection = (CicsConnection) DesignerHost.open(shell, new CicsConnectionWizard(), new CicsConnectionSharedResourceEditor());
		assertEquals("CicsConnection.region", shell.getText());
		// Compares with whatever default host the wizard set, not with a fixed value.
		assertEquals(connection.getHost(), find(shell, Text.class, t -> Messages.pluginCicspiConnectionHostTooltip.equals(t.getToolTipText())
				|| Messages.pluginCtgHostTooltip.equals(t.getToolTipText())).getText());
	}
}
