package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.siebel.change;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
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
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Siebel schema-reference update on a project that the adapter-to-plug-in refactoring left
 * (migrateSchema.json maps the adapter schema QueryAccount, read by the mapper's input schema, to the
 * plug-in's invoke business service output), run on the process as the designer holds it. It registers the designer's
 * process reader for good, so it runs in the designer platform's JVM, apart from the engine's tests.
 */
@Tag("designer-platform")
class UpdateSiebelReferencesTest {

	@TempDir
	Path workspace;

	@Test
	void mapperInputSchemaReferencesThePluginSchema() throws Exception {
		// what the designer's plug-ins register: the process file's activity reader and the packages of its configuration
		BWBPELResourceSetImpl.newResourceSet();
		BwextPackage.eINSTANCE.eClass();
		ActivityConfigPackage.eINSTANCE.eClass();
		GeneralActivitiesPackage.eINSTANCE.eClass();
		File project = Adapter2PluginProjects.copy(getClass(), "SiebelSchemaRefs", workspace);
		EcorePlugin.getPlatformResourceMap().put("SiebelSchemaRefs", URI.createFileURI(project.getAbsolutePath() + "/"));
		ResourceSet set = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource process = (BWProcessResource) set.getResource(
				URI.createPlatformResourceURI("/SiebelSchemaRefs/Processes/Accounts.bwp", true), true);
		try {
			new UpdateSiebelReferences().performUpdate(DesignerWorkspace.project(project), process.getProcess(), new LoggerWidget(project));
		} finally {
			EcorePlugin.getPlatformResourceMap().remove("SiebelSchemaRefs");
			set.getResources().remove(process);
		}

		String schema = new String(Files.readAllBytes(new File(project, "Schemas/Account.xsd").toPath()), StandardCharsets.UTF_8);
		assertTrue(schema.contains("namespace=\"http://www.tibco.com/xmlns/siebel/IBS/Output\""), schema);
		assertTrue(schema.contains("schemaLocation=\".Siebel/SiebelInvokeBS/InvokeBusinessServiceDefaultOutput.xsd\""), schema);
		assertTrue(schema.matches("(?s).*<xsd:element ref=\"ns\\d*:ActivityOutput\"/>.*"), schema);
		assertFalse(schema.contains("ae:QueryAccount\""), schema);
	}
}
