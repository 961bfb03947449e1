package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionFactory;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Entity;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;
import com.tibco.bw.runtime.host.BigQueryService;
import com.tibco.bw.sharedresource.bigqueryconnection.design.BigQueryConnectionUIPlugin;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.BigQueryConnectionConstants;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.ConnectionUtil;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.design.propertysection.Widgets;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PartInitException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The BigQuery connection's schema page (473_design: its master tree and the selector's details) in
 * the designer host's editor, in a real SWT window (under Xvfb in CI), and the dialogs that its Refresh
 * Schema button opens: a column's, and a table's, whose columns it reads from the in-memory BigQuery
 * service in the test's JVM (the client's host setting and the key's token_uri point at it).
 */
class BigQuerySchemaPageTest {

	private final Shell shell = new Shell(Display.getDefault());

	@BeforeAll
	static void startPlugin() throws Exception {
		Display.getDefault();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getEntry".equals(method.getName())
						? BigQueryConnectionUIPlugin.class.getResource("/" + args[0]) : null);
		new BigQueryConnectionUIPlugin().start((BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null));
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The connection's schema page open in the shell, on the connection that holds the selector, the selector chosen in its tree. */
	private void openOn(Selector selector) throws Exception {
		openOn(BigqueryconnectionFactory.eINSTANCE.createBigQueryConnection(), selector);
	}

	private void openOn(BigQueryConnection connection, Selector selector) throws Exception {
		Selector group = BigqueryconnectionFactory.eINSTANCE.createSelector();
		group.setDummyNode(true);
		selector.setUuid("s1");
		connection.getSelector().add(group);
		connection.getSelector().add(selector);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		// in a file of the designer's editing domain, as the details' commands find it
		XMIResourceImpl file = new XMIResourceImpl(URI.createURI("memory:/" + selector.getName() + ".bigqueryconnectionResource"));
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
		file.getContents().add(resource);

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
	}

	@Test
	void aSelectorChosenInTheSchemaTreeTakesTheTypedName() throws Exception {
		Selector selector = BigqueryconnectionFactory.eINSTANCE.createSelector();
		selector.setName("Orders");
		openOn(selector);
		find(shell, Text.class, t -> "Orders".equals(t.getText())).setText("OrdersByDay");

		assertEquals("OrdersByDay", selector.getName());
	}

	@Test
	void refreshingAColumnChosenInTheSelectorsSchemaOpensItsDialogWhoseUserKeyReachesTheColumn() throws Exception {
		EntityColumn id = BigqueryconnectionFactory.eINSTANCE.createEntityColumn();
		id.setName("order_id");
		id.setEntityName("orders");
		id.setUse(true);
		EntityConfiguration orders = BigqueryconnectionFactory.eINSTANCE.createEntityConfiguration();
		orders.setEntityName("orders");
		orders.getColumnList().add(id);
		Entity entity = BigqueryconnectionFactory.eINSTANCE.createEntity();
		entity.setEntityConfiguration(orders);
		Selector selector = BigqueryconnectionFactory.eINSTANCE.createSelector();
		selector.setName("OrderKeys");
		selector.setEntity(entity);
		openOn(selector);
		Tree schema = find(shell, Tree.class, t -> t.getItemCount() > 0 && t.getItem(0).getData() == orders);
		schema.setSelection(schema.getItem(0).getItem(0));

		List<String> shown = new ArrayList<>();
		// the column's dialog, opened by the button, is worked as it opens (a shell of an earlier test is not taken for it)
		Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
				dialog -> {
					shown.add(find(dialog, Label.class, l -> "order_id".equals(l.getText())).getText());
					find(dialog, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0).setSelection(true);
				}, "OK");

		assertEquals(List.of("order_id"), shown);
		assertTrue(id.isUserKey());
	}

	@Test
	void refreshingTheSelectorsTableListsItsColumnsInBigQueryAndTakesThemIntoTheTable(@TempDir Path dir) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair key = generator.generateKeyPair();
		String account = "bw@shop-project.iam.gserviceaccount.com";
		try (BigQueryService service = new BigQueryService(account, key.getPublic())) {
			System.setProperty(ConnectionUtil.HOST_PROPERTY, service.endpoint());
			String pem = "-----BEGIN PRIVATE KEY-----\\n" + Base64.getEncoder().encodeToString(key.getPrivate().getEncoded()) + "\\n-----END PRIVATE KEY-----\\n";
			Path keyFile = Files.writeString(dir.resolve("key.json"), "{\"type\": \"service_account\", \"project_id\": \"shop-project\", "
					+ "\"private_key_id\": \"k1\", \"private_key\": \"" + pem + "\", \"client_email\": \"" + account
					+ "\", \"client_id\": \"1\", \"token_uri\": \"" + service.endpoint() + "/token\"}");
			BigQuery client = ConnectionUtil.getAuthorizationUsingServiceAccountKey(Files.newInputStream(keyFile), "shop-project");
			client.query(QueryJobConfiguration.of("CREATE SCHEMA shop"));
			client.query(QueryJobConfiguration.of("CREATE TABLE shop.orders (item STRING, qty INT64)"));

			BigQueryConnection connection = BigqueryconnectionFactory.eINSTANCE.createBigQueryConnection();
			connection.setAuthType(BigQueryConnectionConstants.AUTHENTICATION_SERVICE_ACCOUNT);
			connection.setProjectID("shop-project");
			connection.setDatasetName("shop");
			connection.setJsonfilepath(keyFile.toString());
			EntityColumn item = BigqueryconnectionFactory.eINSTANCE.createEntityColumn();
			item.setName("item");
			item.setEntityName("orders");
			item.setUse(true);
			EntityConfiguration orders = BigqueryconnectionFactory.eINSTANCE.createEntityConfiguration();
			orders.setEntityName("orders");
			orders.getColumnList().add(item);
			Entity entity = BigqueryconnectionFactory.eINSTANCE.createEntity();
			entity.setEntityConfiguration(orders);
			Selector selector = BigqueryconnectionFactory.eINSTANCE.createSelector();
			selector.setName("OrderRefresh");
			selector.setEntity(entity);
			openOn(connection, selector);
			Tree schema = find(shell, Tree.class, t -> t.getItemCount() > 0 && t.getItem(0).getData() == orders);
			schema.setSelection(schema.getItem(0));

			List<String> listed = new ArrayList<>();
			Widgets.dialogs(() -> find(shell, Button.class, b -> "Refresh Schema".equals(b.getToolTipText())).notifyListeners(SWT.Selection, new Event()),
					dialog -> {
						for (TableItem row : find(dialog, Table.class, t -> true).getItems()) {
							listed.add(row.getText(0));
						}
					}, "OK");

			assertEquals(List.of("item", "qty"), listed);
			assertEquals(List.of("item", "qty"), orders.getColumnList().stream().map(EntityColumn::getName).toList());
			assertTrue(orders.getColumnList().get(1).isUse());
			// a 64-bit integer column keeps its range in the schema
			assertEquals("long", orders.getColumnList().get(1).getXsdType());
		} finally {
			System.clearProperty(ConnectionUtil.HOST_PROPERTY);
		}
	}
}
