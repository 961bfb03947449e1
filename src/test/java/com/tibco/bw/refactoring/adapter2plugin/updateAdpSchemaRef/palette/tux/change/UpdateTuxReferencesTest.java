/*
 * Checks the Tuxedo schema-reference update on a copied TuxSchemaRefs project. After the run,
 * Schemas/Order.xsd must import the plug-in's GETORDER namespace and refer to its GETORDER_REQ
 * element, with no adapter reference left. The process is loaded from its platform path through
 * the designer's shared editing domain. For that, the project folder is first registered in EMF's
 * platform resource map, and afterwards both the mapping and the loaded process are removed.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.change;

import static org.junit.jupiter.api.Assertions.assertFalse;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Tuxedo schema-reference update on a project that the adapter-to-plug-in refactoring left
 * (migrateSchema.json maps the process variable of the adapter schema GETORDER to the plug-in's GETORDER schema), run on
 * the process as the designer holds it: read from its workspace path in the editing domain.
 */
class UpdateTuxReferencesTest {

	@TempDir
	Path workspace;

	@Test
	void variableSchemaReferencesThePluginSchema() throws Exception {
		File project = Adapter2PluginProjects.copy(getClass(), "TuxSchemaRefs", workspace);
		// The project handle goes to the update together with the process model and a logger built
		// on the same folder.
		IProject iProject = DesignerWorkspace.project(project);
		EcorePlugin.getPlatformResourceMap().put("TuxSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		// Loading with true reads the file at once, so a wrong path or a missing bwp factory fails
		// here, before the update runs.
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/TuxSchemaRefs/Processes/Orders.bwp", true), true);

		try {
			new UpdateTuxReferences().performUpdate(iProject, process.getProcess(), new LoggerWidget(project));
		} finally {
			// The finally block clears the shared platform map and resource set, even if the
			// update throws.
			EcorePlugin.getPlatformResourceMap().remove("TuxSchemaRefs");
			set.getResources().remove(process);
		}

		String schema = new String(Files.readAllBytes(new File(project, "Schemas/Order.xsd").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("namespace=\"http://www.tibco.com/xmlns/tux/GETORDER\""), schema);
		// GETORDER_REQ is the root element of the plug-in's GETORDER schema, and the nsN pattern
		// covers the generated prefix.
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:GETORDER_REQ\"/>.*"), schema);
		// No reference in the adapter's GETORDER form may remain.
		assertFalse(schema.contains("ae:GETORDER\""), schema);
	}
}
