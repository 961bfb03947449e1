/*
 * Drives the database adapter's new-resource wizard, its editor, and the Select Stored Procedure
 * and Select Table wizards, each against a named in-memory H2 database that the test creates.
 * Every test instance gets a new shell, a new adapter configuration whose default schema is
 * PUBLIC, and a new JDBC data source whose user is sa. A repeating display timer closes each
 * visible message dialog and records its title in shown, so a warning raised inside a wizard call
 * returns instead of waiting for a user. The plug-in is started once, before all tests, with proxy
 * OSGi objects, and each test's shell is disposed afterwards, which also stops the timer.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import org.junit.jupiter.api.io.TempDir;
import java.nio.file.Path;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerFiles;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;
import com.tibco.bw.sharedresource.adbplugin.design.details.WizardType;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The database adapter's wizards in the designer host (under Xvfb in CI): the configuration's new-resource wizard (442_design)
 * with the connection and schemas pages that its editor adds, and the Select Stored Procedure (its page in 444_design) and
 * Select Table wizards in wizard dialogs, on H2 databases in the test's JVM.
 */
class ADBPluginWizardsTest {

	/**
	 * Display.getDefault returns the UI thread's display and creates it on the first call; the
	 * shell, the wizards and the timer all run on it.
	 */
	private final Display display = Display.getDefault();
	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance for each test method, so these initializers give each test its
	 * own shell, configuration and data source.
	 */
	private final Shell shell = new Shell(display);
	private final ADBPluginConnection configuration = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
	private final JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
	/** The titles of the message dialogs that the wizards showed, each closed as a user would. */
	private final List<String> shown = new ArrayList<>();

	/** The designer has started the plug-in, whose images the wizards and the schemas tree show. */
	@BeforeAll
	static void startPlugin() throws Exception {
		// Makes sure a display exists before the plug-in starts.
		Display.getDefault();
		// Of the bundle's methods, only getEntry gets an answer: it resolves the requested entry
		// path against the class path beside AdbpluginUIPlugin, with a leading slash added. Every
		// other method returns null.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName()) ? AdbpluginUIPlugin.class.getResource("/" + args[0]) : null);
		// The context's getBundle returns that proxy bundle, and everything else returns null;
		// this is the only context the plug-in's start receives.
		new AdbpluginUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
	}

	@BeforeEach
	void closeWhatTheWizardsShow() {
		// H2 names its default schema PUBLIC in upper case; the lower-case test overrides this
		// value.
		configuration.setDefaultSchema("PUBLIC");
		jdbc.setUsername("sa");
		// timerExec runs once, and only while something runs the display's event loop, such as a
		// message dialog's own modal loop; the dialog opened inside a wizard call is therefore
		// closed from within that loop.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				// Once close has disposed this test's shell, the timer stops rescheduling itself
				// and does not reach into the next test.
				if (shell.isDisposed()) {
					return;
				}
				for (Shell dialog : display.getShells()) {
					// A JFace window stores itself as its shell's data, so this picks out only the
					// message dialogs. Other visible shells, such as the wizard dialog, are left
					// open.
					if (dialog.getData() instanceof MessageDialog && dialog.isVisible()) {
						shown.add(dialog.getText());
						dialog.close();
					}
				}
				// Re-arms the timer for the next 100 ms, because each timerExec runs only once.
				display.timerExec(100, this);
			}
		});
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theWizardsConfigurationReferencesItsJdbcConnectionShowsItsGroupsAndTakesTheDefaultSchema() {
		// The anonymous editor's addPages can only capture effectively final locals, so a
		// one-element array carries the schemas page back out to the test.
		EventPollerAndTablePage[] schemas = new EventPollerAndTablePage[1];
		// The helper runs the configuration's wizard on the shell with this editor and the
		// resource name "Orders"; the object returned is cast to the adapter configuration, which
		// the assertions below read.
		ADBPluginConnection connection = (ADBPluginConnection) NewResourceWizards.finish(shell, new ADBPluginConnectionWizard(),
				new AbstractSREditor() {
					@Override
					protected void addPages() {
						try {
							addPage(new ADBPluginConnectionPage(this));
							addPage(schemas[0] = new EventPollerAndTablePage(this, "adbpluginconnection.services", "Schemas"));
						} catch (PartInitException e) {
							throw new IllegalStateException(e);
						}
					}
				}, "Orders");
		// The shell title is the resource name with the .adbResource extension appended.
		assertEquals("Orders.adbResource", shell.getText());
		// The configuration's container is its NamedResource, whose first reference has the key
		// "jdbcconncetion", spelled as the code spells it.
		assertEquals("jdbcconncetion", ((NamedResource) connection.eContainer()).getReferences().get(0).getKey());
		// The schemas page's tree has exactly these three top-level items, in this order.
		assertEquals(List.of("DBPoller", "DBMerger", "DBRequester"), Arrays.stream(
				schemas[0].getSpaceMasterDetailsBlock().getTreeViewer().getTree().getItems()).map(i -> i.getText()).toList());

		// Finds the Default Schema label, then takes the next control among its parent's children
		// and finds the text field inside it. This relies on the label not being its parent's last
		// child.
		Label label = find(shell, Label.class, l -> "Default Schema".equals(l.getText()));
		List<Control> row = Arrays.asList(label.getParent().getChildren());
		find((Composite) row.get(row.indexOf(label) + 1), Text.class, t -> true).setText("sales");
		// Typing into the field reaches the configuration at once, with no save step in between.
		assertEquals("sales", connection.getDefaultSchema());
	}
	@Test
	void theDatabasesProceduresAreFetchedAndFinishingWithoutAnOperationNameIsRefused() throws Exception {
		// Each test uses a differently named mem database, so procedures created here don't show
		// up in the other test's list.
		Connection db = DriverManager.getConnection("jdbc:h2:mem:adbprocedures", "sa", "");
		try (Statement s = db.createStatement()) {
			// An H2 alias maps a static Java method to a database routine; the wizard lists it
			// under its alias name ORDER_TAX.
			s.execute("create alias ORDER_TAX for 'java.lang.Math.multiplyExact(int,int)'");
		}
		// The wizard receives the open connection db; cancelling later closes it.
		SelectProcedureWizard wizard = new SelectProcedureWizard(null, db, jdbc, new HashSet<String>(), configuration,
				new FormToolkit(display), null, null, null);
		// create builds the dialog and its pages without running its event loop, so the page
		// fetches the names while it is being built.
		new WizardDialog(shell, wizard).create();
		SelectProcedureWizardPage page = (SelectProcedureWizardPage) wizard.getPages()[0];
		assertEquals(List.of("ORDER_TAX"), page.getTabNameList());
		// No procedure or operation name has been chosen yet, so the page is incomplete.
		assertFalse(page.isPageComplete());

		// the list widget shows the names through a workbench job, which runs only in a running workbench: the finish
		// without a chosen procedure and operation name is refused with a warning
		assertFalse(wizard.performFinish());
		// The only dialog the timer saw and closed is the finish warning, identified by its title.
		assertEquals(List.of("Fetch DB Object Warning"), shown);
		wizard.performCancel();
		// Cancelling closes the connection that was handed to the wizard.
		assertTrue(db.isClosed());
	}

	@Test
	void aDefaultSchemaTypedInLowerCaseListsTheProceduresOfADatabaseThatStoresUpperCase() throws Exception {
		// H2 stores unquoted identifiers in upper case; the lower-case schema must still find the
		// routine in PUBLIC.
		configuration.setDefaultSchema("public");
		Connection db = DriverManager.getConnection("jdbc:h2:mem:adblowerschema", "sa", "");
		try (Statement s = db.createStatement()) {
			s.execute("create alias ORDER_TAX for 'java.lang.Math.multiplyExact(int,int)'");
		}
		SelectProcedureWizard wizard = new SelectProcedureWizard(null, db, jdbc, new HashSet<String>(), configuration,
				new FormToolkit(display), null, null, null);
		new WizardDialog(shell, wizard).create();
		assertEquals(List.of("ORDER_TAX"), ((SelectProcedureWizardPage) wizard.getPages()[0]).getTabNameList());
		wizard.performCancel();
	}

	@Test
	void untickingEveryColumnOfTheChosenTableDropsTheTableAndTickingOneUsesItAgain() throws Exception {
		// This H2 database is empty, so the table and its columns are built by hand on the AppInfo
		// that the first page has selected.
		SelectTableWizard wizard = new SelectTableWizard(null, DriverManager.getConnection("jdbc:h2:mem:adbtables", "sa", ""), jdbc,
				new HashSet<String>(), configuration, WizardType.PARENT_TABLE, new FormToolkit(display));
		new WizardDialog(shell, wizard).create();
		// the table chosen on the first page, with its columns, as that page computes them
		AppInfo orders = ((SelectTableWizardPage) wizard.getPages()[0]).getSelAppInfo();
		orders.setDisplayName("ORDERS");
		for (String name : new String[] { "ORDER_ID", "ITEM" }) {
			AppInfo column = new AppInfo(name, "ADADB");
			// Each column is linked both ways: its parent is set to the table, and it is added to
			// the table's children.
			column.setParent(orders);
			orders.getChilds().add(column);
		}
		EditTableWizardPage edit = (EditTableWizardPage) wizard.getPages()[1];
		// Rebuilds the edit page's column table from the AppInfo tree just filled in; the row
		// order follows the order the children were added.
		edit.refreshTreeView();
		Table columns = find((Composite) edit.getControl(), Table.class, t -> true);
		assertEquals("ORDER_ID", columns.getItem(0).getText(0));
		// The modifier is an inner class of the edit page, so it is created through that page
		// instance.
		ICellModifier use = edit.new RefindFieldPropertyCellModifier();

		// Unticking ORDER_ID leaves ITEM in use, so the table stays in use.
		use.modify(columns.getItem(0), "Use", false);
		assertTrue(orders.isUse());
		// With ITEM unticked as well, no column is in use, and the table itself is dropped.
		use.modify(columns.getItem(1), "Use", false);
		assertFalse(orders.isUse());
		// Ticking a single column brings the table back into use.
		use.modify(columns.getItem(1), "Use", true);
		assertTrue(orders.isUse());
		wizard.performCancel();
	}

	@Test
	void theEditorOpensOnItsFileShowingItsDefaultSchemaAndAnEditDirtiesIt() throws Exception {
		// The file holds the test's configuration, whose default schema PUBLIC comes from the
		// set-up.
		Path file = DesignerFiles.resourceFile(dir, "Orders.adbResource", configuration);
		ADBPluginConnectionSharedResourceEditor editor = DesignerHost.open(shell, ADBPluginConnectionSharedResourceEditor::new, file);
		Label label = find(shell, Label.class, l -> "Default Schema".equals(l.getText()));
		List<Control> row = Arrays.asList(label.getParent().getChildren());
		Text schema = find((Composite) row.get(row.indexOf(label) + 1), Text.class, t -> true);
		// The field shows the schema that the file holds.
		assertEquals("PUBLIC", schema.getText());
		schema.setText("sales");
		// Reads the configuration that the editor holds, which proves that the typed text reached
		// the editor's model.
		assertEquals("sales", DesignerFiles.configuration(editor, ADBPluginConnection.class).getDefaultSchema());
		// An edit in the form marks the editor dirty.
		assertTrue(editor.isDirty());
	}
}
