/*
 * Exercises the graph database connection's editor and wizard in a shell, the preference page that
 * stores the JDBC drivers folder, and Test Connection against a Neo4j server that the palette test
 * helper starts. The two tests tagged designer-platform start the UI plug-in through
 * DesignerWorkbench. The preference test sets BW_HOME only while the plug-in starts, so the page's
 * default folder comes from the temporary home. The Test Connection test resets the driver folder
 * preference and removes the plug-in from DesignerWorkbench's private plugins map by reflection.
 */
package com.tibco.bw.sharedresource.graphdb.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.palette.graphdb.runtime.GraphDBPaletteTest;
import com.tibco.bw.sharedresource.graphdb.design.preferencepage.GraphDBPalettePreferencePage;
import com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource.GraphDBConnectionResourceSharedResourceEditor;
import com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource.GraphDBConnectionResourceWizard;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the graph database connection's editor (its security and connection sections), also on the connection of its
 * new-resource wizard, in the designer host (under Xvfb in CI).
 */
class GraphDBSectionsTest {

	/**
	 * Each test instance gets its own shell, which close disposes after the test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theEditorTakesTheCredentialsAndTheUrl() {
		GraphDBConnectionResource connection = (GraphDBConnectionResource) DesignerHost.open(shell,
				new GraphDBConnectionResourceSharedResourceEditor(), GraphdbPackage.eINSTANCE);
		// In SWT, setSelection does not send a Selection event, so the listeners are notified by
		// hand to make the editor react to the check box.
		Button useCredentials = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		useCredentials.setSelection(true);
		useCredentials.notifyListeners(SWT.Selection, new Event());
		// The first non-password text takes the user name.
		find(shell, Text.class, t -> (t.getStyle() & SWT.PASSWORD) == 0).setText("neo");
		// The user name field is no longer empty, so this predicate moves on to the next empty
		// plain text, the URL field.
		find(shell, Text.class, t -> t.getText().isEmpty() && (t.getStyle() & SWT.PASSWORD) == 0).setText("jdbc:neo4j:bolt://localhost");

		assertEquals("neo", connection.getUserCredentials().getUsername());
		assertEquals("jdbc:neo4j:bolt://localhost", connection.getDbURL());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorOpens() {
		GraphDBConnectionResource connection = (GraphDBConnectionResource) NewResourceWizards.finish(shell,
				new GraphDBConnectionResourceWizard(), new GraphDBConnectionResourceSharedResourceEditor(), "Orders");
		assertEquals("Orders.neo4jConnectionResource", shell.getText());
		Text[] last = new Text[1];
		// The predicate stores each text it visits in last[0] and returns false, since the
		// assignment yields a non-null t. find therefore walks every text, and last[0] ends as the
		// last one visited.
		find(shell, Text.class, t -> (last[0] = t) == null);
		last[0].setText("jdbc:neo4j:bolt://orders");
		assertEquals("jdbc:neo4j:bolt://orders", connection.getDbURL());
	}

	@Test
	void choosingTheDriverFillsInTheUrlTemplateOfAConnectionWithoutOne() {
		GraphDBConnectionResource connection = (GraphDBConnectionResource) DesignerHost.open(shell,
				new GraphDBConnectionResourceSharedResourceEditor(), GraphdbPackage.eINSTANCE);
		// comboWith picks the combo that offers the driver class; choosing it sets the driver and,
		// since the URL is empty, the URL template.
		choose(comboWith(shell, "org.neo4j.jdbc.Driver"), "org.neo4j.jdbc.Driver");
		assertEquals("org.neo4j.jdbc.Driver", connection.getJdbcDriver());
		assertEquals("jdbc:neo4j://<ip>:7474/<database>", connection.getDbURL());
	}

	@Test
	@Tag("designer-platform")
	void thePreferencePageOnThePlatformShowsTheDriverFolderOfTheHomeStoresAChosenOneAndRefusesAMissingOne(@TempDir Path home) throws Exception {
		// drivers is the folder a default under BW_HOME would point to; other is the folder chosen
		// later.
		Path drivers = Files.createDirectories(home.resolve("config/design/thirdparty"));
		Path other = Files.createDirectories(home.resolve("drivers"));
		System.setProperty("BW_HOME", home.toString());
		try {
			DesignerWorkbench.start(GraphDBUIPlugin.class, shell.getDisplay());
		} finally {
			// Clearing the property in finally keeps BW_HOME from reaching later tests.
			System.clearProperty("BW_HOME");
		}
		// as the designer's preferences dialog shows its node
		GraphDBPalettePreferencePage page = new GraphDBPalettePreferencePage();
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("graphdb", page));
		PreferenceDialog dialog = new PreferenceDialog(shell, manager);
		// Without blocking, open returns at once, so the test can drive the dialog and close it
		// itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The field is found by the default folder under the temporary home, built with '/'
			// separators.
			Text folder = find(dialog.getShell(), Text.class, t -> t.getText().equals(home + "/config/design/thirdparty"));
			folder.setText(other.toString());
			// performOk must succeed and write the chosen folder into the plug-in's preference
			// store.
			assertTrue(page.performOk());
			assertEquals(other.toString(), GraphDBUIPlugin.getDefault().getPreferenceStore().getString(GraphDBUIPlugin.PREF_JDBC_DRIVER));

			folder.setText(drivers.resolve("missing").toString());
			// The FocusOut event makes the page check the typed folder; a folder that does not
			// exist leaves the page invalid.
			folder.notifyListeners(SWT.FocusOut, new Event());
			assertFalse(page.isValid());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Test Connection connects with the typed driver and URL, the driver loaded from the drivers folder of the design
	 * plug-in's preference, and tells the graph database's name and version; a closed port tells the driver's failure.
	 */
	@Test
	@Tag("designer-platform")
	void testConnectionTellsTheGraphDatabaseAndAClosedPortsFailure(@TempDir Path dir) throws Exception {
		GraphDBPaletteTest.startNeo4j(Files.createDirectories(dir.resolve("neo4j")));
		try {
			DesignerWorkbench.start(GraphDBUIPlugin.class, shell.getDisplay());
			GraphDBUIPlugin.getDefault().getPreferenceStore().setValue(GraphDBUIPlugin.PREF_JDBC_DRIVER,
					Files.createDirectories(dir.resolve("drivers")).toString());
			DesignerHost.open(shell, new GraphDBConnectionResourceSharedResourceEditor(), GraphdbPackage.eINSTANCE);
			choose(comboWith(shell, "org.neo4j.jdbc.Driver"), "org.neo4j.jdbc.Driver");
			// The URL field is the text holding the template the driver choice filled in.
			Text url = find(shell, Text.class, t -> t.getText().startsWith("jdbc:neo4j:"));
			Label said = find(shell, Label.class, l -> "Push to test Connection".equals(l.getText()));
			Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));

			url.setText("jdbc:neo4j:bolt://127.0.0.1:" + GraphDBPaletteTest.port + "?nossl");
			press(test);
			// The label must name the server's and driver's versions; the regex fixes the major
			// and minor numbers and allows any patch number.
			assertTrue(said.getText().matches("Successfully Connected to : Neo4j version 5\\.26\\.\\d+ using driver: Neo4j JDBC Driver version 4\\.0\\.\\d+"), said.getText());

			int closed;
			// Binding to port 0 and closing the socket right away yields a port that nothing is
			// listening on.
			try (ServerSocket socket = new ServerSocket(0)) {
				closed = socket.getLocalPort();
			}
			url.setText("jdbc:neo4j:bolt://127.0.0.1:" + closed + "?nossl");
			press(test);
			// contains is used because the driver's own wording surrounds the host and port.
			assertTrue(said.getText().contains("Unable to connect to 127.0.0.1:" + closed), said.getText());
		} finally {
			GraphDBPaletteTest.stopNeo4j();
			GraphDBUIPlugin.getDefault().getPreferenceStore().setToDefault(GraphDBUIPlugin.PREF_JDBC_DRIVER);
			// The started plug-in is taken out of DesignerWorkbench's private plugins map so that
			// its start does not carry over past this test.
			java.lang.reflect.Field started = DesignerWorkbench.class.getDeclaredField("plugins");
			started.setAccessible(true);
			((java.util.Map<?, ?>) started.get(null)).remove(GraphDBUIPlugin.class);
		}
	}
}
