package com.tibco.bw.sharedresource.jde.model.jde;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>JDEConnection</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection()
 * @model
 * @generated
 */
public interface JDEConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>ServerName</b></em>' attribute.
	 *
	 * @return the value of the '<em>ServerName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_ServerName()
	 * @model
	 * @generated
	 */
	String getServerName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getServerName <em>ServerName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ServerName</em>' attribute.
	 * @see #getServerName()
	 * @generated
	 */
	void setServerName(String value);

	/**
	 * Returns the value of the '<em><b>PortNumber</b></em>' attribute.
	 *
	 * @return the value of the '<em>PortNumber</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_PortNumber()
	 * @model
	 * @generated
	 */
	int getPortNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getPortNumber <em>PortNumber</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PortNumber</em>' attribute.
	 * @see #getPortNumber()
	 * @generated
	 */
	void setPortNumber(int value);

	/**
	 * Returns the value of the '<em><b>Environment</b></em>' attribute.
	 *
	 * @return the value of the '<em>Environment</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_Environment()
	 * @model
	 * @generated
	 */
	String getEnvironment();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getEnvironment <em>Environment</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Environment</em>' attribute.
	 * @see #getEnvironment()
	 * @generated
	 */
	void setEnvironment(String value);

	/**
	 * Returns the value of the '<em><b>User</b></em>' attribute.
	 *
	 * @return the value of the '<em>User</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_User()
	 * @model
	 * @generated
	 */
	String getUser();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getUser <em>User</em>}' attribute.
	 *
	 * @param value the new value of the '<em>User</em>' attribute.
	 * @see #getUser()
	 * @generated
	 */
	void setUser(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 *
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getPassword <em>Password</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>ConfigFile</b></em>' attribute.
	 *
	 * @return the value of the '<em>ConfigFile</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_ConfigFile()
	 * @model
	 * @generated
	 */
	String getConfigFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getConfigFile <em>ConfigFile</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ConfigFile</em>' attribute.
	 * @see #getConfigFile()
	 * @generated
	 */
	void setConfigFile(String value);

	/**
	 * Returns the value of the '<em><b>InitConnectionNum</b></em>' attribute.
	 *
	 * @return the value of the '<em>InitConnectionNum</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_InitConnectionNum()
	 * @model
	 * @generated
	 */
	int getInitConnectionNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getInitConnectionNum <em>InitConnectionNum</em>}' attribute.
	 *
	 * @param value the new value of the '<em>InitConnectionNum</em>' attribute.
	 * @see #getInitConnectionNum()
	 * @generated
	 */
	void setInitConnectionNum(int value);

	/**
	 * Returns the value of the '<em><b>MaxConnectionNum</b></em>' attribute.
	 *
	 * @return the value of the '<em>MaxConnectionNum</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_MaxConnectionNum()
	 * @model
	 * @generated
	 */
	int getMaxConnectionNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getMaxConnectionNum <em>MaxConnectionNum</em>}' attribute.
	 *
	 * @param value the new value of the '<em>MaxConnectionNum</em>' attribute.
	 * @see #getMaxConnectionNum()
	 * @generated
	 */
	void setMaxConnectionNum(int value);

	/**
	 * Returns the value of the '<em><b>ReconnectionNum</b></em>' attribute.
	 *
	 * @return the value of the '<em>ReconnectionNum</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_ReconnectionNum()
	 * @model
	 * @generated
	 */
	int getReconnectionNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getReconnectionNum <em>ReconnectionNum</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ReconnectionNum</em>' attribute.
	 * @see #getReconnectionNum()
	 * @generated
	 */
	void setReconnectionNum(int value);

	/**
	 * Returns the value of the '<em><b>ReconnInterval</b></em>' attribute.
	 *
	 * @return the value of the '<em>ReconnInterval</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_ReconnInterval()
	 * @model
	 * @generated
	 */
	int getReconnInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getReconnInterval <em>ReconnInterval</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ReconnInterval</em>' attribute.
	 * @see #getReconnInterval()
	 * @generated
	 */
	void setReconnInterval(int value);

	/**
	 * Returns the value of the '<em><b>IdelTime</b></em>' attribute.
	 *
	 * @return the value of the '<em>IdelTime</em>' attribute.
	 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage#getJDEConnection_IdelTime()
	 * @model
	 * @generated
	 */
	int getIdelTime();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getIdelTime <em>IdelTime</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IdelTime</em>' attribute.
	 * @see #getIdelTime()
	 * @generated
	 */
	void setIdelTime(int value);

} // JDEConnection
