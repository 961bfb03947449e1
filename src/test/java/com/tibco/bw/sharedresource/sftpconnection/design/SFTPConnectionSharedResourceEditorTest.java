/*
 * Checks the SFTP connection editor and wizard against an embedded SSH server, which is started
 * once for the class on a free loopback port and accepts a single user and password. Each test
 * gets a new Shell, opens the editor or wizard in it through DesignerHost, and disposes the shell
 * afterwards. testConnection types the host into the first Text, sets the other fields on the
 * model directly, arms a timer that polls for the result dialog and saves its message, then fires
 * Test Connection. The wizard test arms a similar timer that presses Finish.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection;
import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage;

import java.nio.file.Path;
import java.util.List;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the SFTP connection shared-resource editor in the designer host (under Xvfb in CI), and
 * tests the connection that it describes against Apache MINA SSHD's SFTP server on loopback.
 */
class SFTPConnectionSharedResourceEditorTest {

	@TempDir
	static Path home;

	/**
	 * Shared by all tests; it is set in startServer and stopped in stopServer.
	 */
	static SshServer server;

	private final Display display = Display.getDefault();
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own shell on the
	 * thread's default display.
	 */
	private final Shell shell = new Shell(display);

	@BeforeAll
	static void startServer() throws Exception {
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		// Port 0 lets the OS choose a free port, which the tests read back through
		// server.getPort() after start.
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		// Only orders/s3cret passes, so any other password fails authentication, as
		// testConnectionReportsAWrongPassword expects.
		server.setPasswordAuthenticator((user, password, session) -> "orders".equals(user) && "s3cret".equals(password));
		// Without this factory the server would accept SSH sessions but refuse to open the sftp
		// subsystem.
		server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		server.start();
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.stop();
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** Types the connection into the editor, presses Test Connection and gives the message that it shows. */
	private String testConnection(String password) {
		SFTPConnection connection = (SFTPConnection) DesignerHost.open(shell, new SFTPConnectionSharedResourceEditor(),
				SftpconnectionPackage.eINSTANCE);
		// The first Text is taken to be the host field, and the assertion checks that typing there
		// reaches the model.
		find(shell, Text.class, t -> true).setText("127.0.0.1");
		assertEquals("127.0.0.1", connection.getHost());
		// Port, user, password and timeout bypass their widgets and go straight into the model.
		connection.setPort(server.getPort());
		connection.setUserName("orders");
		connection.setPassword(password);
		connection.setTimeout(5000);
		// A one-element array lets the anonymous Runnable hand its result back, because captured
		// locals must be effectively final.
		String[] reported = new String[1];
		Runnable watch = new Runnable() {
			@Override
			public void run() {
				// Looks for a shell titled "Message" other than the test's own, takes its first
				// non-empty Label, and closes it. Until that shell appears, the runnable schedules
				// itself again every 100 ms.
				for (Shell dialog : display.getShells()) {
					if (dialog != shell && "Message".equals(dialog.getText())) {
						reported[0] = find(dialog, Label.class, l -> !l.getText().isEmpty()).getText();
						dialog.close();
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		// The timer is armed before the press. If the handler opens a modal dialog with its own
		// event loop, the timer fires inside that loop and closes the dialog, and only then can
		// notifyListeners return.
		display.timerExec(100, watch);
		find(shell, Button.class, b -> "Test Connection".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// Null if no message dialog was seen before the handler returned.
		return reported[0];
	}

	@Test
	void testConnectionSignsInWithThePassword() {
		assertEquals("Success", testConnection("s3cret"));
	}

	@Test
	void testConnectionClosesItsSession() throws Exception {
		assertEquals("Success", testConnection("s3cret"));
		// Waits at most 50 × 100 ms = 5 s, since the server may learn of the client's disconnect
		// only after the test's call returns.
		for (int i = 0; i < 50 && !server.getActiveSessions().isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertTrue(server.getActiveSessions().isEmpty(), server.getActiveSessions().toString());
	}

	@Test
	void testConnectionReportsAWrongPassword() {
		String reported = testConnection("wrong");
		assertTrue(reported.startsWith("SFTP Connection Test Failed") && reported.contains("Auth"), reported);
	}

	@Test
	void wizardCreatesTheConnectionThatTheEditorOpens() {
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// The test shell is skipped. The null check relies on find returning null when
					// no "&Finish" button matches; the & marks the mnemonic.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, finishWhenOpen);
		SFTPConnection connection = (SFTPConnection) DesignerHost.open(shell, new SFTPConnectionWizard(),
				new SFTPConnectionSharedResourceEditor());
		// Opening the wizard first and then the editor is expected to title the shell with the new
		// resource's name.
		assertEquals("SFTPConnectionResource.sftpResource", shell.getText());
		find(shell, Text.class, t -> true).setText("files.example");
		assertEquals("files.example", connection.getHost());
	}
}
