/*
 * Runs the shared-file migrator that the registry holds for the wsdl extension over one WSDL in a
 * temporary older project, then reads the copy it writes in the new project. The migration context
 * carries both project paths, a logger, a stats collector, a resource set and, in its vault, a
 * MigrationResources whose resource-to-module map says which project file a shared module holds.
 */
package com.tibco.bw.tools.migrator.v6.palette.wsdl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.impl.Bw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw5MigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older project's WSDL files, as the migration copies them with the migrator that the palette's
 * plugin.xml declares: an import of a file that a shared module holds is pointed at the module.
 */
class WsdlMigratorTest {

	/** The migration's plug-ins, all loaded as the program holds them (its registries are read once). */
	@BeforeAll
	static void plugins() {
		DesignerWorkspace.loadPlugin("com/tibco/bw/migration/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/palette/wsdl/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/palette/xmltools/plugin.xml");
	}

	@Test
	void anImportOfASharedModulesFileIsPointedAtTheModule(@TempDir Path dir) throws Exception {
		// getParent turns dir/Orders/Service back into dir/Orders, so the older project is
		// dir/Orders and the new one dir/Orders6, each with its Service folder already made.
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Service")).getParent();
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Service")).getParent();
		Files.writeString(bw5.resolve("Service/Orders.wsdl"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"urn:orders\">"
				+ "<wsdl:import namespace=\"urn:common\" location=\"../Common/Items.wsdl\"/>"
				+ "<wsdl:import namespace=\"urn:local\" location=\"Local.wsdl\"/></wsdl:definitions>");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setSourceDir(bw5.toString());
		context.setProject(DesignerWorkspace.project(bw6.toFile()));
		context.setLogger(new Logger());
		context.setProjectMigrationStatsCollector(new Bw5MigrationStatsCollector(bw5.toString()));
		context.setResourceSet(new ResourceSetImpl());
		// The key is the project-relative path that the first import resolves to
		// (Service/../Common/Items.wsdl), and its entry places that file at
		// dir/CommonModule/Common/Items.wsdl in the module CommonModule.
		MigrationResources resources = new MigrationResources();
		resources.getResource2Module().put("Common/Items.wsdl", new MigrationResources.ModuleResource("/Common/Items.wsdl",
				dir.resolve("CommonModule/Common/Items.wsdl").toString(), "Common.projlib", "CommonModule", true, false));
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), resources);

		Bw5xSharedFileMigratorRegistry.getInstance().getSharedFileMigrator("wsdl").migrateAndWriteResource(context,
				bw6.resolve("Service/Orders.wsdl").toString(), new RepoAgent(bw5.toFile()).getVFileFactory().get("/Service/Orders.wsdl"));

		String migrated = Files.readString(bw6.resolve("Service/Orders.wsdl"));
		// Worked path: the copy lives at dir/Orders6/Service/Orders.wsdl, so ../.. climbs from
		// Service up to dir, and CommonModule/Common/Items.wsdl then reaches the module's file.
		assertTrue(migrated.contains("location=\"../../CommonModule/Common/Items.wsdl\""), migrated);
		// Local.wsdl has no entry in the module map, so its location is expected unchanged.
		assertTrue(migrated.contains("location=\"Local.wsdl\""), migrated);
	}
}
