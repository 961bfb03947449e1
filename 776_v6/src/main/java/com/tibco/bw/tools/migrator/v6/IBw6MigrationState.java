/*
 * Records, for each source BW project location, whether its target project has been created.
 */
package com.tibco.bw.tools.migrator.v6;

public interface IBw6MigrationState {

	public boolean isProjectCreated(String sourceBWProjectLocation); 
	
	
	public void setProjectCreated(String sourceBWProjectLocation, boolean valueOf);
	
	
	
}
