/*
 * Exercises the SAP HANA JDBC connection editor and its new-resource wizard in the designer host.
 * Tests open the editor on a new SapHanaDbJdbc, type into its first text field or press its first
 * toolbar item, and read the model object back. The wizard test presses Finish from a display
 * timer set before the blocking open, and one shell per test is disposed afterwards.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design;

import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.wizard.JdbcConnectionWizard;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the SAP HANA database connection's editor (its configuration and schema pages) in the
 * designer host, under Xvfb in CI, on an object of the connection package's factory.
 */
class JdbcConnectionEditorTest {

	/**
	 * One default display serves the shell and the timers that answer the wizard dialog.
	 */
	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aDatabaseUrlTypedInTheEditorReachesTheConnection() {
		SapHanaDbJdbc connection = (SapHanaDbJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SapHanaDbJdbcPackage.eINSTANCE);
		// The first Text found is taken as the database URL field.
		Text url = find(shell, Text.class, t -> true);
		url.setText("jdbc:sap://hana.orders.test:30015?databaseName=ORDERS");
		url.notifyListeners(SWT.Modify, null);
		assertEquals("jdbc:sap://hana.orders.test:30015?databaseName=ORDERS", connection.getDatabaseURL());
	}

	@Test
	void aCatalogPickThatCannotConnectKeepsTheSavedCatalog() {
		SapHanaDbJdbc connection = (SapHanaDbJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SapHanaDbJdbcPackage.eINSTANCE);
		// A catalog is stored first while the database URL is still unset.
		connection.setCatalog("ORDERS");
		// no database URL yet: the picker tells so instead of connecting
		String shown = closingDialogs(shell, () -> find(shell, ToolBar.class, t -> true).getItem(0).notifyListeners(SWT.Selection, new Event()));
		assertEquals("Database URL can't be null", shown);
		// The picker never connected, so the stored catalog ORDERS is left as it was.
		assertEquals("ORDERS", connection.getCatalog());
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorOpens() {
		Runnable finishWhenOpen = new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		};
		// Set before open: the wizard's dialog shows during that call, and this timer presses
		// Finish, retrying every 100 milliseconds until a dialog with "&Finish" exists.
		display.timerExec(100, finishWhenOpen);
		SapHanaDbJdbc connection = (SapHanaDbJdbc) DesignerHost.open(shell, new JdbcConnectionWizard(), new JdbcConnectionEditor());
		// A pool size of 10 is what the wizard leaves on a new connection.
		assertEquals(10, connection.getMaxPoolSize());
		// The editor's first text field then shows the URL template with host, port and database
		// name placeholders.
		assertEquals("jdbc:sap://<host>:<port>?databaseName=<dbname>", find(shell, Text.class, t -> true).getText());
	}
}
