/*
 * Opens the SAP TID manager editor and checks how its widgets and the model follow each other.
 * Each test gets its own shell, which is disposed after it. The editor is opened either directly
 * on the package's model or through the wizard, whose Finish button a polling timer presses.
 * Widgets are found with the Widgets helpers by their text, type or parent. The last test also
 * needs a PostgreSQL server named by BW_TEST_POSTGRESQL_URL and is skipped without one.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.sections;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.sharedresource.saptidmanager.design.SAPTIDmanagerUIPlugin;
import com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager.SAPTIDmanagerSharedResourceEditor;
import com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager.SAPTIDmanagerWizard;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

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

/** Opens the SAP TIDManager editor in the designer host (under Xvfb in CI) on a resource of its model's factory. */
class SAPTIDmanagerSectionTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh shell; close disposes
	 * it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theActiveSwitchCreatesAndDisposesTheDatabaseSettings() {
		SAPTIDmanager resource = (SAPTIDmanager) DesignerHost.open(shell, new SAPTIDmanagerSharedResourceEditor(),
				SaptidmanagerPackage.eINSTANCE);
		// The status label is found by its common prefix, so the same reference can be checked
		// after each switch.
		Label status = find(shell, Label.class, l -> l.getText().startsWith("TID Management resource"));
		assertEquals("TID Management resource is active", status.getText());
		// While the resource is active, the database settings show as text fields; with None none
		// remain in the shell, and selecting Active creates them again.
		assertNotNull(find(shell, Text.class, t -> true));

		choose(comboWith(shell, "None"), "None");
		assertEquals("None", resource.getIsActive());
		assertEquals("TID Management resource is not active", status.getText());
		assertNull(find(shell, Text.class, t -> true));

		choose(comboWith(shell, "Active"), "Active");
		assertEquals("TID Management resource is active", status.getText());
		assertNotNull(find(shell, Text.class, t -> true));
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		// Must be registered before DesignerHost.open, so that it is already pending while the
		// wizard's dialog runs its event loop.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// Skips the test's own shell and looks for &Finish in any other shell.
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						// Returns without rescheduling, so the wizard is finished only once.
						return;
					}
				}
				// No wizard yet: polls again in 100 ms.
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsResourceShowsTheUrlTemplateAndTakesATypedUrl() {
		finishTheWizard();
		SAPTIDmanager resource = (SAPTIDmanager) DesignerHost.open(shell, new SAPTIDmanagerWizard(), new SAPTIDmanagerSharedResourceEditor());
		// The wizard's resource is opened under its generated file name.
		assertEquals("SAPTIDManagerResource.saptidmanagerResource", shell.getText());
		// The URL field is found by the template text it shows first; typing into it has to reach
		// the model's dbURL.
		Text url = find(shell, Text.class, t -> t.getText().startsWith("jdbc:oracle:thin:@<machine_name>"));
		url.setText("jdbc:postgresql://localhost:5432/tids");
		assertEquals("jdbc:postgresql://localhost:5432/tids", resource.getDbURL());
	}

	/** Test Connection signs in to the database with the typed URL, user and password, through the drivers folder of the preferences. */
	@Test
	@Tag("designer-platform")
	void testConnectionSignsInToTheDatabaseAndShowsAWrongPasswordsFault(@TempDir Path dir) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// Skipped when no database is named.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// a user that signs in with a password (.ci/run's server asks this user for one)
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			s.execute("drop role if exists tidmanager");
			s.execute("create role tidmanager login password 'tidsecret'");
		}
		// the designer starts the design plug-in, whose preference names the drivers folder (the driver is on the class path)
		DesignerWorkbench.start(SAPTIDmanagerUIPlugin.class, shell.getDisplay());
		// The drivers folder is an empty temporary directory; the PostgreSQL driver itself comes
		// from the class path.
		SAPTIDmanagerUIPlugin.getDefault().getPreferenceStore().setValue(SAPTIDmanagerUIPlugin.PREF_JDBC_DRIVER,
				Files.createDirectories(dir.resolve("drivers")).toString());
		finishTheWizard();
		SAPTIDmanager resource = (SAPTIDmanager) DesignerHost.open(shell, new SAPTIDmanagerWizard(), new SAPTIDmanagerSharedResourceEditor());
		// the driver combo offers Oracle's and SQL Server's: PostgreSQL's is the resource's own setting
		resource.setDbDriver("org.postgresql.Driver");
		Text typedUrl = find(shell, Text.class, t -> t.getText().startsWith("jdbc:oracle:thin:@<machine_name>"));
		typedUrl.setText(url);
		// The user field is taken to be the first text field that is neither the URL field nor
		// inside a PasswordField.
		find(shell, Text.class, t -> t != typedUrl && !(t.getParent() instanceof PasswordField)).setText("tidmanager");
		Text password = find(shell, PasswordField.class, f -> true).getText();
		password.setText("tidsecret");
		Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
		// Found by its initial text before the click, since the text changes afterward.
		Label result = find(shell, Label.class, l -> "Click test connection".equals(l.getText()));
		test.notifyListeners(SWT.Selection, new Event());
		assertTrue(result.getText().startsWith("Successfully Connected to : PostgreSQL version "), result.getText());

		password.setText("wrong");
		test.notifyListeners(SWT.Selection, new Event());
		// A failed sign-in shows the driver's exception as text in the same label.
		assertEquals("org.postgresql.util.PSQLException: FATAL: password authentication failed for user \"tidmanager\"", result.getText());
	}
}
