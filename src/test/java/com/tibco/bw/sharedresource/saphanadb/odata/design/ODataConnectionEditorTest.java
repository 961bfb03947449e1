/*
 * Checks the SAP HANA OData connection editor. One test types the service URL and reads it from
 * the model; the other finishes the new-resource wizard by name, fills the connection's entity
 * list by hand and drives the schema page's tree. Selecting an entity fills a four-column property
 * table and shows its container, while selecting the list's first entry leaves the table empty and
 * hidden. The UI plug-in is started on proxy OSGi objects first so the tree can load its images.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.saphanadb.odata.design.editor.ODataConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.odata.design.page.ODataSchemaPage;
import com.tibco.bw.sharedresource.saphanadb.odata.design.wizard.ODataConnectionWizard;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import java.lang.reflect.Proxy;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/** Opens the SAP HANA database OData connection's editor (configuration and schema pages) in the designer host. */
class ODataConnectionEditorTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aServiceUrlTypedInTheEditorReachesTheConnection() {
		SapHanaDbOData connection = (SapHanaDbOData) DesignerHost.open(shell, new ODataConnectionEditor(), SapHanaDbODataPackage.eINSTANCE);
		// The required URL label must be present before the first Text is taken as its field.
		assertNotNull(find(shell, Label.class, l -> "URL*".equals(l.getText())));
		Text url = find(shell, Text.class, t -> true);
		url.setText("http://localhost:8095/orders.svc");
		url.notifyListeners(SWT.Modify, null);

		assertEquals("http://localhost:8095/orders.svc", connection.getUrl());
	}

	@Test
	void theWizardsConnectionOpensAndAnEntityChosenInTheSchemaShowsItsPropertiesButTheGroupNodeNone() throws Exception {
		// the designer has started the plug-in, whose images the schema tree shows
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName()) ? ODataConnectionUIPlugin.class.getResource("/" + args[0]) : null);
		// The context proxy answers getBundle with that bundle and every other call with null.
		new ODataConnectionUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
		ODataConnectionEditor editor = new ODataConnectionEditor();
		// NewResourceWizards.finish runs the wizard with the resource name Orders and opens the
		// editor on the connection it creates.
		SapHanaDbOData connection = (SapHanaDbOData) NewResourceWizards.finish(shell, new ODataConnectionWizard(), editor, "Orders");
		// The shell title is the given name followed by the .saphanadbodataResource suffix.
		assertEquals("Orders.saphanadbodataResource", shell.getText());
		// Eight threads is what the wizard leaves on a new connection.
		assertEquals(8, connection.getThreadNum());
		// An entity Orders with one property OrderID of type Edm.Int32 is built with the package
		// factory and added to the connection's entity list.
		Entity orders = SapHanaDbODataFactory.eINSTANCE.createEntity();
		orders.setEntityName("Orders");
		Property id = SapHanaDbODataFactory.eINSTANCE.createProperty();
		id.setPropertyName("OrderID");
		id.setDataType("Edm.Int32");
		orders.getProperties().add(id);
		connection.getEntityList().add(orders);
		TreeViewer tree = ((ODataSchemaPage) editor.findPage("saphanadbodata.schema.main")).getoDataMasterPage().getTreeViewer();
		// refresh and expandAll bring the tree up to date with the entity added after the page was
		// built, before it is selected.
		tree.refresh();
		tree.expandAll();

		tree.setSelection(new StructuredSelection(orders));
		// The property table is the one with four columns; its row 0 holds the property name in
		// column 0 and the data type in column 1.
		Table properties = find(shell, Table.class, t -> t.getColumnCount() == 4);
		assertEquals("OrderID", properties.getItem(0).getText(0));
		assertEquals("Edm.Int32", properties.getItem(0).getText(1));
		// The composite three parents above the table is the one whose visibility follows the
		// selection.
		assertTrue(properties.getParent().getParent().getParent().getVisible());

		// The first element of the entity list is selected next; for it the table has no rows and
		// that container is hidden.
		tree.setSelection(new StructuredSelection(connection.getEntityList().get(0)));
		assertEquals(0, properties.getItemCount());
		assertFalse(properties.getParent().getParent().getParent().getVisible());
	}
}
