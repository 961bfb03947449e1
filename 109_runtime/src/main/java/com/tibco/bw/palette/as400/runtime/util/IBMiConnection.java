package com.tibco.bw.palette.as400.runtime.util;

import com.ibm.as400.access.AS400;

/**
 * IBMiConnection is a wrapper for pooled AS400 objects which provides the
 * ability to support maximum allowed age of a connection.
 */
public class IBMiConnection {
	
	private AS400 connection;
	private long checkinTime = 0;
	/**
	 * Constructor
	 * 
	 * @param con AS400 object to wrap
	 */
	public IBMiConnection(AS400 con) {
		this.connection = con;
		// Set once at construction, and nothing shown updates it.
		checkinTime = System.currentTimeMillis();		
	}
	
	/**
	 * Indicates whether connection has exceeded its maximum allowed age.
	 * 
	 * @param currentTime Current time in milliseconds (get value with System.currentTimeMillis() should be obtained 
	 * immediately prior to calling this method)
	 * @param maxConAge Maximum allowed age of connection in milliseconds
	 * 
	 * @return true if connection age is greater than maximum allowed age; false 
	 * otherwise
	 */
	public boolean hasExceededMaxConAge(long currentTime, int maxConAge) {
		// The test is strictly greater. Checked in at 1000 with a maximum of 60000, time 61000 is
		// not exceeded but 61001 is. An int maximum allows at most about 24.8 days.
		if ((currentTime - this.checkinTime) > maxConAge) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Get the AS400 object connection
	 * @return AS400
	 */
	public AS400 getConnection() {
		return connection;
	}
	/**
	 * Get the time when the wrapper was created, in milliseconds
	 * @return the check-in time
	 */
	public long getCheckinTime() {
		return checkinTime;
	}
	
}
