/*
 * Builds the JDBC service's database panel in a shell, binds it to a JdbcService, wires its Test
 * Connection and Sync buttons to the panel's own handlers, and fills the fields from the database
 * URL in the environment. The tests press buttons through answer and performSync, which register
 * one-shot handlers with once before the press so that each window that opens is read and closed.
 * The sync tests first have XRefStoreMySql create the store's tables, seed rows over JDBC and
 * build an ER model that differs from them, then read the tables back with rows. dropTables runs
 * before and after each test, so each test starts with none of the store's tables.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.smartmapper.common.fw.jdbc.ConnectionManager;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreMySql;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Application;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperFactory;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SmartMapper JDBC service's database panel, made and bound as its detail page does (under Xvfb in CI), against
 * the MariaDB database that BW_TEST_MARIADB_URL names (user and password bwadmin); skipped when it is unset. Its Test
 * Connection button signs in with the settings on screen; its Sync button opens the ER model's sync dialog, which
 * reconciles the store's model tables with the ER model.
 */
class JDBCServiceDatabaseInfoPanelTest {

	/**
	 * A new shell, service and model for every test, since JUnit makes a new instance per test.
	 */
	private final Shell shell = new Shell(Display.getDefault());
	private final SmartmapperFactory factory = SmartmapperFactory.eINSTANCE;
	private final JdbcService service = factory.createJdbcService();
	private final ERModel model = factory.createERModel();
	private JDBCService_DatabaseInfoPanel panel;
	private String url;

	@BeforeEach
	void open(@TempDir Path drivers) throws Exception {
		url = System.getenv("BW_TEST_MARIADB_URL");
		// An unset URL marks the test skipped; url then stays null, so close does not touch the
		// database.
		assumeTrue(url != null, "BW_TEST_MARIADB_URL is not set");
		// an empty drivers folder: the driver comes from the designer's own class path
		System.setProperty(JDBCService_ConnectionTester.PREF_JDBC_DRIVER, drivers.toString());
		// Drops tables an earlier run may have left behind, before any test creates them.
		dropTables();
		// The timeout is set before binding, so the bound spinner shows 10, as the first test
		// checks.
		service.setLogin_Timeout(10);
		shell.setLayout(new GridLayout(2, false));
		panel = new JDBCService_DatabaseInfoPanel(shell, new FormToolkit(shell.getDisplay()), null, null).setShowERModel(true);
		// The widgets are created before binding, which ties them to the service, so the setText
		// calls below write into the service.
		panel.createDBInfo();
		panel.initalBinding(new BWBindingManager(), service);
		// The listeners cannot throw checked exceptions, so run wraps them.
		panel.getTestconBtn().addListener(SWT.Selection, e -> run(() -> panel.testConnectionUI(service)));
		panel.getSyncBtn().addListener(SWT.Selection, e -> run(() -> panel.synchSchema(model, service)));
		shell.open();
		// Selecting the database kind in the combo sets the service's database to MySQL.
		choose(comboWith(shell, "MySQL"), "MySQL");
		panel.driverClassText.setText("org.mariadb.jdbc.Driver");
		panel.urlText.setText(url);
		panel.userText.setText("bwadmin");
		// The password field is a composite, so its first Text is the one typed into.
		find(panel.passwordField, Text.class, t -> true).setText("bwadmin");
	}

	@AfterEach
	void close() throws Exception {
		shell.dispose();
		// The property is cleared so it does not leak into other tests.
		System.clearProperty(JDBCService_ConnectionTester.PREF_JDBC_DRIVER);
		if (url != null) {
			dropTables();
		}
	}

	/**
	 * The drop order is fixed and uses if exists, so tables that are already gone cause no error.
	 */
	private void dropTables() throws Exception {
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			for (String t : new String[] { "XREF_PARTICIPANT", "XREF_KEYPART", "XREF_RELATIONSHIP", "XREF_RELATIONSHIP_PARTICIPANT",
					"XREF_OBJECT", "XREF_MAPPING" }) {
				s.execute("drop table if exists " + t);
			}
		}
	}

	/**
	 * Lets lambdas that throw checked exceptions be passed to run.
	 */
	private interface Work {
		void run() throws Exception;
	}

	private static void run(Work work) {
		try {
			work.run();
		} catch (Exception e) {
			// The cause is kept, so a failure inside a button handler still shows its original
			// exception.
			throw new RuntimeException(e);
		}
	}

	/** The title and the texts of the labels of the window of that title that the button opens, which is then closed. */
	private String answer(Button button, String... titles) {
		List<String> texts = new ArrayList<>();
		// The handler is registered before the press because the window opens during it; it
		// records the title first, then each non-empty label in depth-first order, then closes the
		// window.
		once(shell, s -> Arrays.asList(titles).contains(s.getText()), s -> {
			texts.add(s.getText());
			collect(s, Label.class, l -> {
				if (!l.getText().isEmpty()) {
					texts.add(l.getText());
				}
			});
			s.close();
		});
		// Presses the button; by the time press returns, the handler has filled texts.
		press(button);
		// Lines are joined with newlines, e.g. "Connect to Database\nConnect to database
		// successfully".
		return String.join("\n", texts);
	}

	/**
	 * Visits controls depth-first, a parent before its children; a matching composite is both
	 * passed to each and searched further.
	 */
	private static <T extends Control> void collect(Composite root, Class<T> type, java.util.function.Consumer<T> each) {
		for (Control child : root.getChildren()) {
			if (type.isInstance(child)) {
				each.accept(type.cast(child));
			}
			if (child instanceof Composite) {
				collect((Composite) child, type, each);
			}
		}
	}

	@Test
	void theTestConnectionButtonSignsInWithTheSettingsOnScreenAndShowsAWrongPasswordsFault() {
		// The values typed during setup reached the service through the binding.
		assertEquals("MySQL", service.getDatabase());
		assertEquals(url, service.getJDBC_URL_String());
		assertEquals("bwadmin", service.getPassword());
		assertEquals(10, panel.timeoutText.getSelection());

		// Both titles are listed so that a failure window is also read and closed, and its text
		// appears in the assertion message.
		assertEquals("Connect to Database\nConnect to database successfully",
				answer(panel.getTestconBtn(), "Connect to Database", "Occur error"));

		find(panel.passwordField, Text.class, t -> true).setText("wrong");
		// The wrong password is typed on screen, so the button must sign in with the field's
		// value.
		String fault = answer(panel.getTestconBtn(), "Connect to Database", "Occur error");
		assertTrue(fault.startsWith("Occur error\n"), fault);
		assertTrue(fault.contains("fail to connect to database"), fault);
	}

	@Test
	void aZeroLoginTimeoutWaitsForTheConnectionInsteadOfFailingAtOnce() {
		// Set on the service after binding; the test expects the zero value to still give a
		// successful connection.
		service.setLogin_Timeout(0);
		assertEquals("Connect to Database\nConnect to database successfully",
				answer(panel.getTestconBtn(), "Connect to Database", "Occur error"));
	}

	/**
	 * Each key is a required string key part of length 10, added in the given order; the store's
	 * key positions follow that order, e.g. Account's aid becomes 1 and branch becomes 2.
	 */
	private Entity entity(Application app, String id, String name, String... keys) {
		Entity entity = factory.createEntity();
		entity.setId(id);
		entity.setName(name);
		for (String key : keys) {
			KeyPart part = factory.createKeyPart();
			part.setName(key);
			part.setType(KeyPart.TYPE_STRING);
			part.setLength(10);
			part.setKey(true);
			part.setIs_Required(true);
			entity.getKeyParts().add(part);
		}
		app.getEntity().add(entity);
		return entity;
	}

	/**
	 * Adds to the model's Applications container, which storeAndModel creates before calling this.
	 */
	private Application application(String id, String name) {
		Application app = factory.createApplication();
		app.setId(id);
		app.setName(name);
		model.getApplications().getApplication().add(app);
		return app;
	}

	/** The store's tables holding Customer (CRM) and Legacy (OLD) in CustomerAccount; the ER model CRM's Customer and ERP's Account. */
	private Relationship storeAndModel(String type) throws Exception {
		// Registers a datasource named orders; opening the store on it creates its tables, which
		// the setup dropped, and the manager is closed before the direct JDBC inserts.
		ConnectionManager.addDatasource("orders", "org.mariadb.jdbc.Driver", url, "bwadmin", "bwadmin", 10);
		new XRefStoreMySql("orders").open();
		ConnectionManager.close();
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			// Values go in column order: Customer in CRM with id P1 and Legacy in OLD with id P2.
			s.execute("insert into XREF_PARTICIPANT values ('P1', 'Customer', 'CRM', 'N'), ('P2', 'Legacy', 'OLD', 'N')");
			s.execute("insert into XREF_KEYPART values ('P1', 'cid', 'S', 10, 'Y', 'Y', 1), ('P2', 'lid', 'S', 10, 'Y', 'Y', 1)");
			s.execute("insert into XREF_RELATIONSHIP values ('R1', 'CustomerAccount', 'identity')");
			// Both store participants have cardinality 1 in relationship R1.
			s.execute("insert into XREF_RELATIONSHIP_PARTICIPANT values ('R1', 'P1', '1'), ('R1', 'P2', '1')");
		}
		// Fresh containers, so the application and relationship helpers can add to them.
		model.setApplications(factory.createApplications());
		model.setRelationships(factory.createRelationships());
		// Customer keeps store id P1, Account gets P3, which the store lacks, and the model has no
		// Legacy, so the sync sees one participant added, one removed and the relationship
		// changed.
		entity(application("A1", "CRM"), "P1", "Customer", "cid");
		entity(application("A2", "ERP"), "P3", "Account", "aid", "branch");
		Relationship rel = factory.createRelationship();
		rel.setId("R1");
		rel.setName("CustomerAccount");
		// The type is a parameter, so one test can use an association to check the two-participant
		// rule.
		rel.setRelationship_Type(type);
		model.getRelationships().getRelationship().add(rel);
		return rel;
	}

	private void participant(Relationship rel, String name) {
		Participant p = factory.createParticipant();
		p.setName(name);
		// The participant names its entity by name, the same value as its own name.
		p.setEntity(name);
		rel.getParticipant().add(p);
	}

	/** Presses Sync; in the sync dialog that opens, its lists' items, and what pressing Perform Sync shows. */
	private List<String> performSync() {
		List<String> shown = new ArrayList<>();
		// The dialog's handler is registered before Sync is pressed; inside it, answer registers
		// its own handler before pressing Perform Sync, and the dialog is closed after.
		once(shell, s -> "Synchronize ER Model".equals(s.getText()), dialog -> {
			// Each list's items are joined with commas, so a list shows as e.g. "ERP,Account".
			collect(dialog, org.eclipse.swt.widgets.List.class, l -> shown.add(String.join(",", l.getItems())));
			shown.add(answer(find(dialog, Button.class, b -> "Perform Sync".equals(b.getText())), "Sync to Database", "Occur error"));
			dialog.close();
		});
		press(panel.getSyncBtn());
		return shown;
	}

	@Test
	void theSyncDialogListsWhatDiffersAndPerformSyncWritesTheErModelIntoTheStoresTables() throws Exception {
		Relationship rel = storeAndModel(Relationship.TYPE_IDENTITY);
		participant(rel, "Customer");
		participant(rel, "Account");

		// the sync tab's added, removed and changed objects, then the reload tab's
		assertEquals(Arrays.asList("ERP,Account", "OLD,Legacy", "CustomerAccount", "OLD,Legacy", "ERP,Account", "CustomerAccount",
				"Sync to Database\nSync successfully"), performSync());
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			// After the sync, P2 Legacy is gone and P3 Account from ERP is in, next to the
			// unchanged P1.
			assertEquals("P1 Customer CRM,P3 Account ERP", rows(s, "select ID, NAME, APPLICATION_NAME from XREF_PARTICIPANT order by ID"));
			// Ordered by participant, then position, e.g. P3's aid is at 1 and branch at 2.
			assertEquals("P1 cid 1,P3 aid 1,P3 branch 2", rows(s, "select PARTICIPANT_ID, NAME, KEY_POSITION from XREF_KEYPART order by 1, 3"));
			// The relationship now links P1 and P3.
			assertEquals("R1 P1,R1 P3", rows(s, "select RELATIONSHIP_ID, PARTICIPANT_ID from XREF_RELATIONSHIP_PARTICIPANT order by 2"));
		}
	}

	@Test
	void generateSqlShowsTheReconcileStatementsInTheViewSqlDialogAndLeavesTheTables() throws Exception {
		Relationship rel = storeAndModel(Relationship.TYPE_IDENTITY);
		participant(rel, "Customer");
		participant(rel, "Account");

		List<String> shown = new ArrayList<>();
		once(shell, s -> "Synchronize ER Model".equals(s.getText()), dialog -> {
			// Registered inside the sync dialog's handler, before Generate SQL is pressed, because
			// the View SQL window opens during that press.
			once(shell, s -> "View SQL".equals(s.getText()), view -> {
				collect(view, Text.class, t -> shown.add(t.getText()));
				view.close();
			});
			press(find(dialog, Button.class, b -> "Generate SQL".equals(b.getText())));
			dialog.close();
		});
		press(panel.getSyncBtn());
		// Joins the text of every Text widget in the View SQL window.
		String sql = String.join("", shown);
		// after the tables' create statements: the changed relationship and the removed participant out, the added one and the relationship in
		assertTrue(sql.startsWith("CREATE TABLE IF NOT EXISTS XREF_PARTICIPANT "), sql);
		// Deletes come before inserts: the relationship's links and row for R1, then P2's key
		// parts, row and links; then P3 with its two key parts in order, and R1 again with links
		// to P1 and P3.
		assertEquals("DELETE FROM XREF_RELATIONSHIP_PARTICIPANT WHERE RELATIONSHIP_ID = 'R1';\n"
				+ "DELETE FROM XREF_RELATIONSHIP WHERE ID = 'R1';\n"
				+ "DELETE FROM XREF_KEYPART WHERE PARTICIPANT_ID = 'P2';\n"
				+ "DELETE FROM XREF_PARTICIPANT WHERE ID = 'P2';\n"
				+ "DELETE FROM XREF_RELATIONSHIP_PARTICIPANT WHERE PARTICIPANT_ID = 'P2';\n"
				+ "INSERT INTO XREF_PARTICIPANT (ID, NAME, APPLICATION_NAME, AUTOMATIC) VALUES ('P3', 'Account', 'ERP', 'N');\n"
				+ "INSERT INTO XREF_KEYPART (PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION) VALUES ('P3', 'aid', 'S', 10, 'Y', 'Y', 1);\n"
				+ "INSERT INTO XREF_KEYPART (PARTICIPANT_ID, NAME, KEY_TYPE, KEY_LENGTH, IS_KEY, IS_REQUIRED, KEY_POSITION) VALUES ('P3', 'branch', 'S', 10, 'Y', 'Y', 2);\n"
				+ "INSERT INTO XREF_RELATIONSHIP (ID, NAME, RELATIONSHIP_TYPE) VALUES ('R1', 'CustomerAccount', 'identity');\n"
				+ "INSERT INTO XREF_RELATIONSHIP_PARTICIPANT (RELATIONSHIP_ID, PARTICIPANT_ID, CARDINALITY) VALUES ('R1', 'P1', '1');\n"
				+ "INSERT INTO XREF_RELATIONSHIP_PARTICIPANT (RELATIONSHIP_ID, PARTICIPANT_ID, CARDINALITY) VALUES ('R1', 'P3', '1');\n",
				sql.substring(sql.indexOf("DELETE")));
		// a preview only: the store's tables stay as they were
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			// Generating SQL changes nothing in the store: P2 Legacy is still there and P3 never
			// arrived.
			assertEquals("P1 Customer,P2 Legacy", rows(s, "select ID, NAME from XREF_PARTICIPANT order by ID"));
		}
	}

	@Test
	void performSyncRefusesAnAssociationWithoutTwoParticipants() throws Exception {
		// An association with only one participant, which the sync must reject.
		participant(storeAndModel(Relationship.TYPE_ASSOCIATION), "Customer");

		List<String> shown = performSync();
		// The last entry is what pressing Perform Sync showed.
		String fault = shown.get(shown.size() - 1);
		assertTrue(fault.startsWith("Occur error\nRelationship(association) CustomerAccount must and only contain two participants."), fault);
		try (Connection c = DriverManager.getConnection(url, "bwadmin", "bwadmin"); Statement s = c.createStatement()) {
			// The refused sync wrote nothing, so the seeded participants remain.
			assertEquals("P1 Customer,P2 Legacy", rows(s, "select ID, NAME from XREF_PARTICIPANT order by ID"));
		}
	}

	/**
	 * Columns are joined by spaces and rows by commas, e.g. "P1 Customer,P2 Legacy"; a NULL column
	 * is shown as "null".
	 */
	private static String rows(Statement s, String query) throws Exception {
		List<String> rows = new ArrayList<>();
		try (ResultSet rs = s.executeQuery(query)) {
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(String.join(" ", row));
			}
		}
		return String.join(",", rows);
	}
}
