package com.tibco.bw.sharedresource.trinity.ssl.sslserver;

import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface SSLServerConfiguration extends SubstitutableObject {
	/**
	 * This is a compile-time constant, so a class that reads it gets the string copied in when
	 * that class is compiled; a change here reaches such classes only after they are recompiled.
	 */
	public static final String copyright = "Example Vendor 2009";

	/**
	 * Returns the value of the '<em><b>Enable Trust Store Access</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #setEnableTrustStoreAccess(boolean)
	 */
	boolean isEnableTrustStoreAccess();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #isEnableTrustStoreAccess()
	 */
	void setEnableTrustStoreAccess(boolean value);

	/**
	 * Returns the value of the '<em><b>Enable Credential Store Access</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Credential Store Access</em>' attribute.
	 * @see #setEnableCredentialStoreAccess(boolean)
	 */
	boolean isEnableCredentialStoreAccess();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Credential Store Access</em>' attribute.
	 * @see #isEnableCredentialStoreAccess()
	 */
	void setEnableCredentialStoreAccess(boolean value);

	/**
	 * Returns the value of the '<em><b>Key Alias</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Alias</em>' attribute.
	 * @see #setKeyAlias(String)
	 */
	String getKeyAlias();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyAlias <em>Key Alias</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Key Alias</em>' attribute.
	 * @see #getKeyAlias()
	 */
	void setKeyAlias(String value);

	/**
	 * Returns the value of the '<em><b>Key Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Password</em>' attribute.
	 * @see #setKeyPassword(String)
	 */
	String getKeyPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyPassword <em>Key Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Key Password</em>' attribute.
	 * @see #getKeyPassword()
	 */
	void setKeyPassword(String value);

	/**
	 * Returns the value of the '<em><b>Enable Mutual Authentication</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Mutual Authentication</em>' attribute.
	 * @see #setEnableMutualAuthentication(boolean)
	 */
	boolean isEnableMutualAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableMutualAuthentication <em>Enable Mutual Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Mutual Authentication</em>' attribute.
	 * @see #isEnableMutualAuthentication()
	 */
	void setEnableMutualAuthentication(boolean value);

	/**
	 * Returns the value of the '<em><b>Ssl Provider</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Provider</em>' attribute.
	 * @see #setSslProvider(String)
	 */
	String getSslProvider();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProvider <em>Ssl Provider</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Provider</em>' attribute.
	 * @see #getSslProvider()
	 */
	void setSslProvider(String value);

	/**
	 * Returns the value of the '<em><b>Ssl Protocol</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Protocol</em>' attribute.
	 * @see #setSslProtocol(String)
	 */
	String getSslProtocol();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProtocol <em>Ssl Protocol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Protocol</em>' attribute.
	 * @see #getSslProtocol()
	 */
	void setSslProtocol(String value);

	/**
	 * Returns the value of the '<em><b>Ssl Cipher Strength</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Cipher Strength</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength
	 * @see #setSslCipherStrength(SSLCipherStrength)
	 */
	SSLCipherStrength getSslCipherStrength();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslCipherStrength <em>Ssl Cipher Strength</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Cipher Strength</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength
	 * @see #getSslCipherStrength()
	 */
	void setSslCipherStrength(SSLCipherStrength value);

	/**
	 * Returns the value of the '<em><b>Ssl Explicit Ciphers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Explicit Ciphers</em>' attribute.
	 * @see #setSslExplicitCiphers(String)
	 */
	String getSslExplicitCiphers();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Explicit Ciphers</em>' attribute.
	 * @see #getSslExplicitCiphers()
	 */
	void setSslExplicitCiphers(String value);

	/**
	 * Returns the value of the '<em><b>Verify Remote Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Verify Remote Host Name</em>' attribute.
	 * @see #setVerifyRemoteHostName(boolean)
	 */
	boolean isVerifyRemoteHostName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isVerifyRemoteHostName <em>Verify Remote Host Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Verify Remote Host Name</em>' attribute.
	 * @see #isVerifyRemoteHostName()
	 */
	void setVerifyRemoteHostName(boolean value);

	/**
	 * Returns the value of the '<em><b>Expected Remote Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expected Remote Host Name</em>' attribute.
	 * @see #setExpectedRemoteHostName(String)
	 */
	String getExpectedRemoteHostName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getExpectedRemoteHostName <em>Expected Remote Host Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expected Remote Host Name</em>' attribute.
	 * @see #getExpectedRemoteHostName()
	 */
	void setExpectedRemoteHostName(String value);

	/**
	 * Returns the value of the '<em><b>Client Authentication Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Client Authentication Mode</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType
	 * @see #setClientAuthenticationMode(MakeClientAuthType)
	 */
	MakeClientAuthType getClientAuthenticationMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getClientAuthenticationMode <em>Client Authentication Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Client Authentication Mode</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType
	 * @see #getClientAuthenticationMode()
	 */
	void setClientAuthenticationMode(MakeClientAuthType value);

} // SSLServerConfiguration
