/*
 * Declares a generator driven by a migration context and a cmpId string.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface ICompositeApplicationGenerator {

	public void generate(IBw6MigrationContext context,String cmpId);

}
