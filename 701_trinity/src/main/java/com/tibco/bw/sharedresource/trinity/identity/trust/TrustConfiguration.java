package com.tibco.bw.sharedresource.trinity.identity.trust;

import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Trust Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssSoapActor <em>Wss Soap Actor</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration()
 * @generated
 */
public interface TrustConfiguration extends IdentitySecurityProvider {
    static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #setEnableTrustStoreAccess(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_EnableTrustStoreAccess()
	 * @generated
	 */
	boolean isEnableTrustStoreAccess();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #isEnableTrustStoreAccess()
	 * @generated
	 */
	void setEnableTrustStoreAccess(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Hostname</em>' attribute.
	 * @see #setSslHostname(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslHostname()
	 * @generated
	 */
	String getSslHostname();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Hostname</em>' attribute.
	 * @see #getSslHostname()
	 * @generated
	 */
	void setSslHostname(String value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Verify Host</em>' attribute.
	 * @see #setSslVerifyHost(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslVerifyHost()
	 * @generated
	 */
	boolean isSslVerifyHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Verify Host</em>' attribute.
	 * @see #isSslVerifyHost()
	 * @generated
	 */
	void setSslVerifyHost(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Strict Time Stamp</em>' attribute.
	 * @see #setWssStrictTimeStamp(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssStrictTimeStamp()
	 * @generated
	 */
	boolean isWssStrictTimeStamp();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Strict Time Stamp</em>' attribute.
	 * @see #isWssStrictTimeStamp()
	 * @generated
	 */
	void setWssStrictTimeStamp(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Bsp Compliant</em>' attribute.
	 * @see #setWssBspCompliant(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssBspCompliant()
	 * @generated
	 */
	boolean isWssBspCompliant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Bsp Compliant</em>' attribute.
	 * @see #isWssBspCompliant()
	 * @generated
	 */
	void setWssBspCompliant(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Encryption Algorithm</em>' attribute.
	 * @see #setWssEncryptionAlgorithm(SymmetricAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssEncryptionAlgorithm()
	 * @generated
	 */
	SymmetricAlgorithm getWssEncryptionAlgorithm();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Encryption Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm
	 * @see #getWssEncryptionAlgorithm()
	 * @generated
	 */
	void setWssEncryptionAlgorithm(SymmetricAlgorithm value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Soap Actor</em>' attribute.
	 * @see #setWssSoapActor(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssSoapActor()
	 * @generated
	 */
	String getWssSoapActor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssSoapActor <em>Wss Soap Actor</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Soap Actor</em>' attribute.
	 * @see #getWssSoapActor()
	 * @generated
	 */
	void setWssSoapActor(String value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Key Encryption Algorithm</em>' attribute.
	 * @see #setWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssKeyEncryptionAlgorithm()
	 * @generated
	 */
	KeyEncryptionAlgorithm getWssKeyEncryptionAlgorithm();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Key Encryption Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyEncryptionAlgorithm
	 * @see #getWssKeyEncryptionAlgorithm()
	 * @generated
	 */
	void setWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
	 * @see #setWssEnableSignatureConfirmation(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssEnableSignatureConfirmation()
	 * @generated
	 */
	boolean isWssEnableSignatureConfirmation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
	 * @see #isWssEnableSignatureConfirmation()
	 * @generated
	 */
	void setWssEnableSignatureConfirmation(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Key Type Specification</em>' attribute.
	 * @see #setWssKeyTypeSpecification(KeyTypeAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssKeyTypeSpecification()
	 * @generated
	 */
	KeyTypeAlgorithm getWssKeyTypeSpecification();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Key Type Specification</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm
	 * @see #getWssKeyTypeSpecification()
	 * @generated
	 */
	void setWssKeyTypeSpecification(KeyTypeAlgorithm value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Explicitly Trust All CAs</em>' attribute.
	 * @see #setSslExplicitlyTrustAllCAs(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslExplicitlyTrustAllCAs()
	 * @generated
	 */
	boolean isSslExplicitlyTrustAllCAs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Explicitly Trust All CAs</em>' attribute.
	 * @see #isSslExplicitlyTrustAllCAs()
	 * @generated
	 */
	void setSslExplicitlyTrustAllCAs(boolean value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Kerberos Service Principal Name</em>' attribute.
	 * @see #setKerberosServicePrincipalName(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_KerberosServicePrincipalName()
	 * @generated
	 */
	String getKerberosServicePrincipalName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Kerberos Service Principal Name</em>' attribute.
	 * @see #getKerberosServicePrincipalName()
	 * @generated
	 */
	void setKerberosServicePrincipalName(String value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Time Stamp TTL</em>' attribute.
	 * @see #setWssTimeStampTTL(Integer)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssTimeStampTTL()
	 * @generated
	 */
	Integer getWssTimeStampTTL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Time Stamp TTL</em>' attribute.
	 * @see #getWssTimeStampTTL()
	 * @generated
	 */
	void setWssTimeStampTTL(Integer value);

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Wss Time Stamp Future TTL</em>' attribute.
	 * @see #setWssTimeStampFutureTTL(Integer)
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssTimeStampFutureTTL()
	 * @generated
	 */
	Integer getWssTimeStampFutureTTL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Wss Time Stamp Future TTL</em>' attribute.
	 * @see #getWssTimeStampFutureTTL()
	 * @generated
	 */
	void setWssTimeStampFutureTTL(Integer value);

} // TrustConfiguration
