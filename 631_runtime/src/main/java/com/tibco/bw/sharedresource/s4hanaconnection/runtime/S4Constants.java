/*
 * Gathers shared names for the connection resource, its authentication and tenant choices, and the
 * database keys. Classes implement this interface to use the names unqualified, as both event
 * handlers do.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import javax.xml.namespace.QName;

public interface S4Constants {

	String S4CONNECTION_SRNAME = "S4Connection";
	/**
	 * Qualified name of the shared resource type, built from its namespace, the local name
	 * S4CONNECTION_SRNAME and a prefix.
	 */
	QName RESOURCENAME_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", S4CONNECTION_SRNAME,
			"s4hanaconnection");

	String SR_FACTORY_NAME = "SAP S/4HANA Cloud Connection Managed Service Factory";

	String BASIC_AUTHENTICATION = "Basic Authentication";
	String SSL_CLIENT_CERTIFICATE = "SSL Client Certificate";

	/**
	 * Constant for Basic Authentication
	 */
	public static final String AUTHENTICATION_BASIC = "Basic Authentication";
	
	/**
	 * Constant for SSL
	 */
	public static final String AUTHENTICATION_SSL = "SSL";
	/**
	 * Constant for OAuth2
	 */
	public static final String AUTHENTICATION_OAUTH2 = "OAuth2";
	
	/**
	 * Constant for Tenant Sandbox
	 */
	public static final String TENANT_TYPE_SANDBOX = "Sandbox";	
	/**
	 * Constant for Tenant Production
	 */
	public static final String TENANT_TYPE_PROD = "Production";

	String DD_LICENSCE_KEY = "TIBADB123QQQQQQQQQQQQQQQ";

	String PREFIX_DD_DRIVER = "gartetec";

	/**
	 * Interface name of the OSGi JDBC data source factory service, held as a string.
	 */
	String DATA_SOURCE_FACTORY_CLASS_NAME = "org.osgi.service.jdbc.DataSourceFactory";

	// DB prefix
	String DB_PREFIX_MYSQL = "MySQL";
	/**
	 * Each DB_PREFIX value starts a pool name, and the handlers choose SQL by startsWith on these
	 * prefixes. No prefix may begin another one, or the first matching branch would win.
	 */
	String DB_PREFIX_ORACLE = "Oracle";
	String DB_PREFIX_SQLSERVER = "SQLServer";
	String DB_PREFIX_POSTGRESQL = "PostgreSQL";
	/**
	 * BusinessEventHandler declares a field with the same name and text, which hides this one
	 * inside that class.
	 */
	String CONNECTION_IS_NULL="connection is null,can not get database connection!";

}
