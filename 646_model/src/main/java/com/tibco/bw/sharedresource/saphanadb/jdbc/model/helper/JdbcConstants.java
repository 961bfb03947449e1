/*
 * Holds the fixed names, labels, defaults and message texts for a database JDBC connection shared
 * resource and its editor. The values are plain constants with no logic: wizard and editor pages
 * read their titles, section names and button labels from here, and the validator uses the section
 * names to say where an empty or invalid value sits. The defaults give a new resource a starting
 * URL template, timeout, pool sizes and thread count.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper;

import javax.xml.namespace.QName;

public class JdbcConstants {
	public static final String			SAPHANADBJDBCCONNECTION_SHARED_RESOURCE_NAME	= "saphanadbjdbc";
	/**
	 * The namespace matches the model package namespace, and the resource name serves as both the
	 * local part and the prefix of this qualified name.
	 */
	public static final QName			SAPHANADBJDBCCONNECTION_QNAME					= new QName(
																								"http://ns.tibco.com/bw/sharedresource/saphanadbjdbc",
																								SAPHANADBJDBCCONNECTION_SHARED_RESOURCE_NAME,
																								SAPHANADBJDBCCONNECTION_SHARED_RESOURCE_NAME);
	
	/**
	 * The file name and extension together name the file a new resource is written to, so changing
	 * either changes where new resources are saved.
	 */
	public static final String			DEFAULT_FILENAME								= "SapHanaDbJdbcResource";
	public static final String			DEFAULT_FILEEXTENSION							= "saphanadbjdbcResource";
	public static final String			PAGE_TITLE										= "New SAP HANA Database JDBC Connection";
	public static final String			IMAGE_PATH										= "icons/obj48/jdbc_connection_48.png";
	public static final String			WIZARD_TITLE									= "SAP HANA Database JDBC Connection";
	public static final String			PAGE_DESCRIPTION								= "Creates a new SAP HANA Database JDBC Connection shared resource";
	
	public static final String			HELP_EXTENSION_PRODUCT_ID						= "bw.saphanadbjdbc.product";
	
	// Shared Resource Editor - Configuration page
	public static final String			CONFIGURATION_MAIN								= "saphanadbjdbc.configuration.main";
	public static final String			CONFIGURATION_PAGE_NAME							= "Configuration";
	public static final String 			CONFIGURATION_TITLE 							= "SAP HANA Database JDBC Connection";
	public static final String			CONNECTION_SECTION								= "Connection";
	public static final String			CONNECTION_POOL_PARAMETERS_SECTION				= "Connection Pool Parameters";
	public static final String			ADVANCED_SECTION								= "Advanced";
	
	/**
	 * This is a template, not a working address: the angle-bracketed host, port and database name
	 * must be replaced before a connection can succeed.
	 */
	public static final String          DEFAULT_DATABASE_URL                            = "jdbc:sap://<host>:<port>?databaseName=<dbname>";
	/**
	 * No unit is fixed here; the timeout field's message texts below only forbid a null or
	 * negative value.
	 */
	public static final int             DEFAULT_CONNECTION_TIMEOUT                      = 1000;
	/**
	 * The default maximum of 10 stays above the default minimum of 2, so a fresh resource passes
	 * the validator's rule that the minimum pool size must not exceed the maximum.
	 */
	public static final int             DEFAULT_MAX_POOL_SIZE                           = 10;
	public static final int             DEFAULT_MIN_POOL_SIZE                           = 2;
	public static final int             DEFAULT_THREADNUM                               = 8;
	
	/**
	 * These texts report required connection fields left null, and a negative connection timeout.
	 */
	public static final String          DATABASE_URL_NULL                               = "Database URL can't be null";
	public static final String          USERNAME_NULL                                   = "Username can't be null";
	public static final String          PASSWORD_NULL                                   = "Password can't be null";
	public static final String          CONNECTION_TIMEOUT_NULL                         = "Connection Timeout can't be null";
	public static final String          CONNECTION_TIMEOUT_NEGATIVE                     = "Connection Timeout can't be negative";

	public static final String			ERROR_TITLE										= "SAP HANA Database JDBC Connection Error";
	
	// Shared Resource Editor - Schema page
	public static final String                                       SCHEMA_MAIN                              = "saphanadbjdbc.schema.main";
    public static final String                                       SCHEMA_PAGE_NAME                         = "Schema";
    public static final String                                       SCHEMA_TITLE                             = "SAP HANA Database Schema";
    public static final String                                       SCHEMA_SECTION                           = "Schema";
    
    public static final String                                       TREE_VIEWER_COLUMN_ENTITY                = "Entity";
    public static final String                                       TREE_VIEWER_COLUMN_ENTITY_TYPE           = "Entity Type";
    /**
     * The tree viewer columns, in display order: entity first, then its type.
     */
    public static final String[]                                     TREE_VIEWER_COMBO                        = { TREE_VIEWER_COLUMN_ENTITY, TREE_VIEWER_COLUMN_ENTITY_TYPE };

    public static final String                                       REFRESH_ENTITY_BUTTON                    = "Refresh Entity List";
    public static final String                                       REFRESH_ENTITY_TITLE                     = "Refresh Entity";
    public static final String                                       REFRESH_MSG                              = "Entities and metadata have been refreshed";

    public static final String                                       DOWNLOAD_ENTITY_BUTTON                   = "Download Entity";
    public static final String                                       DOWNLOAD_ENTITY_TITLE                    = "Download Entity";

    /**
     * Reported when no catalog is given, which the validator also treats as a required value.
     */
    public static final String                                       CATALOG_NULL                             = "Catalog can't be null";
    
    public static final String                                       SCHEMA_PAGE_LOAD_ERROR_TITLE             = "SAP HANA Database Schema Load Error";
}
