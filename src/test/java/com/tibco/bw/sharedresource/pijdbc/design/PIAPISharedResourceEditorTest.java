/*
 * Checks that a host typed into the PI JDBC connection editor reaches the PIAPI model. This holds
 * both for a fresh model object and for one that NewResourceWizards.finish creates through the
 * wizard under a given name.
 */
package com.tibco.bw.sharedresource.pijdbc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.pijdbc.design.wizard.piapi.PIAPISharedResourceEditor;
import com.tibco.bw.sharedresource.pijdbc.design.wizard.piapi.PIAPIWizard;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PI System JDBC connection's editor in the designer host (under Xvfb in CI). */
class PIAPISharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aHostTypedInTheEditorReachesTheConnection() {
		PIAPI connection = (PIAPI) DesignerHost.open(shell, new PIAPISharedResourceEditor(), PijdbcPackage.eINSTANCE);
		// Every text field matches, so the host field must be the first one find reaches.
		Text host = find(shell, Text.class, t -> true);
		host.setText("pidas.orders.test");
		// Modify is also sent by hand, so the copy into the model runs whether or not setText
		// raised the event.
		host.notifyListeners(SWT.Modify, null);

		assertEquals("pidas.orders.test", connection.getHost());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorOpens() {
		PIAPI connection = (PIAPI) NewResourceWizards.finish(shell, new PIAPIWizard(), new PIAPISharedResourceEditor(), "Plant");
		// The shell title is the name given to the wizard followed by the resource's extension.
		assertEquals("Plant.pijdbconnectionResource", shell.getText());
		Text host = find(shell, Text.class, t -> true);
		host.setText("pidas.plant.test");
		host.notifyListeners(SWT.Modify, null);
		assertEquals("pidas.plant.test", connection.getHost());
	}
}
