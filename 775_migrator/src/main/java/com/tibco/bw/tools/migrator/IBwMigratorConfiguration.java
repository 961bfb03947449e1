package com.tibco.bw.tools.migrator;

import com.tibco.bw.migration.ILogger;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IBwMigratorConfiguration {
	
	/**
	 * Returns the underlying progress monitor.
	 * 
	 * @return progress monitor reporting to all registered listeners
	 */
	public IProgressMonitor getProgressMonitor();
	
	/**
	 * Returns the underlying logger
	 * 
	 * @return logger the logger on which logging can be done during migration
	 */
	public ILogger getLogger();

	/**
	 * 
	 * Returns the full path of the source project to be migrated
	 * 
	 * @return sourceProjectPath
	 */
	public String getSourceProjectDir();
	
	/**Returns the full path of the target project
	 * 
	 * @return targetProjectPath
	 */
	public String getTargetProjectDir();
	
	/**
	 * Name of the source project, as passed to the configuration factory.
	 */
	public String getSourceProjectName();

	/**
	 * Source project directories; being a Set, it holds no duplicate paths.
	 */
	public Set<String> getSourceProjectDirs();

	/**
	 * Resolved class path of the source project, if one was supplied.
	 */
	public  String getClasspath() ;

}
