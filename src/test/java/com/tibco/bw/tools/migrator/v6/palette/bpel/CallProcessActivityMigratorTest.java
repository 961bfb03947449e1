/*
 * Migrates a call-process activity with the migrator registered under "ae.process.subprocess" and
 * checks the CallProcess it returns. Before the call, the test puts a MigrationResources object
 * into the context's vault under the MIGRATION_RESOURCES type; it maps the called process's path
 * to a module whose shared module name is Common, and the expected module reference comes from
 * that entry. The activity is built from a parsed config element rather than from a process
 * definition, and its report hangs off a process report on the engine's repository agent.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older Call Process, migrated by the migrator that the BPEL palette's plugin.xml declares for its type: the
 * new call names the called process by its package name and, where the process stands in a shared module,
 * that module; it keeps its spawn flag.
 */
class CallProcessActivityMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aCallNamesItsProcessAndItsSharedModule() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		MigrationResources resources = new MigrationResources();
		Map<String, MigrationResources.ModuleResource> modules = new HashMap<>();
		MigrationResources.ModuleResource module = new MigrationResources.ModuleResource();
		module.setSharedModuleName("Common");
		// The key is the same path as processName in the config below, leading slash and extension
		// included, so the lookup for the called process finds this module.
		modules.put("/Processes/Orders/Check.process", module);
		resources.setResource2Module(modules);
		// The resources are stored under the type's string form as their name, which makes them
		// reachable through the context during migration.
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), resources);
		// getChildren().next() takes the config element out of the parsed document, because
		// CallProcessActivity is built from that element.
		CallProcessActivity call = new CallProcessActivity(new DefaultXiParser().parse(new InputSource(new StringReader(
				"<config><processName>/Processes/Orders/Check.process</processName><spawn>true</spawn></config>"))).getChildren().next());

		// The config props are passed as null, so the migrator works only from the activity report
		// and the vault.
		CallProcess bw6Call = (CallProcess) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.process.subprocess")
				.migrateActivity(context, null, new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "CallCheck", "ae.process.subprocess", call));

		// The path /Processes/Orders/Check.process becomes Orders.Check: the Processes folder and
		// the .process extension go, and the remaining slash becomes a dot.
		assertEquals("Orders.Check", bw6Call.getSubProcessName());
		assertEquals("Common", bw6Call.getModuleRef());
		// The spawn flag is read reflectively by its feature name, and the config value true must
		// come back as Boolean true.
		assertTrue((Boolean) bw6Call.eGet(bw6Call.eClass().getEStructuralFeature("spawn")));
	}
}
