package com.tibco.bw.tools.migrator;

/**
 * Registered per version through the MigratorTool extension point; pairs a migrator with its
 * configuration factory.
 */
public interface IBwMigratorFactory {
	
	/**
	 * Method to create a migrator for this version
	 * 
	 * @return migrator instance for this factory
	 */
	public IBwMigrator createMigrator();
	
	/**
	 * Method to create a configuration factory associated with this version of migrator
	 * 
	 * @return config factory instance for this factory
	 */
	public IBwMigratorConfigurationFactory createConfigFactory();
}
