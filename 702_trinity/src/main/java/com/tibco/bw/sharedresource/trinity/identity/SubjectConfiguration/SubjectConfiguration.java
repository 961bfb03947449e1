package com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration;

import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyPassword <em>Key Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUserpassword <em>Userpassword</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration()
 * @model
 * @generated
 */
public interface SubjectConfiguration extends SecurityProviderConfiguration
{
	/**
   * Returns the value of the '<em><b>Key Alias</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Key Alias</em>' attribute.
   * @see #setKeyAlias(String)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_KeyAlias()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
	String getKeyAlias();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Key Alias</em>' attribute.
   * @see #getKeyAlias()
   * @generated
   */
	void setKeyAlias(String value);

	/**
   * Returns the value of the '<em><b>Key Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Key Password</em>' attribute.
   * @see #setKeyPassword(String)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_KeyPassword()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
	String getKeyPassword();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyPassword <em>Key Password</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Key Password</em>' attribute.
   * @see #getKeyPassword()
   * @generated
   */
	void setKeyPassword(String value);

	/**
   * Returns the value of the '<em><b>Enable Credential Store Access</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Enable Credential Store Access</em>' attribute.
   * @see #setEnableCredentialStoreAccess(boolean)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_EnableCredentialStoreAccess()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
   * @generated
   */
	boolean isEnableCredentialStoreAccess();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Enable Credential Store Access</em>' attribute.
   * @see #isEnableCredentialStoreAccess()
   * @generated
   */
	void setEnableCredentialStoreAccess(boolean value);

	/**
   * Returns the value of the '<em><b>Ssl Client Auth</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Ssl Client Auth</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth
   * @see #setSslClientAuth(SSLClientAuth)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_SslClientAuth()
   * @model unique="false" dataType="com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth"
   * @generated
   */
	SSLClientAuth getSslClientAuth();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Ssl Client Auth</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth
   * @see #getSslClientAuth()
   * @generated
   */
	void setSslClientAuth(SSLClientAuth value);

	/**
   * Returns the value of the '<em><b>Wss Bsp Compliant</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Bsp Compliant</em>' attribute.
   * @see #setWssBspCompliant(boolean)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssBspCompliant()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
   * @generated
   */
	boolean isWssBspCompliant();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Bsp Compliant</em>' attribute.
   * @see #isWssBspCompliant()
   * @generated
   */
	void setWssBspCompliant(boolean value);

	/**
   * Returns the value of the '<em><b>Wss Time To Live</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Time To Live</em>' attribute.
   * @see #setWssTimeToLive(Integer)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssTimeToLive()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Int"
   * @generated
   */
	Integer getWssTimeToLive();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Time To Live</em>' attribute.
   * @see #getWssTimeToLive()
   * @generated
   */
	void setWssTimeToLive(Integer value);

	/**
   * Returns the value of the '<em><b>Xml C14N Algorithm</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Xml C14N Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization
   * @see #setXmlC14NAlgorithm(XMLCanonicalization)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_XmlC14NAlgorithm()
   * @model unique="false" dataType="com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization"
   * @generated
   */
	XMLCanonicalization getXmlC14NAlgorithm();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Xml C14N Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization
   * @see #getXmlC14NAlgorithm()
   * @generated
   */
	void setXmlC14NAlgorithm(XMLCanonicalization value);

	/**
   * Returns the value of the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Encryption Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm
   * @see #setWssEncryptionAlgorithm(SymmetricAlgorithm)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssEncryptionAlgorithm()
   * @model unique="false" dataType="com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm"
   * @generated
   */
	SymmetricAlgorithm getWssEncryptionAlgorithm();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Encryption Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm
   * @see #getWssEncryptionAlgorithm()
   * @generated
   */
	void setWssEncryptionAlgorithm(SymmetricAlgorithm value);

	/**
   * Returns the value of the '<em><b>Wss Signature Algorithm</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Signature Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm
   * @see #setWssSignatureAlgorithm(SignatureAlgorithm)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssSignatureAlgorithm()
   * @model unique="false" dataType="com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm"
   * @generated
   */
	SignatureAlgorithm getWssSignatureAlgorithm();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Signature Algorithm</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm
   * @see #getWssSignatureAlgorithm()
   * @generated
   */
	void setWssSignatureAlgorithm(SignatureAlgorithm value);

	/**
   * Returns the value of the '<em><b>Wss Key Type Specification</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Key Type Specification</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm
   * @see #setWssKeyTypeSpecification(KeyTypeAlgorithm)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssKeyTypeSpecification()
   * @model unique="false" dataType="com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm"
   * @generated
   */
	KeyTypeAlgorithm getWssKeyTypeSpecification();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Key Type Specification</em>' attribute.
   * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm
   * @see #getWssKeyTypeSpecification()
   * @generated
   */
	void setWssKeyTypeSpecification(KeyTypeAlgorithm value);

	/**
   * Returns the value of the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
   * @see #setWssEnableSignatureConfirmation(boolean)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_WssEnableSignatureConfirmation()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
   * @generated
   */
	boolean isWssEnableSignatureConfirmation();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
   * @see #isWssEnableSignatureConfirmation()
   * @generated
   */
	void setWssEnableSignatureConfirmation(boolean value);

	/**
   * Returns the value of the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Kerberos Service Principal Name</em>' attribute.
   * @see #setKerberosServicePrincipalName(String)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_KerberosServicePrincipalName()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
	String getKerberosServicePrincipalName();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Kerberos Service Principal Name</em>' attribute.
   * @see #getKerberosServicePrincipalName()
   * @generated
   */
	void setKerberosServicePrincipalName(String value);

	/**
   * Returns the value of the '<em><b>Enable Trust Store Access</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
   * @see #setEnableTrustStoreAccess(boolean)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_EnableTrustStoreAccess()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.Boolean"
   * @generated
   */
	boolean isEnableTrustStoreAccess();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
   * @see #isEnableTrustStoreAccess()
   * @generated
   */
	void setEnableTrustStoreAccess(boolean value);

	/**
   * Returns the value of the '<em><b>Username</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Username</em>' attribute.
   * @see #setUsername(String)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_Username()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
	String getUsername();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUsername <em>Username</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Username</em>' attribute.
   * @see #getUsername()
   * @generated
   */
	void setUsername(String value);

	/**
   * Returns the value of the '<em><b>Userpassword</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Userpassword</em>' attribute.
   * @see #setUserpassword(String)
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage#getSubjectConfiguration_Userpassword()
   * @model unique="false" dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
	String getUserpassword();

	/**
   * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUserpassword <em>Userpassword</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Userpassword</em>' attribute.
   * @see #getUserpassword()
   * @generated
   */
	void setUserpassword(String value);

} // SubjectConfiguration
