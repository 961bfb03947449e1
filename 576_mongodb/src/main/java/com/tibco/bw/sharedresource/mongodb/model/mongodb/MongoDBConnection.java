/*
 * Declares the MongoDB shared resource's connection settings as getter and setter pairs. They
 * cover URL or host-and-port addressing, database, timeouts, pool size, credentials, SSL stores
 * and SRV addressing. The validator reads these values, and the plain URL, credential type and SSL
 * settings decide which groups it requires.
 */
package com.tibco.bw.sharedresource.mongodb.model.mongodb;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface MongoDBConnection extends SubstitutableObject {
	
	//PlainURL
	boolean isPlainURL();
	
	/**
	 * When true, the validator requires the connection URL and skips the host, database, timeout
	 * and pool checks.
	 */
	void setPlainURL(boolean value);
	
	//HostPort
	String getHostPort();
	
	void setHostPort(String value);
		
	//ConnectionURL
	String getConnectionURL();
	
	void setConnectionURL(String value);		
	
	//DatabaseName
	String getDatabaseName();
	
	void setDatabaseName(String value);		
	
	//ConnectTimeout
	int getConnectTimeout();
	
	void setConnectTimeout(int value);		
		
	//SocketTimeout
	int getSocketTimeout();
	
	void setSocketTimeout(int value);		
	
	//MaxWaitTime
	int getMaxWaitTime();
	
	void setMaxWaitTime(int value);
		
	//MaxPoolSize
	int getMaxPoolSize();
	
	void setMaxPoolSize(int value);		
	
	//CR Credential
	boolean isCRCredential();
	
	void setCRCredential(boolean value);		
		
	//Username
	String getUsername();
	
	void setUsername(String value);		
		
	//Password
	String getPassword();
	
	void setPassword(String value);		
	
	//SSL
	boolean isSSL();
	
	void setSSL(boolean value);		
	
	//TrustStore
	String getTrustStore();
	
	void setTrustStore(String value);		
		
	//TrustStorePassword
	String getTrustStorePassword();
	
	void setTrustStorePassword(String passwordContent);		
		
	//KeyStore
	String getKeyStore();
	
	void setKeyStore(String value);		
		
	//KeyStorePassword
	String getKeyStorePassword();
	
	void setKeyStorePassword(String passwordContent);		
		
	//X509CrendentialType
	boolean isX509Credential();
	
	void setX509Credential(boolean value);		
	
	//Invalid Hostname
	boolean isInvalidHostName();
	
	void setInvalidHostName(boolean value);
	
	//Credential Type
	String getCredentialType();
	
	/**
	 * Expected to be one of the names in MongoDBConstants.VALID_CR_TYPE, compared ignoring case.
	 * Any non-blank type other than "None" makes the validator require a username.
	 */
	void setCredentialType(String serviceUser);
	
	//ServerSelectTimeout
	int getServerSelectTimeout();
	void setServerSelectTimeout(int serverSelectionTimeout);
	
	//AuthenticationDatabase
	String getAuthenticationDatabase();
	void setAuthenticationDatabase(String authenticationDatabase);
	
	//SRV Record Type
	boolean isSRVRecord();
	void setSRVRecord(boolean isSRVType);
}
