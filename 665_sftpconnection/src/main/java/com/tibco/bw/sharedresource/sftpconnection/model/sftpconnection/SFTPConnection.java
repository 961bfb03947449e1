package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-model-doc --> <!-- end-model-doc -->
 * 
 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection()
 * @generated
 */
public interface SFTPConnection extends SubstitutableObject {

	/**
	 * Returns the value of the '<em><b>Host</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Host</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Host</em>' attribute.
	 * @see #setHost(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_Host()
	 * @model
	 * @generated
	 */
	String getHost();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getHost
	 * <em>Host</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Host</em>' attribute.
	 * @see #getHost()
	 * @generated
	 */
	void setHost(String value);

	/**
	 * Returns the value of the '<em><b>Port</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Port</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Port</em>' attribute.
	 * @see #setPort(int)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_Port()
	 * @model
	 * @generated
	 */
	int getPort();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPort
	 * <em>Port</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Port</em>' attribute.
	 * @see #getPort()
	 * @generated
	 */
	void setPort(int value);

	/**
	 * Returns the value of the '<em><b>User Name</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>User Name</em>' attribute isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>User Name</em>' attribute.
	 * @see #setUserName(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_UserName()
	 * @model
	 * @generated
	 */
	String getUserName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getUserName
	 * <em>User Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>User Name</em>' attribute.
	 * @see #getUserName()
	 * @generated
	 */
	void setUserName(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Password</em>' attribute isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see #setPassword(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPassword
	 * <em>Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Priv Key Auth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Priv Key Auth</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Priv Key Auth</em>' attribute.
	 * @see #setPrivKeyAuth(boolean)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_PrivKeyAuth()
	 * @model
	 * @generated
	 */
	boolean isPrivKeyAuth();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isPrivKeyAuth
	 * <em>Priv Key Auth</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Priv Key Auth</em>' attribute.
	 * @see #isPrivKeyAuth()
	 * @generated
	 */
	void setPrivKeyAuth(boolean value);

	/**
	 * Returns the value of the '<em><b>Priv Key</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Priv Key</em>' attribute isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Priv Key</em>' attribute.
	 * @see #setPrivKey(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_PrivKey()
	 * @model
	 * @generated
	 */
	String getPrivKey();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKey
	 * <em>Priv Key</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Priv Key</em>' attribute.
	 * @see #getPrivKey()
	 * @generated
	 */
	void setPrivKey(String value);

	/**
	 * Returns the value of the '<em><b>Priv Keypassword</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Priv Keypassword</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Priv Keypassword</em>' attribute.
	 * @see #setPrivKeypassword(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_PrivKeypassword()
	 * @model
	 * @generated
	 */
	String getPrivKeypassword();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeypassword
	 * <em>Priv Keypassword</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Priv Keypassword</em>' attribute.
	 * @see #getPrivKeypassword()
	 * @generated
	 */
	void setPrivKeypassword(String value);

	/**
	 * Returns the value of the '<em><b>Strict Host Key Check</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Strict Host Key Check</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>StrictHostKeyCheck</em>' attribute.
	 * @see #setStrictHostKeyCheck(boolean)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_StrictHostKeyCheck()
	 * @model
	 * @generated
	 */
	boolean isStrictHostKeyCheck();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isStrictHostKeyCheck
	 * <em>Strict Host Key Check</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Strict Host Key Check</em>' attribute.
	 * @see #isStrictHostKeyCheck()
	 * @generated
	 */
	void setStrictHostKeyCheck(boolean value);

	/**
	 * Returns the value of the '<em><b>Known Host File</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Known Host File</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Known Host File</em>' attribute.
	 * @see #setKnownHostFile(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_KnownHostFile()
	 * @model 
	 * @generated
	 */
	String getKnownHostFile();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getKnownHostFile
	 * <em>Known Host File</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Known Host File</em>' attribute.
	 * @see #getKnownHostFile()
	 * @generated
	 */
	void setKnownHostFile(String value);

	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Timeout</em>' attribute isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc --> <!-- end-model-doc -->
	 * @return the value of the '<em>Timeout</em>' attribute.
	 * @see #setTimeout(int)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_Timeout()
	 * @model
	 * @generated
	 */
	int getTimeout();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTimeout
	 * <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Timeout</em>' attribute.
	 * @see #getTimeout()
	 * @generated
	 */
	void setTimeout(int value);
	
	
	/**
	 * Returns the value of the '<em><b>Firewall</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Firewall</em>' attribute.
	 * @see #setFirewall(boolean)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_Firewall()
	 * @model
	 * @generated
	 */
	boolean isFirewall();

	void setFirewall(boolean firewall);
	
	/**
	 * Returns the value of the '<em><b>Proxy Host</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Proxy Host</em>' attribute.
	 * @see #setProxyHost(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_ProxyHost()
	 * @model
	 * @generated
	 */
	String getProxyHost();
	
	void setProxyHost(String proxyHost);
	
	/**
	 * Returns the value of the '<em><b>Proxy Port</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Proxy Port</em>' attribute.
	 * @see #setProxyPort(int)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_ProxyPort()
	 * @model
	 * @generated
	 */
	int getProxyPort();
	
	void setProxyPort(int proxyPort);
	
	/**
	 * Returns the value of the '<em><b>Proxy User Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Proxy User Name</em>' attribute.
	 * @see #setProxyUserName(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_ProxyUserName()
	 * @model
	 * @generated
	 */
	String getProxyUserName();
	
	void setProxyUserName(String userName);
	
	/**
	 * Returns the value of the '<em><b>Proxy Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Proxy Password</em>' attribute.
	 * @see #setProxyPassword(String)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_ProxyPassword()
	 * @model
	 * @generated
	 */
	String getProxyPassword();
	
	void setProxyPassword(String password);


	/**
	 * Returns the value of the '<em><b>Two Step Authentication</b></em>' attribute. <!--
	 * begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Two Step Authentication</em>' attribute isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Two Step Authentication</em>' attribute.
	 * @see #setTwoStepAuthentication(boolean)
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionPackage#getSFTPConnection_TwoStepAuthentication()
	 * @model
	 * @generated
	 */
	boolean isTwoStepAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isTwoStepAuthentication <em>Two Step Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Two Step Authentication</em>' attribute.
	 * @see #isTwoStepAuthentication()
	 * @generated
	 */
	void setTwoStepAuthentication(boolean value);
}
