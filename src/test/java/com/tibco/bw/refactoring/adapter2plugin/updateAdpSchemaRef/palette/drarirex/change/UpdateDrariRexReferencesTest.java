/*
 * Checks the PeopleSoft schema-reference update, which moves the Mapper's input schema reference
 * in Schemas/Person.xsd to the plug-in's copy of CI_PERSONAL_DATA. Both tests copy the
 * PsSchemaRefs project, map it into EMF's platform resource map and load the process through the
 * designer's shared editing domain. They then run the update and remove the mapping and the
 * process again in a finally block. The first test has no connection resource and expects an
 * unchanged schema plus two report lines. The second test writes the connection and the plug-in
 * schema first and expects the new location and root reference.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PeopleSoft schema-reference update on a project whose migrateSchema.json maps the adapter's
 * component interface schema CI_PERSONAL_DATA to the plug-in's schema under the connection
 * HRConn.drariRexResource, run on the process (a Mapper on the adapter schema) as the designer
 * holds it.
 */
class UpdateDrariRexReferencesTest {

	@TempDir
	Path workspace;

	@Test
	void withoutTheConnectionTheMappingIsSkippedAndReported() throws Exception {
		// The sample project has no HRConn.drariRexResource, and that absence is the case this
		// test covers.
		File project = Adapter2PluginProjects.copy(getClass(), "PsSchemaRefs", workspace);
		File schema = new File(project, "Schemas/Person.xsd");
		// The schema is read before the run to show afterwards that the skipped mapping wrote
		// nothing.
		String before = new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8);
		// The trailing slash makes the mapped URI a folder, so the process path below resolves
		// inside the copy.
		EcorePlugin.getPlatformResourceMap().put("PsSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/PsSchemaRefs/Processes/Person.bwp", true), true);
		try {
			new UpdateDrariRexReferences().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			// The platform map and the editing domain's resource set are shared across the JVM, so
			// both are cleaned even when the update throws.
			EcorePlugin.getPlatformResourceMap().remove("PsSchemaRefs");
			set.getResources().remove(process);
		}

		assertEquals(before, new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8));
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		// One missing file yields two report lines. The connection is reported as absent, and
		// without it there is no id under which to find the plug-in schema.
		assertTrue(report.contains("Shared resource /Resources/psrefs/HRConn.drariRexResource does not exist"), report);
		assertTrue(report.contains("No PeopleSoft shared resource id for schema CI_PERSONAL_DATA"), report);
	}

	/**
	 * With the connection and the plug-in schema in place, in a workspace folder whose name holds the
	 * project's name too. It registers the designer's process reader for good, so it runs in the
	 * designer platform's JVM.
	 */
	@Test
	@Tag("designer-platform")
	void mapperSchemaReferencesThePluginSchemaInAWorkspaceNamedLikeTheProject() throws Exception {
		// Creating a BPEL resource set and touching each EMF package registers the process reader
		// and the model packages before the process is read. Each package registers itself the
		// first time eINSTANCE is used.
		BWBPELResourceSetImpl.newResourceSet();
		BwextPackage.eINSTANCE.eClass();
		ActivityConfigPackage.eINSTANCE.eClass();
		GeneralActivitiesPackage.eINSTANCE.eClass();
		// The copy goes into a folder named PsSchemaRefs.ws, so the project name occurs twice in
		// the absolute path. The results expected below must still hold.
		File project = Adapter2PluginProjects.copy(getClass(), "PsSchemaRefs", Files.createDirectory(workspace.resolve("PsSchemaRefs.ws")));
		// the Mapper names its input schema's element in the form that the process reader resolves
		Path bwp = project.toPath().resolve("Processes/Person.bwp");
		// The prefixed QName is rewritten into the braced namespace form before the process is
		// loaded.
		Files.write(bwp, new String(Files.readAllBytes(bwp), StandardCharsets.UTF_8)
				.replace("inputQName=\"ns0:Person\"", "inputQName=\"{http://xmlns.example.com/person}Person\"").getBytes(StandardCharsets.UTF_8));
		// The connection is written at the path that the first test reported as missing.
		Path connection = project.toPath().resolve("Resources/psrefs/HRConn.drariRexResource");
		Files.createDirectories(connection.getParent());
		// A minimal connection document whose only configured value is the uid u1. The plug-in
		// schema path below uses that uid as a folder name.
		Files.write(connection, ("<jndi:NamedResourceDocument xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:jndi=\"http://xsd.tns.tibco.com/amf/models/sharedresource/jndi\" xmlns:drarirex=\"" + DrariRexPackage.eINSTANCE.getNsURI() + "\">"
				+ "<namedResource name=\"psrefs.HRConn\" type=\"drarirex:DrariRexConfiguration\"><configuration xsi:type=\"drarirex:DrariRexConfiguration\" uid=\"u1\"/>"
				+ "</namedResource></jndi:NamedResourceDocument>").getBytes(StandardCharsets.UTF_8));
		// The plug-in schema sits under Schemas at .PS/CI, then the uid, then the schema name:
		// here u1 and CI_PERSONAL_DATA. It holds a single root element, CI_PERSONAL_DATA_ROOT.
		Path pluginSchema = project.toPath().resolve("Schemas/.PS/CI/u1/CI_PERSONAL_DATA.xsd");
		Files.createDirectories(pluginSchema.getParent());
		Files.write(pluginSchema, ("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://www.tibco.com/xmlns/drarirex/u1CI_PERSONAL_DATA\">"
				+ "<xsd:element name=\"CI_PERSONAL_DATA_ROOT\" type=\"xsd:string\"/></xsd:schema>").getBytes(StandardCharsets.UTF_8));
		EcorePlugin.getPlatformResourceMap().put("PsSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		// The connection's extension is mapped to the JNDI factory so this resource set can read
		// the drariRexResource file.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("drariRexResource", new JndiResourceFactoryImpl());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/PsSchemaRefs/Processes/Person.bwp", true), true);
		try {
			new UpdateDrariRexReferences().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			EcorePlugin.getPlatformResourceMap().remove("PsSchemaRefs");
			set.getResources().remove(process);
		}

		String schema = new String(Files.readAllBytes(new File(project, "Schemas/Person.xsd").toPath()), StandardCharsets.UTF_8);
		// The location is relative to Schemas/Person.xsd and leads into the .PS folder written
		// above.
		assertTrue(schema.contains("schemaLocation=\".PS/CI/u1/CI_PERSONAL_DATA.xsd\""), schema);
		// The reference must point at the plug-in root element under a generated nsN prefix.
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:CI_PERSONAL_DATA_ROOT\"/>.*"), schema);
	}
}
