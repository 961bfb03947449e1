/*
 * Exercises the connection editor, its creation wizard and its SSL section against the model
 * objects they edit, and the Test Connection button against a real server. One server is started
 * for the whole class through CassandraPaletteTest's static helpers, with its files under a JUnit
 * temporary directory. Each test gets a fresh shell on the default display, which is disposed
 * afterwards. A test opens a UI part with DesignerHost, acts as a user would by setting text or
 * selection and sending Selection events, then asserts on the returned model object or on widget
 * state.
 */
package com.tibco.bw.sharedresource.cassandra.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.palette.cassandra.runtime.CassandraPaletteTest;
import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraSSLSection;
import com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection.CassandraConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.cassandra.design.wizard.cassandraconnection.CassandraConnectionWizard;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Cassandra connection's editor in the designer host (under Xvfb in CI); its Test Connection button
 * against the Cassandra that the palette's test starts, once for the class.
 */
class CassandraConnectionSharedResourceEditorTest {

	@BeforeAll
	static void startCassandra(@TempDir Path home) throws Exception {
		CassandraPaletteTest.startCassandra(home);
	}

	@AfterAll
	static void stopCassandra() throws Exception {
		CassandraPaletteTest.stopCassandra();
	}

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedKeySpaceAndNodesReachTheConnection() {
		CassandraConnection connection = (CassandraConnection) DesignerHost.open(shell, new CassandraConnectionSharedResourceEditor(),
				CassandraPackage.eINSTANCE);
		// The accept-all predicate takes the first Text, which is used as the key space. The nodes
		// field is then the first Text that is not that one.
		Text keySpace = find(shell, Text.class, t -> true);
		keySpace.setText("shop");
		// Nodes are given as a comma-separated host:port list and must reach the model as this one
		// string, unchanged.
		find(shell, Text.class, t -> t != keySpace).setText("cass1.example:9042,cass2.example:9042");

		assertEquals("shop", connection.getKeySpace());
		assertEquals("cass1.example:9042,cass2.example:9042", connection.getNodes());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShowsWithCredentialsOff() {
		// NewResourceWizards.finish runs the wizard under the name Orders and opens the editor on
		// the result. The shell title is that name plus the resource extension.
		CassandraConnection connection = (CassandraConnection) NewResourceWizards.finish(shell, new CassandraConnectionWizard(),
				new CassandraConnectionSharedResourceEditor(), "Orders");
		assertEquals("Orders.cassandraconnectionResource", shell.getText());
		// The wizard sets a read timeout of 12000, and the editor must show that value in a
		// Spinner.
		assertEquals(12000, connection.getReadTimeout());
		assertNotNull(find(shell, Spinner.class, t -> t.getSelection() == 12000));

		// credentials start off: the security section's user name is disabled until the box is ticked
		Section security = find(shell, Section.class, s -> "Security Configuration".equals(s.getText()));
		Label userName = find(security, Label.class, l -> l.getText().startsWith(Messages.CASSANDRACONNECTION_USERNAME));
		assertFalse(userName.isEnabled());
		// The check box inside the security section is taken as the credential switch. In SWT,
		// setSelection fires no listener, so the Selection event is sent by hand.
		Button credential = find(security, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		credential.setSelection(true);
		credential.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isCredential());
		assertTrue(userName.isEnabled());
	}

	@Test
	void theSslSectionSetsSslAndShowsItsClientGroupWhileTicked() {
		// The section's parent is a scrolled form made by a FormToolkit on the test shell.
		CassandraConnection connection = (CassandraConnection) DesignerHost.open(shell,
				new CassandraSSLSection(new FormToolkit(shell.getDisplay()).createScrolledForm(shell)), CassandraPackage.eINSTANCE);
		Button ssl = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		ssl.setSelection(true);
		ssl.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isSSL());
		// The client group's visibility must follow the box in both directions, so it is checked
		// after ticking and again after unticking.
		assertTrue(find(shell, Group.class, g -> true).getVisible());
		ssl.setSelection(false);
		ssl.notifyListeners(SWT.Selection, new Event());
		assertFalse(find(shell, Group.class, g -> true).getVisible());
	}

	@Test
	void testConnectionConnectsToTheServerAndShowsTheDriversFailureOnAClosedPort() throws Exception {
		DesignerHost.open(shell, new CassandraConnectionSharedResourceEditor(), CassandraPackage.eINSTANCE);
		Text keySpace = find(shell, Text.class, t -> true);
		keySpace.setText("shop");
		Text nodes = find(shell, Text.class, t -> t != keySpace);
		Button test = find(shell, Button.class, b -> Messages.TEST_CONNECTION_LABEL_TEXT.equals(b.getText()));

		// First the live server's port, exposed statically by CassandraPaletteTest, so the click
		// must report success.
		nodes.setText("127.0.0.1:" + CassandraPaletteTest.port);
		String[] shown = new String[1];
		// The handler is armed before the click so it is in place when the dialog titled Message
		// shows. It keeps the first non-empty label's text and closes the dialog.
		Widgets.once(shell, d -> "Message".equals(d.getText()), d -> {
			shown[0] = find(d, Label.class, l -> !l.getText().isEmpty()).getText();
			d.close();
		});
		test.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.CONNECT_SUCCESS, shown[0]);

		int closed;
		// Binding to port 0 lets the OS pick a free port. The try block closes the socket at its
		// end, leaving a port that nothing listens on, so the next connection attempt fails.
		try (ServerSocket free = new ServerSocket(0)) {
			closed = free.getLocalPort();
		}
		nodes.setText("127.0.0.1:" + closed);
		Widgets.once(shell, d -> Messages.PROBLEM_OCCURRED.equals(d.getText()), d -> {
			shown[0] = find(d, Label.class, l -> !l.getText().isEmpty()).getText();
			d.close();
		});
		test.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.CONNECT_FAILED, shown[0]);
		// After a failed attempt the button's label must be back to its normal text.
		assertEquals(Messages.TEST_CONNECTION_LABEL_TEXT, test.getText());
	}
}
