/*
 * Declares a generator that works from a migration context and a process ID string.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface ICompositeApplicationGeneratorV2 {

	public abstract void generate(IBw6MigrationContext context,String bw5ProcessId);

}
