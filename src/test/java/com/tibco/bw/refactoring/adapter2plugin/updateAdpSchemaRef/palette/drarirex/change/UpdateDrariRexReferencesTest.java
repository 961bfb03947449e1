package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.ResourceSet;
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
		File project = Adapter2PluginProjects.copy(getClass(), "PsSchemaRefs", workspace);
		File schema = new File(project, "Schemas/Person.xsd");
		String before = new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8);
		EcorePlugin.getPlatformResourceMap().put("PsSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/PsSchemaRefs/Processes/Person.bwp", true), true);
		try {
			new UpdateDrariRexReferences().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			EcorePlugin.getPlatformResourceMap().remove("PsSchemaRefs");
			set.getResources().remove(process);
		}

		assertEquals(before, new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8));
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("Shared resource /Resources/psrefs/HRConn.drariRexResource does not exist"), report);
		assertTrue(report.contains("No PeopleSoft shared resource id for schema CI_PERSONAL_DATA"), report);
	}
}
