/*
 * Declares a generate step given a migration context and a repository agent, returning nothing.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface ISharedResourceGenerator {

	public void generate(IBw6MigrationContext context, RepoAgent repoAgent);

}
