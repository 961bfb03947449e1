package com.tibco.bw.sharedresource.trinity.ssl.sslclient.impl;

import com.tibco.bw.sharedresource.trinity.securityprovider.SSLCipherStrength;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SSL Client Configuration</b></em>'.
 * @generated
 */
public class SSLClientConfigurationImpl extends SubstitutableObjectImpl implements SSLClientConfiguration {
	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	protected static final boolean ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT = false;

	protected boolean enableMutualAuthentication = ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;

	protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

	protected static final String KEY_ALIAS_EDEFAULT = null;

	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	protected static final String SSL_PROVIDER_EDEFAULT = null;

	protected String sslProvider = SSL_PROVIDER_EDEFAULT;

	protected static final String SSL_PROTOCOL_EDEFAULT = "TLSv1.2";

	protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

	protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.AT_LEAST128_BIT;

	protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

	protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

	protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

	protected static final boolean VERIFY_REMOTE_HOST_NAME_EDEFAULT = false;

	protected boolean verifyRemoteHostName = VERIFY_REMOTE_HOST_NAME_EDEFAULT;

	protected static final String EXPECTED_REMOTE_HOST_NAME_EDEFAULT = null;

	protected String expectedRemoteHostName = EXPECTED_REMOTE_HOST_NAME_EDEFAULT;

	protected SSLClientConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION;
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public boolean isEnableMutualAuthentication() {
		return enableMutualAuthentication;
	}

	public void setEnableMutualAuthentication(boolean newEnableMutualAuthentication) {
		boolean oldEnableMutualAuthentication = enableMutualAuthentication;
		enableMutualAuthentication = newEnableMutualAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION, oldEnableMutualAuthentication, enableMutualAuthentication));
	}

	public boolean isEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
		boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
		enableCredentialStoreAccess = newEnableCredentialStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
	}

	public String getSslProvider() {
		return sslProvider;
	}

	public void setSslProvider(String newSslProvider) {
		String oldSslProvider = sslProvider;
		sslProvider = newSslProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER, oldSslProvider, sslProvider));
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	public void setSslProtocol(String newSslProtocol) {
		String oldSslProtocol = sslProtocol;
		sslProtocol = newSslProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL, oldSslProtocol, sslProtocol));
	}

	public SSLCipherStrength getSslCipherStrength() {
		return sslCipherStrength;
	}

	public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
		SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
		sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH, oldSslCipherStrength, sslCipherStrength));
	}

	public String getSslExplicitCiphers() {
		return sslExplicitCiphers;
	}

	public void setSslExplicitCiphers(String newSslExplicitCiphers) {
		String oldSslExplicitCiphers = sslExplicitCiphers;
		sslExplicitCiphers = newSslExplicitCiphers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS, oldSslExplicitCiphers, sslExplicitCiphers));
	}

	public boolean isVerifyRemoteHostName() {
		return verifyRemoteHostName;
	}

	public void setVerifyRemoteHostName(boolean newVerifyRemoteHostName) {
		boolean oldVerifyRemoteHostName = verifyRemoteHostName;
		verifyRemoteHostName = newVerifyRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME, oldVerifyRemoteHostName, verifyRemoteHostName));
	}

	public String getExpectedRemoteHostName() {
		return expectedRemoteHostName;
	}

	public void setExpectedRemoteHostName(String newExpectedRemoteHostName) {
		String oldExpectedRemoteHostName = expectedRemoteHostName;
		expectedRemoteHostName = newExpectedRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME, oldExpectedRemoteHostName, expectedRemoteHostName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return isEnableTrustStoreAccess();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				return isEnableMutualAuthentication();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return isEnableCredentialStoreAccess();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				return getKeyAlias();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				return getKeyPassword();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				return getSslProvider();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				return getSslProtocol();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				return getSslCipherStrength();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				return getSslExplicitCiphers();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				return isVerifyRemoteHostName();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				return getExpectedRemoteHostName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				setEnableMutualAuthentication((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				setSslProvider((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				setSslProtocol((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				setSslCipherStrength((SSLCipherStrength)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				setSslExplicitCiphers((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				setVerifyRemoteHostName((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				setExpectedRemoteHostName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				setEnableMutualAuthentication(ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				setSslProvider(SSL_PROVIDER_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				setSslProtocol(SSL_PROTOCOL_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				setVerifyRemoteHostName(VERIFY_REMOTE_HOST_NAME_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				setExpectedRemoteHostName(EXPECTED_REMOTE_HOST_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				return enableMutualAuthentication != ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				return verifyRemoteHostName != VERIFY_REMOTE_HOST_NAME_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				return EXPECTED_REMOTE_HOST_NAME_EDEFAULT == null ? expectedRemoteHostName != null : !EXPECTED_REMOTE_HOST_NAME_EDEFAULT.equals(expectedRemoteHostName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableTrustStoreAccess: ");
		result.append(enableTrustStoreAccess);
		result.append(", enableMutualAuthentication: ");
		result.append(enableMutualAuthentication);
		result.append(", enableCredentialStoreAccess: ");
		result.append(enableCredentialStoreAccess);
		result.append(", keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", sslProvider: ");
		result.append(sslProvider);
		result.append(", sslProtocol: ");
		result.append(sslProtocol);
		result.append(", sslCipherStrength: ");
		result.append(sslCipherStrength);
		result.append(", sslExplicitCiphers: ");
		result.append(sslExplicitCiphers);
		result.append(", verifyRemoteHostName: ");
		result.append(verifyRemoteHostName);
		result.append(", expectedRemoteHostName: ");
		result.append(expectedRemoteHostName);
		result.append(')');
		return result.toString();
	}

} //SSLClientConfigurationImpl
