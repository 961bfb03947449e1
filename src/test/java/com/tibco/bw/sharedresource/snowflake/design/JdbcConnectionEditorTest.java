/*
 * Exercises JdbcConnectionEditor through DesignerHost: typing the account, switching the
 * authentication type, finishing JdbcConnectionWizard, removing one of two same-named entities,
 * and the Retrieve button's error and search flows. Wizards and the Retrieve windows block the
 * calling code, so tests schedule Display.timerExec callbacks before the blocking call. The
 * callbacks are finishWhenOpen and whenShown. Each polls every 100 ms for the window it expects
 * and acts on it on the UI thread. The search test is skipped unless BW_TEST_POSTGRESQL_URL is
 * set, and it creates and drops its own sforders table.
 */
package com.tibco.bw.sharedresource.snowflake.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.closingDialogs;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.page.JdbcSchemaPage;
import com.tibco.bw.sharedresource.snowflake.design.wizard.JdbcConnectionWizard;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcFactory;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Opens the Snowflake connection's editor (its configuration and schema pages) in the designer host,
 * under Xvfb in CI, on an object of the connection package's factory; and the entity search that its
 * Retrieve button opens, on the PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres),
 * which the Snowflake driver's stand-in hands the connection on to.
 */
class JdbcConnectionEditorTest {

	private final Display display = Display.getDefault();
	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh shell on the shared
	 * default display.
	 */
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void anAccountTypedInTheEditorReachesTheConnection() {
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SnowflakeJdbcPackage.eINSTANCE);
		// The account field is found by its hint message, not by a label.
		Text account = find(shell, Text.class, t -> "<account>.<region_id>.<platform>".equals(t.getMessage()));
		account.setText("orders.eu-west-1.aws");
		// The test sends SWT.Modify itself after setText, before it reads getAccount.
		account.notifyListeners(SWT.Modify, null);
		assertEquals("orders.eu-west-1.aws", connection.getAccount());
	}

	/** An authentication type enables its own fields only: federated sign-in the Okta endpoint, whose URL Username/Password clears. */
	@Test
	void anAuthenticationTypeEnablesItsOwnFieldsOnly() {
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SnowflakeJdbcPackage.eINSTANCE);
		// The authentication combo is found as the one offering OAuth among its items.
		Combo type = comboWith(shell, "OAuth");
		choose(type, "Federated Authentication And SSO");
		Text okta = textAfter(shell, Messages.OKTA_ENDPOINT_URL);
		okta.setText("https://orders.okta.com");
		// Federated sign-in enables the endpoint field but leaves the required client ID field
		// disabled; that field's label carries a trailing asterisk.
		assertEquals(List.of(true, false), List.of(okta.isEnabled(), textAfter(shell, Messages.CLIENT_ID + "*").isEnabled()));

		choose(type, "Username/Password");
		// Switching to Username/Password disables the endpoint field and also empties the endpoint
		// URL the model holds.
		assertEquals(List.of(false, ""), List.of(okta.isEnabled(), connection.getOktaEndpointUrl()));
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorOpens() {
		// Runs on the UI thread while the wizard blocks; it presses &Finish in the first dialog
		// other than the test shell that has one, and otherwise reschedules itself 100 ms later.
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
		// Scheduled before open, because open does not return until the wizard has been finished.
		display.timerExec(100, finishWhenOpen);
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionWizard(), new JdbcConnectionEditor());
		// The finished connection carries 8 as its maximum connection count, while the editor's
		// account field shows empty text.
		assertEquals(8, connection.getMaxConnections());
		assertEquals("", find(shell, Text.class, t -> "<account>.<region_id>.<platform>".equals(t.getMessage())).getText());
	}

	@Test
	void removeTakesTheSelectedEntityOfTwoOfTheSameNameOutOfTheConnection() {
		JdbcConnectionEditor editor = new JdbcConnectionEditor();
		SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, editor, SnowflakeJdbcPackage.eINSTANCE);
		// Two entities share database SHOP and entity name ORDERS and differ only in schema, so a
		// removal by name alone could not tell them apart.
		for (String schema : List.of("PUBLIC", "SALES")) {
			Entity orders = SnowflakeJdbcFactory.eINSTANCE.createEntity();
			orders.setDatabaseName("SHOP");
			orders.setSchemaName(schema);
			orders.setEntityName("ORDERS");
			connection.getEntityList().add(orders);
		}
		// as when the schema page is first shown
		((JdbcSchemaPage) editor.findPage("snowflakejdbc.schema.main")).loadEntities();
		// Selects the second tree item; the expected result keeps PUBLIC, so it is the SALES entry
		// that removal has to take out.
		Tree entities = find(shell, Tree.class, t -> true);
		entities.setSelection(entities.getItem(1));
		closingDialogs(shell, () -> find(shell, Button.class, b -> Messages.REMOVE_ENTITY.equals(b.getText())).notifyListeners(SWT.Selection, new Event()));
		assertEquals(List.of("PUBLIC"), connection.getEntityList().stream().map(Entity::getSchemaName).toList());
	}

	/** Runs the step once a window of that title shows; the Retrieve button's windows block their caller. */
	private void whenShown(String title, java.util.function.Consumer<Shell> step) {
		// Polls every 100 ms on the UI thread; the step runs once and the polling stops after
		// that.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					// Only a visible shell other than the test's own, with exactly this title, is
					// handed to the step.
					if (dialog != shell && title.equals(dialog.getText()) && dialog.isVisible()) {
						step.accept(dialog);
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void retrievingEntitiesWithoutAnAccountReportsItAndOpensNoSearch() {
		DesignerHost.open(shell, new JdbcConnectionEditor(), SnowflakeJdbcPackage.eINSTANCE);
		List<String> shown = new ArrayList<>();
		// Registered before Retrieve is pressed, because the error window blocks the press until
		// it is closed.
		whenShown(Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE, dialog -> {
			shown.add(find(dialog, Label.class, l -> l.getText().endsWith("must not be empty.")).getText());
			dialog.close();
		});
		find(shell, Button.class, b -> Messages.RETRIEVE_ENTITY.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// The single recorded message is EMPTY_VALUE2 filled with the ACCOUNT label, since the
		// connection has no account set.
		assertEquals(List.of(NLS.bind(Messages.EMPTY_VALUE2, Messages.ACCOUNT)), shown);
	}

	@Test
	void theSearchPageFindsATableOfTheDatabaseAndDownloadsItAsAnEntity() throws Exception {
		String url = System.getenv("BW_TEST_POSTGRESQL_URL");
		// Without the URL the test is skipped rather than failed.
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		// Connects as postgres with an empty password and drops any table left by an earlier run
		// before creating a two-column table keyed on order_id.
		try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
			s.execute("drop table if exists sforders");
			s.execute("create table sforders (order_id int primary key, item varchar(40))");
		}
		try {
			// the design plug-in, which the designer starts: the driver's queries go to its log
			Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
					(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? JdbcConnectionUIPlugin.PLUGIN_ID : null);
			// Starts JdbcConnectionUIPlugin with a BundleContext proxy whose getBundle returns a
			// Bundle proxy answering getSymbolicName with PLUGIN_ID; every other method of either
			// proxy returns null.
			new JdbcConnectionUIPlugin().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
			SnowflakeJdbc connection = (SnowflakeJdbc) DesignerHost.open(shell, new JdbcConnectionEditor(), SnowflakeJdbcPackage.eINSTANCE);
			connection.setAccount("orders.eu-west-1.aws");
			connection.setUsername("postgres");
			connection.setPassword("secret");
			// The database name is the part of the URL after its last slash: a URL ending in
			// /orders gives orders.
			connection.setDatabase(url.substring(url.lastIndexOf('/') + 1));
			connection.setSchema("public");
			List<String> found = new ArrayList<>();
			// Inside the search window the step types the table name, searches, reads and checks
			// every result row, and then downloads the checked rows.
			whenShown(Messages.SCHEMA_ENTITY_SEARCH_TITLE, search -> {
				find(search, Text.class, t -> true).setText("sforders");
				find(search, Button.class, b -> Messages.SEARCH_ENTITIES.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
				Table tables = find(search, Table.class, t -> true);
				for (TableItem item : tables.getItems()) {
					// Columns 1, 3 and 4 of each row are read as table, database and schema,
					// giving for example sforders in orders.public.
					found.add(item.getText(1) + " in " + item.getText(3) + "." + item.getText(4));
					item.setChecked(true);
				}
				// Registered before Download is pressed, because the confirmation window that
				// reports the count blocks that press.
				whenShown(Messages.DOWNLOAD_ENTITY_TITLE, done -> {
					// The confirmation label is picked as the one containing the count 1, one
					// table having been downloaded.
					found.add(find(done, Label.class, l -> l.getText().contains("1")).getText());
					find(done, Button.class, b -> "OK".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
				});
				find(search, Button.class, b -> Messages.DOWNLOAD.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			});
			// This press blocks until the nested windows close; the scheduled steps do all their
			// work while it waits.
			find(shell, Button.class, b -> Messages.RETRIEVE_ENTITY.equals(b.getText())).notifyListeners(SWT.Selection, new Event());

			// The recorded order is the search row first and the download message second.
			assertEquals(List.of("sforders in " + connection.getDatabase() + ".public", NLS.bind(Messages.DOWNLOAD_ENTITY_MSG, "1")), found);
			Entity orders = connection.getEntityList().get(0);
			assertEquals("sforders", orders.getEntityName());
			// Columns arrive in table order, and order_id keeps its primary-key flag.
			assertEquals("order_id", orders.getColumnList().get(0).getName());
			assertTrue(orders.getColumnList().get(0).isPrimarykey());
			assertEquals("item", orders.getColumnList().get(1).getName());
		} finally {
			// the database is shared with the other tests
			try (Connection db = DriverManager.getConnection(url, "postgres", ""); Statement s = db.createStatement()) {
				// Runs in finally, so the table is dropped even when an assertion above fails.
				s.execute("drop table sforders");
			}
		}
	}
}
