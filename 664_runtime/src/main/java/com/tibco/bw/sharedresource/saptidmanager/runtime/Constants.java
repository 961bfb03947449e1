/*
 * Shared constants that the connection manager and pool inherit through this interface: the OSGi
 * service class name used for data source lookup, database-name prefixes for log messages, and a
 * driver marker with its unlock key.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

public interface Constants {

	public static final String DD_LICENSCE_KEY = "<DD_LICENSE_KEY>";
	public static final String PREFIX_DD_DRIVER = "gartetec";
	
	public static final String DATA_SOURCE_FACTORY_CLASS_NAME =
            "org.osgi.service.jdbc.DataSourceFactory";

	public static final String DB_PREFIX_MYSQL = "MySQL";
	public static final String DB_PREFIX_ORACLE = "Oracle";
	public static final String DB_PREFIX_SQLSERVER = "SQLServer";
	public static final String DB_PREFIX_POSTGRESQL = "PostgreSQL";
	public static final String CONNECTION_IS_NULL = "connection is null,can not get database connection!";
	

	
}
