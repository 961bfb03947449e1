/*
 * Declares one generate step that takes a migration context, a repository agent and an interface
 * ID.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;

public interface IBw6ProcessInterfaceGenerator {

	public void generate(IBw6MigrationContext context, RepoAgent repoAgent,
			 String interfaceId);

}
