package com.tibco.bw.tools.migrator;

import com.tibco.bw.migration.ILogger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This factory provides different method to initialize and create the {@link IBwMigratorConfiguration}
 * 
 *
 */
public interface IBwMigratorConfigurationFactory {

	/**
	 * Creates and initializes a configuration from supplied params.<p>
	 * 
	 * This is the default method of creating a configuration.
	 * 
	 * @param sourceProjectDir the directory containing the project to be migrated
	 * @param targetProjectDir the directory where the migrated project is to be copied to
	 * 
	 * @returns A default configuration that is linked to param
	 * 
	 */
	public IBwMigratorConfiguration createMigratorConfiguration(String sourceProjectDir, String targetProjectDir);

	
	/**
	 * Creates and initializes a configuration from supplied params.<p>
	 * 
	 * This is the extended method of creating a configuration.
	 * 
	 * @param monitor progress monitor reporting to all registered listeners
	 * @param logger the logger on which logging can be done during migration
	 * @param sourceProjectDir the directory containing the project to be migrated
	 * @param sourceProjectName the name of the project to be migrated
	 * @param targetProjectDir the directory where the migrated project is to be copied to
	 * 
	 * @returns A default configuration that is linked to param
	 * 
	 */
	public IBwMigratorConfiguration createMigratorConfiguration(IProgressMonitor monitor, ILogger logger,
			String sourceProjectDir, String sourceProjectName, String targetProjectDir);
	
	/**
	 * Creates and initializes a configuration from supplied params.<p>
	 * 
	 * This is a generic method to underlying migration configuration.<br>
	 * 
	 * @param montior progress monitor reporting to all registered listeners
	 * @param logger the logger on which logging can be done during migration
	 * @param sourceProjectDir the directory containing the project to be migrated
	 * @param sourceProjectName the name of the project to be migrated
	 * @param targetProjectDir the directory where the migrated project is to be copied to
	 * @param resolvedClasspath the resolved class path of the source project
	 * @param targetProjectName the name of the migrated project
	 * 
	 * @returns A default configuration that is linked to param provided
	 * 
	 */
	public IBwMigratorConfiguration createMigratorConfiguration(IProgressMonitor montior, ILogger logger, 
			String sourceProjectDir, String sourceProjectName, String targetProjectDir, 
			String resolvedClasspath, String targetProjectName);
}
