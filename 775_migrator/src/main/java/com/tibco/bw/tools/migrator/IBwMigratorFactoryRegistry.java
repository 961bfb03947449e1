/*
 * Maps a version string to the migrator factory that handles that version.
 */
package com.tibco.bw.tools.migrator;

public interface IBwMigratorFactoryRegistry {
	
	public IBwMigratorFactory getMigratorFactory(String version);
	

}
