package com.tibco.bw.sharedresource.trinity.identity.subject;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth;
import com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization;

public interface SubjectConfiguration extends TrustConfiguration {
	
	/**
	 * Returns the value of the '<em><b>Key Alias</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Key Alias</em>' attribute.
	 * @see #setKeyAlias(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KeyAlias()
	 * @generated
	 */
	String getKeyAlias();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Key Alias</em>' attribute.
	 * @see #getKeyAlias()
	 * @generated
	 */
	void setKeyAlias(String value);

	/**
	 * Returns the value of the '<em><b>Key Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Key Password</em>' attribute.
	 * @see #setKeyPassword(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KeyPassword()
	 * @generated
	 */
	String getKeyPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getKeyPassword <em>Key Password</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Key Password</em>' attribute.
	 * @see #getKeyPassword()
	 * @generated
	 */
	void setKeyPassword(String value);

	/**
	 * Returns the value of the '<em><b>Enable Credential Store Access</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Enable Credential Store Access</em>' attribute.
	 * @see #setEnableCredentialStoreAccess(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_EnableCredentialStoreAccess()
	 * @generated
	 */
	boolean isEnableCredentialStoreAccess();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Enable Credential Store Access</em>' attribute.
	 * @see #isEnableCredentialStoreAccess()
	 * @generated
	 */
	void setEnableCredentialStoreAccess(boolean value);

	/**
	 * Returns the value of the '<em><b>Ssl Client Auth</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth}.
	 * 
	 * @return the value of the '<em>Ssl Client Auth</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth
	 * @see #setSslClientAuth(SSLClientAuth)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_SslClientAuth()
	 * @generated
	 */
	SSLClientAuth getSslClientAuth();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Ssl Client Auth</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth
	 * @see #getSslClientAuth()
	 * @generated
	 */
	void setSslClientAuth(SSLClientAuth value);

	/**
	 * Returns the value of the '<em><b>Wss Bsp Compliant</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Wss Bsp Compliant</em>' attribute.
	 * @see #setWssBspCompliant(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssBspCompliant()
	 * @generated
	 */
	@Override
	boolean isWssBspCompliant();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Bsp Compliant</em>' attribute.
	 * @see #isWssBspCompliant()
	 * @generated
	 */
	void setWssBspCompliant(boolean value);

	/**
	 * Returns the value of the '<em><b>Wss Time To Live</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Wss Time To Live</em>' attribute.
	 * @see #setWssTimeToLive(Integer)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssTimeToLive()
	 * @generated
	 */
	Integer getWssTimeToLive();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Time To Live</em>' attribute.
	 * @see #getWssTimeToLive()
	 * @generated
	 */
	void setWssTimeToLive(Integer value);

	/**
	 * Returns the value of the '<em><b>Wss Soap Actor</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Wss Soap Actor</em>' attribute.
	 * @see #setWssSoapActor(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssSoapActor()
	 * @generated
	 */
	@Override
	String getWssSoapActor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getWssSoapActor <em>Wss Soap Actor</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Soap Actor</em>' attribute.
	 * @see #getWssSoapActor()
	 * @generated
	 */
	void setWssSoapActor(String value);

	/**
	 * Returns the value of the '<em><b>Xml C14 Algorithm</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization}.
	 * 
	 * @return the value of the '<em>Xml C14 Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization
	 * @see #setXmlC14NAlgorithm(XMLCanonicalization)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_XmlC14NAlgorithm()
	 * @generated
	 */
	XMLCanonicalization getXmlC14NAlgorithm();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14 Algorithm</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Xml C14 Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization
	 * @see #getXmlC14NAlgorithm()
	 * @generated
	 */
	void setXmlC14NAlgorithm(XMLCanonicalization value);

	/**
	 * Returns the value of the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm}.
	 * 
	 * @return the value of the '<em>Wss Encryption Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm
	 * @see #setWssEncryptionAlgorithm(SymmetricAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEncryptionAlgorithm()
	 * @generated
	 */
	SymmetricAlgorithm getWssEncryptionAlgorithm();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Encryption Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm
	 * @see #getWssEncryptionAlgorithm()
	 * @generated
	 */
	void setWssEncryptionAlgorithm(SymmetricAlgorithm value);

	/**
	 * Returns the value of the '<em><b>Wss Signature Algorithm</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm}.
	 * 
	 * @return the value of the '<em>Wss Signature Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm
	 * @see #setWssSignatureAlgorithm(SignatureAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssSignatureAlgorithm()
	 * @generated
	 */
	SignatureAlgorithm getWssSignatureAlgorithm();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Signature Algorithm</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm
	 * @see #getWssSignatureAlgorithm()
	 * @generated
	 */
	void setWssSignatureAlgorithm(SignatureAlgorithm value);

	/**
	 * Returns the value of the '<em><b>Wss Key Type Specification</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm}.
	 * 
	 * @return the value of the '<em>Wss Key Type Specification</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm
	 * @see #setWssKeyTypeSpecification(KeyTypeAlgorithm)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssKeyTypeSpecification()
	 * @generated
	 */
	KeyTypeAlgorithm getWssKeyTypeSpecification();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Key Type Specification</em>' attribute.
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm
	 * @see #getWssKeyTypeSpecification()
	 * @generated
	 */
	void setWssKeyTypeSpecification(KeyTypeAlgorithm value);

	/**
	 * Returns the value of the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
	 * @see #setWssEnableSignatureConfirmation(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEnableSignatureConfirmation()
	 * @generated
	 */
	boolean isWssEnableSignatureConfirmation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
	 * @see #isWssEnableSignatureConfirmation()
	 * @generated
	 */
	void setWssEnableSignatureConfirmation(boolean value);

	/**
	 * Returns the value of the '<em><b>Wss Enable Protect Token</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Wss Enable Protect Token</em>' attribute.
	 * @see #setWssEnableProtectToken(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEnableProtectToken()
	 * @generated
	 */
	boolean isWssEnableProtectToken();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken <em>Wss Enable Protect Token</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Wss Enable Protect Token</em>' attribute.
	 * @see #isWssEnableProtectToken()
	 * @generated
	 */
	void setWssEnableProtectToken(boolean value);

	/**
	 * Returns the value of the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Kerberos Service Principal Name</em>' attribute.
	 * @see #setKerberosServicePrincipalName(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KerberosServicePrincipalName()
	 * @generated
	 */
	String getKerberosServicePrincipalName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Kerberos Service Principal Name</em>' attribute.
	 * @see #getKerberosServicePrincipalName()
	 * @generated
	 */
	void setKerberosServicePrincipalName(String value);

	/**
	 * Returns the value of the '<em><b>Enable Trust Store Access</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #setEnableTrustStoreAccess(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_EnableTrustStoreAccess()
	 * @generated
	 */
	@Override
	boolean isEnableTrustStoreAccess();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
	 * @see #isEnableTrustStoreAccess()
	 * @generated
	 */
	void setEnableTrustStoreAccess(boolean value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Username</em>' attribute.
	 * @see #setUsername(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_Username()
	 * @generated
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getUsername <em>Username</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Username</em>' attribute.
	 * @see #getUsername()
	 * @generated
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Userpassword</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Userpassword</em>' attribute.
	 * @see #setUserpassword(String)
	 * @see com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_Userpassword()
	 * @generated
	 */
	String getUserpassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration#getUserpassword <em>Userpassword</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Userpassword</em>' attribute.
	 * @see #getUserpassword()
	 * @generated
	 */
	void setUserpassword(String value);
	
}
