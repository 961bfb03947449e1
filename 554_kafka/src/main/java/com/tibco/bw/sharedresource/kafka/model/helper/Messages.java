/*
 * Holds the localized UI and validation texts for the Kafka connection shared resource in public
 * static String fields. Eclipse NLS fills these fields from the properties bundle named by
 * BUNDLE_NAME when the class is first initialized. Each field name must match a key in that bundle
 * for its text to load. The helper methods return fixed-order arrays of some of these texts for
 * choice lists, and getBundle gives key lookup through the plain Java resource bundle API.
 */
package com.tibco.bw.sharedresource.kafka.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the messages properties files; both the static NLS initializer and getBundle
	 * load from it.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.kafka.model.helper.messages";

	// ===========================================
	// Sharedresource wizard related
	// ==========================================
	/**
	 * Basic Section
	 */	
	public static String KAFKACONNECTION_BOOTSTRAPSERVERS;

	public static String KAFKACONNECTION_RECONNECTBACKOFFMS;

	public static String KAFKACONNECTION_RETRYBACKOFFMS;
	
	public static String KAFKACONNECTION_REQUESTTIMEOUTMS;

	public static String KAFKACONNECTION_METADATAMAXAGEMS;

	public static String KAFKACONNECTION_SSL;

	public static String KAFKACONNECTION_CLIENT_AUTHENTICATION;
	
	
	public static String KAFKACONNECTION_KEY_STORE_PATH;
	
	public static String KAFKACONNECTION_KEY_STORE_PASSWORD;
	
	public static String KAFKACONNECTION_KEY_PASSWORD;

	public static String KAFKACONNECTION_TRUST_STORE_PATH;

	public static String KAFKACONNECTION_TRUST_STORE_PASSWORD;
	
	

	// =====================================================
	// Sharedresource generic
	// ====================================================
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	/**
	 * Used through NLS.bind, which fills the message's argument slots with the given values;
	 * KafkaConnectionValidator passes parameter names such as BootstrapServers and KeyPassword.
	 */
	public static String SHAREDRESOURCE_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT;
	public static String SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT;
	public static String SHAREDRESOURCE_VALIDATOR_SUCCESS;
	public static String SHAREDRESOURCE_TEST_CONNECTION_SUCCESS;
	

	// ======================================================
	// Sharedresource runtime
	// ======================================================
	public static String KAFKACONNECTION_SSL_LABEL;
	

	// ===================================================
	// Sharedresource test
	// ====================================================
	public static String SHAREDRESOURCE_TEST_VALIDATOR_ERROR;
	public static String SHAREDRESOURCE_TEST_CONNECTION_ERROR;
	
	public static String SSLClientConfigurationSection_CreatingNRR;
	public static String SSLClientIdentityStoreProvider_Label;
	
	public static String SSLClientJNDINameCredentialProvider_Tooltip_Text;
	public static String SSLClientEnableMutualAuthn_Tooltip_Text;
	public static String SSLClientEnableMutualAuthnChekbox_Label;
	public static String SSLTrustStoreCredentialProvider_Label;
	public static String SSLTrustStoreProvider_Label;
	
	
	public static String Authentication_Label;
	public static String AuthenticationType_Label;
	public static String AuthUsername_Label;
	public static String AuthPassword_Label;
	public static String KeytabFile_Label;
	public static String PrincipalName_Label;
	
	public static String Auth_UsernamePassword_PLAIN;
	public static String Auth_UsernamePassword_SCRAM_SHA_256;
	public static String Auth_UsernamePassword_SCRAM_SHA_512;
	public static String Auth_Kerberos;
	public static String UseTicketCache_Label;
	
	public static String Auth_OAuthBearer;
	public static String JaasConfigFile_Label;
	public static String SaslLoginCallbackHandlerClass_Label;
	
	public static String SchemaRegistry_Label;
	public static String SchemaRegistry_Vendor_Label;
	public static String TIBCO_Schema_Registry;
	public static String Confluent_Schema_Registry;
	public static String None_Schema_Registry;
	public static String SchemaRegistry_URL_Label;
	public static String SchemaRegistry_Username_Label;
	public static String SchemaRegistry_Password_Label;
	public static String SchemaRegistry_SASLInherit_Label;
	public static String SchemaRegistry_SSL_Label;
	public static String SchemaRegistry_SSLClientConfig_Label;
	



	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Loads the bundle through ResourceBundle rather than reading the NLS fields, so keys can be
	 * looked up by name at run time, following the default locale.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	
	/**
	 * Builds a new array on each call, so callers may change it without side effects. The order is
	 * fixed as PLAIN, SCRAM-SHA-256, SCRAM-SHA-512, Kerberos, then OAuth bearer, so index 3 holds
	 * the Kerberos text. Calling this static method first runs the static initializer, so the
	 * entries hold loaded texts.
	 */
	public static String[] getAuthTypes(){
		return new String[] {Auth_UsernamePassword_PLAIN, Auth_UsernamePassword_SCRAM_SHA_256, Auth_UsernamePassword_SCRAM_SHA_512, Auth_Kerberos, Auth_OAuthBearer};
	}
	
	/**
	 * The None entry comes first at index 0, followed by the TIBCO and Confluent registry texts;
	 * like getAuthTypes, it returns a fresh array each time.
	 */
	public static String[] getSchemaRegistryVendorList(){
		return new String[] {None_Schema_Registry, TIBCO_Schema_Registry, Confluent_Schema_Registry};
	}
}
