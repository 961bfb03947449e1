package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;
import com.tibco.bw.core.model.internalactivities.SetEPR;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Set EPR</b></em>'.
 * @generated
 */
public class SetEPRImpl extends EObjectImpl implements SetEPR {
	protected static final String MODE_EDEFAULT = null;

	protected String mode = MODE_EDEFAULT;

	protected static final String REFERENCE_NAME_EDEFAULT = null;

	protected String referenceName = REFERENCE_NAME_EDEFAULT;

	protected SetEPRImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.SET_EPR;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String newMode) {
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.SET_EPR__MODE, oldMode, mode));
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String newReferenceName) {
		String oldReferenceName = referenceName;
		referenceName = newReferenceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.SET_EPR__REFERENCE_NAME, oldReferenceName, referenceName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case InternalactivitiesPackage.SET_EPR__MODE:
				return getMode();
			case InternalactivitiesPackage.SET_EPR__REFERENCE_NAME:
				return getReferenceName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case InternalactivitiesPackage.SET_EPR__MODE:
				setMode((String)newValue);
				return;
			case InternalactivitiesPackage.SET_EPR__REFERENCE_NAME:
				setReferenceName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case InternalactivitiesPackage.SET_EPR__MODE:
				setMode(MODE_EDEFAULT);
				return;
			case InternalactivitiesPackage.SET_EPR__REFERENCE_NAME:
				setReferenceName(REFERENCE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case InternalactivitiesPackage.SET_EPR__MODE:
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT.equals(mode);
			case InternalactivitiesPackage.SET_EPR__REFERENCE_NAME:
				return REFERENCE_NAME_EDEFAULT == null ? referenceName != null : !REFERENCE_NAME_EDEFAULT.equals(referenceName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mode: ");
		result.append(mode);
		result.append(", referenceName: ");
		result.append(referenceName);
		result.append(')');
		return result.toString();
	}

} //SetEPRImpl
