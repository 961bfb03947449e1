/*
 * Drives the palette's selection and script dialogs end to end against real SQL. A one-time setup
 * builds a small catalogue of EBS-named tables in PostgreSQL and a drivers folder holding a
 * compiled OracleDriver subclass. Each test opens one section on a fresh activity, queues a
 * handler with once for each dialog its button will open, sends the button's Selection event, and
 * then checks the model. The static url and the BW_HOME and oracle.handon.url properties are
 * shared by every test and cleared after all of them, while the shell and the thread's context
 * loader belong to one test and are put back in close. The shown field carries the items a handler
 * saw out to the assertions that run after the button's call returns.
 */
package com.tibco.bw.palette.oebs.design.base;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.customconcurrentprogram.CustomConcurrentProgramGeneralSection;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIGeneralSection;
import com.tibco.bw.palette.oebs.design.customeapi.CustomeAPIPrerequisiteSection;
import com.tibco.bw.palette.oebs.design.dialog.CCPInterfaceTableConfigurationDialog;
import com.tibco.bw.palette.oebs.design.dialog.ConcurrentProgramScriptDialog;
import com.tibco.bw.palette.oebs.design.dialog.EventScriptDialog;
import com.tibco.bw.palette.oebs.design.dialog.InterfaceTableSelectorDialog;
import com.tibco.bw.palette.oebs.design.dialog.OEBSInputDIalog;
import com.tibco.bw.palette.oebs.design.dialog.PackageDialog;
import com.tibco.bw.palette.oebs.design.dialog.ProcedureDialog;
import com.tibco.bw.palette.oebs.design.dialog.ScriptDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectCPDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectEventDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectAgentDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectLanguageDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectOwnerDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectRespDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectSubscriberNameDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectUserNameDialog;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventAdvancedSection;
import com.tibco.bw.palette.oebs.design.oraclebusinessevent.OracleBusinessEventGeneralSection;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.runtime.host.OracleHandOnDriver;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.tools.ToolProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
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
 * The Oracle EBS palette's selection dialogs, opened through their sections' buttons in the designer host (under Xvfb
 * in CI), on the EBS catalogue that the test creates in the PostgreSQL database of BW_TEST_POSTGRESQL_URL (skipped when
 * unset). As in the designer, the plug-in's own loader has no Oracle driver: the design loads it from the drivers
 * folder under the palette's home (its link file in BW_HOME), which holds one that hands jdbc:oracle: on to PostgreSQL.
 */
class OEBSDialogsTest {

	/**
	 * Read from the environment in the setup; while it stays null the assumption has skipped the
	 * class, and dropTheCatalogue then leaves the database alone.
	 */
	private static String url;

	/**
	 * One folder for the whole class, because the field is static. The setup fills its oebs folder
	 * as the palette home and its bw folder as the BW home, once for all tests.
	 */
	@TempDir
	static Path home;

	/**
	 * The thread's default display; the events the tests send and the 20 s timer that open sets
	 * both run on it.
	 */
	private final Display display = Display.getDefault();
	/**
	 * A new parent shell for each test instance, which JUnit creates per test method by default,
	 * so every test searches only its own widgets and close disposes them.
	 */
	private final Shell shell = new Shell(display);
	/**
	 * The context loader current when the test instance is built; close restores it after open has
	 * replaced it with the filtering loader.
	 */
	private final ClassLoader designer = Thread.currentThread().getContextClassLoader();

	/**
	 * Runs once before any test. It skips the class when the URL is missing, sets
	 * oracle.handon.url for the whole class, and drops each table before creating it again, so
	 * leftovers from a run that stopped before its cleanup do not break the next setup.
	 */
	@BeforeAll
	static void theApplicationsCatalogueAndTheDriversFolder() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("oracle.handon.url", url);
		// Each table holds just the rows the tests pick or expect to be left out: a disabled
		// XX_REPORT_OLD beside XX_REPORT, responsibility 24090 already ended and 50100 ending in
		// 30 days, the ended user OPERATIONS_TEMP, group G1 with members E1 and E2, and
		// CREATE_ORDER overloads under object 101 of owner 7, POSTGRES, beside object 102 of owner
		// 0, SYS. Column names holding # are quoted, as PostgreSQL needs, and xx.xx_orders_iface
		// is a real table whose not-null column the interface table test reads back.
		sql("drop table if exists fnd_product_groups", "create table fnd_product_groups (release_name varchar(20))",
				"insert into fnd_product_groups values ('12.1.3')",
				"drop table if exists all_objects", "create table all_objects (owner varchar(30), object_name varchar(128), object_type varchar(23))",
				"insert into all_objects values ('POSTGRES', 'XX_ORDER_PUB', 'PACKAGE'), ('POSTGRES', 'XX_ORDER_PVT', 'PACKAGE'),"
						+ " ('POSTGRES', 'XX_ORDERS', 'TABLE'), ('SYS', 'XX_ORDER_SYS', 'PACKAGE')",
				"drop table if exists fnd_languages", "create table fnd_languages (language_code varchar(4), nls_language varchar(30),"
						+ " nls_territory varchar(30), installed_flag varchar(1))",
				"insert into fnd_languages values ('US', 'AMERICAN', 'AMERICA', 'B'), ('D', 'GERMAN', 'GERMANY', 'I'), ('F', 'FRENCH', 'FRANCE', 'D')",
				"drop table if exists fnd_application", "create table fnd_application (application_id int, application_short_name varchar(50))",
				"insert into fnd_application values (20003, 'XX')",
				"drop table if exists fnd_concurrent_programs", "create table fnd_concurrent_programs (application_id int,"
						+ " concurrent_program_id int, concurrent_program_name varchar(30), enabled_flag varchar(1), srs_flag varchar(1))",
				"insert into fnd_concurrent_programs values (20003, 4711, 'XX_REPORT', 'Y', 'Y'), (20003, 4712, 'XX_REPORT_OLD', 'N', 'Y')",
				"drop table if exists fnd_concurrent_programs_tl", "create table fnd_concurrent_programs_tl (application_id int,"
						+ " concurrent_program_id int, language varchar(4), user_concurrent_program_name varchar(240))",
				"insert into fnd_concurrent_programs_tl values (20003, 4711, 'US', 'XX Monthly Report'), (20003, 4711, 'D', 'XX Monatsbericht'),"
						+ " (20003, 4712, 'US', 'XX Old Report')",
				"drop table if exists wf_events", "create table wf_events (guid varchar(32), name varchar(240), status varchar(8), type varchar(8))",
				"insert into wf_events values ('G1', 'XX.ORDER.ALL', 'ENABLED', 'GROUP'), ('E1', 'XX.ORDER.CREATED', 'ENABLED', 'EVENT'),"
						+ " ('E2', 'XX.ORDER.SHIPPED', 'ENABLED', 'EVENT'), ('E3', 'XX.INVOICE.PAID', 'ENABLED', 'EVENT')",
				"drop table if exists wf_event_groups", "create table wf_event_groups (group_guid varchar(32), member_guid varchar(32))",
				"insert into wf_event_groups values ('G1', 'E1'), ('G1', 'E2')",
				"drop table if exists wf_agents", "create table wf_agents (name varchar(30), queue_name varchar(80))",
				"insert into wf_agents values ('WF_BPEL_QAGENT', 'POSTGRES.WF_BPEL_Q'), ('WF_DEFERRED', 'APPLSYS.WF_DEFERRED')",
				"drop table if exists user_queues", "create table user_queues (name varchar(30), queue_table varchar(30))",
				"insert into user_queues values ('WF_BPEL_Q', 'WF_BPEL_QTAB')",
				"drop table if exists user_queue_tables", "create table user_queue_tables (queue_table varchar(30), recipients varchar(8))",
				"insert into user_queue_tables values ('WF_BPEL_QTAB', 'MULTIPLE')",
				"drop table if exists user_queue_subscribers", "create table user_queue_subscribers (consumer_name varchar(30),"
						+ " queue_name varchar(30), queue_table varchar(30))",
				"insert into user_queue_subscribers values ('BW_ORDERS', 'WF_BPEL_Q', 'WF_BPEL_QTAB'), ('BW_AUDIT', 'WF_BPEL_Q', 'WF_BPEL_QTAB')",
				"drop table if exists dba_users", "create table dba_users (username varchar(128))", "insert into dba_users values ('ZZ'), ('XX')",
				"drop table if exists dba_tables", "create table dba_tables (owner varchar(128), table_name varchar(128))",
				"insert into dba_tables values ('XX', 'XX_ORDERS_IFACE'), ('ZZ', 'ZZ_OTHER')",
				"drop table if exists dba_views", "create table dba_views (owner varchar(128), view_name varchar(128))",
				"insert into dba_views values ('XX', 'XX_ORDERS_V')", "create schema if not exists xx",
				"drop table if exists xx.xx_orders_iface", "create table xx.xx_orders_iface (order_date date not null, ship_date date, note text)",
				"drop table if exists fnd_responsibility", "create table fnd_responsibility (application_id int, responsibility_id int, end_date date)",
				"insert into fnd_responsibility values (431, 24089, null), (431, 24090, date '2020-01-31'), (20003, 50100, current_date + 30)",
				"drop table if exists fnd_responsibility_tl", "create table fnd_responsibility_tl (application_id int, responsibility_id int,"
						+ " language varchar(4), responsibility_name varchar(100))",
				"insert into fnd_responsibility_tl values (431, 24089, 'US', 'XX Manager'), (431, 24089, 'D', 'XX Leiter'),"
						+ " (431, 24090, 'US', 'XX Manager Old'), (20003, 50100, 'US', 'XX Clerk')",
				"drop table if exists fnd_user", "create table fnd_user (user_id int, user_name varchar(100), end_date date)",
				"insert into fnd_user values (1068, 'OPERATIONS', null), (1069, 'OPERATIONS_TEMP', date '2021-06-30'), (1070, 'OPS_LEAD', null)",
				"drop table if exists fnd_user_resp_groups", "create table fnd_user_resp_groups (user_id int, responsibility_id int)",
				"insert into fnd_user_resp_groups values (1068, 24089), (1069, 24089), (1070, 50100)",
				"drop table if exists all_users", "create table all_users (username varchar(128), user_id int)",
				"insert into all_users values ('POSTGRES', 7), ('SYS', 0)",
				"drop table if exists all_procedures", "create table all_procedures (owner varchar(128), object_name varchar(128), procedure_name varchar(128))",
				"insert into all_procedures values ('POSTGRES', 'XX_ORDER_PUB', 'CREATE_ORDER')", "create schema if not exists sys",
				"drop table if exists sys.obj$", "create table sys.obj$ (\"obj#\" int, \"owner#\" int, name varchar(128))",
				"insert into sys.obj$ values (101, 7, 'XX_ORDER_PUB'), (102, 0, 'XX_ORDER_PUB')",
				"drop table if exists sys.argument$", "create table sys.argument$ (\"obj#\" int, procedure$ varchar(128), \"overload#\" varchar(8),"
						+ " \"level#\" int, \"position#\" int, argument varchar(128), \"type#\" int, charsetform int, scale int, in_out int,"
						+ " type_name varchar(128), type_subname varchar(128))",
				"insert into sys.argument$ values (101, 'CREATE_ORDER', '1', 0, 1, 'P_CUSTOMER', 1, 1, null, null, null, null),"
						+ " (101, 'CREATE_ORDER', '1', 0, 2, 'X_ORDER_ID', 2, null, 0, 1, null, null),"
						+ " (101, 'CREATE_ORDER', '2', 0, 1, 'P_ORDER_NAME', 1, 1, null, null, null, null),"
						+ " (101, 'CREATE_ORDER', '2', 0, 2, 'P_AMOUNT', 2, null, 2, 2, null, null),"
						+ " (102, 'CREATE_ORDER', '1', 0, 1, 'P_SYS_ONLY', 1, 1, null, null, null, null)");
		// The driver source goes under design/plugins/ojdbc in the folders of its package, and
		// since javac is given no -d option, the class file is written beside the source.
		Path oebs = home.resolve("oebs");
		Path driver = Files.createDirectories(oebs.resolve("design/plugins/ojdbc/oracle/jdbc/driver"));
		// The subclass adds no code of its own; it gives OracleHandOnDriver's behaviour the class
		// name oracle.jdbc.driver.OracleDriver.
		Files.writeString(driver.resolve("OracleDriver.java"),
				"package oracle.jdbc.driver; public class OracleDriver extends " + OracleHandOnDriver.class.getName() + " {}");
		// The class path joins the location of OracleHandOnDriver with that of the oracle.jdbc
		// classes, using the platform's path separator. Null streams make the compiler use the
		// standard console streams.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", where(OracleHandOnDriver.class) + File.pathSeparator
				+ where(oracle.jdbc.OracleCallableStatement.class), driver.resolve("OracleDriver.java").toString());
		// The palette's link file under BW_HOME/ext/palettes; its location line ends in a slash so
		// that the file URL names the oebs folder as a directory.
		Path link = Files.createDirectories(home.resolve("bw/ext/palettes")).resolve("com.tibco.bw.palette.oracleebs.link");
		Files.writeString(link, "location=file:" + oebs + "/\n");
		// Set last, so BW_HOME only ever names a folder that already holds the link file.
		System.setProperty("BW_HOME", home.resolve("bw").toString());
	}

	/**
	 * Turns the code source of the class, the jar or classes folder it was loaded from, into a
	 * file path for the compiler's -cp. A class with no code source, such as a bootstrap class,
	 * would make this throw.
	 */
	private static String where(Class<?> type) throws Exception {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
	}

	/**
	 * Clears both properties in every case, but drops the catalogue only when a URL was read,
	 * because sql would otherwise try to connect to null.
	 */
	@AfterAll
	static void dropTheCatalogue() throws Exception {
		System.clearProperty("oracle.handon.url");
		System.clearProperty("BW_HOME");
		if (url != null) {
			// Plain drops, with no if exists, since the setup created every table; the two schemas
			// are dropped with cascade so that the tables inside xx and sys go with them.
			sql("drop table fnd_product_groups", "drop table all_objects", "drop table fnd_languages", "drop table fnd_application",
					"drop table fnd_concurrent_programs", "drop table fnd_concurrent_programs_tl", "drop table wf_events",
					"drop table wf_event_groups", "drop table wf_agents", "drop table user_queues", "drop table user_queue_tables",
					"drop table user_queue_subscribers", "drop table dba_users", "drop table dba_tables", "drop table dba_views", "drop schema xx cascade",
					"drop table fnd_responsibility", "drop table fnd_responsibility_tl", "drop table fnd_user", "drop table fnd_user_resp_groups",
					"drop table all_users", "drop table all_procedures", "drop schema sys cascade");
		}
	}

	/**
	 * Runs after each test. The thread gets back its earlier context loader, and the shell is
	 * disposed. After that, the 20 s timer of this test finds its shell disposed and closes
	 * nothing.
	 */
	@AfterEach
	void close() {
		Thread.currentThread().setContextClassLoader(designer);
		shell.dispose();
	}

	/**
	 * Runs the statements in turn on one connection as the postgres user. A failing statement
	 * throws and leaves the rest unrun, while the earlier ones stay done under JDBC's default
	 * autocommit.
	 */
	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	/**
	 * Opens the section on its activity, in a process whose property "ebs" names the Oracle EBS connection, and runs
	 * the designer's thread with the plug-in's loader, which holds no Oracle driver.
	 */
	private EObject open(AbstractBWTransactionalSection section) {
		EObject activity = DesignerHost.open(shell, section, OebsPackage.eINSTANCE);
		// The activity and the connection share one resource set: orders.bwp, the first resource,
		// holds the activity and ebs.oebsResource, the second, holds the named connection.
		ResourceSet process = new ResourceSetImpl();
		process.getResources().add(new ResourceImpl(URI.createURI("orders.bwp")));
		process.getResources().get(0).getContents().add(activity);
		OEBSConnection connection = OebsFactory.eINSTANCE.createOEBSConnection();
		// A jdbc:oracle: URL, so the connection goes through the Oracle driver of the drivers
		// folder, which hands it on to PostgreSQL.
		connection.setDatabase_URL("jdbc:oracle:thin:@//ebs.orders.test:1521/EBS");
		connection.setAPPSUSERNAME("postgres");
		connection.setAPPSUserPassword("apps");
		connection.setPluginUserName("postgres");
		connection.setPluginUserPassword("tibco");
		connection.setMaxConnection(1);
		connection.setLoginTimeout(5);
		NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
		// The links the section follows start with sharedConnection holding the property name ebs.
		// That property's value is orders.ebs, and the named resource of that name holds the
		// connection.
		named.setName("orders.ebs");
		named.setConfiguration(connection);
		process.getResources().add(new ResourceImpl(URI.createURI("ebs.oebsResource")));
		process.getResources().get(1).getContents().add(named);
		ModelHelper.INSTANCE.getProperties(activity).add(new ProcessProperty("ebs", null, "orders.ebs"));
		// Looked up by feature name on the activity's own class, so the same step serves the
		// activity of each section opened here.
		activity.eSet(activity.eClass().getEStructuralFeature("sharedConnection"), "ebs");
		// a dialog that the test does not work (an error that the screen shows) is closed after 20 s, failing the test
		display.timerExec(20000, () -> {
			// Keeps the test's own shell and closes every other open shell. Once close has
			// disposed the shell the array is empty, so a timer left over from a test that ended
			// quickly closes nothing.
			for (Shell open : shell.isDisposed() ? new Shell[0] : display.getShells()) {
				if (open != shell) {
					open.close();
				}
			}
		});
		// Until close, the context loader refuses every class of oracle.jdbc.driver and passes all
		// other names to the designer loader, so no Oracle driver can be found through the
		// thread's loader.
		Thread.currentThread().setContextClassLoader(new ClassLoader(designer) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// The check comes before delegating, so a class of that package is refused even
				// when the parent could load it.
				if (name.startsWith("oracle.jdbc.driver.")) {
					throw new ClassNotFoundException(name);
				}
				return super.loadClass(name, resolve);
			}
		});
		// Returned with the property, the connection, the timer and the loader all in place,
		// before any button is pressed.
		return activity;
	}

	/** Presses the section's button of that text, once the dialogs that it opens have been set to be worked. */
	private void press(String button) {
		// Sends the button a Selection event with an empty Event, which runs its listeners at
		// once. When no button has that text, find gives null and this call throws.
		find(shell, Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
	}

	/** Types the value into the input dialog that a search button opens first, and presses its OK. */
	private void typeInTheInputDialog(String value) {
		// The input dialog is known by its shell's data holding an OEBSInputDIalog; its first Text
		// gets the value and then its OK is pressed.
		once(shell, d -> d.getData() instanceof OEBSInputDIalog, d -> {
			find(d, Text.class, t -> true).setText(value);
			find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
	}

	/** The items that the last selection dialog worked by pick showed. */
	private List<String> shown;

	/** Picks the item in the selection dialog of that class, once it shows its items, and presses its OK. */
	private void pick(Class<? extends Dialog> dialog, String item) {
		// Waits both for a dialog of that class and for a combo with items in it, so the handler
		// acts only after the dialog's search has filled the list.
		once(shell, d -> dialog.isInstance(d.getData()) && find(d, Combo.class, c -> c.getItemCount() > 0) != null, d -> {
			Combo combo = find(d, Combo.class, c -> true);
			// Saved before picking, so a test can check which rows the search let through.
			shown = List.of(combo.getItems());
			// indexOf gives -1 for an item that is not listed, and SWT ignores select(-1), so OK
			// is then pressed with nothing picked and the model assertions fail.
			combo.select(combo.indexOf(item));
			find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
	}

	/**
	 * Searching for order and picking XX_ORDER_PVT is expected to set both the owner and the
	 * package from the picked row, POSTGRES as all_objects holds it.
	 */
	@Test
	void thePackagePickedFromTheOwnersPackagesReachesTheCustomAPI() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		typeInTheInputDialog("order");
		pick(PackageDialog.class, "XX_ORDER_PVT");
		// Pressed only after both handlers are queued, in the order their dialogs open: the input
		// dialog first, then the package list.
		section.packageSelect.notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("POSTGRES", "XX_ORDER_PVT"), List.of(api.getApiOwnerName(), api.getApiPackageName()));
	}

	/**
	 * XX_ORDER_SYS matches order_sys but belongs to SYS, not POSTGRES, so the error message is
	 * expected and the package set beforehand must stay.
	 */
	@Test
	void aPackageTheOwnerHasNotIsRefusedAndTheActivityKeepsItsPackage() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		api.setApiPackageName("XX_ORDER_PUB");
		typeInTheInputDialog("order_sys");
		// An array, so the handler lambda can hand the label's text out; a local String could not
		// be assigned inside the lambda.
		String[] said = new String[1];
		once(shell, d -> d.getData() instanceof MessageDialog, d -> {
			// find matches on the exact message, so any other text makes find give null and the
			// handler throw before said[0] is set.
			said[0] = find(d, Label.class, l -> Messages.PACKAGENAME_ERRORMESSAGE.equals(l.getText())).getText();
			// Closed directly, as the test presses none of the message dialog's buttons.
			d.close();
		});
		section.packageSelect.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.PACKAGENAME_ERRORMESSAGE, said[0]);
		assertEquals("XX_ORDER_PUB", api.getApiPackageName());
	}

	/**
	 * With the wrapper package set to SYS's XX_ORDER_SYS, the wrapper procedure search is expected
	 * to stop at the error. No input dialog handler is queued for it.
	 */
	@Test
	void aWrapperPackageTheOwnerHasNotIsRefusedBeforeTheWrapperProcedureSearch() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		api.setHasWrapper(true);
		api.setWrapperPackageName("XX_ORDER_SYS");
		// Brings the wrapper fields set on the model into the section before its button is
		// pressed.
		section.updateUIFromModel();
		String[] said = new String[1];
		once(shell, d -> d.getData() instanceof MessageDialog, d -> {
			said[0] = find(d, Label.class, l -> Messages.WRAPPER_PACKAGE_NAME_ERORR_MSG.equals(l.getText())).getText();
			d.close();
		});
		section.wrapperProcedureSelect.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.WRAPPER_PACKAGE_NAME_ERORR_MSG, said[0]);
	}

	@Test
	void theLanguageTheProgramAndAnInterfaceTablePickedInTurnReachTheCustomConcurrentProgram() {
		CustomConcurrentProgramGeneralSection section = new CustomConcurrentProgramGeneralSection();
		BaseConcurrentProgram program = theProgramPicked(section);
		assertEquals(List.of("AMERICAN", "XX_REPORT"), List.of(program.getLanguage(), program.getConcurrentProgramName()));
		// The picks are expected to save four items. US is the code of AMERICAN, 4711 and 20003
		// are XX_REPORT's program and application ids, and XX is application 20003's short name.
		// toList keeps the saved order.
		assertEquals(List.of("US", "4711", "20003", "XX"), program.getConcurrentProgramConfigurationRef().getItemRef().stream()
				.filter(i -> List.of("Language", "ConcurrentProgramId", "ApplicationId", "ApplicationName").contains(i.getName()))
				.map(Item::getValue).toList());

		// the responsibility and user as saved (their searches are the cases below), then the interface table
		program.setResponsibilityName("XX Manager");
		program.setUserName("OPERATIONS");
		// The ids of that responsibility and user: responsibility 24089 under application 431, and
		// user 1068.
		save(program, "ResponsibilityId", "24089", "ResponsibilityApplicationId", "431", "UserId", "1068");
		// A fresh details object, so the interface table list starts empty and the table added
		// below is at index 0.
		program.setConcurrentProgramDetailsRef(com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createConcurrentProgramDetails());
		section.updateUIFromModel();
		// Add is expected to open the table selector, whose OK, queued next, runs inside Add's
		// call; Apply is pressed only after that.
		once(shell, d -> d.getData() instanceof CCPInterfaceTableConfigurationDialog, d -> {
			find(d, Button.class, b -> "Add".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			find(d, Button.class, b -> "Apply".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		// OK is pressed without any pick, so the test relies on the table the selector shows as
		// chosen.
		once(shell, d -> d.getData() instanceof InterfaceTableSelectorDialog,
				d -> find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event()));
		press(Messages.INTERFACE_TABLE);
		InterfaceTableModel table = program.getConcurrentProgramDetailsRef().getInterfaceTableRef().get(0);
		// Columns come from xx.xx_orders_iface: order_date is not null and therefore required,
		// ship_date is not, and the text column note is not expected in the list.
		assertEquals("XX.XX_ORDERS_IFACE [order_date DATE true, ship_date DATE false]", table.getName() + " " + table.getColumn().stream()
				.map(c -> c.getName() + " " + c.getType() + " " + c.isRequired()).toList());
	}

	/** Sets the program's configuration items, name and value in turn, as a saved activity holds them. */
	private static void save(BaseConcurrentProgram program, String... items) {
		// Walks the arguments as name and value pairs; an odd count makes items[i + 1] throw on
		// the last name.
		for (int i = 0; i < items.length; i += 2) {
			String name = items[i];
			// An item of the same name is removed first, so saving a name twice replaces its value
			// rather than adding a duplicate; the new item goes to the end of the list.
			program.getConcurrentProgramConfigurationRef().getItemRef().removeIf(saved -> saved.getName().equals(name));
			Item item = com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createItem();
			item.setName(name);
			item.setValue(items[i + 1]);
			program.getConcurrentProgramConfigurationRef().getItemRef().add(item);
		}
	}

	/** The custom concurrent program with its language and program picked through their searches. */
	private BaseConcurrentProgram theProgramPicked(CustomConcurrentProgramGeneralSection section) {
		// The language is picked first and then the program, and each search's two handlers are
		// queued before its button is pressed.
		BaseConcurrentProgram program = (BaseConcurrentProgram) open(section);
		typeInTheInputDialog("an");
		pick(SelectLanguageDialog.class, "AMERICAN");
		press(Messages.SEARCH_LANGUAGE);
		typeInTheInputDialog("report");
		// The item shows the program name and, in brackets, its user name from
		// fnd_concurrent_programs_tl.
		pick(SelectCPDialog.class, "XX_REPORT (XX Monthly Report)");
		press(Messages.SEARCH_CONCURRENT_PROGRAM_NAME);
		return program;
	}

	/**
	 * Typing xx is expected to list XX Clerk, which ends in 30 days, and XX Manager, but neither
	 * the ended XX Manager Old nor the German XX Leiter.
	 */
	@Test
	void aCurrentResponsibilityPickedReachesTheCustomConcurrentProgram() {
		CustomConcurrentProgramGeneralSection section = new CustomConcurrentProgramGeneralSection();
		BaseConcurrentProgram program = theProgramPicked(section);
		typeInTheInputDialog("xx");
		pick(SelectRespDialog.class, "XX Manager");
		press(Messages.SEARCH_RESPONSIBILITY_NAME);
		assertEquals(List.of("XX Clerk", "XX Manager"), shown);
		assertEquals("XX Manager", program.getResponsibilityName());
		// The pick saves responsibility 24089 and its application 431, in that order.
		assertEquals(List.of("24089", "431"), program.getConcurrentProgramConfigurationRef().getItemRef().stream()
				.filter(i -> List.of("ResponsibilityId", "ResponsibilityApplicationId").contains(i.getName())).map(Item::getValue).toList());
	}

	/**
	 * The user search runs within responsibility 24089. Of its users, the ended OPERATIONS_TEMP is
	 * expected to be left out, and OPS_LEAD matches op but belongs to 50100.
	 */
	@Test
	void aCurrentUserOfTheResponsibilityPickedReachesTheCustomConcurrentProgramWithItsDetails() {
		CustomConcurrentProgramGeneralSection section = new CustomConcurrentProgramGeneralSection();
		BaseConcurrentProgram program = theProgramPicked(section);
		program.setResponsibilityName("XX Manager");
		// Saved as an earlier responsibility pick would leave them, and shown through
		// updateUIFromModel, so the user search starts from that responsibility.
		save(program, "ResponsibilityId", "24089", "ResponsibilityApplicationId", "431");
		section.updateUIFromModel();
		typeInTheInputDialog("op");
		pick(SelectUserNameDialog.class, "OPERATIONS");
		press(Messages.SEARCH_USER_NAME);
		assertEquals(List.of("OPERATIONS"), shown);
		assertEquals("OPERATIONS", program.getUserName());
		assertEquals(List.of("1068"), program.getConcurrentProgramConfigurationRef().getItemRef().stream()
				.filter(i -> i.getName().equals("UserId")).map(Item::getValue).toList());
		// This test never sets the details itself, so picking the user is expected to leave them
		// in place.
		assertTrue(program.getConcurrentProgramDetailsRef() != null);
	}

	/**
	 * Of the two XX_ORDER_PUB objects only 101, POSTGRES's, is expected to be listed: its two
	 * CREATE_ORDER overloads with two parameters each. SYS's object 102 is left out.
	 */
	@Test
	void theProcedureOverloadPickedReachesTheCustomAPIWithItsArguments() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		api.setApiPackageName("XX_ORDER_PUB");
		section.updateUIFromModel();
		typeInTheInputDialog("create");
		String[] listed = new String[1];
		once(shell, d -> d.getData() instanceof ProcedureDialog, d -> {
			// A plain SWT List rather than a combo, so pick does not fit. The item is selected and
			// its Selection event sent directly, as a click would send it.
			org.eclipse.swt.widgets.List list = find(d, org.eclipse.swt.widgets.List.class, l -> true);
			listed[0] = String.join(", ", list.getItems());
			list.select(list.indexOf("CREATE_ORDER (2) (2 parameter(s))"));
			list.notifyListeners(SWT.Selection, new Event());
			find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		section.procedureSelect.notifyListeners(SWT.Selection, new Event());
		// The test does not fix the order of the two overloads, so the pattern allows either
		// number in each place.
		assertTrue(listed[0].matches("CREATE_ORDER \\([12]\\) \\(2 parameter\\(s\\)\\), CREATE_ORDER \\([12]\\) \\(2 parameter\\(s\\)\\)"), listed[0]);
		assertEquals(List.of("XX_ORDER_PUB", "CREATE_ORDER", "POSTGRES"), List.of(api.getApiPackageName(), api.getApiProcedureName(), api.getApiOwnerName()));
		// Only overload 2's arguments are expected, P_ORDER_NAME then P_AMOUNT, and not overload
		// 1's P_CUSTOMER and X_ORDER_ID.
		assertEquals(List.of("P_ORDER_NAME IN VARCHAR2", "P_AMOUNT IN/OUT NUMBER"), api.getApiArgumentsRef().getApiArgumentRef().stream()
				.map(a -> a.getAttributeRef().getName() + " " + a.getIN_OUT() + " " + a.getAttributeRef().getDATA_TYPE()).toList());
	}

	/**
	 * Owner, package, procedure and an empty argument list are set on the model directly, so the
	 * generate button finds a complete API without any search.
	 */
	@Test
	void theScriptDialogGrantsTheAPIsPackageToThePluginUserAndUndoesIt() {
		CustomeAPIGeneralSection section = new CustomeAPIGeneralSection();
		BaseAPI api = (BaseAPI) open(section);
		api.setApiOwnerName("POSTGRES");
		api.setApiPackageName("XX_ORDER_PUB");
		api.setApiProcedureName("CREATE_ORDER");
		api.setApiArgumentsRef(com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createAPIArguments());
		section.updateUIFromModel();
		List<String> scripts = new java.util.ArrayList<String>();
		// The first child of each tab is read as its Text; two tabs are expected, the grant script
		// and then the revoke script.
		once(shell, d -> d.getData() instanceof ScriptDialog, d -> {
			for (org.eclipse.swt.widgets.TabItem tab : find(d, org.eclipse.swt.widgets.TabFolder.class, t -> true).getItems()) {
				scripts.add(((Text) ((org.eclipse.swt.widgets.Composite) tab.getControl()).getChildren()[0]).getText());
			}
			d.close();
		});
		section.generateAndExecuteSQLScript.notifyListeners(SWT.Selection, new Event());
		assertEquals(2, scripts.size(), scripts.toString());
		// The first script must carry both the release from fnd_product_groups' only row and the
		// grant on the package.
		assertTrue(scripts.get(0).contains("Oracle Application Version: 12.1.3") && scripts.get(0).contains("GRANT EXECUTE ON XX_ORDER_PUB TO &&POSTGRES_USERNAME;"),
				scripts.get(0));
		assertTrue(scripts.get(1).contains("REVOKE EXECUTE ON XX_ORDER_PUB FROM &&POSTGRES_USERNAME;"), scripts.get(1));
	}

	/**
	 * The prerequisite row is added to the model directly, and the viewer is refreshed so that it
	 * shows the row.
	 */
	@Test
	void anOwnerPickedThroughThePrerequisiteTablesSearchReachesItsRow() {
		CustomeAPIPrerequisiteSection section = new CustomeAPIPrerequisiteSection();
		BaseAPI api = (BaseAPI) open(section);
		BasePrerequisiteProcedure row = com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createBasePrerequisiteProcedure();
		row.setOwner("APPS");
		row.setPackage("XX_ORDER_PUB");
		api.getPrerequisiteRef().add(row);
		TableViewer table = section.prerequisiteTable.getViewer();
		table.refresh();
		// the owner cell's editor, as a click on it opens it: its text is the search, its button opens the owner list
		table.editElement(row, 1);
		// Only the editor whose parent is visible counts, the one that editElement has just shown.
		Button search = find(table.getTable(), Button.class, b -> "Search".equals(b.getText()) && b.getParent().getVisible());
		// The search text s is expected to list POSTGRES and SYS, both users in all_users.
		find(search.getParent(), Text.class, t -> true).setText("s");
		once(shell, d -> d.getData() instanceof SelectOwnerDialog, d -> {
			org.eclipse.swt.widgets.List list = find(d, org.eclipse.swt.widgets.List.class, l -> true);
			shown = List.of(list.getItems());
			list.select(list.indexOf("SYS"));
			list.notifyListeners(SWT.Selection, new Event());
			find(d, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		search.notifyListeners(SWT.Selection, new Event());
		assertEquals(List.of("POSTGRES", "SYS"), shown);
		// Picking an owner is expected to clear the row's package, so APPS's XX_ORDER_PUB gives
		// way to an empty one.
		assertEquals(List.of("SYS", ""), List.of(api.getPrerequisiteRef().get(0).getOwner(), api.getPrerequisiteRef().get(0).getPackage()));
	}

	/**
	 * The interface table is set in lower case, xx.xx_orders_iface, and the scripts are expected
	 * to name it XX.XX_ORDERS_IFACE.
	 */
	@Test
	void theConcurrentProgramsScriptGrantsItsInterfaceTableToThePluginUserAndUndoesIt() {
		CustomConcurrentProgramGeneralSection section = new CustomConcurrentProgramGeneralSection();
		BaseConcurrentProgram program = theProgramPicked(section);
		program.setResponsibilityName("XX Manager");
		program.setUserName("OPERATIONS");
		save(program, "ResponsibilityId", "24089", "ResponsibilityApplicationId", "431", "UserId", "1068");
		program.setConcurrentProgramDetailsRef(com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createConcurrentProgramDetails());
		InterfaceTableModel iface = com.tibco.bw.palette.oebs.model.oebs.OebsFactory.eINSTANCE.createInterfaceTableModel();
		iface.setName("xx.xx_orders_iface");
		program.getConcurrentProgramDetailsRef().getInterfaceTableRef().add(iface);
		section.updateUIFromModel();
		List<String> scripts = new java.util.ArrayList<String>();
		once(shell, d -> d.getData() instanceof ConcurrentProgramScriptDialog, d -> {
			for (org.eclipse.swt.widgets.TabItem tab : find(d, org.eclipse.swt.widgets.TabFolder.class, t -> true).getItems()) {
				scripts.add(((Text) ((org.eclipse.swt.widgets.Composite) tab.getControl()).getChildren()[0]).getText());
			}
			d.close();
		});
		press(Messages.GENERATE_EXECUTE_SQL_BTN);
		assertEquals(2, scripts.size(), scripts.toString());
		assertTrue(scripts.get(0).contains("Oracle Application Version: 12.1.3")
				&& scripts.get(0).contains("GRANT INSERT ON XX.XX_ORDERS_IFACE TO &&PLUGIN_USERNAME;"), scripts.get(0));
		assertTrue(scripts.get(1).contains("REVOKE INSERT ON XX.XX_ORDERS_IFACE FROM &&PLUGIN_USERNAME;"), scripts.get(1));
	}

	/**
	 * Picking group G1 is expected to fill the child list from wf_event_groups: E1 and E2 by guid
	 * give XX.ORDER.CREATED and XX.ORDER.SHIPPED, while XX.INVOICE.PAID stays out.
	 */
	@Test
	void theGroupEventPickedReachesTheBusinessEventWithItsMembers() {
		OracleBusinessEvent event = (OracleBusinessEvent) open(new OracleBusinessEventGeneralSection());
		typeInTheInputDialog("order");
		// The item shows the event's status and type in brackets after its name.
		pick(SelectEventDialog.class, "XX.ORDER.ALL (ENABLED, GROUP)");
		press(Messages.ORACLEBUSINESSEVENT_SEARCH_EVENT);
		assertEquals(List.of("XX.ORDER.ALL", "GROUP", "[XX.ORDER.CREATED, XX.ORDER.SHIPPED]"),
				List.of(event.getEventName(), event.getEventType(), event.getChildEventList().toString()));
	}

	/**
	 * No input dialog is queued, so the agent list comes without a typed filter. The agent's queue
	 * POSTGRES.WF_BPEL_Q is expected as queue WF_BPEL_Q, and its queue table WF_BPEL_QTAB has
	 * MULTIPLE recipients, so multiple consumer is expected true.
	 */
	@Test
	void theAgentAndThenASubscriberOfItsQueuePickedReachTheBusinessEvent() {
		OracleBusinessEvent event = (OracleBusinessEvent) open(new OracleBusinessEventAdvancedSection());
		pick(SelectAgentDialog.class, "WF_BPEL_QAGENT");
		press(Messages.ORACLEBUSINESSEVENT_AGENTNAME_BTN);
		// Picked only after the agent is set; the subscribers listed are those of that agent's
		// queue, BW_ORDERS and BW_AUDIT.
		pick(SelectSubscriberNameDialog.class, "BW_ORDERS");
		press(Messages.ORACLEBUSINESSEVENT_SUBSCRIBERNAME_BTN);
		assertEquals(List.of("WF_BPEL_QAGENT", "WF_BPEL_Q", "WF_BPEL_QTAB", "true", "BW_ORDERS"), List.of(event.getAgentName(),
				event.getQueueName(), event.getQueueTableName(), String.valueOf(event.isMultipleConsumer()), event.getSubscriberName()));
	}

	/**
	 * Every field the event needs for its script is set on the model directly, so no search dialog
	 * opens before the script dialog.
	 */
	@Test
	void theScriptDialogShowsTheEventsSubscriptionOnItsAgentsQueue() {
		OracleBusinessEvent event = (OracleBusinessEvent) open(new OracleBusinessEventGeneralSection());
		event.setEventName("XX.ORDER.CREATED");
		event.setEventType("EVENT");
		event.setIsSelectedFromDatabase(true);
		event.setAgentName("WF_BPEL_QAGENT");
		event.setQueueName("WF_BPEL_Q");
		event.setQueueTableName("WF_BPEL_QTAB");
		event.setMultipleConsumer(true);
		event.setSubscriberName("BW_ORDERS");
		String[] script = new String[1];
		once(shell, d -> d.getData() instanceof EventScriptDialog, d -> {
			// The script dialog's first Text holds the whole script.
			script[0] = find(d, Text.class, t -> true).getText();
			d.close();
		});
		press(Messages.GENERATE_EXECUTE_SQL_BTN);
		assertTrue(script[0].contains("XX.ORDER.CREATED") && script[0].contains("WF_BPEL_QAGENT"), script[0]);
		// the agent that the script creates addresses the queue, whose name is not the agent's
		assertTrue(script[0].contains("<ADDRESS>'||tib_plugin_username||'.'||tib_queue_name||'@#SID</ADDRESS>"), script[0]);
	}
}
