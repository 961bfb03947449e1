/*
 * Migrator contract that takes the generic configuration and declares no checked exceptions.
 */
package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.IBwMigratorConfiguration;

public interface IBw6MigratorV2 {
	
	public void migrate(IBwMigratorConfiguration c);

}
