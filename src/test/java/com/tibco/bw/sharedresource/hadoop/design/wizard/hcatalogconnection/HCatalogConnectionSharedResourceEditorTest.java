/*
 * Drives the connection editor, its creation wizard and its connection section through real SWT
 * widgets in a throwaway shell. Each test checks that text typed into a field lands on the model,
 * or that model content shows in the widgets. The first test builds a connection holding one
 * database with one table and one partition column, opens the editor, and then selects the table
 * in the master tree to bring up its details. Each test creates and disposes its own shell.
 */
package com.tibco.bw.sharedresource.hadoop.design.wizard.hcatalogconnection;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.hadoop.design.sections.HCatalogConnectionSection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Database;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/**
 * The HCatalog connection's editor (539_design: its connection page, and the database and table
 * page's master tree and details) in the designer host, in a real SWT window (under Xvfb in CI).
 */
class HCatalogConnectionSharedResourceEditorTest {

	@Test
	void aTableChosenInTheTreeShowsItsDetailsAndPartitionColumns() {
		HadoopFactory factory = HadoopFactory.eINSTANCE;
		HCatalogConnection connection = factory.createHCatalogConnection();
		Database database = factory.createDatabase();
		database.setName("sales");
		Table table = factory.createTable();
		table.setName("orders");
		// The configuration and advanced parts are set up front; the partition row added below
		// goes into the advanced part's list.
		table.setTableConfiguration(factory.createTableConfiguration());
		table.setTableAdvanced(factory.createTableAdvanced());
		PartitionColumnRow day = factory.createPartitionColumnRow();
		day.setName("day");
		day.setType("string");
		table.getTableAdvanced().getPartitionRows().add(day);
		database.getTables().add(table);
		connection.getDatabases().add(database);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		// The connection is placed in a named resource, which is itself in a document, so the
		// connection's container chain leads to a resource and a document as it would for a stored
		// shared resource.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);

		Shell shell = new Shell(Display.getDefault());
		HCatalogConnectionSharedResourceEditor editor = new HCatalogConnectionSharedResourceEditor();
		editor.open(shell, connection);
		// The predicate accepts any Text, so find returns the first one it reaches; the next
		// assertion confirms that this is the URL field.
		find(shell, Text.class, t -> true).setText("http://hive.example:50111");
		assertEquals("http://hive.example:50111", connection.getHCatalogURL());

		DatabaseAndTablePage page = (DatabaseAndTablePage) editor.findPage("Database and Table");
		// Item 0 of the tree's top level is the only database added, and its label is its name.
		TreeItem sales = page.getSpaceMasterDetailsBlock().getTreeViewer().getTree().getItem(0);
		assertEquals("sales", sales.getText());
		// Selecting the model object in the viewer fires the same selection change a click would,
		// which fills the details part with the table.
		page.getSpaceMasterDetailsBlock().getTreeViewer().setSelection(new StructuredSelection(table));
		assertTrue(find(shell, Text.class, t -> "orders".equals(t.getText())) != null);
		// The predicate picks an SWT table with exactly one row; the partition-column table has
		// one, the day row, and its first cell is the column name.
		assertEquals("day", find(shell, org.eclipse.swt.widgets.Table.class, t -> t.getItemCount() == 1).getItem(0).getText(0));
		shell.dispose();
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShows() {
		Shell shell = new Shell(Display.getDefault());
		HCatalogConnection connection = (HCatalogConnection) NewResourceWizards.finish(shell, new HCatalogConnectionWizard(),
				new HCatalogConnectionSharedResourceEditor(), "Sales");
		// The shell title is the given name followed by the resource file extension, which shows
		// that the wizard built the file name from it.
		assertEquals("Sales.sharedhadoopresource", shell.getText());
		// The new connection starts with a default URL in the first text field and with the Keytab
		// Kerberos method.
		assertEquals("http://localhost:50111", find(shell, Text.class, t -> true).getText());
		assertEquals("Keytab", connection.getKerberosMethod());
		shell.dispose();
	}

	@Test
	void theConnectionSectionTakesTheTypedUserAndShowsTheModelsURL() {
		Shell shell = new Shell(Display.getDefault());
		HCatalogConnection connection = HadoopFactory.eINSTANCE.createHCatalogConnection();
		connection.setHCatalogURL("http://hive.example:50111");
		DesignerHost.open(shell, new HCatalogConnectionSection(), connection);
		assertTrue(find(shell, Text.class, t -> "http://hive.example:50111".equals(t.getText())) != null);
		// The URL field is already filled from the model, so the first empty text is the user
		// field.
		find(shell, Text.class, t -> t.getText().isEmpty()).setText("hive");
		assertEquals("hive", connection.getUserName());
		shell.dispose();
	}
}
