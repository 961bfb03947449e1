/*
 * Saves the composite into a new resource at the wizard's composite file path. It then writes the
 * file, refreshes it in the workspace and pauses briefly.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelwriters.IApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ApplicationCompositeWriter implements IApplicationCompositeWriter {

	@Override
	public void write(IBw6MigrationContext migrationContext, Composite composite) {
		URI uri = URI.createFileURI(migrationContext.getMigrationWizardContext().getCompositeFile());
		ResourceSet resourceSet = migrationContext.getResourceSet();
		// With no resource set, nothing is written and nothing is refreshed.
		if (resourceSet != null) {
			Resource resource = resourceSet.createResource(uri);
			resource.getContents().add(composite);
			MigrationUtils.write(resource);
			Bw6MigratorUtils.refreshFile(migrationContext, composite);
			// short pause after refreshing the composite file
			try {
				// Waits 200 ms after the refresh; an interruption only prints its stack trace and
				// the method returns normally.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}

}
