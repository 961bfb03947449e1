package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'.
 * @generated
 */
public class ReferenceImpl extends EObjectImpl implements Reference {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final boolean REQUIRED_EDEFAULT = false;
	protected boolean required = REQUIRED_EDEFAULT;

	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.REFERENCE;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxscaPackage.REFERENCE__NAME, oldName, name));
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxscaPackage.REFERENCE__REQUIRED, oldRequired, required));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxscaPackage.REFERENCE__NAME:
				return getName();
			case AnnoxscaPackage.REFERENCE__REQUIRED:
				return isRequired();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxscaPackage.REFERENCE__NAME:
				setName((String)newValue);
				return;
			case AnnoxscaPackage.REFERENCE__REQUIRED:
				setRequired((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.REFERENCE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AnnoxscaPackage.REFERENCE__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.REFERENCE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AnnoxscaPackage.REFERENCE__REQUIRED:
				return required != REQUIRED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", required: ");
		result.append(required);
		result.append(')');
		return result.toString();
	}

} //ReferenceImpl
