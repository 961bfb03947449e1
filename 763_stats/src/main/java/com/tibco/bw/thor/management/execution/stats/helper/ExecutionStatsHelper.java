/*
 * Contract for a statistics provider: set up a connection, publish activity, transition and
 * process stats, and report the provider type that Activator matches.
 */
package com.tibco.bw.thor.management.execution.stats.helper;

public abstract interface ExecutionStatsHelper {
	public abstract void initConnection() throws Exception;

	public abstract void publishActivityExecutionStats(Object stats) throws Exception;
	public abstract void publishTransitionExecutionStats(Object stats) throws Exception;
	public abstract void publishProcessExecutionStats(Object stats) throws Exception;
	public abstract String getProviderType();
}
