/*
 * Runs the SAP adapter refactoring on a fresh copy of the SapOrders project. It checks the new
 * .sapconnectionResource, the rewritten Serve.bwp process with its generated RFC schema, and
 * RefactoringReport.log. Before any test, plugins loads the plug-ins and swaps the JCo
 * environment's destination provider for the designer's. It also adds a user and the Z_ORDER_TOTAL
 * function to the AbapSystem. After all tests, connector puts the saved provider back. Each test
 * copies the project, may edit or delete adapter2plugin.json, and calls refactor, which runs the
 * processor and returns the connection it wrote.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.sap.conn.jco.AbapSystem;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP adapter-to-plug-in refactoring on a project folder (the adapter's configuration, the
 * client and server connections it names, an RFC class's adapter schema, adapter2plugin.json and a
 * process started by an adapter request-response server), run as the designer runs it: the common
 * processor finds the palette's shared resource migrator and activity changes in its plugin.xml. The
 * RFC is read from the SAP connector replacement's in-memory system.
 */
class SapAdapter2PluginTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/sap/plugin.xml");
		// Saves the currently registered provider so connector can restore it; that provider may
		// be null, which connector checks. It is unregistered before the designer's provider is
		// registered.
		runtimeProvider = Environment.getDestinationDataProvider();
		Environment.unregisterDestinationDataProvider(runtimeProvider);
		// the designer's registers itself only when it is first made: a migrator test before this one may have made it and taken it back
		Environment.registerDestinationDataProvider(SAPDestinationDataProvider.getDestinationDataProvider());
		// Adds a user with a password in client 100 of the AbapSystem. The connection test expects
		// client 100 as well.
		AbapSystem.addUser("100", "ADAPTER", "sap-secret");
		// Z_ORDER_TOTAL has one INT import, QUANTITY, and one BCD export, TOTAL, and its handler
		// is empty. The request-response test expects QUANTITY in the generated schema.
		JCoListMetaData imports = new JCoListMetaData("IMPORT");
		imports.add("QUANTITY", JCoMetaData.TYPE_INT, 0);
		JCoListMetaData exports = new JCoListMetaData("EXPORT");
		exports.add("TOTAL", JCoMetaData.TYPE_BCD, 0);
		AbapSystem.addFunction(new JCoFunctionTemplate("Z_ORDER_TOTAL", imports, exports, null, null), f -> {
		});
	}

	/** The connector takes one destination provider: the designer's, which the refactoring uses, in place of the runtime's. */
	private static DestinationDataProvider runtimeProvider;

	/**
	 * Runs once after all tests. It removes whatever provider is registered at that point and
	 * re-registers the saved runtime provider only if there was one.
	 */
	@AfterAll
	static void connector() {
		Environment.unregisterDestinationDataProvider(Environment.getDestinationDataProvider());
		if (runtimeProvider != null) {
			Environment.registerDestinationDataProvider(runtimeProvider);
		}
	}

	private File project() throws Exception {
		File target = Adapter2PluginProjects.copy(getClass(), "SapOrders", workspace);
		Files.createDirectory(target.toPath().resolve("Schemas"));
		return target;
	}

	/**
	 * Runs the refactoring and fails unless the status is OK. It then loads
	 * Resources/saporders/SapConn.sapconnectionResource, checks that the resource is named
	 * saporders.SapConn and returns its SAPConnection configuration.
	 */
	private SAPConnection refactor(File project) throws Exception {
		assertTrue(DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project)))).isOK());
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sapconnectionResource", new JndiResourceFactoryImpl());
		NamedResource resource = ((NamedResourceDocument) set.getResource(URI.createFileURI(
				new File(project, "Resources/saporders/SapConn.sapconnectionResource").getAbsolutePath()), true).getContents().get(0)).getNamedResource();
		assertEquals("saporders.SapConn", resource.getName());
		return (SAPConnection) resource.getConfiguration();
	}

	@Test
	void adapterConnectionsBecomeThePluginConnection() throws Exception {
		File project = project();
		SAPConnection connection = refactor(project);

		assertEquals("Dedicated Application Server", connection.getConnType());
		assertEquals("127.0.0.1", connection.getAppServer());
		assertEquals("00", connection.getSystemNumber());
		assertEquals("100", connection.getClient());
		// The JSON file sets 8 connections. Without it the adapter's 5 is used.
		assertEquals(8, connection.getMaxConnections());
		assertEquals("ORDERS_PRG", connection.getS_programID());
		// The gateway host also comes from the JSON file, replacing sapgw.example.com.
		assertEquals("127.0.0.1", connection.getS_gatewayHost());
		assertEquals("sapgw00", connection.getS_gatewayService());
		// The adapter's %%SapCodePage%% is the module property of that name, bound to the code page.
		assertEquals("SapCodePage", connection.getSubstitutionBindings().get(0).getPropName());
		assertEquals("codePage", connection.getSubstitutionBindings().get(0).getTemplate());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// The JSON value "many" for MAXATTEMPTS is not a number, so the refactoring logs it as
		// invalid. Without the JSON file, maxAttempts is the adapter's 3.
		assertTrue(report.contains("Invalid value for MAXATTEMPTS: many"), report);
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesMakeTheConnection() throws Exception {
		File project = project();
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		SAPConnection connection = refactor(project);

		assertEquals("sap.example.com", connection.getAppServer());
		assertEquals(5, connection.getMaxConnections());
		assertEquals(3, connection.getMaxAttempts());
		assertEquals("sapgw.example.com", connection.getS_gatewayHost());
	}

	@Test
	void aJsonNullLeavesTheAdapterValue() throws Exception {
		File project = project();
		Path json = new File(project, "adapter2plugin.json").toPath();
		// Replaces the quoted address just before "MAXCONNECTIONS" with a JSON null. The
		// application server then keeps the adapter's value, just as it does when the JSON file is
		// missing. If that exact text is absent, nothing changes and the assertion fails.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("\"127.0.0.1\", \"MAXCONNECTIONS\"",
				"null, \"MAXCONNECTIONS\"").getBytes(StandardCharsets.UTF_8));
		assertEquals("sap.example.com", refactor(project).getAppServer());
	}

	@Test
	void requestResponseServerBecomesTheRfcServerOnTheNewConnection() throws Exception {
		File project = project();
		refactor(project);

		File process = new File(project, "Processes/Serve.bwp");
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.getResource(URI.createFileURI(process.getAbsolutePath()), true);
		// The process body is a scope around a flow. The flow's first activity is the rewritten
		// starter, and its second is checked further down.
		Flow flow = (Flow) ((Scope) resource.getProcess().getActivity()).getActivity();
		Activity starter = flow.getActivities().get(0);
		assertEquals("bw.sap.RequestResponseServer", BWProcessHelper.INSTANCE.getActivityTypeId(starter));
		RequestResponseServer server = (RequestResponseServer) BWProcessHelper.INSTANCE.getSingleEMFConfiguration(starter);
		// The operation is the RFC name that the adapter's schema refers to.
		assertEquals("Z_ORDER_TOTAL", server.getOperation());
		assertEquals("sapConfigProperty", server.getConnectionReference());
		assertEquals("Request/Reply", server.getInvocationMode());
		// The RFC's schema, read from the SAP system: its import parameter becomes the request's element.
		assertEquals("/SapOrders/Schemas/.SAP/SapConn/functionModules/Z_ORDER_TOTAL.xsd", server.getSchemaPath());
		// The schema is written under Schemas/.SAP/SapConn/functionModules. The server refers to
		// it by a workspace path that starts with the project name.
		String schema = new String(Files.readAllBytes(new File(project, "Schemas/.SAP/SapConn/functionModules/Z_ORDER_TOTAL.xsd").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("name=\"QUANTITY\""), schema);
		// After refactoring, a mapper activity follows the starter in the flow.
		assertEquals("bw.generalactivities.mapper", BWProcessHelper.INSTANCE.getActivityTypeId(flow.getActivities().get(1)));
		String text = new String(Files.readAllBytes(process.toPath()), StandardCharsets.UTF_8);
		// The process holds the connection's dotted name as the literal value of its process
		// property.
		assertTrue(text.contains("<bpws:literal>saporders.SapConn</bpws:literal>"), text);
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// The report gives the response timeout along with the activity name OrderTotal-New and
		// the process saporders.Serve.
		assertTrue(report.contains("RESPONSETIMEOUT = 300000 for activity OrderTotal-New of process saporders.Serve"), report);
	}
}
