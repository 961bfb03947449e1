package com.tibco.bw.java.model.jaxb.annox.annoxsca.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxsca.Property;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Property</b></em>'.
 * @generated
 */
public class PropertyImpl extends EObjectImpl implements Property {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final boolean REQUIRED_EDEFAULT = false;
	protected boolean required = REQUIRED_EDEFAULT;

	protected PropertyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxscaPackage.Literals.PROPERTY;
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxscaPackage.PROPERTY__NAME, oldName, name));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxscaPackage.PROPERTY__REQUIRED, oldRequired, required));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxscaPackage.PROPERTY__NAME:
				return getName();
			case AnnoxscaPackage.PROPERTY__REQUIRED:
				return isRequired();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxscaPackage.PROPERTY__NAME:
				setName((String)newValue);
				return;
			case AnnoxscaPackage.PROPERTY__REQUIRED:
				setRequired((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.PROPERTY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AnnoxscaPackage.PROPERTY__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxscaPackage.PROPERTY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AnnoxscaPackage.PROPERTY__REQUIRED:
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

} //PropertyImpl
