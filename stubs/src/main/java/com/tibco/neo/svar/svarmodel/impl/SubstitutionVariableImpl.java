// Stand-in for the substitution-variable model of the configuration library: only what the project calls.
package com.tibco.neo.svar.svarmodel.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

public class SubstitutionVariableImpl extends EObjectImpl implements SubstitutionVariable {

	protected String name;
	protected SubstitutionDataType type = SubstitutionDataType.STRING;
	protected String defaultValue;

	protected SubstitutionVariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SvarmodelPackage.eINSTANCE.getSubstitutionVariable();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String old = name;
		name = newName;
		notifySet(SvarmodelPackage.SUBSTITUTION_VARIABLE__NAME, old, name);
	}

	@Override
	public SubstitutionDataType getType() {
		return type;
	}

	@Override
	public void setType(SubstitutionDataType newType) {
		SubstitutionDataType old = type;
		type = newType == null ? SubstitutionDataType.STRING : newType;
		notifySet(SvarmodelPackage.SUBSTITUTION_VARIABLE__TYPE, old, type);
	}

	protected String lookupValue;

	protected boolean useLookupValue;

	@Override
	public String getLookupValue() {
		return lookupValue;
	}

	@Override
	public boolean isUseLookupValue() {
		return useLookupValue;
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public void setDefaultValue(String newDefaultValue) {
		String old = defaultValue;
		defaultValue = newDefaultValue;
		notifySet(SvarmodelPackage.SUBSTITUTION_VARIABLE__DEFAULT_VALUE, old, defaultValue);
	}

	private void notifySet(int featureID, Object oldValue, Object newValue) {
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, oldValue, newValue));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__NAME:
			return getName();
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__TYPE:
			return getType();
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__DEFAULT_VALUE:
			return getDefaultValue();
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__LOOKUP_VALUE:
			return lookupValue;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__USE_LOOKUP_VALUE:
			return useLookupValue;
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__NAME:
			setName((String) newValue);
			return;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__TYPE:
			setType((SubstitutionDataType) newValue);
			return;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__DEFAULT_VALUE:
			setDefaultValue((String) newValue);
			return;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__LOOKUP_VALUE:
			lookupValue = (String) newValue;
			return;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__USE_LOOKUP_VALUE:
			useLookupValue = Boolean.TRUE.equals(newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		eSet(featureID, null);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__NAME:
			return name != null;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__TYPE:
			return type != SubstitutionDataType.STRING;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__DEFAULT_VALUE:
			return defaultValue != null;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__LOOKUP_VALUE:
			return lookupValue != null;
		case SvarmodelPackage.SUBSTITUTION_VARIABLE__USE_LOOKUP_VALUE:
			return useLookupValue;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		return super.toString() + " (name: " + name + ", type: " + type + ", defaultValue: " + defaultValue + ")";
	}
}
