/*
 * Loads localized labels and messages into public static String fields through Eclipse NLS. It
 * then builds the option lists for authentication type and schema registry vendor from those
 * fields. The static initializer fills the fields on first use of the class, so the list methods
 * read loaded text. getBundle opens the same bundle again as a plain ResourceBundle.
 */
package com.tibco.bw.sharedresource.pulsar.model.helper;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name shared by NLS.initializeMessages and getBundle; it must match the properties
	 * file's package path, or the keys are not found.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.pulsar.model.helper.messages"; //$NON-NLS-1$
	
	/**
	 * NLS fills each public static non-final String field whose name equals a key in the bundle,
	 * so renaming a field means renaming its key too.
	 */
	public static String PULSARSHAREDRESOURCE_BROKERS;


	public static String PULSARSHAREDRESOURCE_CONNECTIONTIMEOUTSEC;
	public static String PULSARSHAREDRESOURCE_OPERATIONTIMEOUTSEC;
	public static String PULSARSHAREDRESOURCE_SSL;
	

	public static String PULSARSHAREDRESOURCE_ALLOWUNTRUSTEDSERVER;
	public static String PULSARSHAREDRESOURCE_BROKERCA;

	
	public static String PULSARSHAREDRESOURCE_BASICAUTH_USERNAME;
	public static String PULSARSHAREDRESOURCE_BASICAUTH_PASSWORD;
	
	public static String SslSection_enableConfidentiality_Tooltip;
	
	public static String SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT;
	public static String SHAREDRESOURCE_TEST_CONNECTION_SUCCESS;
	public static String SHAREDRESOURCE_TEST_CONNECTION_ERROR;
	
	public static String SecuritySection_Label;
	public static String Authentication_Label;
	public static String AuthenticationType_Label;
	public static String Auth_OAuth2;
	public static String Basic_Auth;
	
	
	public static String OauthSR_Label;

	
	public static String SHAREDRESOURCE_PARAMETER_VALUE_INVALID;
	
	// Schema Registry labels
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

	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME,Messages.class);
	}

	public static String[] getAuthTypes() {
		// Returns four new entries in a fixed order. The first and last are literal English text
		// and are not localized; the middle two come from the bundle.
		return new String[] {"None",Auth_OAuth2, Basic_Auth,"JWT"};
	}

	// Schema Registry vendor options
	public static String[] getSchemaRegistryVendorList() {
		// Returns three new entries, with the no-registry option first.
		return new String[] {None_Schema_Registry, TIBCO_Schema_Registry, Confluent_Schema_Registry};
	}
}
