/*
 * Collects the fixed values for the Redshift Connection shared resource: its model QName, its file
 * naming and page texts, the authentication type labels and their provider lists, JDBC URL and ARN
 * format hints, Okta connection property keys and numeric defaults. RedshiftConnectionValidator
 * compares the authentication labels as plain strings against
 * RedshiftConnection.getAuthenticationType. They also equal the literals in AuthTypeEnum, so all
 * three must change together.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.helper;

import javax.xml.namespace.QName;

/**
 * Holds only static final values, so nothing here needs initializing or instantiating before use.
 */
public class RedshiftJdbcConstants {

	//SET UP THE CONSTANT PATH
	public static final String IMAGE_PATH = "icons/obj48/redshiftResource_48x48.png";
	
	public static final String REDSHIFTCLIENTCONFIGURATION_SHARED_RESOURCE_NAME ="RedshiftConnection";
	
	
	/**
	 * Namespace URI, local part and prefix that identify the RedshiftConnection shared resource
	 * type; the local part equals REDSHIFTCLIENTCONFIGURATION_SHARED_RESOURCE_NAME.
	 */
	public static final QName
	REDSHIFTCLIENTCONFIGURATION_QNAME = 
			new QName("http://ns.tibco.com/bw/sharedresource/redshift", "RedshiftConnection",
					"redshift");
	
	
	
	public static final String REDSHIFTCLIENTCONFIGURATION_FILE_NAME_EXTENSION = "redshiftconnectionResource";
	public static final String REDSHIFTCLIENTCONFIGURATION_FILE_NAME_DEFAULT = "RedshiftConnectionResource";
	public static final String REDSHIFTCLIENTCONFIGURATION_PAGE_TITLE = "Redshift Connection";
	public static final String REDSHIFTCLIENTCONFIGURATION_PAGE_DESCRIPTION = "Creates a new Redshift Connection shared resource";
	public static final String REDSHIFTCLIENTCONFIGURATION_LABEL = "Redshift Connection";
	public static final String REDSHIFTCLIENTCONFIGURATION_PAGE_HEADER = "Redshift Connection Editor";
	public static final String REDSHIFTCLIENTCONFIGURATION_MAIN = "redshiftclientconfiguration.main";
	
	public static final String USERNAME_PASSWORD = "Username/Password";
	public static final String FEDERATED_AUTHENTICATION_AND_SSO = "SAML Authentication";
	public static final String DEFAULT_CREDENTIAL_PROVIDER_CHAIN = "Default Credentials Provider Chain";
	public static final String CONTAINER_CREDENTIALS = "Container Credentials";
	
	/**
	 * The order follows the AuthTypeEnum values, so index 0 is "Username/Password" and index 3 is
	 * "Default Credentials Provider Chain", the same as AuthTypeEnum.get(int) returns for those
	 * numbers.
	 */
	public static final String[] AUTHENTICATION_TYPES = new String[] {USERNAME_PASSWORD, FEDERATED_AUTHENTICATION_AND_SSO, CONTAINER_CREDENTIALS, DEFAULT_CREDENTIAL_PROVIDER_CHAIN};
	
	/**
	 * Provider names; each *_PROVIDER array below holds exactly one of them, pairing an
	 * authentication type with a single provider, for example SAML Authentication with Okta.
	 */
	public static final String REDSHIFT = "Redshift";
    public static final String OKTA = "Okta";
	public static final String DEFAULT_CREDENTIAL_CHAIN ="Default";
	public static final String CONTAINER_PROVIDER = "Container";
	public static final String[] USER_PASSWORD_PROVIDER = new String[]{REDSHIFT};
	public static final String[] FEDERATED_AUTH_AND_SSO_PROVIDER = new String[]{OKTA};
	public static final String[] DEFAULT_CREDENTIAL_CHAIN_PROVIDER = new String[]{DEFAULT_CREDENTIAL_CHAIN};
	public static final String[] CONTAINER_CREDENTIAL_PROVIDER = new String[]{CONTAINER_PROVIDER};
	
	
	

	
	public static final String REDSHIFTCLIENTCONFIGURATION_CONFIGURATION_LABEL = "Redshift Connection";
	public static final String REDSHIFTCLIENTCONFIGURATION_ADVANCED_CONFIGURATION_LABEL = "Redshift Connection Advanced Configuration";
	/**
	 * Placeholder templates in angle brackets, shown as format hints and not usable URLs; the Okta
	 * form adds the iam segment to the scheme.
	 */
	public static final String DEFAULT_REDSHIFT_JDBC_URL = "<jdbc:redshift>://<endpoint>:<port>/<database>";
    public static final String OKTA_REDSHIFT_JDBC_URL = "<jdbc:redshift:iam>://<endpoint>:<port>/<database>";
	public static final String AWS_ARN_FORMAT = "<arn>:<partition>:<service>:<region>:<account-id>:<resource-type>/<resource-id>";
    public static final String AWS_PRINCIPAL_ARN_FORMAT = "<arn>:<partition>:<service>:<region>:<account-id>:saml-provider/<idp-name>";
	
	// SCHEMA
	public static final String SCHEMA_MAIN = "redshiftconnection.schema.main";
	public static final String SCHEMA_PAGE_NAME = "Schema";
	
	public static final String USER_NAME = "Username" ;
	public static final String PASSWORD = "Password" ;
	public static final String OKTA_USER_NAME = "Okta Username" ;
    public static final String OKTA_PASSWORD = "Okta Password" ;
    /**
     * Credentials provider class name held as a plain string, followed by property keys written in
     * lowercase snake_case.
     */
    public static final String AWS_OKTA_SAML_CREDENTIAL_PROVIDER = "com.amazon.redshift.plugin.OktaCredentialsProvider";
    public static final String OKTA_IDP_HOST ="idp_host";
    public static final String OKTA_APP_ID ="app_id";
    public static final String OKTA_APP_NAME ="app_name";
    public static final String OKTA_PLUGIN_NAME ="plugin_name";
    public static final String OKTA_PREFERRED_ROLE ="preferred_role";
	
	/**
	 * Default values whose names correspond to RedshiftConnection settings; no units are stated
	 * here, and the pool size runs from DEFAULT_MIN_POOL_SIZE 2 to DEFAULT_MAX_POOL_SIZE 50.
	 */
	public static final int DEFAULT_LOGIN_TIMEOUT = 60;
	public static final int DEFAULT_CONNECTION_TIMEOUT = 10;
	public static final int DEFAULT_MAX_POOL_SIZE = 50;
	/**
	 * The request timeout default is 0, while the other timeout defaults here are positive.
	 */
	public static final int DEFAULT_REQUEST_TIMEOUT = 0;
	public static final int DEFAULT_MIN_POOL_SIZE = 2;
	public static final int DEFAULT_THREADS = 8; //8 threads
	public static final int DEFAULT_MAX_ERROR_RETRY_COUNT = 3; // 3-times
	public static final String BW_AMAZONREDSHIFT_PRODUCT ="bw.amazonredshift.product";
	

}
