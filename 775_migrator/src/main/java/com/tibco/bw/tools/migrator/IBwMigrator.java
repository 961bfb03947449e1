/*
 * Runs one migration driven by the given configuration, signalling configuration problems with a
 * checked exception.
 */
package com.tibco.bw.tools.migrator;

import com.tibco.bw.tools.migrator.exceptions.BwMigratorConfigurationException;

public interface IBwMigrator {

	void migrate(IBwMigratorConfiguration config) throws BwMigratorConfigurationException;
	
}
