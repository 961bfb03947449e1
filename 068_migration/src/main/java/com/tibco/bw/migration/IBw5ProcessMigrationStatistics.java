/*
 * Tracks a process, identified by its URI, through three states from initialized to migrated.
 */
package com.tibco.bw.migration;

public interface IBw5ProcessMigrationStatistics {

	public enum STATE {INITIALIZED, PARTIALLY_MIGRATED, MIGRATED};
	
	public String getProcessURI();
	
	public void setState(STATE state);
}
