/*
 * Holds the fixed values for the Snowflake JDBC connection shared resource: its model QName, the
 * new resource's file name and extension, the wizard icon and page text, help and page
 * identifiers, and default field values for a new connection.
 */
package com.tibco.bw.sharedresource.snowflake.model.helper;

import javax.xml.namespace.QName;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

public class JdbcConstants {
	public static final String SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME = "snowflakejdbc"; 
	/**
	 * Qualified name built from the model package's namespace URI, with local part and prefix both
	 * "snowflakejdbc", so it lines up with the package's eNS_URI and eNAME.
	 */
	public static final QName SNOWFLAKEJDBCCONNECTION_QNAME = new QName(SnowflakeJdbcPackage.eNS_URI, SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME, "snowflakejdbc");
	public static final String DEFAULT_FILENAME = "SnowflakeJdbcResource";
	public static final String DEFAULT_FILEEXTENSION = "snowflakeJdbcResource";
	public static final String IMAGE_PATH = "icons/obj48/jdbc_connection_48.png";
	public static final String PAGE_DESCRIPTION = "Creates a new Snowflake JDBC Connection shared resource";
	
	public static final String HELP_EXTENSION_PRODUCT_ID = "bw.snowflake.product";
	public static final String CONFIGURATION_MAIN = "snowflakejdbc.configuration.main";
	public static final String CONFIGURATION_PAGE_NAME = "Configuration";
	public static final String SCHEMA_MAIN = "snowflakejdbc.schema.main";
	public static final String SCHEMA_PAGE_NAME = "Schema";
	
	/**
	 * Placeholder text in <account>.<region_id>.<platform> form rather than a real account.
	 */
	public static final String DEFAULT_ACCOUNT = "<account>.<region_id>.<platform>";
	public static final String DEFAULT_ROLE = "Public";
	public static final int DEFAULT_LOGIN_TIMEOUT = 60;
	public static final int DEFAULT_CONNECTION_TIMEOUT = 300;
	/**
	 * These defaults keep min (2) below max (8), so a new resource passes the validator's rule
	 * that min must not exceed max.
	 */
	public static final int DEFAULT_MAX_POOL_SIZE = 8;
	public static final int DEFAULT_MIN_POOL_SIZE = 2;
	public static final String DEFAULT_OTHER_PROPERTIES = "propertyName=propertyValue;";
	public static final int DEFAULT_THREADNUM = 8;
}
