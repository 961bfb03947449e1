package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Configuration model for one CICS connection shared resource. CicsConnectionValidator applies
 * these rules: host must not be null and port must not be 0 for every connection type. Transaction
 * name, pool settings and alternate hosts are checked only when getConType() is CICS, and pool
 * settings only when isConnectionPool() is also true. The Ctg-prefixed attributes, userid,
 * password, char set, TLS and so linger are not checked there. Each getter here has a feature id
 * in CicsconnectionPackage, and that id sits one past its position in this interface because id 0
 * belongs to the substitution bindings.
 */
public interface CicsConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Host</b></em>' attribute.
	 * 
	 */
	String getHost();

	/**
	 * Sets the value of the '{@link CicsConnection#getHost <em>Host</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Host</em>' attribute.
	 */
	void setHost(String value);

	/**
	 * Returns the value of the '<em><b>Port</b></em>' attribute.
	 * 
	 */
	int getPort();

	/**
	 * Sets the value of the '{@link CicsConnection#getPort <em>Port</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Port</em>' attribute.
	 */
	void setPort(int value);

	/**
	 * Returns the value of the '<em><b>Alternate Hosts</b></em>' attribute.
	 * 
	 */
	String getAlternateHosts();

	/**
	 * Sets the value of the '{@link CicsConnection#getAlternateHosts <em>Alternate Hosts</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Alternate Hosts</em>' attribute.
	 */
	void setAlternateHosts(String value);

	/**
	 * Returns the value of the '<em><b>Userid</b></em>' attribute.
	 * 
	 */
	String getUserid();

	/**
	 * Sets the value of the '{@link CicsConnection#getUserid <em>Userid</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Userid</em>' attribute.
	 */
	void setUserid(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * 
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link CicsConnection#getPassword <em>Password</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Password</em>' attribute.
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Char Set</b></em>' attribute.
	 * 
	 */
	String getCharSet();

	/**
	 * Sets the value of the '{@link CicsConnection#getCharSet <em>Char Set</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Char Set</em>' attribute.
	 */
	void setCharSet(String value);

	/**
	 * Returns the value of the '<em><b>TLS</b></em>' attribute.
	 * 
	 */
	boolean isTLS();

	/**
	 * Sets the value of the '{@link CicsConnection#isTLS <em>TLS</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>TLS</em>' attribute.
	 */
	void setTLS(boolean value);

	/**
	 * Returns the value of the '<em><b>So Linger</b></em>' attribute.
	 * 
	 */
	int getSoLinger();

	/**
	 * Sets the value of the '{@link CicsConnection#getSoLinger <em>So Linger</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>So Linger</em>' attribute.
	 */
	void setSoLinger(int value);

	/**
	 * Returns the value of the '<em><b>Connection Pool</b></em>' attribute.
	 * 
	 */
	boolean isConnectionPool();

	/**
	 * Sets the value of the '{@link CicsConnection#isConnectionPool <em>Connection Pool</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Connection Pool</em>' attribute.
	 */
	void setConnectionPool(boolean value);

	/**
	 * Returns the value of the '<em><b>Pool Size</b></em>' attribute.
	 * 
	 */
	int getPoolSize();

	/**
	 * Sets the value of the '{@link CicsConnection#getPoolSize <em>Pool Size</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Pool Size</em>' attribute.
	 */
	void setPoolSize(int value);

	/**
	 * Returns the value of the '<em><b>Connection Life Time</b></em>' attribute.
	 * 
	 */
	int getConnectionLifeTime();

	/**
	 * Sets the value of the '{@link CicsConnection#getConnectionLifeTime <em>Connection Life Time</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Connection Life Time</em>' attribute.
	 */
	void setConnectionLifeTime(int value);

	/**
	 * Returns the value of the '<em><b>Max Wait Time</b></em>' attribute.
	 * 
	 */
	int getMaxWaitTime();

	/**
	 * Sets the value of the '{@link CicsConnection#getMaxWaitTime <em>Max Wait Time</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Max Wait Time</em>' attribute.
	 */
	void setMaxWaitTime(int value);

	/**
	 * Returns the value of the '<em><b>Clear Cred</b></em>' attribute.
	 */
	boolean isClearCred();

	/**
	 * Sets the value of the '{@link CicsConnection#isClearCred <em>Clear Cred</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Clear Cred</em>' attribute.
	 */
	void setClearCred(boolean value);

	/**
	 * Returns the value of the '<em><b>Tran Name</b></em>' attribute.
	 */
	String getTranName();

	/**
	 * Sets the value of the '{@link CicsConnection#getTranName <em>Tran Name</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Tran Name</em>' attribute.
	 */
	void setTranName(String value);

	/**
	 * Returns the value of the '<em><b>Ssl Client</b></em>' attribute.
	 *
	 */
	String getSslClient();

	/**
	 * Sets the value of the '{@link CicsConnection#getSslClient <em>Ssl Client</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ssl Client</em>' attribute.
	 */
	void setSslClient(String value);

	/**
	 * Returns the value of the '<em><b>Ctg Server</b></em>' attribute.
	 *
	 */
	String getCtgServer();

	/**
	 * Sets the value of the '{@link CicsConnection#getCtgServer <em>Ctg Server</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ctg Server</em>' attribute.
	 */
	void setCtgServer(String value);

	/**
	 * Returns the value of the '<em><b>Con Type</b></em>' attribute.
	 *
	 *
	 */
	ConnectionType getConType();

	/**
	 * Sets the value of the '{@link CicsConnection#getConType <em>Con Type</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Con Type</em>' attribute.
	 */
	void setConType(ConnectionType value);

	/**
	 * Returns the value of the '<em><b>Ctg Timeout</b></em>' attribute.
	 *
	 */
	int getCtgTimeout();

	/**
	 * Sets the value of the '{@link CicsConnection#getCtgTimeout <em>Ctg Timeout</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ctg Timeout</em>' attribute.
	 */
	void setCtgTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Ctg Key Store File</b></em>' attribute.
	 *
	 */

	String getCtgKeyStore();
	/**
	 * Sets the value of the '{@link CicsConnection#getCtgKeyStore <em>Ctg Key Store File</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ctg Key Store File</em>' attribute.
	 */
	void setCtgKeyStore(String value);

	/**
	 * Returns the value of the '<em><b>Ctg Key Store Password</b></em>' attribute.
	 * 
	 */
	String getCtgKeyStorePassword();

	/**
	 * Sets the value of the '{@link CicsConnection#getCtgKeyStorePassword <em>Ctg Key Store Password</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ctg Key Store Password</em>' attribute.
	 */
	void setCtgKeyStorePassword(String value);

	/**
	 * Returns the value of the '<em><b>Ctg Ciphers</b></em>' attribute.
	 * 
	 */
	String getCtgCiphers();

	/**
	 * Sets the value of the '{@link CicsConnection#getCtgCiphers <em>Ctg Ciphers</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ctg Ciphers</em>' attribute.
	 */
	void setCtgCiphers(String value);


}
