/*
 * Each test creates a project folder that contains Schemas, builds a connection model in memory
 * and runs XSDCreateUtil.generateXSD. It then loads the generated wrapper schema through the EMF
 * XSD resource factory and walks a path of element names, which checks that the types imported
 * from the generated schema resolve. The expected paths show that underscores in database names
 * are doubled in element names: p_id becomes p__id and adb_orders becomes adb__orders. Files are
 * written under Schemas/.ADB, in a folder named after the connection's uuid.
 */
package com.tibco.bw.sharedresource.adbplugin.design.util;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The schemas that the adapter connection's design writes into a project's Schemas/.ADB folder: the wrapper of a custom
 * operation and of an event poller imports the _schema.xsd generated beside it, and the types that it takes from there
 * resolve.
 */
class XSDCreateUtilTest {

	@Test
	void aCustomOperationsWrapperResolvesTheTypesOfItsSchema(@TempDir Path dir) throws Exception {
		// createDirectories returns the orders/Schemas path, and its parent, orders, is the
		// project root that receives the generated files.
		File project = Files.createDirectories(dir.resolve("orders/Schemas")).getParent().toFile();
		// a requester of an RPC service with one custom operation, as the Select Procedure wizard and the details keep it
		Procedure procedure = AdbpluginFactory.eINSTANCE.createProcedure();
		procedure.setOperationName("orderOf");
		procedure.setProcedureName("adb_order_of");
		procedure.setSchemaName("public");
		// p_id is looked for among the request's INBINDS and p_item among the output's OUTBINDS.
		procedure.getProcedureData().add(row("p_id", "int4", "int", "1"));
		procedure.getProcedureData().add(row("p_item", "varchar", "string", "4"));
		DBRequester requester = AdbpluginFactory.eINSTANCE.createDBRequester();
		requester.setName("orderCalls");
		requester.setUuid("r1");
		requester.setMode("RPC");
		// With a custom operation, the wrapper is named after the operation and placed in a folder
		// named after the requester.
		requester.setUseCustomOperation(true);
		requester.getProcedures().add(procedure);
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setUuid("c1");
		connection.getDbRequester().add(requester);

		// The connection's uuid c1, not the resource file name, names the output folder, as the
		// wrapper paths below show.
		new XSDCreateUtil(DesignerWorkspace.project(project), "c1.adbResource", connection).generateXSD();

		File wrapper = new File(project, "Schemas/.ADB/c1/orderCalls/orderOf.xsd");
		assertNotNull(element(wrapper, "ActivityInput/body/REQUEST/OPTIONS/INBINDS/p__id"));
		assertNotNull(element(wrapper, "ActivityOutput/body/orderOf/OUTBINDS/p__item"));
	}

	@Test
	void anEventPollersWrapperResolvesTheTypesOfItsPublishingTable(@TempDir Path dir) throws Exception {
		File project = Files.createDirectories(dir.resolve("orders/Schemas")).getParent().toFile();
		TableConfiguration orders = AdbpluginFactory.eINSTANCE.createTableConfiguration();
		orders.setName("adb_orders");
		orders.getRows().add(row("qty", "int4", "int", null));
		// Only columns marked as used are expected in the poller's output.
		orders.getRows().get(0).setUse(true);
		Table table = AdbpluginFactory.eINSTANCE.createTable();
		table.setTableConfiguration(orders);
		EventPoller poller = AdbpluginFactory.eINSTANCE.createEventPoller();
		poller.setName("ordersPoller");
		poller.setUuid("p1");
		poller.setTable(table);
		// The publishing table has the same name as the table configuration, adb_orders, which
		// appears in the output path as adb__orders.
		poller.setPublishingTable("adb_orders");
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setUuid("c1");
		connection.getEventPoller().add(poller);

		new XSDCreateUtil(DesignerWorkspace.project(project), "c1.adbResource", connection).generateXSD();

		// A poller's wrapper sits directly in the connection's folder and is named after the
		// poller.
		assertNotNull(element(new File(project, "Schemas/.ADB/c1/ordersPoller.xsd"), "ActivityOutput/body/adb__orders/qty"));
	}

	/** The element at the path of names in the schema file: a global element, then child names; null where one is not found. */
	private static XSDElementDeclaration element(File file, String path) {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		// getResource loads the file on demand, and the schema is the resource's first root
		// object.
		XSDSchema schema = (XSDSchema) set.getResource(URI.createFileURI(file.getAbsolutePath()), true).getContents().get(0);
		String[] names = path.split("/");
		XSDElementDeclaration element = schema.resolveElementDeclaration(names[0]);
		// The walk stops at the first name that does not resolve, so the method returns null
		// instead of failing.
		for (int i = 1; i < names.length && element != null; i++) {
			element = XSDUtility.getChildElement(element, names[i]);
		}
		return element;
	}

	private static TableColumnRow row(String name, String dbType, String type, String procParamType) {
		TableColumnRow row = AdbpluginFactory.eINSTANCE.createTableColumnRow();
		row.setName(name);
		row.setDbType(dbType);
		row.setType(type);
		row.setProcParamType(procParamType);
		// The cursor-column flag is stored as the string "false".
		row.setIsCursorColumn("false");
		return row;
	}
}
