package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>Encrypt</b></em>'. */
public class EncryptImpl extends EObjectImpl implements Encrypt {
	protected static final String ENCRYPTION_TYPE_EDEFAULT = null;

	protected String encryptionType = ENCRYPTION_TYPE_EDEFAULT;

	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected EncryptImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ConfidentialityPackage.Literals.ENCRYPT;
	}

	public String getEncryptionType() {
		return encryptionType;
	}

	public void setEncryptionType(String newValue) {
		String old = encryptionType;
		encryptionType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.ENCRYPT__ENCRYPTION_TYPE, old, encryptionType));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newValue) {
		String old = key;
		key = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.ENCRYPT__KEY, old, key));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConfidentialityPackage.ENCRYPT__ENCRYPTION_TYPE:
				return getEncryptionType();
			case ConfidentialityPackage.ENCRYPT__KEY:
				return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConfidentialityPackage.ENCRYPT__ENCRYPTION_TYPE:
				setEncryptionType((String) newValue);
				return;
			case ConfidentialityPackage.ENCRYPT__KEY:
				setKey((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.ENCRYPT__ENCRYPTION_TYPE:
				setEncryptionType(ENCRYPTION_TYPE_EDEFAULT);
				return;
			case ConfidentialityPackage.ENCRYPT__KEY:
				setKey(KEY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.ENCRYPT__ENCRYPTION_TYPE:
				return ENCRYPTION_TYPE_EDEFAULT == null ? encryptionType != null : !ENCRYPTION_TYPE_EDEFAULT.equals(encryptionType);
			case ConfidentialityPackage.ENCRYPT__KEY:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (encryptionType: ");
		result.append(encryptionType);
		result.append(", key: ");
		result.append(key);
		result.append(')');
		return result.toString();
	}
}
