/*
 * Contract for persisting an SCA composite model through the migration context's resources and
 * settings.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface IApplicationCompositeWriter {

	public void write(IBw6MigrationContext migrationContext, Composite composite);
}
