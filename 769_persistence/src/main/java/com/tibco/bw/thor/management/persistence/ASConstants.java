/*
 * Collects timeout defaults and configuration property keys as public static final constants for
 * other classes to read.
 */
package com.tibco.bw.thor.management.persistence;

public class ASConstants {

	/**
	 * Long values in milliseconds: 20000 ms is 20 seconds.
	 */
	public static final long DEFAULT_READ_TIMEOUT = 20000; // 20 seconds
	public static final long DEFAULT_WRITE_TIMEOUT = 20000; // 20 seconds

	public static final String ADMIN_AS_READ_TIMEOUT = "bw.agent.technology.as.readTimeout";
	public static final String ADMIN_AS_WRITE_TIMEOUT = "bw.agent.technology.as.writeTimeout";
	// Timeout for request to the remote systems in milliseconds
	public static final String DEFAULT_REMOTE_REQUEST_TIMEOUT = "90000";
	/**
	 * Unlike the long defaults above, the remote timeout defaults are strings, 3000 ms being 3
	 * seconds, the same type as a value read from a Properties object.
	 */
	public static final String DEFAULT_REMOTE_STATUS_REQUEST_TIMEOUT = "3000";
	public static final String REMOTE_REQUEST_TIMEOUT = "bw.agent.technology.requestTimeout";
	public static final String REMOTE_STATUS_REQUEST_TIMEOUT = "bw.agent.technology.remote.status.requestTimeout";
    public static final String MIN_SEEDER_COUNT = "bw.agent.technology.as.minSeederCount";
    public static final String REPLICATION_COUNT = "bw.agent.technology.as.replicationCount";

	
}
