package com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Confidentiality Configuration</b></em>'.
 *
 * @generated
 */
public class ConfidentialityConfigurationImpl extends SubstitutableObjectImpl implements ConfidentialityConfiguration {
	protected static final String KEY_STORE_URL_EDEFAULT = null;

	protected String keyStoreUrl = KEY_STORE_URL_EDEFAULT;

	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;

	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;

	protected static final String KEY_STORE_TYPE_EDEFAULT = null;

	protected String keyStoreType = KEY_STORE_TYPE_EDEFAULT;

	protected static final String KEY_ALIAS_NAME_EDEFAULT = null;

	protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

	protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;

	protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

	protected static final String PROVIDER_EDEFAULT = null;

	protected String provider = PROVIDER_EDEFAULT;

	protected static final boolean DUAL_ENCRYPTION_EDEFAULT = false;

	protected boolean dualEncryption = DUAL_ENCRYPTION_EDEFAULT;

	protected static final String ENCRYPTION_TYPE_EDEFAULT = null;

	protected String encryptionType = ENCRYPTION_TYPE_EDEFAULT;

	protected static final String DATA_KEY_LEN_EDEFAULT = null;

	protected String dataKeyLen = DATA_KEY_LEN_EDEFAULT;

	/**
	 * @generated
	 */
	protected ConfidentialityConfigurationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION;
	}

	public String getKeyStoreUrl() {
		return keyStoreUrl;
	}

	public void setKeyStoreUrl(String newKeyStoreUrl) {
		String oldKeyStoreUrl = keyStoreUrl;
		keyStoreUrl = newKeyStoreUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL, oldKeyStoreUrl, keyStoreUrl));
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public void setKeyStorePassword(String newKeyStorePassword) {
		String oldKeyStorePassword = keyStorePassword;
		keyStorePassword = newKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD, oldKeyStorePassword, keyStorePassword));
	}

	public String getKeyStoreType() {
		return keyStoreType;
	}

	public void setKeyStoreType(String newKeyStoreType) {
		String oldKeyStoreType = keyStoreType;
		keyStoreType = newKeyStoreType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE, oldKeyStoreType, keyStoreType));
	}

	public String getKeyAliasName() {
		return keyAliasName;
	}

	public void setKeyAliasName(String newKeyAliasName) {
		String oldKeyAliasName = keyAliasName;
		keyAliasName = newKeyAliasName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME, oldKeyAliasName, keyAliasName));
	}

	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	public void setKeyAliasPassword(String newKeyAliasPassword) {
		String oldKeyAliasPassword = keyAliasPassword;
		keyAliasPassword = newKeyAliasPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD, oldKeyAliasPassword, keyAliasPassword));
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String newProvider) {
		String oldProvider = provider;
		provider = newProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER, oldProvider, provider));
	}

	public boolean isDualEncryption() {
		return dualEncryption;
	}

	public void setDualEncryption(boolean newDualEncryption) {
		boolean oldDualEncryption = dualEncryption;
		dualEncryption = newDualEncryption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION, oldDualEncryption, dualEncryption));
	}

	public String getEncryptionType() {
		return encryptionType;
	}

	public void setEncryptionType(String newEncryptionType) {
		String oldEncryptionType = encryptionType;
		encryptionType = newEncryptionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE, oldEncryptionType, encryptionType));
	}

	public String getDataKeyLen() {
		return dataKeyLen;
	}

	public void setDataKeyLen(String newDataKeyLen) {
		String oldDataKeyLen = dataKeyLen;
		dataKeyLen = newDataKeyLen;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN, oldDataKeyLen, dataKeyLen));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				return getKeyStoreUrl();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				return getKeyStorePassword();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				return getKeyStoreType();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				return getKeyAliasName();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				return getKeyAliasPassword();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				return getProvider();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				return isDualEncryption();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				return getEncryptionType();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				return getDataKeyLen();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				setKeyStoreUrl((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				setKeyStorePassword((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				setKeyStoreType((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				setKeyAliasName((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				setProvider((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				setDualEncryption((Boolean)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				setEncryptionType((String)newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				setDataKeyLen((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				setKeyStoreUrl(KEY_STORE_URL_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				setKeyStoreType(KEY_STORE_TYPE_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				setKeyAliasName(KEY_ALIAS_NAME_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword(KEY_ALIAS_PASSWORD_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				setProvider(PROVIDER_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				setDualEncryption(DUAL_ENCRYPTION_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				setEncryptionType(ENCRYPTION_TYPE_EDEFAULT);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				setDataKeyLen(DATA_KEY_LEN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				return KEY_STORE_URL_EDEFAULT == null ? keyStoreUrl != null : !KEY_STORE_URL_EDEFAULT.equals(keyStoreUrl);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				return KEY_STORE_TYPE_EDEFAULT == null ? keyStoreType != null : !KEY_STORE_TYPE_EDEFAULT.equals(keyStoreType);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				return KEY_ALIAS_NAME_EDEFAULT == null ? keyAliasName != null : !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				return KEY_ALIAS_PASSWORD_EDEFAULT == null ? keyAliasPassword != null : !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				return dualEncryption != DUAL_ENCRYPTION_EDEFAULT;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				return ENCRYPTION_TYPE_EDEFAULT == null ? encryptionType != null : !ENCRYPTION_TYPE_EDEFAULT.equals(encryptionType);
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				return DATA_KEY_LEN_EDEFAULT == null ? dataKeyLen != null : !DATA_KEY_LEN_EDEFAULT.equals(dataKeyLen);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (keyStoreUrl: ");
		result.append(keyStoreUrl);
		result.append(", keyStorePassword: ");
		result.append(keyStorePassword);
		result.append(", keyStoreType: ");
		result.append(keyStoreType);
		result.append(", keyAliasName: ");
		result.append(keyAliasName);
		result.append(", keyAliasPassword: ");
		result.append(keyAliasPassword);
		result.append(", provider: ");
		result.append(provider);
		result.append(", dualEncryption: ");
		result.append(dualEncryption);
		result.append(", encryptionType: ");
		result.append(encryptionType);
		result.append(", dataKeyLen: ");
		result.append(dataKeyLen);
		result.append(')');
		return result.toString();
	}

} //ConfidentialityConfigurationImpl
