/*
 * Runs the Tuxedo adapter-to-plug-in refactoring end to end on a copy of a sample project. It
 * checks the connection resource the refactoring writes, the refactoring report and the process
 * file. Each test copies the OrderService project into a fresh temporary workspace and sometimes
 * edits or deletes adapter2plugin.json first. It then runs the common processor on the project
 * through DesignerWorkspace and reads the written connection back with EMF. Both plugin.xml files
 * are loaded once, before any test, so the processor can find the Tuxedo migrator.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.tux;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Tuxedo adapter-to-plug-in refactoring on a project folder (the adapter's configuration, its
 * generated connection resource, adapter2plugin.json and a process), run as the designer runs it:
 * the common processor finds the Tuxedo palette's shared resource migrator in its plugin.xml.
 */
class TuxAdapter2PluginTest {

	/**
	 * Each test gets a new empty folder, so every test copies the project afresh and no test's
	 * edits reach another.
	 */
	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		// The common plugin.xml is registered first and then the Tuxedo one, once for the whole
		// class. The Tuxedo palette's migrator is found through the second file.
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/tux/plugin.xml");
	}

	private File project() throws Exception {
		// Copies the OrderService sample from this test class's resources into the temporary
		// workspace and returns the copied folder.
		return Adapter2PluginProjects.copy(getClass(), "OrderService", workspace);
	}

	private static RefactoringStatus refactor(File project) throws Exception {
		// Wraps the project in a selection, as the designer would, and runs the processor. The
		// status is returned rather than thrown, so tests can assert isOK or a fatal error.
		return DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project))));
	}

	private static TuxConnection connection(File file) {
		ResourceSetImpl set = new ResourceSetImpl();
		// A bare resource set does not know the tuxconnectionResource extension, so it is mapped
		// to the JNDI factory that reads named-resource documents.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tuxconnectionResource", new JndiResourceFactoryImpl());
		Resource resource = set.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		// The first root is the named-resource document, and its named resource's configuration is
		// cast to the Tuxedo connection. A file holding another configuration type fails here with
		// a ClassCastException.
		return (TuxConnection) ((NamedResourceDocument) resource.getContents().get(0)).getNamedResource().getConfiguration();
	}

	@Test
	void adapterConnectionBecomesThePluginConnection() throws Exception {
		File project = project();
		// The process bytes are taken before the run so the file can be compared byte for byte
		// afterwards.
		byte[] process = Files.readAllBytes(new File(project, "Processes/Orders.bwp").toPath());
		assertTrue(refactor(project).isOK());

		File resource = new File(project, "Resources/orderservice/TuxConn.tuxconnectionResource");
		TuxConnection connection = connection(resource);
		// The server address and the security level depend on adapter2plugin.json: the second test
		// deletes that file and gets null and NONE instead.
		assertEquals("//127.0.0.1:2010", connection.getServerAddr());
		assertEquals(4, connection.getThreadNum());
		assertEquals(SecurityLevel.USER_AUTH, connection.getSecurityLevel());
		// User authentication keeps the user name as a substitution binding: the first binding
		// maps the Tuxedo/User property to the userName template.
		assertEquals("Tuxedo/User", connection.getSubstitutionBindings().get(0).getPropName());
		assertEquals("userName", connection.getSubstitutionBindings().get(0).getTemplate());
		assertEquals("tux-secret", connection.getUserPassword());
		assertEquals("shop", connection.getClientName());
		assertEquals("app-secret", connection.getAppPassword());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("Created the Tuxedo connection shared resource"), report);
		// The Tuxedo palette registers no activity change: its process stays as it was.
		assertArrayEquals(process, Files.readAllBytes(new File(project, "Processes/Orders.bwp").toPath()));

		// A second run finds the plug-in connection and leaves it alone.
		long written = resource.lastModified();
		// Pauses briefly so that a rewrite on the second run would show as a later modification
		// time.
		Thread.sleep(20);
		assertTrue(refactor(project).isOK());
		// An unchanged time shows that the second run did not write the resource again.
		assertEquals(written, resource.lastModified());
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesAloneMakeTheConnection() throws Exception {
		File project = project();
		// With the JSON file gone, only the values from the adapter's own configuration are left
		// to build the connection.
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		assertTrue(refactor(project).isOK());

		TuxConnection connection = connection(new File(project, "Resources/orderservice/TuxConn.tuxconnectionResource"));
		assertNull(connection.getServerAddr());
		assertEquals(SecurityLevel.NONE, connection.getSecurityLevel());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// The report names the missing file by a forward-slash path, so backslashes in the project
		// path are replaced before matching.
		assertTrue(report.contains("No configuration file " + project.getPath().replace('\\', '/') + "/adapter2plugin.json"), report);
	}

	@Test
	void invalidJsonValuesAreReportedAndLeftAtTheirDefaults() throws Exception {
		File project = project();
		Path json = new File(project, "adapter2plugin.json").toPath();
		// The thread count 4 becomes the text many, and useSSL becomes yes. Neither value parses
		// as its type.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("\"4\"", "\"many\"")
				.replace("\"useSSL\": \"false\"", "\"useSSL\": \"yes\"").getBytes(StandardCharsets.UTF_8));
		assertTrue(refactor(project).isOK());

		TuxConnection connection = connection(new File(project, "Resources/orderservice/TuxConn.tuxconnectionResource"));
		// The rejected thread count falls back to the default of the model's ThreadNum attribute.
		// The default is read from the package so the test does not hard-code it.
		assertEquals(TuxconnectionPackage.eINSTANCE.getTuxConnection_ThreadNum().getDefaultValue(), connection.getThreadNum());
		// Valid entries in the same file still apply, so the server address is set as in the first
		// test.
		assertEquals("//127.0.0.1:2010", connection.getServerAddr());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// The report names each rejected setting in lower case, followed by the text that failed
		// to parse.
		assertTrue(report.contains("Invalid value for numberofthread: many"), report);
		assertTrue(report.contains("Invalid value for usessl: yes"), report);
	}

	@Test
	void aJsonPasswordKeepsItsBackslashAndStaysOutOfTheReport() throws Exception {
		File project = project();
		Path json = new File(project, "adapter2plugin.json").toPath();
		// In the Java source, four backslashes become two in the JSON text. JSON reads those two
		// as the escape for a single backslash.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8)
				.replace("\"clientName\": \"shop\"", "\"clientName\": \"shop\", \"userPassword\": \"tr0ub\\\\dor\"").getBytes(StandardCharsets.UTF_8));
		assertTrue(refactor(project).isOK());

		TuxConnection connection = connection(new File(project, "Resources/orderservice/TuxConn.tuxconnectionResource"));
		// The Java literal here holds one backslash, so the JSON escape was decoded exactly once.
		assertEquals("tr0ub\\dor", connection.getUserPassword());
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// No part of the password, not even its first letters, may appear in the report.
		assertFalse(report.contains("tr0ub"), report);
	}

	@Test
	void aProjectThatIsNotThereIsRefused() throws Exception {
		// The path names a folder that was never created in the workspace.
		RefactoringStatus status = refactor(workspace.resolve("NoSuchProject").toFile());
		assertTrue(status.hasFatalError());
		// The fatal message must name the missing project.
		assertTrue(status.getMessageMatchingSeverity(RefactoringStatus.FATAL).contains("NoSuchProject"));
	}
}
