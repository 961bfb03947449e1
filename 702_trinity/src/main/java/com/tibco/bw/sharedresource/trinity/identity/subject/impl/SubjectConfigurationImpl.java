package com.tibco.bw.sharedresource.trinity.identity.subject.impl;

import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SSLClientAuth;
import com.tibco.bw.sharedresource.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.bw.sharedresource.trinity.securityprovider.XMLCanonicalization;
import com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SubjectConfiguration</b></em>'.
 * @generated
 */
public class SubjectConfigurationImpl extends TrustConfigurationImpl implements SubjectConfiguration {
	protected static final String KEY_ALIAS_EDEFAULT = null;

	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

	protected static final SSLClientAuth SSL_CLIENT_AUTH_EDEFAULT = SSLClientAuth.NONE;

	protected SSLClientAuth sslClientAuth = SSL_CLIENT_AUTH_EDEFAULT;

	protected static final boolean WSS_BSP_COMPLIANT_EDEFAULT = true;

	protected boolean wssBspCompliant = WSS_BSP_COMPLIANT_EDEFAULT;

	protected static final Integer WSS_TIME_TO_LIVE_EDEFAULT = 0;

	protected Integer wssTimeToLive = WSS_TIME_TO_LIVE_EDEFAULT;

	protected static final String WSS_SOAP_ACTOR_EDEFAULT = null;

	protected String wssSoapActor = WSS_SOAP_ACTOR_EDEFAULT;

	protected static final XMLCanonicalization XML_C14N_ALGORITHM_EDEFAULT = XMLCanonicalization.EXCLUSIVE_NO_COMMENTS;

	protected XMLCanonicalization xmlC14NAlgorithm = XML_C14N_ALGORITHM_EDEFAULT;

	protected static final SymmetricAlgorithm WSS_ENCRYPTION_ALGORITHM_EDEFAULT = SymmetricAlgorithm.AES_128;

	protected SymmetricAlgorithm wssEncryptionAlgorithm = WSS_ENCRYPTION_ALGORITHM_EDEFAULT;

	protected static final SignatureAlgorithm WSS_SIGNATURE_ALGORITHM_EDEFAULT = SignatureAlgorithm.RSA_SHA256;

	protected SignatureAlgorithm wssSignatureAlgorithm = WSS_SIGNATURE_ALGORITHM_EDEFAULT;

	protected static final KeyTypeAlgorithm WSS_KEY_TYPE_SPECIFICATION_EDEFAULT = KeyTypeAlgorithm.BST_DIRECT_REFERENCE;

	protected KeyTypeAlgorithm wssKeyTypeSpecification = WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;

	protected static final boolean WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT = true;

	protected boolean wssEnableSignatureConfirmation = WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;

	protected static final boolean WSS_ENABLE_PROTECT_TOKEN_EDEFAULT = true;

	protected boolean wssEnableProtectToken = WSS_ENABLE_PROTECT_TOKEN_EDEFAULT;

	protected static final String KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT = null;

	protected String kerberosServicePrincipalName = KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT;

	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	protected static final String USERNAME_EDEFAULT = null;

	protected String username = USERNAME_EDEFAULT;

	protected static final String USERPASSWORD_EDEFAULT = null;

	protected String userpassword = USERPASSWORD_EDEFAULT;

	protected SubjectConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SubjectPackage.Literals.SUBJECT_CONFIGURATION;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
	}

	public boolean isEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
		boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
		enableCredentialStoreAccess = newEnableCredentialStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
	}

	public SSLClientAuth getSslClientAuth() {
		return sslClientAuth;
	}

	public void setSslClientAuth(SSLClientAuth newSslClientAuth) {
		SSLClientAuth oldSslClientAuth = sslClientAuth;
		sslClientAuth = newSslClientAuth == null ? SSL_CLIENT_AUTH_EDEFAULT : newSslClientAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH, oldSslClientAuth, sslClientAuth));
	}

	public boolean isWssBspCompliant() {
		return wssBspCompliant;
	}

	public void setWssBspCompliant(boolean newWssBspCompliant) {
		boolean oldWssBspCompliant = wssBspCompliant;
		wssBspCompliant = newWssBspCompliant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT, oldWssBspCompliant, wssBspCompliant));
	}

	public Integer getWssTimeToLive() {
		return wssTimeToLive;
	}

	public void setWssTimeToLive(Integer newWssTimeToLive) {
		Integer oldWssTimeToLive = wssTimeToLive;
		wssTimeToLive = newWssTimeToLive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE, oldWssTimeToLive, wssTimeToLive));
	}

	public String getWssSoapActor() {
		return wssSoapActor;
	}

	public void setWssSoapActor(String newWssSoapActor) {
		String oldWssSoapActor = wssSoapActor;
		wssSoapActor = newWssSoapActor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR, oldWssSoapActor, wssSoapActor));
	}

	public XMLCanonicalization getXmlC14NAlgorithm() {
		return xmlC14NAlgorithm;
	}

	public void setXmlC14NAlgorithm(XMLCanonicalization newXmlC14NAlgorithm) {
		XMLCanonicalization oldXmlC14NAlgorithm = xmlC14NAlgorithm;
		xmlC14NAlgorithm = newXmlC14NAlgorithm == null ? XML_C14N_ALGORITHM_EDEFAULT : newXmlC14NAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM, oldXmlC14NAlgorithm, xmlC14NAlgorithm));
	}

	public SymmetricAlgorithm getWssEncryptionAlgorithm() {
		return wssEncryptionAlgorithm;
	}

	public void setWssEncryptionAlgorithm(SymmetricAlgorithm newWssEncryptionAlgorithm) {
		SymmetricAlgorithm oldWssEncryptionAlgorithm = wssEncryptionAlgorithm;
		wssEncryptionAlgorithm = newWssEncryptionAlgorithm == null ? WSS_ENCRYPTION_ALGORITHM_EDEFAULT : newWssEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM, oldWssEncryptionAlgorithm, wssEncryptionAlgorithm));
	}

	public SignatureAlgorithm getWssSignatureAlgorithm() {
		return wssSignatureAlgorithm;
	}

	public void setWssSignatureAlgorithm(SignatureAlgorithm newWssSignatureAlgorithm) {
		SignatureAlgorithm oldWssSignatureAlgorithm = wssSignatureAlgorithm;
		wssSignatureAlgorithm = newWssSignatureAlgorithm == null ? WSS_SIGNATURE_ALGORITHM_EDEFAULT : newWssSignatureAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM, oldWssSignatureAlgorithm, wssSignatureAlgorithm));
	}

	public KeyTypeAlgorithm getWssKeyTypeSpecification() {
		return wssKeyTypeSpecification;
	}

	public void setWssKeyTypeSpecification(KeyTypeAlgorithm newWssKeyTypeSpecification) {
		KeyTypeAlgorithm oldWssKeyTypeSpecification = wssKeyTypeSpecification;
		wssKeyTypeSpecification = newWssKeyTypeSpecification == null ? WSS_KEY_TYPE_SPECIFICATION_EDEFAULT : newWssKeyTypeSpecification;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION, oldWssKeyTypeSpecification, wssKeyTypeSpecification));
	}

	public boolean isWssEnableSignatureConfirmation() {
		return wssEnableSignatureConfirmation;
	}

	public void setWssEnableSignatureConfirmation(boolean newWssEnableSignatureConfirmation) {
		boolean oldWssEnableSignatureConfirmation = wssEnableSignatureConfirmation;
		wssEnableSignatureConfirmation = newWssEnableSignatureConfirmation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION, oldWssEnableSignatureConfirmation, wssEnableSignatureConfirmation));
	}

	public boolean isWssEnableProtectToken() {
		return wssEnableProtectToken;
	}

	public void setWssEnableProtectToken(boolean newWssEnableProtectToken) {
		boolean oldWssEnableProtectToken = wssEnableProtectToken;
		wssEnableProtectToken = newWssEnableProtectToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN, oldWssEnableProtectToken, wssEnableProtectToken));
	}

	public String getKerberosServicePrincipalName() {
		return kerberosServicePrincipalName;
	}

	public void setKerberosServicePrincipalName(String newKerberosServicePrincipalName) {
		String oldKerberosServicePrincipalName = kerberosServicePrincipalName;
		kerberosServicePrincipalName = newKerberosServicePrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME, oldKerberosServicePrincipalName, kerberosServicePrincipalName));
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__USERNAME, oldUsername, username));
	}

	public String getUserpassword() {
		return userpassword;
	}

	public void setUserpassword(String newUserpassword) {
		String oldUserpassword = userpassword;
		userpassword = newUserpassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__USERPASSWORD, oldUserpassword, userpassword));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				return getKeyAlias();
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				return getKeyPassword();
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return isEnableCredentialStoreAccess();
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				return getSslClientAuth();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				return isWssBspCompliant();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				return getWssTimeToLive();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR:
				return getWssSoapActor();
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				return getXmlC14NAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				return getWssEncryptionAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				return getWssSignatureAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				return getWssKeyTypeSpecification();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				return isWssEnableSignatureConfirmation();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				return isWssEnableProtectToken();
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				return getKerberosServicePrincipalName();
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return isEnableTrustStoreAccess();
			case SubjectPackage.SUBJECT_CONFIGURATION__USERNAME:
				return getUsername();
			case SubjectPackage.SUBJECT_CONFIGURATION__USERPASSWORD:
				return getUserpassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				setSslClientAuth((SSLClientAuth)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				setWssBspCompliant((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				setWssTimeToLive((Integer)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR:
				setWssSoapActor((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				setXmlC14NAlgorithm((XMLCanonicalization)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				setWssEncryptionAlgorithm((SymmetricAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				setWssSignatureAlgorithm((SignatureAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				setWssKeyTypeSpecification((KeyTypeAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				setWssEnableSignatureConfirmation((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				setWssEnableProtectToken((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				setKerberosServicePrincipalName((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__USERNAME:
				setUsername((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__USERPASSWORD:
				setUserpassword((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				setSslClientAuth(SSL_CLIENT_AUTH_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				setWssBspCompliant(WSS_BSP_COMPLIANT_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				setWssTimeToLive(WSS_TIME_TO_LIVE_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR:
				setWssSoapActor(WSS_SOAP_ACTOR_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				setXmlC14NAlgorithm(XML_C14N_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				setWssEncryptionAlgorithm(WSS_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				setWssSignatureAlgorithm(WSS_SIGNATURE_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				setWssKeyTypeSpecification(WSS_KEY_TYPE_SPECIFICATION_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				setWssEnableSignatureConfirmation(WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				setWssEnableProtectToken(WSS_ENABLE_PROTECT_TOKEN_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				setKerberosServicePrincipalName(KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__USERPASSWORD:
				setUserpassword(USERPASSWORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				return sslClientAuth != SSL_CLIENT_AUTH_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				return wssBspCompliant != WSS_BSP_COMPLIANT_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				return WSS_TIME_TO_LIVE_EDEFAULT == null ? wssTimeToLive != null : !WSS_TIME_TO_LIVE_EDEFAULT.equals(wssTimeToLive);
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SOAP_ACTOR:
				return WSS_SOAP_ACTOR_EDEFAULT == null ? wssSoapActor != null : !WSS_SOAP_ACTOR_EDEFAULT.equals(wssSoapActor);
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				return xmlC14NAlgorithm != XML_C14N_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				return wssEncryptionAlgorithm != WSS_ENCRYPTION_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				return wssSignatureAlgorithm != WSS_SIGNATURE_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				return wssKeyTypeSpecification != WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				return wssEnableSignatureConfirmation != WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				return wssEnableProtectToken != WSS_ENABLE_PROTECT_TOKEN_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				return KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT == null ? kerberosServicePrincipalName != null : !KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT.equals(kerberosServicePrincipalName);
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case SubjectPackage.SUBJECT_CONFIGURATION__USERPASSWORD:
				return USERPASSWORD_EDEFAULT == null ? userpassword != null : !USERPASSWORD_EDEFAULT.equals(userpassword);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", enableCredentialStoreAccess: ");
		result.append(enableCredentialStoreAccess);
		result.append(", sslClientAuth: ");
		result.append(sslClientAuth);
		result.append(", wssBspCompliant: ");
		result.append(wssBspCompliant);
		result.append(", wssTimeToLive: ");
		result.append(wssTimeToLive);
		result.append(", wssSoapActor: ");
		result.append(wssSoapActor);
		result.append(", xmlC14NAlgorithm: ");
		result.append(xmlC14NAlgorithm);
		result.append(", wssEncryptionAlgorithm: ");
		result.append(wssEncryptionAlgorithm);
		result.append(", wssSignatureAlgorithm: ");
		result.append(wssSignatureAlgorithm);
		result.append(", wssKeyTypeSpecification: ");
		result.append(wssKeyTypeSpecification);
		result.append(", wssEnableSignatureConfirmation: ");
		result.append(wssEnableSignatureConfirmation);
		result.append(", wssEnableProtectToken: ");
		result.append(wssEnableProtectToken);
		result.append(", kerberosServicePrincipalName: ");
		result.append(kerberosServicePrincipalName);
		result.append(", enableTrustStoreAccess: ");
		result.append(enableTrustStoreAccess);
		result.append(", username: ");
		result.append(username);
		result.append(", userpassword: ");
		result.append(userpassword);
		result.append(')');
		return result.toString();
	}

} //SubjectConfigurationImpl
