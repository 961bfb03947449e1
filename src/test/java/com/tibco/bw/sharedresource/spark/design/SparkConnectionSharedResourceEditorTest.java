/*
 * Opens SparkConnectionSharedResourceEditor through DesignerHost or NewResourceWizards. It checks
 * three things: typed URL and user name reach the SparkConnection, the wizard's connection is the
 * one the editor edits, and Test Connection reports success against a LivyService and an error
 * against a port with nothing listening. testConnection registers its handler with once before
 * pressing the button, because the result message is modal, and then waits with await until the
 * handler has recorded it.
 */
package com.tibco.bw.sharedresource.spark.design;

import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.runtime.host.LivyService;
import com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection.SparkConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.spark.design.wizard.sparkconnection.SparkConnectionWizard;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Spark connection's editor in the designer host (under Xvfb in CI), and tests its connection against the Livy replacement. */
class SparkConnectionSharedResourceEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedUrlAndUserReachTheConnection() {
		SparkConnection connection = (SparkConnection) DesignerHost.open(shell, new SparkConnectionSharedResourceEditor(), SparkPackage.eINSTANCE);
		// The first Text is the URL field; the user name field is then found as the first Text
		// that is not it.
		Text url = find(shell, Text.class, t -> true);
		url.setText("http://livy.example:8998");
		find(shell, Text.class, t -> t != url).setText("spark");

		assertEquals("http://livy.example:8998", connection.getURL());
		assertEquals("spark", connection.getUserName());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShows() {
		// Finishes the wizard with the name Livy; the editor's shell title is that name followed
		// by .sparkconnectionResource.
		SparkConnection connection = (SparkConnection) NewResourceWizards.finish(shell, new SparkConnectionWizard(),
				new SparkConnectionSharedResourceEditor(), "Livy");
		assertEquals("Livy.sparkconnectionResource", shell.getText());
		// The editor starts from the URL the wizard filled in, and the edit made afterwards must
		// reach that same connection object.
		assertEquals("http://localhost:8998", find(shell, Text.class, t -> true).getText());
		find(shell, Text.class, t -> true).setText("http://livy.orders:8998");
		assertEquals("http://livy.orders:8998", connection.getURL());
	}

	/** Test Connection lists the Livy server's sessions (in a progress dialog) and tells the result in a message; a closed port is its error. */
	@Test
	void testConnectionListsTheLivySessionsAndTellsAClosedPort() throws Exception {
		SparkConnection connection = (SparkConnection) DesignerHost.open(shell, new SparkConnectionSharedResourceEditor(), SparkPackage.eINSTANCE);
		// try-with-resources closes the LivyService once the successful check is done.
		try (LivyService livy = new LivyService()) {
			find(shell, Text.class, t -> true).setText(livy.endpoint());
			assertEquals("Message: Connection Successfully...", testConnection());
		}
		// Port 0 asks the system for a free port; closing the socket at the end of the block
		// leaves that port unbound, so the next connection attempt is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			connection.setURL("http://127.0.0.1:" + socket.getLocalPort() + "/");
		}
		String error = testConnection();
		// The error is the client exception wrapping a ConnectException; the full text is the
		// assertion's failure message.
		assertTrue(error.startsWith("Error: com.sun.jersey.api.client.ClientHandlerException: java.net.ConnectException"), error);
	}

	/** Presses Test Connection and closes the message that tells its result, returning its title and text. */
	private String testConnection() {
		List<String> told = new ArrayList<String>();
		// Matches the first shell titled Message or Error that has an OK button, then records and
		// dismisses it.
		once(shell, open -> ("Message".equals(open.getText()) || "Error".equals(open.getText()))
				&& find(open, Button.class, b -> "OK".equals(b.getText())) != null, message -> {
			// Records the title and the first non-empty label joined by a colon, as in Message:
			// Connection Successfully....
			told.add(message.getText() + ": " + find(message, Label.class, l -> !l.getText().isEmpty()).getText());
			press(find(message, Button.class, b -> "OK".equals(b.getText())));
		});
		press(find(shell, Button.class, b -> "Test Connection".equals(b.getText())));
		await(shell.getDisplay(), () -> !told.isEmpty());
		// Returns null if nothing was recorded by the time await returned.
		return told.isEmpty() ? null : told.get(0);
	}
}
