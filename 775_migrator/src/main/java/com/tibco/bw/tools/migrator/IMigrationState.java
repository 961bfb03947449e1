/*
 * Records, per project type string, whether a project of that type has been created.
 */
package com.tibco.bw.tools.migrator;

public interface IMigrationState {
	
	public boolean isProjectCreated(String type);
	
	public void setProjectCreated(String type, boolean isCreated);
	
}
