package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import java.util.Set;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ProcessReport;

/**
 * The last pass over a written process: its schema imports that name no location are pointed at the schema of their
 * namespace that the migration wrote (its location relative to the process's file), and the process is saved again
 * when one changed.
 */
public class ProcessSchemaFixer {

	private static final String XSD_IMPORT = "http://www.w3.org/2001/XMLSchema";

	private final Process process;

	private final String processPath;

	private final IBw6MigrationContext context;

	public ProcessSchemaFixer(Process process, String processPath, IBw6MigrationContext context, ProcessReport report) {
		this.process = process;
		this.processPath = processPath;
		this.context = context;
	}

	/** The same pass for a process that no older process report describes (a service agent's). */
	public ProcessSchemaFixer(Process process, String processPath, IBw6MigrationContext context) {
		this(process, processPath, context, null);
	}

	public void fixImports() {
		MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES,
				EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
		if (resources == null || processPath == null) {
			return;
		}
		boolean changed = false;
		for (Import imported : process.getImports()) {
			Set<String> locations = resources.getSchemaNamespace2Location().get(imported.getNamespace());
			if (XSD_IMPORT.equals(imported.getImportType()) && (imported.getLocation() == null || imported.getLocation().isEmpty())
					&& locations != null && !locations.isEmpty() && !locations.iterator().next().isEmpty()) {
				URI schema = URI.createFileURI(locations.iterator().next());
				imported.setLocation(schema.deresolve(URI.createFileURI(processPath), true, true, true).toString());
				changed = true;
			}
		}
		if (changed) {
			MigrationUtils.saveEObject(context, process);
		}
	}
}
