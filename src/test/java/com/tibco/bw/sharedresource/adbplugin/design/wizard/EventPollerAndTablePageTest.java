/*
 * Opens the adapter connection's schemas page in a throwaway editor on models built in memory,
 * selects a poller or merger in its master tree, and drives the buttons and dialogs of its details
 * part. openOn wraps the configuration in a NamedResource inside an in-memory XMI resource of the
 * shared editing domain before the editor opens, then selects the given object. Widgets are found
 * by their text, tooltip, style or the model object they carry. Each dialog opened by Refresh
 * Schema is worked through Widgets.dialogs, which is given a callback for the dialog's widgets and
 * the OK button's label. The PostgreSQL tests are skipped when the URL variable is unset; they
 * create the adb_orders table and drop it again on a fresh connection.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.adbplugin.design.dialog.AdbEditRefindTableDialog;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.design.details.WizardType;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The database adapter connection's schemas page (442_design, its master tree and 444_design's
 * event poller details) in the designer host, in a real SWT window (under Xvfb in CI), and the
 * Add Table wizard that the poller's details open, fetching the tables of the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (user postgres); and the column dialog that its Refresh Schema button opens. The merger's
 * (442_design's DBMergerDetail) Refresh Schema button re-reads its chosen table through the JDBC connection's profile
 * (DTP's generic JDBC profile, its plug-ins in the host's registry) and opens the table's dialog.
 */
class EventPollerAndTablePageTest {

	/**
	 * Starts the design plug-in once for the class. Its proxy bundle answers only getEntry, from
	 * the class path beside the plug-in's class, and its proxy context answers only getBundle;
	 * every other call returns null.
	 */
	@BeforeAll
	static void startPlugin() throws Exception {
		Display.getDefault();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? AdbpluginUIPlugin.class.getResource("/" + args[0]) : null);
		new AdbpluginUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
	}

	@Test
	void aPollerOpensOnAPostgreSQLTable() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// assumeTrue aborts the test as skipped, not failed, when no database is configured.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		Connection db = DriverManager.getConnection(url, "postgres", "");
		try (Statement s = db.createStatement()) {
			// Dropping first lets a table left over from an interrupted run not break the create
			// that follows.
			s.execute("drop table if exists adb_orders");
			s.execute("create table adb_orders (order_id int primary key, item varchar(40))");
		}
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setVendor("PostgreSQL");
		connection.setDefaultSchema("public");
		EventPoller group = AdbpluginFactory.eINSTANCE.createEventPoller();
		// A dummy-node poller is added ahead of the real one; only the real poller is selected in
		// the tree.
		group.setDummyNode(true);
		EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
		poller.setName("OrdersPoller");
		// The uuid also names the in-memory resource in openOn, so each test's resource URI is
		// distinct within the shared resource set.
		poller.setUuid("p1");
		connection.getEventPoller().add(group);
		connection.getEventPoller().add(poller);
		Shell shell = new Shell(Display.getDefault());
		openOn(shell, connection, poller, poller.getUuid());
		// The name field is found by the poller's current name; setting its text renames the model
		// object.
		find(shell, Text.class, t -> "OrdersPoller".equals(t.getText())).setText("NewOrders");
		assertEquals("NewOrders", poller.getName());

		// the Add Table button's wizard, on the database's connection
		JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
		jdbc.setUsername("postgres");
		// The wizard gets the same PostgreSQL connection the table was created on.
		SelectTableWizard wizard = new SelectTableWizard(null, db, jdbc, new HashSet<String>(), connection,
				WizardType.PARENT_TABLE, new FormToolkit(Display.getDefault()));
		new WizardDialog(shell, wizard).create();
		org.eclipse.swt.widgets.Composite select = (org.eclipse.swt.widgets.Composite) wizard.getPages()[0].getControl();
		// Pressing Fetch fills the page's name list from the database's tables, and the test reads
		// that list directly.
		find(select, Button.class, b -> "Fetch".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// the list widget shows the fetched names through a workbench job, which the host does not run
		assertTrue(((SelectTableWizardPage) wizard.getPages()[0]).getTabNameList().contains("adb_orders"));
		// Cancelling closes db, which is why the clean-up below opens a connection of its own.
		wizard.performCancel();
		shell.dispose();
		// the wizard closes the connection it was handed: the table goes on a new one
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			s.execute("drop table if exists adb_orders");
		}
	}

	/** The connection's schemas page open in the shell, the poller (or merger) chosen in its tree. */
	private static void openOn(Shell shell, ADBPluginConnection connection, EObject poller, String uuid) {
		// The page looks things up through the configuration's container, so the configuration is
		// put inside a NamedResource.
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		XMIResourceImpl file = new XMIResourceImpl(URI.createURI("memory:/" + uuid + ".adbResource"));
		// The resource joins the editing domain's resource set before content is added, so the
		// model is already inside that set when the editor opens.
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
		file.getContents().add(resource);
		// Collects the page that the anonymous addPages creates; it is the editor's only page.
		List<EventPollerAndTablePage> opened = new ArrayList<>();
		AbstractSREditor editor = new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					EventPollerAndTablePage page = new EventPollerAndTablePage(this, "adbpluginconnection.services", "Schemas");
					opened.add(page);
					addPage(page);
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		// Opening the editor runs addPages, so opened holds the page once this returns.
		editor.open(shell, connection);
		// Selecting the object in the master tree makes the page show its details part, with the
		// schema tree and the Refresh Schema button.
		opened.get(0).getSpaceMasterDetailsBlock().getTreeViewer().setSelection(new StructuredSelection(poller));
	}

	@Test
	void refreshingAColumnOfThePollersTableOpensItsDialogWhoseKeyAndTriggerReachTheColumn() {
		TableColumnRow id = AdbpluginFactory.eINSTANCE.createTableColumnRow();
		id.setName("order_id");
		id.setTableName("adb_orders");
		// The column is marked in use; only its key and trigger flags are left for the dialog to
		// set.
		id.setUse(true);
		TableConfiguration orders = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		orders.setName("adb_orders");
		orders.getRows().add(id);
		Table table = AdbpluginFactory.eINSTANCE.createTable();
		// The poller reaches its table configuration through this Table wrapper.
		table.setTableConfiguration(orders);
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setVendor("PostgreSQL");
		EventPoller group = AdbpluginFactory.eINSTANCE.createEventPoller();
		group.setDummyNode(true);
		EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
		poller.setName("OrdersPoller");
		poller.setUuid("p2");
		poller.setTable(table);
		connection.getEventPoller().add(group);
		connection.getEventPoller().add(poller);
		Shell shell = new Shell(Display.getDefault());
		openOn(shell, connection, poller, poller.getUuid());
		// The details' schema tree is the tree whose first item carries the orders configuration;
		// this tells it apart from the master tree.
		Tree schema = find(shell, Tree.class, t -> t.getItemCount() > 0 && t.getItem(0).getData() == orders);
		// Selects the first column under the table item, order_id, so Refresh Schema acts on that
		// column.
		schema.setSelection(schema.getItem(0).getItem(0));

		List<String> shown = new ArrayList<>();
		// the column's dialog, opened by the button, is worked as it opens (a shell of an earlier test is not taken for it)
		Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema from DB".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					// The label with the column's name shows that this is order_id's dialog;
					// recording it also proves the callback ran.
					shown.add(find(dialog, Label.class, l -> "order_id".equals(l.getText())).getText());
					// The first check box is taken as the user key, and the next different check
					// box as the update trigger, the two flags checked below.
					Button key = find(dialog, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
					key.setSelection(true);
					find(dialog, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b != key).setSelection(true);
				}, "OK");

		assertEquals(List.of("order_id"), shown);
		// OK writes both ticked flags onto the column row.
		assertTrue(id.isUserKey());
		assertTrue(id.isUpdateTrigger());
		shell.dispose();
	}

	/**
	 * A child table's column: its dialog's Join To lists the parent's used key columns (the poller allows key columns
	 * only, as it does by default), and the one picked reaches the column.
	 */
	@Test
	void refreshingAChildTablesColumnOpensItsDialogWhoseJoinToListsTheParentsColumnsAndThePickReachesTheColumn() {
		TableConfiguration orders = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		orders.setName("adb_orders");
		for (String name : List.of("order_id", "item")) {
			TableColumnRow column = AdbpluginFactory.eINSTANCE.createTableColumnRow();
			column.setName(name);
			column.setTableName("adb_orders");
			column.setUse(true);
			// Both parent columns are in use, but only order_id is a user key.
			column.setUserKey(name.equals("order_id"));
			orders.getRows().add(column);
		}
		TableConfiguration lines = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		lines.setName("adb_order_lines");
		TableColumnRow orderRef = AdbpluginFactory.eINSTANCE.createTableColumnRow();
		orderRef.setName("order_ref");
		orderRef.setTableName("adb_order_lines");
		orderRef.setUse(true);
		// Marks this column as belonging to a child table, so its dialog offers a Join To choice.
		orderRef.setChildTable(true);
		lines.getRows().add(orderRef);
		// The lines table is nested under orders, so it appears under the orders item in the tree.
		orders.getChild().add(lines);
		Table table = AdbpluginFactory.eINSTANCE.createTable();
		table.setTableConfiguration(orders);
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setVendor("PostgreSQL");
		EventPoller group = AdbpluginFactory.eINSTANCE.createEventPoller();
		group.setDummyNode(true);
		EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
		poller.setName("OrdersPoller");
		poller.setUuid("p3");
		poller.setTable(table);
		connection.getEventPoller().add(group);
		connection.getEventPoller().add(poller);
		Shell shell = new Shell(Display.getDefault());
		openOn(shell, connection, poller, poller.getUuid());
		Tree schema = find(shell, Tree.class, t -> t.getItemCount() > 0 && t.getItem(0).getData() == orders);
		// The lines item is found among the orders item's children by the data it carries, not by
		// its position.
		org.eclipse.swt.widgets.TreeItem linesItem = java.util.Arrays.stream(schema.getItem(0).getItems())
				.filter(i -> i.getData() == lines).findFirst().orElseThrow();
		schema.setSelection(linesItem.getItem(0));

		List<String> listed = new ArrayList<>();
		Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema from DB".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					// The column dialog has a single combo, the Join To list.
					org.eclipse.swt.widgets.Combo joinTo = find(dialog, org.eclipse.swt.widgets.Combo.class, c -> true);
					listed.addAll(List.of(joinTo.getItems()));
					// Picks the parent's key by its index in the list that was just read.
					joinTo.select(listed.indexOf("adb_orders.order_id"));
				}, "OK");

		// Join To starts with an empty entry, followed by the parent's used key columns only; item
		// is in use but not a key, so it is absent.
		assertEquals(List.of("", "adb_orders.order_id"), listed);
		// OK stores the picked entry as the column's join target.
		assertEquals("adb_orders.order_id", orderRef.getJoinTo());
		shell.dispose();
	}

	@Test
	@Tag("own-jvm") // DTP's profile and driver managers and their plug-ins in the registry stay for the JVM's other tests
	void refreshingTheMergersTableFromPostgreSQLOpensItsDialogWhoseChosenColumnsReachTheTable(@TempDir Path dtp) throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// The table has three columns, one more than the model knows, so the re-read must bring in
		// item and qty.
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			s.execute("drop table if exists adb_orders");
			s.execute("create table adb_orders (order_id int primary key, item varchar(40), qty int)");
		}
		// DTP's profiles are kept in its workspace folder; its plug-ins are in the designer's registry
		System.setProperty("org.eclipse.datatools.connectivity_workspacepath", dtp.toString());
		// Loads the connectivity plug-in and its generic JDBC profile into the designer's
		// registry; the own-jvm tag keeps these from other tests.
		DesignerWorkspace.loadPlugin("org.eclipse.datatools.connectivity");
		DesignerWorkspace.loadPlugin("org.eclipse.datatools.connectivity.db.generic");
		// the designer's JDBC driver folder: the one that holds the PostgreSQL driver's jar
		System.setProperty(ConnectionUtils.PREF_JDBC_DRIVER,
				Path.of(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent().toString());
		// the JDBC connection that the adapter connection refers to, in the editor's resource set
		JdbcDataSource jdbc = JdbcFactory.eINSTANCE.createJdbcDataSource();
		// A non-XA configuration carrying the driver class and the URL, from which the profile
		// connects.
		NonXaConnection nonXa = JdbcFactory.eINSTANCE.createNonXaConnection();
		nonXa.setJdbcDriver("org.postgresql.Driver");
		nonXa.setDbURL(url);
		jdbc.setConnectionConfig(nonXa);
		jdbc.setUsername("postgres");
		jdbc.setPassword("");
		NamedResource jdbcResource = JndiFactory.eINSTANCE.createNamedResource();
		jdbcResource.setName("OrdersJdbc");
		jdbcResource.setConfiguration(jdbc);
		// The JDBC resource shares the editing domain's resource set, where the reference below
		// can find it by the name OrdersJdbc.
		XMIResourceImpl jdbcFile = new XMIResourceImpl(URI.createURI("memory:/OrdersJdbc.jdbcResource"));
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(jdbcFile);
		jdbcFile.getContents().add(jdbcResource);

		TableColumnRow id = AdbpluginFactory.eINSTANCE.createTableColumnRow();
		id.setName("order_id");
		id.setTableName("adb_orders");
		id.setUse(true);
		TableConfiguration orders = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		orders.setName("adb_orders");
		orders.getRows().add(id);
		Table table = AdbpluginFactory.eINSTANCE.createTable();
		table.setTableConfiguration(orders);
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setVendor("PostgreSQL");
		connection.setDefaultSchema("public");
		DBMerger group = AdbpluginFactory.eINSTANCE.createDBMerger();
		group.setDummyNode(true);
		DBMerger merger = AdbpluginFactory.eINSTANCE.createDBMerger();
		merger.setName("OrdersMerger");
		merger.setTable(table);
		connection.getDbMerger().add(group);
		connection.getDbMerger().add(merger);
		Shell shell = new Shell(Display.getDefault());
		// The merger has no uuid, so a fixed name is passed for its resource URI.
		openOn(shell, connection, merger, "m1");
		// The reference is added after openOn because the configuration's container, its
		// NamedResource, exists only once openOn has wrapped it.
		NamedResourceReference reference = JndiFactory.eINSTANCE.createNamedResourceReference();
		reference.setKey("jdbcconncetion");
		reference.setValue("OrdersJdbc");
		((NamedResource) connection.eContainer()).getReferences().add(reference);
		Tree schema = find(shell, Tree.class, t -> t.getItemCount() > 0 && t.getItem(0).getData() == orders);
		// Selecting the table item itself, not a column, makes Refresh Schema re-read the whole
		// table.
		schema.setSelection(schema.getItem(0));

		List<String> shown = new ArrayList<>();
		// the table's dialog lists the table's columns as the database has them; the item column is unticked
		Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema from DB".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					// The column names are read from the first cell of each row, in the dialog's
					// order.
					org.eclipse.swt.widgets.Table columns = find(dialog, org.eclipse.swt.widgets.Table.class, t -> true);
					for (int i = 0; i < columns.getItemCount(); i++) {
						shown.add(columns.getItem(i).getText(0));
					}
					((AdbEditRefindTableDialog) dialog.getData()).new RefindFieldPropertyCellModifier().modify(columns.getItem(1), "Use", false);
				}, "OK");

		// The dialog listed the columns in the database's order, including the two columns the
		// model lacked.
		assertEquals(List.of("order_id", "item", "qty"), shown);
		// After OK, the table's rows are the database's three columns in that order, with only
		// item out of use.
		assertEquals(List.of("order_id:true", "item:false", "qty:true"),
				orders.getRows().stream().map(r -> r.getName() + ":" + r.isUse()).toList());
		// order_id is the database table's primary key, and the re-read marks it as such.
		assertTrue(orders.getRows().get(0).isPrimaryKey());

		// a column re-read from the database, chosen in the tree: Refresh Schema opens the column's dialog, whose user key reaches it
		TableColumnRow qty = orders.getRows().get(2);
		org.eclipse.swt.widgets.TreeItem qtyItem = java.util.Arrays.stream(schema.getItem(0).getItems())
				.filter(i -> i.getData() == qty).findFirst().orElseThrow();
		schema.setSelection(qtyItem);
		shown.clear();
		Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema from DB".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					// The column's dialog is recognised by its qty label; its first check box is
					// the user key.
					shown.add(find(dialog, Label.class, l -> "qty".equals(l.getText())).getText());
					find(dialog, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0).setSelection(true);
				}, "OK");
		assertEquals(List.of("qty"), shown);
		assertTrue(qty.isUserKey());
		shell.dispose();
		// Clears the driver folder property that was set above.
		System.clearProperty(ConnectionUtils.PREF_JDBC_DRIVER);
		// The adb_orders table is dropped on a new connection so the next run starts without it.
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			s.execute("drop table if exists adb_orders");
		}
	}
}
