package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.sharedresource.adbplugin.design.AdbpluginUIPlugin;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The database adapter connection's order-by wizard (442_design) on a child table's configuration,
 * in a real SWT window (under Xvfb in CI): it reads the stored order into its list, and a column
 * moved up is written back in its new place, each descending column with " DESC".
 */
class AddTableOrderByWizardTest {

	/**
	 * The designer starts the design plug-in, whose check box icons the wizard's table shows; its
	 * bundle finds them beside its classes.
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
	void aColumnMovedUpComesFirstInTheStoredOrder() {
		TableConfiguration table = table("orders", "qty DESC,item", "item", "qty", "price");
		Shell shell = new Shell(Display.getDefault());
		AddTableOrderByWizard wizard = openWizard(shell, table);
		AddTableOrderByWizardPage page = (AddTableOrderByWizardPage) wizard.getPage("Select Child Table Order By Columns");
		page.getColChooseViewer().getTable().setSelection(1);
		find(page.getControl().getParent(), Button.class, b -> "Up".equals(b.getText())).notifyListeners(SWT.Selection, null);
		wizard.performFinish();

		assertEquals("item,qty DESC", table.getColumnOrder());
		shell.dispose();
	}

	/** A stored order that names a column the table no longer has still opens, that column kept in its place. */
	@Test
	void aStoredOrderNamingADroppedColumnStillOpens() {
		TableConfiguration table = table("lines", "qty DESC,note", "item", "qty");
		Shell shell = new Shell(Display.getDefault());
		openWizard(shell, table).performFinish();

		assertEquals("qty DESC,note", table.getColumnOrder());
		shell.dispose();
	}

	/** A table "order_lines" with these columns and stored order, in a resource of the designer's editing domain. */
	private static TableConfiguration table(String resourceName, String columnOrder, String... columns) {
		TableConfiguration table = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		table.setName("order_lines");
		for (String name : columns) {
			TableColumnRow row = AdbpluginFactory.eINSTANCE.createTableColumnRow();
			row.setName(name);
			table.getRows().add(row);
		}
		table.setColumnOrder(columnOrder);
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("memory:/" + resourceName + ".adbResource"));
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(resource);
		resource.getContents().add(table);
		return table;
	}

	private static AddTableOrderByWizard openWizard(Shell shell, TableConfiguration table) {
		AddTableOrderByWizard wizard = new AddTableOrderByWizard(
				new AddTableOrderByAction(shell, new WorkingCopy(table.eResource()), table));
		new WizardDialog(shell, wizard).create();
		return wizard;
	}
}
