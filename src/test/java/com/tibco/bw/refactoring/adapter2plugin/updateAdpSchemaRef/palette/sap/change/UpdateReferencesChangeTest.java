/*
 * Checks the SAP schema-reference update. The update rewrites Schemas/Order.xsd so that the
 * BAPI_ORDER variable refers to the plug-in's RFC schema and its BAPI_ORDER_Request root. Both
 * tests call one routine that maps the copied project into EMF's platform resource map and loads
 * the process from the designer's shared editing domain. That routine runs the update, removes the
 * mapping and the process in every case, and checks the schema text. The two tests differ only in
 * the folder the project is copied into.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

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

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP schema-reference update on a project that the adapter-to-plug-in refactoring left
 * (migrateSchema.json maps the process variable BAPI_ORDER of the adapter schema to the plug-in's
 * RFC schema SAPConn/functionModules/BAPI_ORDER, whose root is BAPI_ORDER_Request), run on the
 * process as the designer holds it.
 */
class UpdateReferencesChangeTest {

	@TempDir
	Path workspace;

	@Test
	void variableSchemaReferencesThePluginRfcSchema() throws Exception {
		assertUpdated(Adapter2PluginProjects.copy(getClass(), "SapSchemaRefs", workspace));
	}

	@Test
	void aWorkspaceFolderNamedAfterTheProjectKeepsTheProcessPath() throws Exception {
		// A folder whose name starts with the project name puts SapSchemaRefs twice in the
		// absolute path. The process must still be found at /SapSchemaRefs/Processes/Orders.bwp
		// and updated the same way.
		assertUpdated(Adapter2PluginProjects.copy(getClass(), "SapSchemaRefs", Files.createDirectories(workspace.resolve("SapSchemaRefs-workspace"))));
	}

	private void assertUpdated(File project) throws Exception {
		// A key left in the platform map would make a later load resolve SapSchemaRefs to this
		// copy, so it is removed in the finally block below.
		EcorePlugin.getPlatformResourceMap().put("SapSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/SapSchemaRefs/Processes/Orders.bwp", true), true);
		try {
			new UpdateReferencesChange().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			EcorePlugin.getPlatformResourceMap().remove("SapSchemaRefs");
			set.getResources().remove(process);
		}

		String schema = new String(Files.readAllBytes(new File(project, "Schemas/Order.xsd").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("namespace=\"http://www.tibco.com/xmlns/sap/SAPConn/BAPI_ORDER\""), schema);
		// The location, relative to Order.xsd, runs through .SAP, the connection name SAPConn and
		// functionModules to the function's schema.
		assertTrue(schema.contains("schemaLocation=\".SAP/SAPConn/functionModules/BAPI_ORDER.xsd\""), schema);
		// Any digits after ns are accepted because the prefix is generated.
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:BAPI_ORDER_Request\"/>.*"), schema);
		assertFalse(schema.contains("ae:BAPI_ORDER\""), schema);
	}
}
