package com.tibco.bw.palette.oebs.event;

import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;

/**
 * Is interface for implementing OEBS Events methods to acquire event data as
 * a string.
 * 
 * 
 */
public interface OEBSEvent {

	/**
	 * Builds the event data for the named event as a single string. Any failure is passed to the
	 * caller as a checked exception.
	 */
	public abstract String getEventDataStr(OracleEBSConfigurationParameters configurationParameters, String eventName) throws Exception;

}
