package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The database adapter's Select Stored Procedure wizard (442_design, its page in 444_design) in a wizard dialog of the
 * designer host, on an H2 database in the test's JVM with one stored procedure (a Java alias).
 */
class SelectProcedureWizardTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theDatabasesProceduresAreFetchedAndFinishingWithoutAnOperationNameIsRefused() throws Exception {
		Connection db = DriverManager.getConnection("jdbc:h2:mem:adbprocedures", "sa", "");
		try (Statement s = db.createStatement()) {
			s.execute("create alias ORDER_TAX for 'java.lang.Math.multiplyExact(int,int)'");
		}
		ADBPluginConnection configuration = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		configuration.setDefaultSchema("PUBLIC");
		JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
		jdbc.setUsername("sa");
		SelectProcedureWizard wizard = new SelectProcedureWizard(null, db, jdbc, new HashSet<String>(), configuration,
				new FormToolkit(display), null, null, null);
		List<String> warnings = new ArrayList<>();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				if (shell.isDisposed()) {
					return;
				}
				for (Shell dialog : display.getShells()) {
					if (dialog != shell && dialog.isVisible()) {
						warnings.add(dialog.getText());
						dialog.close();
					}
				}
				display.timerExec(100, this);
			}
		});
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		SelectProcedureWizardPage page = (SelectProcedureWizardPage) wizard.getPages()[0];
		assertEquals(List.of("ORDER_TAX"), page.getTabNameList());
		assertFalse(page.isPageComplete());

		// the list widget shows the names through a workbench job, which runs only in a running workbench: the finish
		// without a chosen procedure and operation name is refused with a warning
		assertFalse(wizard.performFinish());
		assertEquals(List.of("Fetch DB Object Warning"), warnings);
		assertFalse(db.isClosed());
		wizard.performCancel();
		assertTrue(db.isClosed());
	}
}
