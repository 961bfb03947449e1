/*
 * Starts one stub server for the whole class with fixed credentials and opens the connection
 * editor on a new shell in each test. It types into the editor's Text widgets by position and
 * checks both the model and the label that Test Connection fills. The texts helper collects Text
 * widgets depth-first in child order, which makes the URL, user and password fields indexes 0, 1
 * and 2.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.zendesk.api.ZendeskServer;

import java.util.ArrayList;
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
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionPackage;

/** Opens the Zendesk connection's editor in the designer host (under Xvfb in CI) and tests the connection against the Zendesk replacement (stubs/). */
class ZendeskConnectionEditorTest {

	/**
	 * Static and shared by every test; it is started once before all of them and stopped once
	 * after.
	 */
	private static ZendeskServer server;

	@BeforeAll
	static void start() throws Exception {
		// The server is built with a user, a password and a token; the tests sign in with this
		// same user and password.
		server = new ZendeskServer("agent@example.com", "zd-secret", "zd-token");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	/**
	 * Recurses into every Composite, so a Text nested at any depth is found, in the order
	 * getChildren returns them.
	 */
	private static void texts(Composite root, List<Text> found) {
		for (Control child : root.getChildren()) {
			if (child instanceof Text) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
	}

	/** Types the URL, user and password into the editor and presses Test Connection; the label's text. */
	private static String test(Shell shell, ZendeskConnection connection, String password) {
		List<Text> texts = new ArrayList<Text>();
		texts(shell, texts);
		texts.get(0).setText(server.url());
		texts.get(1).setText("agent@example.com");
		texts.get(2).setText(password);
		// setText fires the editor's bindings, so the model already holds the URL and user before
		// the button is pressed.
		assertEquals(server.url(), connection.getCompanyUrl());
		assertEquals("agent@example.com", connection.getUserId());
		find(shell, Button.class, b -> "Test Connection".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// The result label is the one that starts with Test Connection or mentions authenticate;
		// on failure its text is the message the wrong-password test searches for 401.
		return find(shell, Label.class, l -> l.getText().startsWith("Test Connection") || l.getText().contains("authenticate")).getText();
	}

	@Test
	void theTypedConnectionReachesTheModelAndItsTestSignsIn() {
		Shell shell = new Shell(Display.getDefault());
		ZendeskConnection connection = (ZendeskConnection) DesignerHost.open(shell, new ZendeskConnectionSharedResourceEditor(),
				ZendeskconnectionPackage.eINSTANCE);
		// The right password must sign in, giving "Test Connection Successful".
		assertEquals("Test Connection Successful", test(shell, connection, "zd-secret"));
		shell.dispose();
	}

	@Test
	void aWrongPasswordFailsTheTest() {
		Shell shell = new Shell(Display.getDefault());
		ZendeskConnection connection = (ZendeskConnection) DesignerHost.open(shell, new ZendeskConnectionSharedResourceEditor(),
				ZendeskconnectionPackage.eINSTANCE);
		String label = test(shell, connection, "wrong");
		// The label is passed as the failure message, so a mismatch prints what the editor showed.
		assertEquals(true, label.contains("401"), label);
		shell.dispose();
	}

	@Test
	void theWizardsConnectionTakesTheTypedUrl() {
		Shell shell = new Shell(Display.getDefault());
		// The wizard is finished with Support given as the resource name, and the connection it
		// created comes back opened in the editor.
		ZendeskConnection connection = (ZendeskConnection) NewResourceWizards.finish(shell, new ZendeskConnectionWizard(),
				new ZendeskConnectionSharedResourceEditor(), "Support");
		// The title is the resource name followed by a dot and its extension.
		assertEquals(true, shell.getText().startsWith("Support."), shell.getText());
		List<Text> texts = new ArrayList<Text>();
		texts(shell, texts);
		texts.get(0).setText("https://acme.zendesk.example");
		assertEquals("https://acme.zendesk.example", connection.getCompanyUrl());
		shell.dispose();
	}
}
