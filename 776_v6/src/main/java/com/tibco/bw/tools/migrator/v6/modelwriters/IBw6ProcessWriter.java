/*
 * Contract for saving a BPEL process at a path, with a flag for runs that have a UI.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters;

import com.tibco.bw.migration.IMigrationContext;

public interface IBw6ProcessWriter {

	public void write(IMigrationContext migrationContext, String uri,org.eclipse.bpel.model.Process definition, boolean runWithUI);
}
