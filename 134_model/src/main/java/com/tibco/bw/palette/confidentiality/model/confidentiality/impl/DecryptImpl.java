package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>Decrypt</b></em>'. */
public class DecryptImpl extends EObjectImpl implements Decrypt {
	protected static final String DECYPTION_TYPE_EDEFAULT = null;

	protected String decyptionType = DECYPTION_TYPE_EDEFAULT;

	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected DecryptImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ConfidentialityPackage.Literals.DECRYPT;
	}

	public String getDecyptionType() {
		return decyptionType;
	}

	public void setDecyptionType(String newValue) {
		String old = decyptionType;
		decyptionType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.DECRYPT__DECYPTION_TYPE, old, decyptionType));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newValue) {
		String old = key;
		key = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.DECRYPT__KEY, old, key));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ConfidentialityPackage.DECRYPT__DECYPTION_TYPE:
				return getDecyptionType();
			case ConfidentialityPackage.DECRYPT__KEY:
				return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ConfidentialityPackage.DECRYPT__DECYPTION_TYPE:
				setDecyptionType((String) newValue);
				return;
			case ConfidentialityPackage.DECRYPT__KEY:
				setKey((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.DECRYPT__DECYPTION_TYPE:
				setDecyptionType(DECYPTION_TYPE_EDEFAULT);
				return;
			case ConfidentialityPackage.DECRYPT__KEY:
				setKey(KEY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ConfidentialityPackage.DECRYPT__DECYPTION_TYPE:
				return DECYPTION_TYPE_EDEFAULT == null ? decyptionType != null : !DECYPTION_TYPE_EDEFAULT.equals(decyptionType);
			case ConfidentialityPackage.DECRYPT__KEY:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (decyptionType: ");
		result.append(decyptionType);
		result.append(", key: ");
		result.append(key);
		result.append(')');
		return result.toString();
	}
}
