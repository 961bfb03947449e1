/*
 * Model contract for a Kafka connection shared resource, with paired accessors for the broker
 * address, timing values, SSL stores, authentication settings and schema registry settings. It
 * extends SubstitutableObject. KafkaConnectionValidator reads the bootstrap servers, the SSL flag,
 * the client authentication flag and the key password through this interface.
 */
package com.tibco.bw.sharedresource.kafka.model.kafka;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface KafkaConnection extends SubstitutableObject{

	//Getter and setter methods for all attributes
	public String getBootstrapServers();

	public void setBootstrapServers(String value);

	
	public String getReconnectBackoffMs();

	public void setReconnectBackoffMs(String value);

	
	public String getRetryBackoffMs();

	public void setRetryBackoffMs(String value);

	
	/**
	 * The request timeout is an int, while the reconnect backoff, retry backoff and metadata max
	 * age values are Strings.
	 */
	public int getRequestTimeout();

	public void setRequestTimeout(int value);

	
	public String getMetadataMaxAge();

	public void setMetadataMaxAge(String value);

	
	/**
	 * server property for validation
	 * @return
	 */
	public String getValidationBootstrapServers();

	/**
	 * Kept separate from getBootstrapServers; KafkaConnectionValidator checks getBootstrapServers,
	 * not this value.
	 */
	public void setValidationBootstrapServers(String value);
	
	//SSL related
	/**
	 * For ssl secure connection
	 * @return
	 */
	public boolean isSSL();

	/**
	 * When this is true, KafkaConnectionValidator goes on to check the client authentication flag;
	 * when it is false, that validator skips every SSL field.
	 */
	public void setSSL(boolean value);
	
	public String getTrustStore();

	public void setTrustStore(String value);

	public String getTrustStorePassword();

	public void setTrustStorePassword(String value);

	/**
	 * For client validation
	 * @return
	 */
	public boolean isClientAuthentication();

	/**
	 * Has an effect in validation only when isSSL is also true; then an empty key password with no
	 * substitution binding is reported as an error.
	 */
	public void setClientAuthentication(boolean value);
	
	public String getKeyStore();

	public void setKeyStore(String value);

	public String getKeyStorePassword();

	public void setKeyStorePassword(String value);
	
	public String getKeyPassword();

	public void setKeyPassword(String value);
	
	//Kerberos, Username/Pass, OAuth2 authentication
	/*
	 *Enable authentication for the kafka
	 */
	public boolean isAuthentication();

	/**
	 * Flag for the authentication settings that follow; KafkaConnectionValidator checks none of
	 * them.
	 */
	public void setAuthentication(boolean value);
	
	public String getAuthenticationType();

	public void setAuthenticationType(String value);
	
	public String getAuthUsername();

	public void setAuthUsername(String value);
	
	public String getAuthPassword();

	public void setAuthPassword(String value);
	
	public String getKeytabFile();

	public void setKeytabFile(String value);
	
	public String getPrincipalName();

	public void setPrincipalName(String value);
	
	public boolean isUseTicketCache();

	public void setUseTicketCache(boolean value);
	
	//Schema Registry - For Kafka Avro connector
	public String getSchemaRegistryVendor();

	public void setSchemaRegistryVendor(String value);
	
	public String getSchemaRegistryURL();

	public void setSchemaRegistryURL(String value);
	
	public String getSchemaRegistryUsername();

	public void setSchemaRegistryUsername(String value);
	
	public String getSchemaRegistryPassword();

	public void setSchemaRegistryPassword(String value);
	
	/**
	 * The schema registry SSL and client authentication flags have their own stores and passwords,
	 * separate from isSSL and isClientAuthentication.
	 */
	public boolean isSchemaRegistrySSL();

	public void setSchemaRegistrySSL(boolean value);
	
	public String getSchemaRegistryTrustStore();

	public void setSchemaRegistryTrustStore(String value);
	
	public String getSchemaRegistryTrustStorePassword();

	public void setSchemaRegistryTrustStorePassword(String value);
	
	public boolean isSchemaRegistryClientAuth();

	public void setSchemaRegistryClientAuth(boolean value);
	
	public String getSchemaRegistryKeyStore();

	public void setSchemaRegistryKeyStore(String value);
	
	public String getSchemaRegistryKeyStorePassword();

	public void setSchemaRegistryKeyStorePassword(String value);
	
	public String getSchemaRegistryKeyPassword();

	public void setSchemaRegistryKeyPassword(String value);
	
	public String getJaasConfigFilePath();

	public void setJaasConfigFilePath(String value);
	
	public String getSASLLoginCallbackHandlerClass();

	public void setSASLLoginCallbackHandlerClass(String value);
	
	
}
