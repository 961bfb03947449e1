/*
 * Saves the substitution-variables model to META-INF/default.substvar under the target project
 * directory and then refreshes that file in the workspace.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelwriters.ISubstitutionVariablesWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SubstitutionVariablesWriter implements ISubstitutionVariablesWriter {

	public SubstitutionVariablesWriter() {
	}

	@Override
	public void write(IBw6MigrationContext migrationContext, SubstitutionVariables substitutionVariables) {
		// For example, target dir "/ws/proj" gives "/ws/proj/META-INF/default.substvar".
		URI uri = URI.createFileURI(new StringBuilder(String.valueOf(migrationContext.getTargetProjectDir()))
				  .append("/META-INF/default.substvar").toString());
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// With no resource set, nothing is written.
		if (resourceSet != null) {
			// Always creates a new resource at this URI instead of looking up one already in the
			// set.
			Resource resource = resourceSet.createResource(uri);
			resource.getContents().add(substitutionVariables);
			MigrationUtils.write(resource);
			Bw6MigratorUtils.refreshFile(migrationContext, substitutionVariables);
		}

	}

}
