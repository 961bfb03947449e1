/*
 * Assigns each JDBC configuration setting a distinct byte identifier, numbered one through five,
 * with no gaps.
 */
package com.tibco.bw.sharedresource.jdbc.config;

public interface JDBCResourceConfigurationIDs {


    public static final byte JDBC_DRIVER = 1;
    public static final byte DB_URL = 2;
    public static final byte USERNAME = 3;
    public static final byte PASSWORD = 4; 
    public static final byte MAX_CONNECTIONS = 5;
}
