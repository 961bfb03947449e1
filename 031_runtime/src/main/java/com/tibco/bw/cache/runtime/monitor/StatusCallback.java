/*
 * Supplies a status string on demand, which StatusHeartbeat prints at each interval.
 */
package com.tibco.bw.cache.runtime.monitor;

public interface StatusCallback {

	public abstract String getStatus();
	
}
