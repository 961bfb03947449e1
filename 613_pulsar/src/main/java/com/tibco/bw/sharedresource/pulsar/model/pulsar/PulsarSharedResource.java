/*
 * Java view of the shared resource's stored settings, with a getter and setter pair per attribute
 * in the same order as the feature IDs in PulsarPackage. Most values are Strings, including the
 * timeouts and URLs. Six flags are booleans with is-prefixed getters.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface PulsarSharedResource extends SubstitutableObject {

	String getBrokers();

	void setBrokers(String value);

	/**
	 * Timeouts are held as Strings, so any parsing and range checks fall to the code that reads
	 * them.
	 */
	String getConnectionTimeoutSec();

	void setConnectionTimeoutSec(String value);

	String getOperationTimeoutSec();

	void setOperationTimeoutSec(String value);

	String getTestConnection();

	void setTestConnection(String value);

	/**
	 * Boolean flags use is-prefixed getters; the SSL group's store and alias settings follow this
	 * flag in ID order.
	 */
	boolean isSSL();

	void setSSL(boolean value);

	String getTrustStore();

	void setTrustStore(String value);

	String getTrustStorePassword();

	void setTrustStorePassword(String value);

	boolean isClientAuthentication();

	void setClientAuthentication(boolean value);

	String getKeyStore();

	void setKeyStore(String value);

	String getKeyStorePassword();

	void setKeyStorePassword(String value);

	String getKeyAliasName();

	void setKeyAliasName(String value);

	String getKeyAliasPassword();

	void setKeyAliasPassword(String value);

	/**
	 * Authentication is a boolean flag kept separate from the authentication type String.
	 */
	boolean isAuthentication();

	void setAuthentication(boolean value);

	String getAuthenticationType();

	void setAuthenticationType(String value);

	String getClientId();

	void setClientId(String value);

	String getClientSecret();

	void setClientSecret(String value);

	String getAccessTokenUrl();

	void setAccessTokenUrl(String value);

	String getScope();

	void setScope(String value);

	String getGrantType();

	void setGrantType(String value);

	String getResourceUsername();

	void setResourceUsername(String value);

	String getResourcePassword();

	void setResourcePassword(String value);

	String getBrokerCA();

	void setBrokerCA(String value);

	boolean isAllowUntrustedServer();

	void setAllowUntrustedServer(boolean value);

	String getSchemaRegistryVendor();

	void setSchemaRegistryVendor(String value);

	String getSchemaRegistryURL();

	void setSchemaRegistryURL(String value);

	String getSchemaRegistryUsername();

	void setSchemaRegistryUsername(String value);

	String getSchemaRegistryPassword();

	void setSchemaRegistryPassword(String value);

	/**
	 * This is one of the two boolean flags in the schema registry group; the other is the
	 * client-auth flag.
	 */
	boolean isSchemaRegistrySSL();

	void setSchemaRegistrySSL(boolean value);

	String getSchemaRegistryTrustStore();

	void setSchemaRegistryTrustStore(String value);

	String getSchemaRegistryTrustStorePassword();

	void setSchemaRegistryTrustStorePassword(String value);

	boolean isSchemaRegistryClientAuth();

	void setSchemaRegistryClientAuth(boolean value);

	String getSchemaRegistryKeyStore();

	void setSchemaRegistryKeyStore(String value);

	String getSchemaRegistryKeyStorePassword();

	void setSchemaRegistryKeyStorePassword(String value);

	/**
	 * This is a second test-connection attribute, feature 34, separate from the one at feature 4.
	 */
	String getTestConnectionBasicAuth();

	void setTestConnectionBasicAuth(String value);

	String getBasicAuthUsername();

	void setBasicAuthUsername(String value);

	String getBasicAuthPassword();

	void setBasicAuthPassword(String value);

	/**
	 * This is the last attribute, feature 37; new accessors go after it to keep the order of
	 * PulsarPackage's IDs.
	 */
	String getJwtToken();

	void setJwtToken(String value);

} //pulsarSharedResource
