/*
 * Holds JDBC URL templates with angle-bracketed host, port and database segments that the user
 * must replace. The section that implements this interface copies one into its URL box when a
 * driver is chosen. Its connection test rejects any URL that still contains < or >.
 */
package com.tibco.bw.sharedresource.saptidmanager.design;

public interface Constants {

	// Constants for PropertySections
	final String URL_TEMPLATE_MYSQL = "jdbc:mysql://<localhost>:<port>/<DBName>";
	final String URL_TEMPLATE_POSTGRESQL = "jdbc:postgresql://<servername>:<portnumber>/<dbname>";
	final String URL_TEMPLATE_ORACLE = "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>";
	final String URL_TEMPLATE_SQLSERVER = "jdbc:sqlserver://<serverName>:<portNumber>;databaseName=<dbname>";

	/**
	 * These variants keep the host:port form under the jdbc:gartetec prefix and name the database,
	 * or for Oracle the service, in a key=value pair after a semicolon.
	 */
	final String URL_TEMPLATE_DD_MYSQL = "jdbc:gartetec:mysql://<host>:<port>;DatabaseName=<dbname>";
	final String URL_TEMPLATE_DD_ORACLE = "jdbc:gartetec:oracle://<host>:<port>;ServiceName=<serviceName>";
	final String URL_TEMPLATE_DD_SQLSERVER = "jdbc:gartetec:sqlserver://<host>:<port>;DatabaseName=<dbname>";
	final String URL_TEMPLATE_DD_POSTGRESQL = "jdbc:gartetec:postgresql://<host>:<port>;DatabaseName=<dbname>";

}
