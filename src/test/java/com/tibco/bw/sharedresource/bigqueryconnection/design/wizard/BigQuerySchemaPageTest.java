package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PartInitException;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The BigQuery connection's schema page (473_design: its master tree and the selector's details) in
 * the designer host's editor, in a real SWT window (under Xvfb in CI).
 */
class BigQuerySchemaPageTest {

	@Test
	void aSelectorChosenInTheSchemaTreeTakesTheTypedName() throws Exception {
		Display.getDefault();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? BigQueryConnectionUIPlugin.class.getResource("/" + args[0]) : null);
		new BigQueryConnectionUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));

		BigQueryConnection connection = BigqueryconnectionFactory.eINSTANCE.createBigQueryConnection();
		Selector group = BigqueryconnectionFactory.eINSTANCE.createSelector();
		group.setDummyNode(true);
		Selector selector = BigqueryconnectionFactory.eINSTANCE.createSelector();
		selector.setName("Orders");
		selector.setUuid("s1");
		connection.getSelector().add(group);
		connection.getSelector().add(selector);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);

		Shell shell = new Shell(Display.getDefault());
		List<BigQuerySchemaPage> opened = new ArrayList<>();
		new AbstractSREditor() {
			@Override
			protected void addPages() {
				try {
					opened.add(new BigQuerySchemaPage(this, "bigqueryconnection.schema.main", "Schemas"));
					addPage(opened.get(0));
				} catch (PartInitException e) {
					throw new IllegalStateException(e);
				}
			}
		}.open(shell, connection);
		opened.get(0).getSpaceMasterDetailsBlock().getTreeViewer().setSelection(new StructuredSelection(selector));
		find(shell, Text.class, t -> "Orders".equals(t.getText())).setText("OrdersByDay");

		assertEquals("OrdersByDay", selector.getName());
		shell.dispose();
	}
}
