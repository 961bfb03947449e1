/*
 * Stores each confidentiality setting in its own field and exposes it two ways: typed getters and
 * setters, and the reflective eGet, eSet, eUnset and eIsSet. The reflective methods switch on the
 * package's feature IDs and call those same accessors. Every setter swaps the field and then, if
 * anything listens, sends a SET notification with the old and new value. Feature IDs not listed
 * fall through to the superclass, which answers for inherited features.
 */
package com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** The keystore and encryption settings of a confidentiality shared resource, as an EMF object. */
public class ConfidentialityConfigurationImpl extends SubstitutableObjectImpl implements ConfidentialityConfiguration {

	/**
	 * Every string default is null, so a new object starts with no value for any string setting
	 * and eIsSet reports them all unset.
	 */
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

	/**
	 * The flag starts false, and false is also what counts as unset.
	 */
	protected static final boolean DUAL_ENCRYPTION_EDEFAULT = false;

	protected boolean dualEncryption = DUAL_ENCRYPTION_EDEFAULT;

	protected static final String ENCRYPTION_TYPE_EDEFAULT = null;

	protected String encryptionType = ENCRYPTION_TYPE_EDEFAULT;

	/**
	 * The key length is kept as text, not as a number, like every setting here but the flag.
	 */
	protected static final String DATA_KEY_LEN_EDEFAULT = null;

	protected String dataKeyLen = DATA_KEY_LEN_EDEFAULT;

	protected ConfidentialityConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Gives the class this object belongs to; the feature IDs used in the switches below are
		// positions of features in it.
		return ConfidentialityPackage.Literals.CONFIDENTIALITY_CONFIGURATION;
	}

	public String getKeyStoreUrl() {
		// Returns the field as stored; no default is filled in, so an unset URL reads as null.
		return keyStoreUrl;
	}

	public void setKeyStoreUrl(String newValue) {
		// The old value is kept so listeners learn what changed; the notification goes out even
		// when the new value equals the old.
		String old = keyStoreUrl;
		keyStoreUrl = newValue;
		// Skipped when no adapter listens, so plain use builds no notification object.
		if (eNotificationRequired()) {
			// The notification names the feature by its package ID, the same ID the reflective
			// switches below use.
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL, old, keyStoreUrl));
		}
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public void setKeyStorePassword(String newValue) {
		String old = keyStorePassword;
		keyStorePassword = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD, old, keyStorePassword));
		}
	}

	public String getKeyStoreType() {
		return keyStoreType;
	}

	public void setKeyStoreType(String newValue) {
		String old = keyStoreType;
		keyStoreType = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE, old, keyStoreType));
		}
	}

	public String getKeyAliasName() {
		return keyAliasName;
	}

	public void setKeyAliasName(String newValue) {
		String old = keyAliasName;
		keyAliasName = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME, old, keyAliasName));
		}
	}

	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	public void setKeyAliasPassword(String newValue) {
		String old = keyAliasPassword;
		keyAliasPassword = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD, old, keyAliasPassword));
		}
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String newValue) {
		String old = provider;
		provider = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER, old, provider));
		}
	}

	public boolean isDualEncryption() {
		return dualEncryption;
	}

	/**
	 * Old and new values are passed as booleans, so listeners get the boolean-valued form of the
	 * notification.
	 */
	public void setDualEncryption(boolean newValue) {
		boolean old = dualEncryption;
		dualEncryption = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION, old, dualEncryption));
		}
	}

	public String getEncryptionType() {
		return encryptionType;
	}

	public void setEncryptionType(String newValue) {
		String old = encryptionType;
		encryptionType = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE, old, encryptionType));
		}
	}

	public String getDataKeyLen() {
		return dataKeyLen;
	}

	public void setDataKeyLen(String newValue) {
		String old = dataKeyLen;
		dataKeyLen = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN, old, dataKeyLen));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case reads the field through its getter, so a subclass that overrides a getter also
		// changes what reflective reads see.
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
				// The flag comes back boxed as a Boolean.
				return isDualEncryption();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				return getEncryptionType();
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				return getDataKeyLen();
		}
		// IDs not listed here belong to inherited features and go to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each case casts the value to the feature's type and calls the setter, so reflective
		// writes notify the same way as typed ones; a value of the wrong type fails with
		// ClassCastException.
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				setKeyStoreUrl((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				setKeyStorePassword((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				setKeyStoreType((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				setKeyAliasName((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				setProvider((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				// The value is unboxed, so it must be a non-null Boolean here.
				setDualEncryption((Boolean) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				setEncryptionType((String) newValue);
				return;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				setDataKeyLen((String) newValue);
				return;
		}
		// Inherited features are written by the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters with the defaults, so listeners get a SET
		// notification, not an UNSET one; a string becomes null and the flag becomes false.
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
		// Set means differing from the default: a string counts only when non-null, so setting it
		// to null makes it unset again.
		switch (featureID) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL:
				return keyStoreUrl != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD:
				return keyStorePassword != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE:
				return keyStoreType != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME:
				return keyAliasName != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD:
				return keyAliasPassword != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__PROVIDER:
				return provider != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION:
				// Example: after setDualEncryption(true) this is true; after
				// setDualEncryption(false), even when called explicitly, it reads false, the same
				// as never set.
				return dualEncryption != DUAL_ENCRYPTION_EDEFAULT;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE:
				return encryptionType != null;
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN:
				return dataKeyLen != null;
		}
		// Inherited features are answered by the superclass.
		return super.eIsSet(featureID);
	}
}
