/*
 * Checks the ADB schema-reference update. The update rewrites a project's schema so that a process
 * variable typed by the adapter's ORDERS schema refers to the plug-in's ORDERS schema instead. The
 * update helper maps the copied project into EMF's platform resource map and loads the process
 * through the designer's shared editing domain. It runs the update, undoes both registrations in
 * every case, and returns the text of Schemas/Order.xsd. The tests cover the new import and
 * element reference, a bad mapping entry that is skipped without stopping the others, and a
 * missing migrateSchema.json.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
 * The ADB schema-reference update on a project that the adapter-to-plug-in refactoring left
 * (migrateSchema.json maps the process variable ORDERS of the adapter schema to the plug-in's
 * ORDERS schema, whose root is ORDERS_ROOT), run on the process as the designer holds it.
 */
class UpdateADBReferencesTest {

	@TempDir
	Path workspace;

	private String update(File project) throws Exception {
		// Maps the platform project name to the copied folder, so platform:/resource URIs under
		// AdbSchemaRefs resolve to files in the temporary workspace. The trailing slash makes it a
		// folder URI.
		EcorePlugin.getPlatformResourceMap().put("AdbSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		// The editing domain's resource set is shared across the JVM. The bwp factory is
		// registered on it here, and the loaded process is taken out again below.
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/AdbSchemaRefs/Processes/Orders.bwp", true), true);
		try {
			new UpdateADBReferences().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			// Both cleanups run even if the update throws. A later test therefore sees neither
			// this project's mapping nor a stale process in the shared set.
			EcorePlugin.getPlatformResourceMap().remove("AdbSchemaRefs");
			set.getResources().remove(process);
		}
		// The schema is read after the cleanup, straight from disk, to show what the update wrote.
		return new String(Files.readAllBytes(new File(project, "Schemas/Order.xsd").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void variableSchemaReferencesThePluginSchema() throws Exception {
		String schema = update(Adapter2PluginProjects.copy(getClass(), "AdbSchemaRefs", workspace));
		assertTrue(schema.contains("namespace=\"http://www.tibco.com/xmlns/adb/ORDERS_schema\""), schema);
		assertTrue(schema.contains("schemaLocation=\".ADB/RPC/ORDERS.xsd\""), schema);
		// The namespace prefix is generated, so the pattern accepts ns followed by any digits. The
		// (?s) flag lets .* run across line breaks.
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:ORDERS_ROOT\"/>.*"), schema);
		// No element reference in the adapter's ORDERS form may remain.
		assertFalse(schema.contains("ae:ORDERS\""), schema);
	}

	@Test
	void aMappingWithoutRootElementIsSkippedAndTheOthersStillApply() throws Exception {
		File project = Adapter2PluginProjects.copy(getClass(), "AdbSchemaRefs", workspace);
		Path json = new File(project, "migrateSchema.json").toPath();
		// Adds an ITEMS entry before ORDERS whose path ends in a colon with nothing after it, so
		// it names no root element.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8)
				.replace("{\"ORDERS\"", "{\"ITEMS\": \"/Resources/OrderConn.adbResource/OrderPoller/DBPoller/ITEMS:\", \"ORDERS\"")
				.getBytes(StandardCharsets.UTF_8));
		String schema = update(project);
		// The ORDERS mapping still applies after the ITEMS entry is skipped.
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:ORDERS_ROOT\"/>.*"), schema);
	}

	@Test
	void missingMigrateSchemaJsonLeavesTheProjectAndReportsIt() throws Exception {
		File project = Adapter2PluginProjects.copy(getClass(), "AdbSchemaRefs", workspace);
		String before = new String(Files.readAllBytes(new File(project, "Schemas/Order.xsd").toPath()), StandardCharsets.UTF_8);
		Files.delete(new File(project, "migrateSchema.json").toPath());
		// Without the mapping file, the schema text must equal what it was before the update.
		assertEquals(before, update(project));
		String report = new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
		assertTrue(report.contains("migrateSchema.json"), report);
	}
}
