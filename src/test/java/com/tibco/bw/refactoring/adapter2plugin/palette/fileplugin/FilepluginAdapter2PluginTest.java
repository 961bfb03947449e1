/*
 * Runs the File adapter refactoring on a fresh copy of the OrderFiles project. It checks the new
 * .filesResource, the two rewritten processes, the module properties and RefactoringReport.log.
 * Each test copies the project into its own temporary directory and may edit or delete
 * adapter2plugin.json before running the processor. The configuration helper walks a loaded
 * process to the first activity that has a palette type id and returns that activity's
 * configuration, which the tests cast to a serializer or a parser. Plug-ins and the EMF package
 * are set up once, before any test.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The File adapter-to-plug-in refactoring on a project folder (the adapter's configuration, its
 * schema and business object model, adapter2plugin.json, a process with a publish-to-adapter
 * activity and one started by an adapter subscriber), run as the designer runs it: the common processor finds the palette's shared
 * resource migrator and activity changes in its plugin.xml.
 */
class FilepluginAdapter2PluginTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/fileplugin/plugin.xml");
		// Touching eINSTANCE initializes the file plug-in's EMF package and registers it. This
		// lets process files that use its model load as typed FileSerializer and FileParser
		// objects.
		FilePluginPackage.eINSTANCE.eClass();
	}

	/**
	 * Copies the OrderFiles project and adds an empty Schemas folder. The refactoring writes
	 * generated schemas beneath it, as the Schemas/.File path in the first test shows.
	 */
	private File project() throws Exception {
		File target = Adapter2PluginProjects.copy(getClass(), "OrderFiles", workspace);
		Files.createDirectory(target.toPath().resolve("Schemas"));
		return target;
	}

	/**
	 * Checks only that the run succeeded. Each test then loads the outputs it needs itself.
	 */
	private static void refactor(File project) throws Exception {
		assertTrue(DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project)))).isOK());
	}

	/** The configuration of the process's only palette activity, which is of that type. */
	private static EObject configuration(File process, String typeId) {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.getResource(URI.createFileURI(process.getAbsolutePath()), true);
		// eAllContents walks the whole process tree, and activities whose type id is null are
		// skipped. The first activity that has a type id is the one examined.
		for (TreeIterator<EObject> it = resource.getProcess().eAllContents(); it.hasNext();) {
			EObject object = it.next();
			if (object instanceof Activity && BWProcessHelper.INSTANCE.getActivityTypeId((Activity) object) != null) {
				// If that first typed activity has a different type, the test fails here instead
				// of moving on to a later activity.
				assertEquals(typeId, BWProcessHelper.INSTANCE.getActivityTypeId((Activity) object));
				return BWProcessHelper.INSTANCE.getSingleEMFConfiguration((Activity) object);
			}
		}
		// Reached only when no activity in the process has a type id.
		throw new AssertionError("no palette activity in " + process);
	}

	private static FileSerializer serializer(File process) {
		return (FileSerializer) configuration(process, "bw.fileplugin.fileserializer");
	}

	@Test
	void publisherBecomesTheFileSerializerOfTheNewFilesResource() throws Exception {
		File project = project();
		refactor(project);

		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("filesResource", new JndiResourceFactoryImpl());
		Resource resource = set.getResource(URI.createFileURI(new File(project, "Resources/orderfiles/OrderFiles.filesResource").getAbsolutePath()), true);
		FilesConfiguration files = (FilesConfiguration) ((NamedResourceDocument) resource.getContents().get(0)).getNamedResource().getConfiguration();
		// The Order class of the business object model becomes the first schema of the new
		// resource. Its XSD is written under Schemas/.File, in a folder named by the resource's
		// uid.
		Schema schema = files.getSchemaList().get(0);
		assertEquals("Order", schema.getName());
		assertTrue(new File(project, "Schemas/.File/" + files.getUid() + "/Order.xsd").isFile());

		File process = new File(project, "Processes/Orders.bwp");
		FileSerializer serializer = serializer(process);
		// The serializer refers to its schema by uid, so this value must equal the uid of the
		// schema in the resource.
		assertEquals(schema.getUid(), serializer.getUniqueId());
		assertEquals("Order", serializer.getObjectPicker());
		assertEquals("orders.txt", serializer.getFileName());
		// This directory comes from the JSON file. Without that file the adapter's
		// /data/orders/out stays, as the third test checks.
		assertEquals("/data/orders/plugin-out", serializer.getOutputDirectory());
		assertEquals("/data/orders/wip", serializer.getWorkingDirectory());
		// Both modes are compared by position in the palette's option arrays. For this project the
		// refactoring chooses index 1 of each array.
		assertEquals(FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[1], serializer.getWipCreationMode());
		assertEquals(FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[1], serializer.getOutputCreationMode());
		// The serializer names the process property fileConfigProperty. The process file holds the
		// resource's dotted name as that property's literal value.
		assertEquals("fileConfigProperty", serializer.getSharedSchemaResource());
		String text = new String(Files.readAllBytes(process.toPath()), StandardCharsets.UTF_8);
		// No adapter publisher type id may be left anywhere in the process text.
		assertFalse(text.contains("bw.adapter.publisher"), text);
		assertTrue(text.contains("<bpws:literal>orderfiles.OrderFiles</bpws:literal>"), text);

		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("Created the Files shared resource OrderFiles.filesResource"), report);
		// The report gives the property name and its value in upper case, then the activity name.
		assertTrue(report.contains("OUTPUTDIRECTORY = /DATA/ORDERS/PLUGIN-OUT for activity WriteOrder"), report);
		assertTrue(report.contains("Migrated activity WriteOrder"), report);
	}

	@Test
	void subscriberBecomesAFileParserStarter() throws Exception {
		File project = project();
		refactor(project);

		File process = new File(project, "Processes/Listen.bwp");
		// Listen.bwp starts with the adapter subscriber, so after refactoring its only typed
		// activity must be a file parser.
		FileParser parser = (FileParser) configuration(process, "bw.fileplugin.fileparser");
		assertEquals("/data/orders/in", parser.getInputDirectory());
		assertEquals("order_", parser.getFilePrefix());
		// The interval of 60 comes from the JSON file. Without that file it stays at the adapter's
		// 30, as the third test shows.
		assertEquals(60, parser.getPollingInterval());
		assertEquals("Order", parser.getObjectPicker());
		String text = new String(Files.readAllBytes(process.toPath()), StandardCharsets.UTF_8);
		// The starter remains a receiveEvent that creates an instance, and it keeps the name
		// NewOrderFile.
		assertTrue(text.contains("<tibex:receiveEvent createInstance=\"yes\" name=\"NewOrderFile\">"), text);
		assertFalse(text.contains("bw.adapter.subscriber"), text);
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesStay() throws Exception {
		File project = project();
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		refactor(project);

		FileSerializer serializer = serializer(new File(project, "Processes/Orders.bwp"));
		assertEquals("/data/orders/out", serializer.getOutputDirectory());
		// The encoding is compared by position: index 4 of the palette's encoding options.
		assertEquals(FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[4], serializer.getFileContentEncoding());
		assertEquals(30, ((FileParser) configuration(new File(project, "Processes/Listen.bwp"), "bw.fileplugin.fileparser")).getPollingInterval());
	}

	@Test
	void aGlobalVariableDirectoryBecomesTheModulePropertyOfItsName() throws Exception {
		File project = project();
		Path json = new File(project, "adapter2plugin.json").toPath();
		// Adds an inputDirectory entry holding the global variable %%OrderInDir%%, by text
		// replacement next to the existing pollingInterval entry. If the JSON text lacks that
		// exact pollingInterval string, nothing is added and the checks below fail.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("\"pollingInterval\": \"60\"",
				"\"pollingInterval\": \"60\", \"inputDirectory\": \"%%OrderInDir%%\"").getBytes(StandardCharsets.UTF_8));
		refactor(project);

		String text = new String(Files.readAllBytes(new File(project, "Processes/Listen.bwp").toPath()), StandardCharsets.UTF_8);
		// The variable becomes a process property named OrderInDir, sourced from the module
		// property of the same name, and the parser's inputDirectory attribute is bound to that
		// property.
		assertTrue(text.contains("name=\"OrderInDir\" sca-bpel:property=\"yes\" tibex:propertySource=\"OrderInDir\""), text);
		assertTrue(text.contains("eAttributeName=\"inputDirectory\" processProperty=\"OrderInDir\""), text);
		// The module property itself is declared in the module's default.substvar file.
		String module = new String(Files.readAllBytes(new File(project, "META-INF/default.substvar").toPath()), StandardCharsets.UTF_8);
		assertTrue(module.contains("name=\"OrderInDir\""), module);
	}
}
