/*
 * Builds a new connection from the model factory, lays the general section's controls into a shell
 * and binds them to that connection. It then drives the widgets and checks both the model values
 * and which controls are enabled or visible. Widgets are found by their traits, not held by
 * reference: the Text with no tooltip, the combo that holds a given item, and a check-style
 * button.
 */
package com.tibco.bw.sharedresource.tuxconnection.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the tuxedo connection section in a shell (under Xvfb in CI) on a connection of its model's factory. */
class TuxConnGeneralSectionTest {

	/**
	 * JUnit Jupiter makes a new test instance for each test method, so each test gets its own
	 * shell, and the teardown disposes it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void securityLevelEnablesTheCredentialsAndUseSslShowsTheCertificate() {
		TuxConnection connection = TuxconnectionFactory.eINSTANCE.createTuxConnection();
		TuxConnGeneralSection section = new TuxConnGeneralSection(null);
		shell.setLayout(new FillLayout());
		// createControls runs before setInput, so the widgets exist by the time the connection is
		// bound to them.
		section.createControls(shell);
		section.setInput(connection);

		// The user-name field is taken to be the first Text whose tooltip is null; a tooltip on
		// that field would send the lookup to another Text.
		Text userName = find(shell, Text.class, t -> t.getToolTipText() == null);
		// Choosing NONE must write the enum into the model and disable the credential fields;
		// choosing USER_AUTH must enable them again.
		choose(comboWith(shell, "NONE"), "NONE");
		assertEquals(SecurityLevel.NONE, connection.getSecurityLevel());
		assertFalse(userName.getEnabled());
		choose(comboWith(shell, "USER_AUTH"), "USER_AUTH");
		assertTrue(userName.getEnabled());

		Label certificate = find(shell, Label.class, l -> "Client Certificate*".equals(l.getText()));
		assertFalse(certificate.getVisible());
		Button useSsl = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		// In SWT, setSelection raises no event, so the Selection listeners are fired by hand to
		// reach the model and the label's visibility.
		useSsl.setSelection(true);
		useSsl.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isUseSsl());
		assertTrue(certificate.getVisible());
	}
}
