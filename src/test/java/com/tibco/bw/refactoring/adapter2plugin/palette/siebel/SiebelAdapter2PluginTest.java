/*
 * Runs the refactoring for this palette on a fresh copy of the CrmService project. It checks the
 * new .siebelconnectionResource, the schema resource Sample_CrmConn.sblObject that points back to
 * it, and RefactoringReport.log. Each test copies the project into its own temporary directory and
 * may rename it or replace or delete adapter2plugin.json. It then calls refactor, which runs the
 * processor and returns the connection configuration it wrote.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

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
 * The Siebel adapter-to-plug-in refactoring on a project folder (the adapter's configuration, its
 * generated runtime connection and adapter2plugin.json), run as the designer runs it: the common
 * processor finds the palette's shared resource migrator in its plugin.xml.
 */
class SiebelAdapter2PluginTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/siebel/plugin.xml");
	}

	/**
	 * The project is used exactly as copied, with no Schemas folder added.
	 */
	private File project() throws Exception {
		return Adapter2PluginProjects.copy(getClass(), "CrmService", workspace);
	}

	/**
	 * Fails unless the run's status is OK. It then loads
	 * Resources/crmservice/CrmConn.siebelconnectionResource, checks that the resource is named
	 * crmservice.CrmConn and returns its configuration.
	 */
	private static SiebelSharedConfig refactor(File project) throws Exception {
		assertTrue(DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project)))).isOK());
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("siebelconnectionResource", new JndiResourceFactoryImpl());
		NamedResourceDocument document = (NamedResourceDocument) set.getResource(URI.createFileURI(
				new File(project, "Resources/crmservice/CrmConn.siebelconnectionResource").getAbsolutePath()), true).getContents().get(0);
		assertEquals("crmservice.CrmConn", document.getNamedResource().getName());
		return (SiebelSharedConfig) document.getNamedResource().getConfiguration();
	}

	@Test
	void adapterConnectionBecomesThePluginConnectionAndItsSchemaResource() throws Exception {
		File project = project();
		SiebelSharedConfig connection = refactor(project);

		// The host and object manager come from the JSON file. Without that file they are
		// siebel.example.com:2321 and EAIObjMgr_enu, as the second test checks.
		assertEquals("127.0.0.1:2321", connection.getHost());
		assertEquals("EAIObjMgr_deu", connection.getObjectManager());
		assertEquals("SBA_82", connection.getEnterpriseServer());
		assertEquals("sadmin-secret", connection.getLoginPassword());
		// The retry, pool and connection counts are taken over as whole numbers.
		assertEquals(4, connection.getRetryCount());
		assertEquals(20, connection.getRetryInterval());
		assertEquals(2, connection.getConnectionPoolSize());
		assertEquals(3, connection.getNumberOfConnToSiebel());
		// The schema resource names the new connection by a workspace path that begins with the
		// project folder's name.
		String schema = new String(Files.readAllBytes(new File(project, "Resources/Sample_CrmConn.sblObject").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("sblSRName=\"/CrmService/Resources/crmservice/CrmConn.siebelconnectionResource\""), schema);
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("HOST = 127.0.0.1:2321"), report);
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesMakeTheConnection() throws Exception {
		File project = project();
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		SiebelSharedConfig connection = refactor(project);

		assertEquals("siebel.example.com:2321", connection.getHost());
		assertEquals("EAIObjMgr_enu", connection.getObjectManager());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// When the JSON file is missing, the report says there is no configuration file.
		assertTrue(report.contains("No configuration file"), report);
	}

	@Test
	void aLowercaseProjectNameKeepsTheConnectionPathOfTheSchemaResource() throws Exception {
		// Renames the project folder to crmservice, the same name as the package folder under
		// Resources. The path in the schema resource must still begin with the project name,
		// followed by Resources/crmservice.
		File project = Files.move(project().toPath(), workspace.resolve("crmservice")).toFile();
		refactor(project);

		String schema = new String(Files.readAllBytes(new File(project, "Resources/Sample_CrmConn.sblObject").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("sblSRName=\"/crmservice/Resources/crmservice/CrmConn.siebelconnectionResource\""), schema);
	}

	@Test
	void withSslTheJsonPasswordStaysTheLoginPasswordAsWritten() throws Exception {
		File project = project();
		// Replaces the JSON file with one that sets only the client password and useSSL for the
		// connection, plus a common SSL resource with a comment. The Java text \\\\ puts two
		// backslashes into the JSON, which a JSON parser reads as one.
		Files.write(new File(project, "adapter2plugin.json").toPath(), ("{\"adapter2plugin\": {"
				+ "\"plugin\": {\"bwpluginsiebel\": {\"sharedresource\": {\"siebelConnection\": {"
				+ "\"client\": {\"password\": \"sadmin\\\\secret\"}, \"server\": {\"useSSL\": \"true\"}}}}},"
				+ "\"common\": {\"sharedresource\": {\"comment\": \"the SSL settings\","
				+ "\"sslServerResource\": {\"sslProtocol\": \"TLSv1.2\"}}}}}").getBytes(StandardCharsets.UTF_8));

		// The Java literal "sadmin\\secret" is sadmin, one backslash, then secret. With SSL on,
		// the JSON password is stored exactly as parsed.
		assertEquals("sadmin\\secret", refactor(project).getLoginPassword());
	}
}
