package com.tibco.bw.sharedresource.trinity.securityprovider;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Identity Security Provider</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslProvider <em>Ssl Provider</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslProtocol <em>Ssl Protocol</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslCipherStrength <em>Ssl Cipher Strength</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getIdentitySecurityProvider()
 * @model extendedMetaData="name='IdentitySecurityProvider'"
 * @generated
 */
public interface IdentitySecurityProvider extends SecurityProviderConfiguration, SecurityProvider {
	/**
	 * Returns the value of the '<em><b>Ssl Provider</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ssl Provider</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Provider</em>' attribute.
	 * @see #setSslProvider(String)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getIdentitySecurityProvider_SslProvider()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 *        extendedMetaData="kind='element' name='sslProvider'"
	 * @generated
	 */
	String getSslProvider();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslProvider <em>Ssl Provider</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Provider</em>' attribute.
	 * @see #getSslProvider()
	 * @generated
	 */
	void setSslProvider(String value);

	/**
	 * Returns the value of the '<em><b>Ssl Protocol</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ssl Protocol</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Protocol</em>' attribute.
	 * @see #setSslProtocol(String)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getIdentitySecurityProvider_SslProtocol()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 *        extendedMetaData="kind='element' name='sslProtocol'"
	 * @generated
	 */
	String getSslProtocol();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslProtocol <em>Ssl Protocol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Protocol</em>' attribute.
	 * @see #getSslProtocol()
	 * @generated
	 */
	void setSslProtocol(String value);

	/**
	 * Returns the value of the '<em><b>Ssl Cipher Strength</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ssl Cipher Strength</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Cipher Strength</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength
	 * @see #setSslCipherStrength(SSLCipherStrength)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getIdentitySecurityProvider_SslCipherStrength()
	 * @model dataType="com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength" required="true"
	 *        extendedMetaData="kind='element' name='sslCipherStrength'"
	 * @generated
	 */
	SSLCipherStrength getSslCipherStrength();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslCipherStrength <em>Ssl Cipher Strength</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Cipher Strength</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength
	 * @see #getSslCipherStrength()
	 * @generated
	 */
	void setSslCipherStrength(SSLCipherStrength value);

	/**
	 * Returns the value of the '<em><b>Ssl Explicit Ciphers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ssl Explicit Ciphers</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Explicit Ciphers</em>' attribute.
	 * @see #setSslExplicitCiphers(String)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getIdentitySecurityProvider_SslExplicitCiphers()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 *        extendedMetaData="kind='element' name='sslExplicitCiphers'"
	 * @generated
	 */
	String getSslExplicitCiphers();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Explicit Ciphers</em>' attribute.
	 * @see #getSslExplicitCiphers()
	 * @generated
	 */
	void setSslExplicitCiphers(String value);

}
