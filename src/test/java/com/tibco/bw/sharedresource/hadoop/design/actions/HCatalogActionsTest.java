/*
 * Tests the HCatalog connection's introspect and generate schema actions against a JDK HttpServer
 * that serves the WEBHCAT map's DDL replies, only to the user hive. The connection is wrapped in a
 * named resource document inside an XMI resource under a workspace project, and the editor is
 * opened on it. Each tree menu action runs through menu, and its dialogs are answered by whenShown
 * handlers registered before the action starts. The test checks the database and table that reach
 * the model and the XSD written to Schemas. It then stops the server and checks that the error
 * dialog reports the refused connection and that no database is added.
 */
package com.tibco.bw.sharedresource.hadoop.design.actions;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.whenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.sharedresource.hadoop.design.HadoopUIPlugin;
import com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection.DatabaseAndTablePage;
import com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection.HCatalogConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HCatalog connection's introspect actions (its editor's tree menu) list the databases and tables of a WebHCat server
 * (an HTTP server in the test's JVM that answers the DDL requests from its data), and the
 * generate schema action writes the table's schema into the project's Schemas folder. The table
 * action takes its icon from the shared resource's plug-in, so the designer platform runs.
 */
class HCatalogActionsTest {

	/**
	 * Maps each WebHCat request path to its JSON reply; a path missing from the map gets 404.
	 */
	private static final Map<String, String> WEBHCAT = Map.of(
			"/templeton/v1/ddl/database", "{\"databases\": [\"default\", \"sales\"]}",
			"/templeton/v1/ddl/database/sales", "{\"location\": \"hdfs://nn:8020/warehouse/sales.db\", \"comment\": \"Shop\","
					+ " \"database\": \"sales\", \"params\": \"{owner=shop}\"}",
			"/templeton/v1/ddl/database/sales/table", "{\"tables\": [\"orders\"], \"database\": \"sales\"}",
			"/templeton/v1/ddl/database/sales/table/orders", "{\"table\": \"orders\", \"database\": \"sales\", \"partitioned\": true,"
					+ " \"location\": \"hdfs://nn:8020/warehouse/sales.db/orders\", \"owner\": \"hive\", \"columns\": ["
					+ "{\"name\": \"id\", \"type\": \"bigint\"}, {\"name\": \"price\", \"type\": \"double\", \"comment\": \"unit price\"}],"
					+ " \"partitionColumns\": [{\"name\": \"day\", \"type\": \"string\"}]}",
			"/templeton/v1/ddl/database/sales/table/orders/property", "{\"properties\": {\"transactional\": \"true\"}}");

	@Test
	@Tag("designer-platform")
	void introspectedDatabaseAndTableReachTheConnectionAndTheTablesSchemaIsWritten(@TempDir Path dir) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String body = WEBHCAT.get(exchange.getRequestURI().getPath());
			// A request without a query has a null query, which String.valueOf turns into "null";
			// that fails the check instead of throwing.
			boolean asHive = String.valueOf(exchange.getRequestURI().getQuery()).contains("user.name=hive");
			byte[] bytes = (body == null || !asHive ? "{\"error\": \"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// A known path asked for by a user other than hive gets 401 with the error body. For
			// example, /templeton/v1/ddl/database?user.name=hive gets 200 with the two databases.
			exchange.sendResponseHeaders(body == null ? 404 : asHive ? 200 : 401, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// The plug-in is started first because the table action takes its icon from it.
		DesignerWorkbench.start(HadoopUIPlugin.class, Display.getDefault());
		File project = Files.createDirectories(dir.resolve("hadoop")).toFile();
		DesignerWorkspace.project(project);
		HCatalogConnection connection = HadoopFactory.eINSTANCE.createHCatalogConnection();
		connection.setHCatalogURL("http://localhost:" + server.getAddress().getPort());
		// The user name hive is the one the server's check accepts.
		connection.setUserName("hive");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		// The named resource's container is the document; putting it in a resource under
		// hadoop/Resources ties the connection to the project folder.
		new XMIResourceImpl(URI.createPlatformResourceURI("hadoop/Resources/HCatalog.sharedhadoopresource", true)).getContents()
				.add(resource.eContainer());
		Shell shell = new Shell(Display.getDefault());
		try {
			HCatalogConnectionSharedResourceEditor editor = new HCatalogConnectionSharedResourceEditor();
			editor.open(shell, connection);
			// The tree comes from the editor's Database and Table page, and its menu carries the
			// actions.
			TreeViewer tree = ((DatabaseAndTablePage) editor.findPage("Database and Table")).getSpaceMasterDetailsBlock().getTreeViewer();

			// Each action opens a modal dialog that blocks, so its answer is registered before the
			// menu item runs; this handler picks sales and then OK.
			whenShown(shell, "Database", "OK", dialog -> choose(find(dialog, Combo.class, c -> true), "sales"), true);
			menu(tree, "Introspect Database");
			// The connection starts with no databases, so index 0 is the one just introspected.
			Database sales = connection.getDatabases().get(0);
			assertEquals("sales", sales.getName());
			assertEquals("hdfs://nn:8020/warehouse/sales.db", sales.getLocation());
			// The server's params string {owner=shop} becomes a row named owner with the value
			// shop.
			assertEquals("owner=shop", sales.getRows().get(0).getName() + "=" + sales.getRows().get(0).getValue());

			// Selecting the database shows its details; the location text shows they were filled
			// in.
			tree.setSelection(new StructuredSelection(sales));
			assertTrue(find(shell, Text.class, t -> "hdfs://nn:8020/warehouse/sales.db".equals(t.getText())) != null);
			whenShown(shell, "Table", "OK", dialog -> { }, true);
			menu(tree, "Table");
			Table orders = sales.getTables().get(0);
			assertEquals("orders", orders.getName());
			// Row 1 is the price column, since the server lists id then price.
			assertEquals("price double unit price", orders.getTableConfiguration().getRows().get(1).getName() + " "
					+ orders.getTableConfiguration().getRows().get(1).getType() + " " + orders.getTableConfiguration().getRows().get(1).getComment());
			assertTrue(orders.getTableAdvanced().isPartitioned());
			assertEquals("day", orders.getTableAdvanced().getPartitionRows().get(0).getName());
			assertEquals("transactional", orders.getTableAdvanced().getTableRows().get(0).getName());

			tree.setSelection(new StructuredSelection(orders));
			// Generate Schema opens two dialogs in turn: the export name is typed into the first,
			// and the second only needs OK. The titles must match the dialogs' text exactly.
			whenShown(shell, "Export table schema", "OK", dialog -> find(dialog, Text.class, t -> true).setText("orders_rows"), true);
			whenShown(shell, "Genreate Schema", "OK", dialog -> { }, true);
			menu(tree, "Generate Schema");
			// The schema is named after the typed export name and is placed in the project's
			// Schemas folder.
			String xsd = Files.readString(project.toPath().resolve("Schemas/orders_rows.xsd"));
			assertTrue(xsd.contains("<xs:element name=\"orders\">"), xsd);
			// The bigint id becomes xs:long, and the partition column day is written among the
			// elements as well.
			assertTrue(xsd.contains("<xs:element name=\"id\" type=\"xs:long\" minOccurs=\"0\"/>"), xsd);
			assertTrue(xsd.contains("<xs:element name=\"day\" type=\"xs:string\" minOccurs=\"0\"/>"), xsd);

			// the server down: the action reports the refused connection and adds nothing
			server.stop(0);
			String[] shown = new String[1];
			// The first label with text in the error dialog carries the message.
			whenShown(shell, "Introspect database error !!", "OK",
					dialog -> shown[0] = find(dialog, Label.class, l -> !l.getText().isEmpty()).getText(), true);
			menu(tree, "Introspect Database");
			assertTrue(shown[0].contains("Connection refused"), shown[0]);
			// The failed introspection leaves the one database added earlier and adds none.
			assertEquals(1, connection.getDatabases().size());
		} finally {
			shell.dispose();
			server.stop(0);
		}
	}

	/** Runs the item of that text of the tree's menu, as a right click and a choice do. */
	private static void menu(TreeViewer tree, String item) {
		// The Show event comes first so that any menu items added by show listeners exist before
		// they are searched; a matching item gets a Selection event, and a missing one fails the
		// test.
		tree.getControl().getMenu().notifyListeners(SWT.Show, new Event());
		for (MenuItem each : tree.getControl().getMenu().getItems()) {
			if (item.equals(each.getText())) {
				each.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		fail(item + " is not in the tree's menu");
	}
}
