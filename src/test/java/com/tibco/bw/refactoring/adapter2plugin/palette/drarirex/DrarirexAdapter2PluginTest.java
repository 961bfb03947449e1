/*
 * Runs the adapter-to-plug-in refactoring on a fresh copy of the HRService project and checks what
 * it writes to disk. Each test copies the project into its own temporary directory and may move or
 * delete an input first. It then calls refactor, which runs the processor through the designer
 * workspace, loads the new .drariRexResource file and returns its configuration. The tests check
 * that configuration, the rewritten Publish.bwp process and RefactoringReport.log. Both plugin.xml
 * files are loaded once, before any test runs.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;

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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PeopleSoft adapter-to-plug-in refactoring on a project folder (the adapter's configuration,
 * its generated connection, the component interface's adapter schema, the module's properties,
 * adapter2plugin.json and a process with a publish-to-adapter activity), run as the designer runs it:
 * the common processor finds the palette's shared resource migrator and activity change in its
 * plugin.xml. No PeopleSoft application server is here, so no component interface is read from it.
 */
class DrarirexAdapter2PluginTest {

	/**
	 * JUnit gives each test a new empty directory, so each test refactors its own copy and never
	 * sees another test's output.
	 */
	@TempDir
	Path workspace;

	/**
	 * Runs once before all tests and loads the common plug-in before the palette's own plugin.xml,
	 * which declares the migrator and activity change that the processor looks up.
	 */
	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/drarirex/plugin.xml");
	}

	/**
	 * Copies the HRService project into the temporary workspace and adds an empty Schemas folder
	 * at its root. Files.createDirectory throws if the copied project already has one.
	 */
	private File project() throws Exception {
		File target = Adapter2PluginProjects.copy(getClass(), "HRService", workspace);
		Files.createDirectory(target.toPath().resolve("Schemas"));
		return target;
	}

	/**
	 * Runs the refactoring on the whole project, passed as a one-element selection, and fails the
	 * test unless the returned status is OK. It then opens the generated shared resource in a
	 * fresh resource set, checks its name and returns the configuration of its named resource.
	 */
	private static DrariRexConfiguration refactor(File project) throws Exception {
		assertTrue(DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project)))).isOK());
		ResourceSetImpl set = new ResourceSetImpl();
		// Without this extension mapping, the resource set has no factory for .drariRexResource
		// files and getResource cannot parse the file.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("drariRexResource", new JndiResourceFactoryImpl());
		NamedResource resource = ((NamedResourceDocument) set.getResource(URI.createFileURI(
				new File(project, "Resources/hrservice/HRService.drariRexResource").getAbsolutePath()), true).getContents().get(0)).getNamedResource();
		// For Resources/hrservice/HRService.drariRexResource, the expected name is the folder
		// under Resources, then a dot, then the file name without its extension.
		assertEquals("hrservice.HRService", resource.getName());
		return (DrariRexConfiguration) resource.getConfiguration();
	}

	@Test
	void adapterConnectionBecomesThePluginConnection() throws Exception {
		File project = project();
		DrariRexConfiguration configuration = refactor(project);

		// The server address comes from the JSON file. Without that file the adapter's
		// psft.example.com:9000 is used, as the last test checks.
		assertEquals("//127.0.0.1:9000", configuration.getApplicationServerName());
		// The JSON file's interval of 30 replaces the adapter's 15.
		assertEquals(30, configuration.getReconnectInterval());
		// The JSON file's "many" is no number: the adapter's value stays.
		assertEquals(3, configuration.getReconnectAttempts());
		assertEquals("hr-secret", configuration.getPassword());
		// The adapter's %%PsUser%% is the module property of that name, bound to the login name.
		assertEquals("PsUser", configuration.getSubstitutionBindings().get(0).getPropName());
		assertEquals("loginName", configuration.getSubstitutionBindings().get(0).getTemplate());
		// The refactoring gives the new resource a non-empty unique id.
		assertFalse(configuration.getUid().isEmpty());
		// The report lists each value set on the connection and each resource that was created.
		// Each assertion passes the whole report as its message, so a failure shows what was
		// written.
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("APPLICATIONSERVER = //127.0.0.1:9000"), report);
		assertTrue(report.contains("Created the PeopleSoft shared resource HRService.drariRexResource"), report);

		// The publish-to-adapter activity becomes a CI request on the component interface, through the connection's process property.
		File process = new File(project, "Processes/Publish.bwp");
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.getResource(URI.createFileURI(process.getAbsolutePath()), true);
		// The process body is a scope wrapping a flow, and the replaced activity is the flow's
		// first activity.
		Activity activity = ((Flow) ((Scope) resource.getProcess().getActivity()).getActivity()).getActivities().get(0);
		assertEquals("bw.drarirex.CIRequest", BWProcessHelper.INSTANCE.getActivityTypeId(activity));
		CIRequest request = (CIRequest) BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		assertEquals("CI_PERSONAL_DATA", request.getSchema());
		// The activity names a process property rather than the resource itself. The literal
		// checked next is that property's value in the process file: the resource's dotted name.
		assertEquals("DrariRexConfigurationProperty", request.getConnection());
		assertTrue(new String(Files.readAllBytes(process.toPath()), StandardCharsets.UTF_8).contains("<bpws:literal>hrservice.HRService</bpws:literal>"));
		assertTrue(report.contains("Created activity UpdatePerson of process hrservice.Publish"), report);
	}

	@Test
	void aComponentInterfaceSchemaAtTheProjectRootIsRead() throws Exception {
		File project = project();
		// Moves the component interface schema from AESchemas to the project root and rewrites the
		// relative path in the adapter model to match. The refactoring must then follow the
		// model's reference to find the schema.
		Files.move(new File(project, "AESchemas/ae/HRService/CI_PERSONAL_DATA.aeschema").toPath(), new File(project, "CI_PERSONAL_DATA.aeschema").toPath());
		Path model = new File(project, "HRService.adpsft8model").toPath();
		Files.writeString(model, Files.readString(model).replace("../AESchemas/ae/HRService/", "../"));
		// Only the activity's schema is checked here, so the returned configuration is ignored.
		refactor(project);

		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.getResource(URI.createFileURI(new File(project, "Processes/Publish.bwp").getAbsolutePath()), true);
		Activity activity = ((Flow) ((Scope) resource.getProcess().getActivity()).getActivity()).getActivities().get(0);
		assertEquals("CI_PERSONAL_DATA", ((CIRequest) BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity)).getSchema());
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesMakeTheConnection() throws Exception {
		File project = project();
		// With the JSON file removed, the connection keeps the adapter's own server name and
		// interval.
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		DrariRexConfiguration configuration = refactor(project);

		assertEquals("psft.example.com:9000", configuration.getApplicationServerName());
		assertEquals(15, configuration.getReconnectInterval());
	}
}
