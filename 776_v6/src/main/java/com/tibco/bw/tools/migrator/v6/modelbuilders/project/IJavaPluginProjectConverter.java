/*
 * Contract for converting a Java plug-in project through a migration context.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.project;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface IJavaPluginProjectConverter {

	public void convert(IBw6MigrationContext context);
}
