package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IProjectGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Creates the BW6 module project of the migration in the workspace, at the context's target project
 * directory, with the manifest of its bundle. A project of that name that exists already is given as it is.
 */
public class ProjectGenerator implements IProjectGenerator {

	@Override
	public IProject generate(IBw6MigrationContext context, String bw6ProjectName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(bw6ProjectName);
		if (project != null && project.exists()) {
			return project;
		}
		try {
			ProjectGeneratorUtils.createProject(context, bw6ProjectName, false);
		} catch (InterruptedException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
			Thread.currentThread().interrupt();
			throw new OperationCanceledException();
		}
		// The manifest names the bundle after the project; a shared module says so in its own header.
		StringBuilder manifest = new StringBuilder("Manifest-Version: 1.0\n")
				.append("Bundle-ManifestVersion: 2\n")
				.append("Bundle-Name: ").append(bw6ProjectName).append("\n")
				.append("Bundle-SymbolicName: ").append(bw6ProjectName).append("\n")
				.append("Bundle-Version: 1.0.0.qualifier\n");
		if (context.isSharedModule()) {
			manifest.append("TIBCO-BW-SharedModule: ").append(bw6ProjectName).append("\n");
		}
		try {
			MigrationUtils.writeToFile(context, context.getTargetProjectDir() + "/META-INF/MANIFEST.MF", manifest.toString());
		} catch (IOException e) {
			context.getLogger().error(e.getLocalizedMessage(), e);
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(bw6ProjectName);
	}
}
