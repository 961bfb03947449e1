/*
 * Holds the fixed strings and names that the BigQuery connection shared-resource designer uses:
 * page, wizard and section titles, field labels, validation messages, authentication choices, and
 * type names for XML and JSON schemas. As an interface, all its fields are implicitly public,
 * static and final, so classes can read them by qualified name or by implementing it.
 * ConfigurationUtil compares a connection's stored authentication type against the authentication
 * labels here, so those two values act as model data as well as display text.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.utils;

import javax.xml.namespace.QName;

public interface BigQueryConnectionConstants {

    /**
     * Identifier of the main configuration page; it is a separate value from the "Configuration"
     * footer and title strings below.
     */
    public static final String BIGQUERY_CONFIGURATION_MAIN				= "bigqueryconnection.configuration.main";
    public static final String BIGQUERY_CONFIGURATION_PAGE_FOOTER = "Configuration";
    public static final String BIGQUERY_PAGE_TITLE = "BigQuery Connection";
    public static final String BIGQUERY_CONFIGURATION_IMAGE_PATH = "icons/obj48/BigQuery_Connection_48.png";
    public static final String BIGQUERY_CONFIGURATION_DEFAULT_NAME = "BigQueryConnectionResource";
    public static final String BIGQUERY_CONFIGURATION_WIZARD_TITLE = "BigQuery Connection";
    /** Help ID */
    public static final String BIGQUERY_CONFIGURATION_HELP_EXTENSION_PRODUCT_ID = "bw.bigquery.product";
    public static final String BIGQUERY_WIZARD_DIALOG_DESCRIPTION = "Creates a new BigQuery Connection Shared Resource";

    public static final String BIGQUERY_SR_NAME = "BigQueryConnection";
    /**
     * The qualified name is built from the namespace URI, BIGQUERY_SR_NAME as the local part and
     * the bigqueryconnection prefix, so renaming BIGQUERY_SR_NAME also changes this name.
     */
    public static final QName BIGQUERY_CONFIGURATION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/bigqueryconnection", BIGQUERY_SR_NAME, "bigqueryconnection");


    /** Constants For Schema */

    public static final String    SCHEMA_MAIN            = "bigqueryconnection.schema.main";
    public static final String    SCHEMA_PAGE_NAME       = "Schemas";
    public static final String    SCHEMA_TITLE           = "BigQuery Schema";
    public static final String    SCHEMA_SECTION         = "Schema";
    public static final String    TREE_VIEWER_COLUMN_ENTITY = "Entity";
    public static final String TREE_VIEWER_COLUMN_ENTITY_TYPE = "Entity Type";
    /**
     * Column headings in display order: entity name first, then entity type.
     */
    public static final String[] TREE_VIEWER_COMBO = {TREE_VIEWER_COLUMN_ENTITY, TREE_VIEWER_COLUMN_ENTITY_TYPE};
    public static final String REFRESH_ENTITY_BUTTON = "Refresh Entities";
    public static final String REFRESH_ENTITY_TITLE = "Refresh Entity";
    public static final String REFRESH_MSG = "Entities and metadata have been refreshed";
    public static final String SCHEMA_PAGE_LOAD_ERROR_TITLE = "BigQuery Schema Load Error";


    /** Constants For BigQuery SR Configuration */

		/** Constants for URL */
		public static final String REPOSITORY_URL = "URL";
		/**
		 * Labels for the connection fields; the reconnect interval label states that the value is
		 * in milliseconds.
		 */
		public static final String REPOSITORY_USER_NAME = "User Name";
        public static final String REPOSITORY_PASSWPRD = "Password";
        public static final String REPOSITORY_PROJECT_ID = "Project ID";
        public static final String REPOSITORY_DATASET_NAME = "Dataset Name";
		public static final String REPOSITORY_MAX_RECONNECT_ATTEPMTS = "Max Reconnect Attempts";
		public static final String REPOSITORY_RECONNECT_INTERVAL = "Reconnect Interval(ms)";
		/** Constants for Section Header */
		public static final String REPOSITORY_SECTION_HEADER = "Configuration";

	    /**
	     * One validation message for each required field; ERROR_TITLE is the shared dialog title
	     * for connection failures.
	     */
	    public static final String URL_NULL = "URL can't be null";
		public static final String USERNAME_NULL = "Username can't be null";
		public static final String PASSWORD_NULL = "Password can't be null";
		public static final String PROJECTID_NULL = "Project ID can't be null";
        public static final String DATASET_NULL = "Dataset Name can't be null";
		public static final String ERROR_TITLE = "Google BigQuery Connection Error";


		/* authentication constants */
		public static final String AUTHENTICATION_TYPE_LABEL = "Authentication Type";
		/**
		 * ConfigurationUtil.getBigQueryConnection compares these two labels, ignoring case,
		 * against the stored authentication type, so rewording either one stops existing
		 * connections from matching their branch.
		 */
		public static final String AUTHENTICATION_SERVICE_ACCOUNT = "Service Account Key";
		public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
		/**
		 * The order of the choices matters: index 0 is the service account key and index 1 is
		 * OAuth 2.0, which is what an index-based default such as createCombo's defaultSel picks.
		 */
		public static final String[] AUTHENTICATION_TYPE = new String[] {AUTHENTICATION_SERVICE_ACCOUNT, AUTHENTICATION_OAUTH2};
		public static final String JSON_FILE_PATH = "JSON File Path";
		public static final String AUTHENTICATION_SECTION_HEADER = "Authentication";




    /** OAuth 2.0  Connection Constants */
    public static final String CONFIGURATION_PAGE_NAME = "Configuration";
    /**
     * OAuth form labels; the client secret file field is the value that ConfigurationUtil reads
     * through getApiKey.
     */
    public static final String API_KEY_LABEL = "Client Secret File";
    public static final String USER_ID_LABEL = "User ID";
    public static final String URL_LABEL = "API URL";
    public static final String REFRESH_TOKEN_LABEL = "Client Refresh Token";

    /** Constants for Section Title */
    public static final String TITLE_CONFIGURATION      = "BigQuery Connection";

    /**
     * The button text and its tooltip are the same string.
     */
    public static final String TEST_CONNECTION_BTN_TEXT    = "Test Connection";
    public static final String TEST_CONNECTION_BTN_TOOLTIP = "Test Connection";
    public static final String TEST_CONNECTION_LBL_TEXT    = "Click to Test Connection";



	    /** BigQuery XML Schema Data Types */
	    public static final String XSD_INTEGER            = "integer";
	    /**
	     * XML Schema built-in type local names, written without a namespace prefix, so callers
	     * must add their own.
	     */
	    public static final String XSD_LONG               = "long";
	    public static final String XSD_FLOAT              = "float";
	    public static final String XSD_DOUBLE             = "double";
	    public static final String XSD_STRING             = "string";
	    public static final String XSD_BOOLEAN            = "boolean"; 
	    public static final String XSD_BASE64BINARY       = "base64Binary"; 
	    public static final String XSD_DATE               = "date";
	    public static final String XSD_DATETIME           = "dateTime";
	    public static final String XSD_TIME               = "time";

        /** BigQuery JSON Schema Data Types */
        public static final String JSON_INTEGER            = "integer";
        /**
         * JSON type names. The numeric and string names match the XSD list above, but byte, binary
         * and password have no entry there.
         */
        public static final String JSON_LONG               = "long";
        public static final String JSON_FLOAT              = "float";
        public static final String JSON_DOUBLE             = "double";
        public static final String JSON_STRING             = "string";
        public static final String JSON_BYTE				= "byte";
        public static final String JSON_BINARY              = "binary";
        public static final String JSON_BOOLEAN            = "boolean";
        public static final String JSON_DATE               = "date";
        public static final String JSON_DATETIME           = "dateTime";
        public static final String JSON_PASSWORD           = "password";





        /** Named Reference ID for Keystore, Trust Store, and Service Provider */
        public static final String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER            = "";
        /** SR Extension Constant */
        public static final String SR_EXTENSION       = "bigqueryconnectionResource";


}
