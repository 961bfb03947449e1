/*
 * Concrete Validator model object holding one ValidationType attribute with feature ID 2, which
 * comes after the two inherited Fhir attributes. The typed getter and setter and the reflective
 * eGet, eSet, eUnset and eIsSet each handle ID 2 here and pass every other ID to FhirImpl.
 */
package com.tibco.bw.palette.fhir.model.fhir.impl;

import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.ValidationType;
import com.tibco.bw.palette.fhir.model.fhir.Validator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ValidatorImpl extends FhirImpl implements Validator
{
	
	/**
	 * STRUCTURE_DEFINITION is both the initial value and what null or unset become.
	 */
	protected static final ValidationType VALIDATION_TYPE_EDEFAULT = ValidationType.STRUCTURE_DEFINITION;
	
	protected ValidationType validationType = VALIDATION_TYPE_EDEFAULT;
	
	protected ValidatorImpl()
	{
		super();
	}
	
	@Override
	protected EClass eStaticClass()
	{
		return FhirPackage.Literals.VALIDATOR;
	}
	
	@Override
	public ValidationType getValidationType()
	{
		return validationType;
	}
	
	@Override
	public void setValidationType(ValidationType newValidationType)
	{
		ValidationType oldValidationType = validationType;
		// A null argument is stored as the default, and a SET notification carrying the old and
		// new values is sent only when eNotificationRequired says so.
		validationType = newValidationType == null ? VALIDATION_TYPE_EDEFAULT : newValidationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValidationType, validationType));
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID) {
			case 2:
				return getValidationType();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID) {
			case 2:
				setValidationType((ValidationType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID) {
			case 2:
				// Unsetting writes the default through the setter, so listeners still receive a
				// notification.
				setValidationType(VALIDATION_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID) {
			case 2:
				// Reference comparison works for enum constants; after eUnset or setting null this
				// returns false.
				return validationType != VALIDATION_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString()
	{
		// A proxy prints only the superclass form, without the attribute.
		if (eIsProxy())
			return super.toString();
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (validationType: ");
		result.append(validationType);
		result.append(')');
		return result.toString();
	}
	
}
