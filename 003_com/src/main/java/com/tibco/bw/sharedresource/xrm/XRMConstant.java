/*
 * Collects string constants for property keys, context keys, metadata filter names and bulk mode
 * names. Most are built by joining a shared prefix to a suffix.
 */
package com.tibco.bw.sharedresource.xrm;

public class XRMConstant {
		
	/**
	 * Prefix for the KEY_ constants. For example, KEY_CONNECTION_TIMEOUT resolves to
	 * "com.tibco.bw.dynamicscrm.connection.timeout".
	 */
	protected static final String PREFIX = "com.tibco.bw.dynamicscrm.";
	
	/**
	 * Prefix for the XRM_ constants. For example, XRM_KERBEROS_SPN is "xrm.kerberos.spn".
	 */
	protected static final String XRM = "xrm.";
	
	public static final String WSDL_SUFFIX = "?wsdl";
	
	//jaas client config
	public static final String CONNECTION_JAAS_CLIENT_DEFAULT = "spnego-client-kerberos";
	
	//Entity Metadata Discovery	
	//EntityFilters
	public static final String DYNAMICSCRM_ENTITYSCHEMAFILTER_LOGICALNAME  = "LogicalName";
	/**
	 * Names used when building entity metadata requests and filters, kept as plain literals
	 * without a prefix.
	 */
	public static final String DYNAMICSCRM_ENTITYSCHEMAFILTER_METADATAID   = "MetadataId";
	public static final String DYNAMICSCRM_ENTITYSCHEMAFILTER_RETRIEVEASIFPUBLISHED = "RetrieveAsIfPublished";
	public static final String DYNAMICSCRM_ENTITYSCHEMAFILTER_ENTITYFILTERS = "EntityFilters";
	public static final String DYNAMICSCRM_ENTITYSCHEMAFILTER_RETRIEVEALLENTITIES="RetrieveAllEntities";
	public static final String DYNAMICSCRM_ENTITYSCHEMAUTIL_RETRIEVEENTITIES="RetrieveEntity";
	
	/**
	 * The two recognised values for the bulk mode setting.
	 */
	public static final String BULK_MODE_THREAD = "thread";
	public static final String BULK_MODE_REQUEST = "request";
	
	public static final String XRM_TOKEN_CALLBACK = XRM + "token.SecurityTokenCallback";
	
	public static final String XRM_KERBEROS_SPN = XRM + "kerberos.spn";
	public static final String XRM_FEDERATION_STS_WSDL = XRM + "federation.sts.wsdl";
	
	/**
	 * Context key names, distinct from the property keys because they carry the "xrm." prefix
	 * rather than the package prefix.
	 */
	public static final String XRM_ACTIVITY_CONTEXT_CLASSLOADER = XRM + "activity.context.classloader";
	
	public static final String XRM_CONTEXT_LOGGER = XRM + "context.logger";
	
	//Connection Infos
	public static final String KEY_PROPERTIES = PREFIX + "properties";
	/**
	 * ConnectionConfigurationImpl.initFromSystemProperties reads these connection keys, through
	 * the timeout key, to seed each new configuration.
	 */
	public static final String KEY_CONNECTION_USERNAME = PREFIX + "connection.username";
	public static final String KEY_CONNECTION_PASSWORD = PREFIX + "connection.password";
	public static final String KEY_CONNECTION_DISCOVERY_URL = PREFIX + "connection.discovery.url";
	public static final String KEY_CONNECTION_ORGANIZATION_URL = PREFIX + "connection.organization.url";

	public static final String KEY_CONNECTION_FEDERATION_STS_WSDL = PREFIX + "connection.federation.sts.wsdl";

	public static final String KEY_CONNECTION_KRB5_LOGIN_MODULE_FILE_PATH = PREFIX + "connection.kerberos.login.module.file";
	public static final String KEY_CONNECTION_KRB5_FILE_PATH = PREFIX + "connection.kerberos.file.path";
	public static final String KEY_CONNECTION_KRB5_JAAS_CLIENT = PREFIX + "connection.kerberos.jaas.client";
	public static final String KEY_CONNECTION_KRB5_SPN = PREFIX + "connection.kerberos.spn";
	
	/**
	 * Takes effect only when the value is numeric; any other text leaves the default timeout of
	 * 1800.
	 */
	public static final String KEY_CONNECTION_TIMEOUT = PREFIX + "connection.timeout";
	
	//Service Infos
	public static final String KEY_SERVICE_SOAP_DEBUG = PREFIX + "service.soap.debug";
	/**
	 * Keys for choosing the bulk mode and the maximum bulk size of organization service calls.
	 */
	public static final String KEY_SERVICE_ORGANIZATION_BULK_MODE = PREFIX + "service.bulk.mode";
	public static final String KEY_SERVICE_ORGANIZATION_BULK_MAX_SIZE = PREFIX + "service.bulk.size";
	
	/**
	 * Key for the federation STS endpoint, kept separate from the STS WSDL connection key.
	 */
	public static final String KEY_SERVICE_FEDERATION_STS_ENDPOINT = PREFIX + "service.federation.sts.endpoint";	

	//Connection Messages
	public static final String MSG_CONNECTION_AUTHENTICATION_ERROR = "Authentication failed,please check the given parameters.";

}
