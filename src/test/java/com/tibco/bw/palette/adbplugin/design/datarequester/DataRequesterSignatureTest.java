/*
 * Builds a designer workspace with a temporary project named orders, loads the core and palette
 * plugin descriptions, and takes the Data Requester's signature from the registry by its activity
 * type. An in-memory resource set holds a shared connection with one Request Reply and one RPC
 * requester. It also holds a process Configuration whose DataRequester activity reaches that
 * connection through a property. pick repoints the activity at a requester and operation, and
 * assertTypes checks the element names and walks child paths with path. The fault test compares
 * the signature's fault elements, in order, with the QNames of the runtime's fault classes.
 */
package com.tibco.bw.palette.adbplugin.design.datarequester;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBMergerValidationExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterValidationExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBValidationExceptionFault;
import com.tibco.bw.runtime.Fault;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Data Requester's signature, as the designer finds it by the activity's type, on a process of a project
 * with a Schemas folder: it copies the palette's request-reply and RPC schemas into Schemas/.ADB/RPC and gives
 * the input and output elements of the one that the requester's mode and operation name, in the shape that the
 * runtime reads and writes.
 */
class DataRequesterSignatureTest {

	/**
	 * Each schema's namespace is this prefix followed by the schema name, for example the prefix
	 * plus DataRequesterRR.
	 */
	private static final String NAMESPACE = "http://schemas.tibco.com/bw/plugins/adbplugin/8.2.0/";

	@Test
	void eachModeGivesTheTypesOfItsCopiedSchema(@TempDir Path dir) throws Exception {
		// createDirectories makes dir/orders/Schemas and getParent returns dir/orders. The project
		// folder is therefore named orders, matching the /orders/ platform URIs that add builds.
		File project = Files.createDirectories(dir.resolve("orders/Schemas")).getParent().toFile();
		DesignerWorkspace.project(project);
		// Both plugin descriptions are loaded before the registry is queried.
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/adbplugin/design/plugin.xml");
		BWActivitySignature signature = BWActivitySignatureRegistry.INSTANCE.getExtension("bw.adbplugin.datarequester")
				.getActivitySignature();

		// Each requester's uuid is its name plus "Id", the same value pick gives the activity.
		ADBPluginConnection connection = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
		connection.setUuid("c1");
		connection.getDbRequester().add(requester("orderQuery", "Request Reply"));
		connection.getDbRequester().add(requester("orderCalls", "RPC"));
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		// This name is the value the activity's property points at.
		resource.setName("orders.ordersADB");
		resource.setConfiguration(connection);
		ResourceSet set = new ResourceSetImpl();
		add(set, "Resources/ordersADB.adbResource", resource);
		DataRequester requester = ADBPluginFactory.eINSTANCE.createDataRequester();
		// The activity names the property ordersADBProperty, and createProperty creates that
		// property with the NamedResource's name as its value.
		requester.setAdbpluginResource("ordersADBProperty");
		ModelHelper.INSTANCE.createProperty(requester, "ordersADBProperty", null, "orders.ordersADB");
		// The activity is wrapped in an EMFProperty inside a Configuration, which is what the
		// signature's type methods take.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(requester);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		// Both resources sit in one resource set under the orders project, so the process can
		// reach the shared resource.
		add(set, "Processes/Orders.bwp", configuration);

		// Request Reply mode with operation "request" is expected to give the DataRequesterRR
		// schema.
		pick(requester, "orderQuery", "request");
		assertTypes(signature, configuration, "DataRequesterRR", "body/SQL__REQUEST/STATEMENTS/item/BINDS/item/POSITION",
				"body/SQL__BATCHRETURN/RETURNVALUES/item/RESULTSETS/item/ROWVALUES/item/ROW/item");
		// After the first type lookup, all three schemas must already be in Schemas/.ADB/RPC, not
		// only the one just used.
		for (String schema : new String[] { "DataRequesterRR", "DataRequesterSRPC", "DataRequesterSRPC_Batch" }) {
			assertTrue(new File(project, "Schemas/.ADB/RPC/" + schema + ".xsd").isFile(), schema);
		}
		// An RPC requester whose operation is not chosen yet has no types
		pick(requester, "orderCalls", null);
		// With the operation still null, the input type is null.
		assertNull(signature.getInputType(configuration));
		// Operation SQL_EXECUTE selects DataRequesterSRPC, and SQL_BATCHEXECUTE below selects
		// DataRequesterSRPC_Batch.
		pick(requester, "orderCalls", "SQL_EXECUTE");
		assertTypes(signature, configuration, "DataRequesterSRPC", "body/STATEMENT/BINDS/item/PARAMTYPE",
				"body/SQL__EXECUTE/RETURNVALUE/OUTBINDS/item/DATA");
		pick(requester, "orderCalls", "SQL_BATCHEXECUTE");
		assertTypes(signature, configuration, "DataRequesterSRPC_Batch", "body/STATEMENTS/item/SQL__STRING",
				"body/SQL__BATCHRETURN/ERROR__DESC");
	}

	/**
	 * Each signature's fault types are the faults that its runtime raises: their element names and namespaces, each
	 * with the msg and msgCode that the runtime's fault message holds.
	 */
	@Test
	void faultTypesAreTheFaultsTheRuntimeRaises() throws Exception {
		// Needs only the plugin descriptions, with no project or configuration.
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/adbplugin/design/plugin.xml");
		// Only each fault's QName is read from these instances, so they are never raised.
		assertFaults("bw.adbplugin.datarequester", new ADBRequesterSQLExceptionFault(null, "c", "m", null),
				new ADBRequesterValidationExceptionFault(null, "c", "m"));
		assertFaults("bw.adbplugin.datamerger", new ADBMergerSQLExceptionFault(null, "c", "m", null),
				new ADBMergerValidationExceptionFault(null, "c", "m"));
		assertFaults("bw.adbplugin.dataeventpoller", new ADBSQLExceptionFault(null, "c", "m", false),
				new ADBValidationExceptionFault(null, "c", "m"));
	}

	/**
	 * Compares whole lists, so the signature must give the same number of faults in the same order
	 * as the arguments.
	 */
	private static void assertFaults(String activityType, Fault... faults) throws Exception {
		List<String> expected = new ArrayList<>();
		for (Fault fault : faults) {
			// QName.toString gives "{namespace}local", the same form the actual names are built in
			// below.
			expected.add(fault.getQName().toString());
		}
		List<String> actual = new ArrayList<>();
		for (XSDElementDeclaration type : BWActivitySignatureRegistry.INSTANCE.getExtension(activityType).getActivitySignature()
				.getFaultTypes(null)) {
			actual.add("{" + type.getTargetNamespace() + "}" + type.getName());
			// Every fault element must carry both msg and msgCode children.
			assertNotNull(path(type, "msg"), type.getName());
			assertNotNull(path(type, "msgCode"), type.getName());
		}
		assertEquals(expected, actual, activityType);
	}

	private static DBRequester requester(String name, String mode) {
		DBRequester requester = AdbpluginFactory.eINSTANCE.createDBRequester();
		requester.setName(name);
		requester.setUuid(name + "Id");
		requester.setMode(mode);
		return requester;
	}

	/**
	 * Setting the activity's uuid to the requester's name plus "Id" matches the uuid that
	 * requester gave the DBRequester.
	 */
	private static void pick(DataRequester activity, String requester, String operation) {
		activity.setObjectPicker(requester);
		activity.setUuid(requester + "Id");
		activity.setOperation(operation);
	}

	private static void add(ResourceSet set, String path, org.eclipse.emf.ecore.EObject object) {
		// For example, "Resources/ordersADB.adbResource" becomes the platform resource URI
		// /orders/Resources/ordersADB.adbResource, with the path encoded.
		XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI("/orders/" + path, true));
		set.getResources().add(file);
		file.getContents().add(object);
	}

	private static void assertTypes(BWActivitySignature signature, Configuration configuration, String schema, String input,
			String output) throws Exception {
		XSDElementDeclaration in = signature.getInputType(configuration);
		XSDElementDeclaration out = signature.getOutputType(configuration);
		// Both names go into one string, so a failure shows the input and output together.
		assertEquals("{" + NAMESPACE + schema + "}ActivityInput {" + NAMESPACE + schema + "}ActivityOutput",
				"{" + in.getTargetNamespace() + "}" + in.getName() + " {" + out.getTargetNamespace() + "}" + out.getName());
		// Each path is walked from the top element. A null result names the first missing child
		// through the message.
		assertNotNull(path(in, input), input);
		assertNotNull(path(out, output), output);
	}

	/** The element at the path of child names below the element; null where a step has no such child. */
	private static XSDElementDeclaration path(XSDElementDeclaration element, String path) {
		for (String name : path.split("/")) {
			// Once a step finds no child, element stays null for every later step.
			element = element == null ? null : XSDUtility.getChildElement(element, name);
		}
		return element;
	}
}
