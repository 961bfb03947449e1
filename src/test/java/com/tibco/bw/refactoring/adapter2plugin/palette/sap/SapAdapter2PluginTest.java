package com.tibco.bw.refactoring.adapter2plugin.palette.sap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP adapter-to-plug-in refactoring on a project folder (the adapter's configuration, the
 * client and server connections it names, adapter2plugin.json), run as the designer runs it: the
 * common processor finds the palette's shared resource migrator in its plugin.xml.
 */
class SapAdapter2PluginTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/sap/plugin.xml");
	}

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
		File project = Adapter2PluginProjects.copy(getClass(), "SapOrders", workspace);
		SAPConnection connection = refactor(project);

		assertEquals("Dedicated Application Server", connection.getConnType());
		assertEquals("127.0.0.1", connection.getAppServer());
		assertEquals("00", connection.getSystemNumber());
		assertEquals("100", connection.getClient());
		assertEquals(8, connection.getMaxConnections());
		assertEquals("ORDERS_PRG", connection.getS_programID());
		assertEquals("127.0.0.1", connection.getS_gatewayHost());
		assertEquals("sapgw00", connection.getS_gatewayService());
		// The adapter's %%SapUser%% is the module property of that name, bound to the user name.
		assertEquals("SapUser", connection.getSubstitutionBindings().get(0).getPropName());
		assertEquals("userName", connection.getSubstitutionBindings().get(0).getTemplate());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("Invalid value for MAXATTEMPTS: many"), report);
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesMakeTheConnection() throws Exception {
		File project = Adapter2PluginProjects.copy(getClass(), "SapOrders", workspace);
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		SAPConnection connection = refactor(project);

		assertEquals("sap.example.com", connection.getAppServer());
		assertEquals(5, connection.getMaxConnections());
		assertEquals(3, connection.getMaxAttempts());
		assertEquals("sapgw.example.com", connection.getS_gatewayHost());
	}
}
