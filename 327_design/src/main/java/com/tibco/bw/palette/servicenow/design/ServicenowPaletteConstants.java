/*
 * Holds the string constants, all public static final, for the ServiceNow palette design code: the
 * WSS consumer policy and the invoke activity attribute names, names and suffixes of shared
 * resources, upper-case property keys, icon folders and file suffixes, and the parts of a plug-in
 * id.
 */
package com.tibco.bw.palette.servicenow.design;

/**
 * Helper class to provide the palette related constants.
 */

public class ServicenowPaletteConstants {
	/**
	 * Constants for the invoke activity
	 */
	public static final String POLICY_TYPE = "{http://xsd.tns.tibco.com/governance/rule/template/2010}WssConsumer";
	public static final String POLICY_USECASE = "UserName Token with Fixed Credentials";
	public static final String POLICY_NAME = "WssConsumer";
	public static final String WRAP_INVOKE_TYPE_NAME = "wrappedinvoketype";
	public static final String INVOKE_IDENTIFY = "Invoke";
	public static final String SERVICENOW_IDENTIFY = "servicenow";
	public static final String INVOKE_MODULE_ATTRIBUTE = "modulename";
	public static final String INVOKE_CATEGORY_ATTRIBUTE = "category";
	public static final String INVOKE_OPERATION_ATTRIBUTE = "operation";
	public static final String INVOKE_USERNAME_ATTRIBUTE = "username";
	public static final String INVOKE_IDENTITYPROVIDER_ATTRIBUTE = "identityProvider";
	public static final String INVOKE_PASSWORD_ATTRIBUTE = "password";
	public static final String INVOKE_HTTPCLIENT_CONNECTION_ATTRIBUTE = "httpclientconnection";
	public static final String INVOKE_ENDPOINTURL_ATTRIBUTE = "EndpointURL";
	/**
	 * Holds the four-letter text "null", not a Java null reference, so an equals check against it
	 * matches only that literal text.
	 */
	public static final String SERVICENOW_EMPTY_VALUE = "null";
	public static final String NAME_SELECT = "---Select---";
	public static final String NAME_SELECT_ALL_VALUE = "All";
	public static final String SR_PREFIX = "SNOW";

	/**
	 * Names and suffixes of shared resources
	 */
	public static final String IDENTITY_PROVIDER_SR_NAME = "IdentityProvider";
	/**
	 * Each suffix below is the lower-camel form of its matching resource name (HttpClientResource
	 * gives httpClientResource), except the identity provider pair, IdentityProvider and
	 * userIdResource, and this policy suffix, which has no name partner.
	 */
	public static final String POLICY_SR_SUFFIX = "policy";
	public static final String IDENTITY_PROVIDER_SR_SUFFIX = "userIdResource";
	public static final String KEY_STORE_SR_NAME = "KeystoreProviderResource";
	public static final String KEY_STORE_SR_SUFFIX = "keystoreProviderResource";
	public static final String SSL_CLIENT_SR_NAME = "SSLClientResource";
	public static final String SSL_CLIENT_SR_SUFFIX = "sslClientResource";
	public static final String HTTP_CLIENT_SR_NAME = "HttpClientResource";
	public static final String HTTP_CLIENT_SR_SUFFIX = "httpClientResource";

	/**
	 * These keys are upper-case and match their constant names, unlike the attribute names above,
	 * which are lower or mixed case such as "modulename" and "EndpointURL".
	 */
	public static final String HTTP_CLIENT_NAME = "HTTP_CLIENT_NAME";
	public static final String POLICY = "POLICY";
	public static final String IDENTITY_PROVIDER = "IDENTITY_PROVIDER";
	public static final String ENDPOINT_URI = "ENDPOINT_URI";

	public static final String HTTP_CLIENT_HOST = "HTTP_CLIENT_HOST";
	public static final String HTTP_CLIENT_PORT = "HTTP_CLIENT_PORT";

	public static final String KEYSTORE_URL = "KEYSTORE_URL";
	public static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";

	/**
	 * Identity Provider constants
	 */
	public static final String IDENTITY_PROVIDER_USERNAME = "USERNAME";
	/**
	 * The key text is just "USERNAME" or "PASSWORD", without the IDENTITY_PROVIDER_ prefix of the
	 * constant names.
	 */
	public static final String IDENTITY_PROVIDER_PASSWORD = "PASSWORD";

	/**
	 * Icon paths and plug-in id parts
	 */
	public static final String ICON_PATH_16 = "/icons/obj16/";
	public static final String ICON_PATH_48 = "/icons/obj48/";
	/**
	 * The 16 and 48 in these suffixes match the ICON_PATH_16 and ICON_PATH_48 folders, so each
	 * folder and suffix pair must change together.
	 */
	public static final String ICON_NAME_16_SUFFIX = "_wrapperinvoke_16x16.png";
	public static final String ICON_NAME_48_SUFFIX = "_wrapperinvoke_48x48.png";

	/**
	 * Joining this prefix, "servicenow" and PLUGIN_ID_SUFFIX gives
	 * "com.tibco.bw.palette.servicenow.design", the same text as Servicenow.PLUGIN_ID.
	 */
	public static final String PLUGIN_ID_PREFIX = "com.tibco.bw.palette.";
	public static final String PLUGIN_ID_SUFFIX = ".design";

	public static final String CUSTOM_INVOKE_PROVIDER_NAME_EMPTY = "Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'";
	
	public static final String INSTANCE_NAME = "ServiceNowInvoke";


}
