/*
 * Declares a generator whose only input is the migration context.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface ICompositeGenerator {

	public void generate(IBw6MigrationContext context);

}
