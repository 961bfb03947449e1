/*
 * Model interface for one Redis connection configuration: getter and setter pairs for host, port,
 * TLS stores and aliases, authentication type and credentials, timeout, in-transit encryption and
 * database index. It extends SubstitutableObject, which supplies the substitution bindings feature
 * numbered 0 in RedisPackage.
 */
package com.tibco.bw.sharedresource.redis.model.redis;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface RedisSharedResource extends SubstitutableObject {
	String getHostName();

	void setHostName(String hostName);
	
	/**
	 * The port is held as a String, unlike the int connection timeout and database index.
	 */
	String getPort();

	void setPort(String port);

	String getParameter3();

	void setParameter3(String parameter3);
	
	String getTestConnection();

	void setTestConnection(String testConnection);
	
	/**
	 * SSL, client authentication and in-transit encryption are the only boolean features, and each
	 * uses an is- getter.
	 */
	boolean isSSL();

	void setSSL(boolean value);
	
	String getTrustStore();

	void setTrustStore(String trustStore);
	
	String getTrustStorePassword();

	void setTrustStorePassword(String trustStorePassword);
	
	boolean isClientAuthentication();

	void setClientAuthentication(boolean value);
	
	String getKeyStore();

	void setKeyStore(String keyStore);
	
	String getKeyStorePassword();

	void setKeyStorePassword(String keyStorePassword);
	
	String getKeyAliasName();

	void setKeyAliasName(String keyAliasName);
	
	String getKeyAliasPassword();

	void setKeyAliasPassword(String keyAliasPassword);
	
	String getAuthenticationType();

	void setAuthenticationType(String value);


	String getTestConnectionBasicAuth();

	void setTestConnectionBasicAuth(String value);

	String getBasicAuthUsername();

	void setBasicAuthUsername(String value);

	String getBasicAuthPassword();

	void setBasicAuthPassword(String value);

	String getRatToken();

	void setRatToken(String value);

	int getConnectionTimeout();

	void setConnectionTimeout(int value);
	
	boolean isInTransitEncryption();

	void setInTransitEncryption(boolean value);
	
	int getDatabaseIndex();

	void setDatabaseIndex(int value);
}
