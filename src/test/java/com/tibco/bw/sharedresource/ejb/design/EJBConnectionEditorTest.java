/*
 * Opens the EJB shared resource editor and its wizard in a real SWT shell and checks the model
 * they edit. The first test finds the context URL field by its text matching the model's current
 * value, then types a new value into it. The second test arms a timer that presses Finish on the
 * wizard, then checks the shell title, the first JNDI reference key of the connection's container
 * and the default context URL shown in a field.
 */
package com.tibco.bw.sharedresource.ejb.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.ejb.design.wizard.EJBSharedResourceEditor;
import com.tibco.bw.sharedresource.ejb.design.wizard.EJBWizard;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the EJB connection's editor (its connection and advanced sections) in the designer host (under Xvfb in CI). */
class EJBConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedContextUrlReachesTheConnection() {
		EJBConnectionResource connection = (EJBConnectionResource) DesignerHost.open(shell, new EJBSharedResourceEditor(), EJBPackage.eINSTANCE);
		// The field is found by its text equalling the model's current context URL, which tells it
		// apart from the page's other Text widgets.
		find(shell, Text.class, t -> t.getText().equals(connection.getContexturl())).setText("memory:ejb");
		assertEquals("memory:ejb", connection.getContexturl());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		// The display comes from the test's shell, so the timer runs on the same event loop that
		// shows the wizard.
		Display display = shell.getDisplay();
		display.timerExec(100, new Runnable() {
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
				// While no such dialog is showing, the runnable reschedules itself every 100 ms
				// until one appears.
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsConnectionStartsWithItsJndiReferenceAndTheDefaultContextUrlShows() {
		// The timer has to be armed before DesignerHost.open so that it is pending while the
		// wizard is open.
		finishTheWizard();
		EJBConnectionResource connection = (EJBConnectionResource) DesignerHost.open(shell, new EJBWizard(), new EJBSharedResourceEditor());
		assertEquals("EJBConfiguration.ejbResource", shell.getText());
		// The wizard's connection is contained by a NamedResource, and its first reference must
		// carry this key.
		assertEquals("jndiConnectionJNDIName", ((NamedResource) connection.eContainer()).getReferences().get(0).getKey());
		assertNotNull(find(shell, Text.class, t -> "jnp://localhost:1099".equals(t.getText())));
	}
}
