/*
 * Supplies the settings for one migration run: project name, source and target locations, a
 * version and a classpath.
 */
package com.tibco.bw.migration;

import java.util.Set;

public interface IMigrationArguments {
	
	public String getTargetProjectDir();
	
	public String getProjectName();
	
	public String getBW5ProjectLocation();

	public Set<String> getSourceProjectLocations();

	public String getVersion();
	
	public String getClasspath();
}
