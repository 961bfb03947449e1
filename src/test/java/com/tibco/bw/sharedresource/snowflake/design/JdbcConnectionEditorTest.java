package com.tibco.bw.sharedresource.snowflake.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.wizard.JdbcConnectionWizard;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the Snowflake connection's editor (its configuration and schema pages) in the designer host,
 * under Xvfb in CI, on an object of the connection package's factory.
 */
class JdbcConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void anAccountTypedInTheEditorReachesTheConnection() {
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SnowflakeJdbcPackage.eINSTANCE);
		Text account = find(shell, Text.class, t -> "<account>.<region_id>.<platform>".equals(t.getMessage()));
		account.setText("orders.eu-west-1.aws");
		account.notifyListeners(SWT.Modify, null);
		assertEquals("orders.eu-west-1.aws", connection.getAccount());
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
		display.timerExec(100, finishWhenOpen);
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionWizard(), new JdbcConnectionEditor());
		assertEquals(8, connection.getMaxConnections());
		assertEquals("", find(shell, Text.class, t -> "<account>.<region_id>.<platform>".equals(t.getMessage())).getText());
	}
}
