package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.tools.migrator.IBwMigrationStartup;

/**
 * 
 *  Provides an IBwMigrationStartup instance for a given plugin id
 *
 */
public interface IBwMigrationStartupRegistry {
	
	/**
	 * Looked up by a plugin's unique id.
	 */
	public IBwMigrationStartup getMigrationStartupPlugin(String uniqueId);

}
