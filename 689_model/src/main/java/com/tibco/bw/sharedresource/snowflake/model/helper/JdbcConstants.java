/*
 * Holds the fixed values shared by the Snowflake JDBC connection shared resource: its QName and
 * file naming, the page ids and titles, default connection and pool settings, the labels for
 * authentication types and providers, and the names of two Java system properties. Everything is a
 * public static final field, so callers read the values directly and no instance is ever needed.
 */
package com.tibco.bw.sharedresource.snowflake.model.helper;

import javax.xml.namespace.QName;

@SuppressWarnings("javadoc")
public class JdbcConstants {
    /**
     * This name supplies the last segment of the namespace, the QName's local part and its prefix
     * on the next line, so renaming it changes all three at once.
     */
    public static final String SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME = "snowflakejdbc"; //$NON-NLS-1$
    /**
     * The namespace is built as the shared-resource base plus this name, so it equals
     * SnowflakeJdbcPackage.eNS_URI, and both the local part and the prefix equal eNS_PREFIX.
     */
    public static final QName SNOWFLAKEJDBCCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/" + SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME, SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME, SNOWFLAKEJDBCCONNECTION_SHARED_RESOURCE_NAME); //$NON-NLS-1$
    public static final String DEFAULT_FILENAME = "SnowflakeJdbcResource"; //$NON-NLS-1$
    public static final String DEFAULT_FILEEXTENSION = "snowflakeJdbcResource"; //$NON-NLS-1$
    public static final String IMAGE_PATH = "icons/obj48/jdbc_connection_48.png"; //$NON-NLS-1$
    public static final String  PAGE_DESCRIPTION = "Creates a new Snowflake JDBC Connection shared resource"; //$NON-NLS-1$
    public static final String HELP_EXTENSION_PRODUCT_ID = "bw.snowflake.product"; //$NON-NLS-1$
    public static final String CONFIGURATION_MAIN = "snowflakejdbc.configuration.main"; //$NON-NLS-1$
    public static final String CONFIGURATION_PAGE_NAME = "Configuration"; //$NON-NLS-1$
    public static final String SCHEMA_MAIN = "snowflakejdbc.schema.main"; //$NON-NLS-1$
    public static final String SCHEMA_PAGE_NAME = "Schema"; //$NON-NLS-1$
    /**
     * This is a template for the account field, with angle-bracket placeholders for the account,
     * region id and platform parts.
     */
    public static final String DEFAULT_ACCOUNT = "<account>.<region_id>.<platform>"; //$NON-NLS-1$
    public static final String DEFAULT_ROLE = "Public"; //$NON-NLS-1$
    /**
     * No unit is attached to this timeout or to the next one; both are plain int defaults.
     */
    public static final int DEFAULT_LOGIN_TIMEOUT = 60;
    public static final int DEFAULT_CONNECTION_TIMEOUT = 300;
    /**
     * The default maximum (8) is above the default minimum (2), so the pool defaults form a valid
     * range.
     */
    public static final int DEFAULT_MAX_POOL_SIZE = 8;
    public static final int DEFAULT_MIN_POOL_SIZE = 2;
    /**
     * This is a template of name=value pairs, each closed by a semicolon.
     */
    public static final String DEFAULT_OTHER_PROPERTIES = "propertyName=propertyValue;"; //$NON-NLS-1$
    public static final int DEFAULT_THREADNUM = 8;

    public static final String USERNAME_PASSWORD = "Username/Password";
    public static final String KEY_PAIR_AUTHENTICATION = "Key Pair Authentication";
    public static final String FEDERATED_AUTHENTICATION_AND_SSO = "Federated Authentication And SSO";
    public static final String OAUTH = "OAuth";

    public static final String SNOWFLAKE = "Snowflake";
    public static final String OKTA = "Okta";

    public static final String[] AUTHENTICATION_TYPES = new String[] {USERNAME_PASSWORD, FEDERATED_AUTHENTICATION_AND_SSO, OAUTH};
    /**
     * Each of these provider arrays holds the choices offered for one authentication label, and
     * Snowflake appears in both the username/password and OAuth lists.
     */
    public static final String[] USER_PASSWORD_PROVIDER = new String[] { SNOWFLAKE };
    public static final String[] FEDERATED_AUTH_AND_SSO_PROVIDER = new String[] { OKTA };
    public static final String[] OAUTH_PROVIDER = new String[] { SNOWFLAKE, OKTA };
    /**
     * This is a glob pattern that matches private key files with the .p8 extension.
     */
    public static final String[] PRIVATE_KEY_FILE_TYPES = new String[] { "*.p8" };

    public static final String OKTA_USER_NAME = "Okta Username:";
    public static final String OKTA_PASSWORD = "Okta Password:";
    public static final String USER_NAME = "Username";
    public static final String PASSWORD = "Password";

    /**
     * The account_identifier placeholder has to be replaced before this template can be used as a
     * token endpoint.
     */
    public static final String ACCESS_TOKEN_URL = "https://<account_identifier>.snowflakecomputing.com/oauth/token-request";

    public static final String CONNECTION_STRING_IDENTIFIER = "TIBCO_BW";

    public static final String CONN_STR_ID_JAVA_PROP = "snowflake.disableConnectionStringIdentifier";
    /**
     * This holds the same string as HELP_EXTENSION_PRODUCT_ID.
     */
    public static final String BW_SNOWFLAKE_PRODUCT = "bw.snowflake.product";
    public static final String TURN_ON_VALIDATION_PROPS_JAVA_PROP = "snowflake.turnOnValidationProperties";

}
