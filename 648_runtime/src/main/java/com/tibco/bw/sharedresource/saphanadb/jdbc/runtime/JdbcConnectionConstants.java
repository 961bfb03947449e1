/*
 * Holds the factory name, the same text JdbcResourceFactory.getName returns.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

public class JdbcConnectionConstants {
	public static final String SR_FACTORY_NAME = "SAP HANA DB JDBC Connection Managed Service Factory";
}
