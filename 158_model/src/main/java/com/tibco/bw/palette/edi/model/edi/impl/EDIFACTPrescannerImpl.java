/*
 * EMF implementation object for an EDIFACT prescanner configuration with a single input-mode
 * string as feature number 0. The typed setter notifies listeners with that number. The reflective
 * eGet, eSet, eUnset and eIsSet switches map 0 to the same field and pass any other number to the
 * superclass.
 */
package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EDIFACTPrescannerImpl extends EObjectImpl implements EDIFACTPrescanner {
	
	protected static final String INPUT_MODE_EDEFAULT = null;
	protected String inputMode = INPUT_MODE_EDEFAULT;
	

	protected EDIFACTPrescannerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.EDIFACT_PRESCANNER;
	}
	
	@Override
	public String getInputMode() {
		return inputMode;
	}
	
	/**
	 * The old value is captured first so the SET notification reports both values; it fires even
	 * when the value is unchanged.
	 */
	@Override
	public void setInputMode(String value) {
		String oldInputMode = inputMode;
        inputMode = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputMode, inputMode));
        }
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
        case 0:
            return getInputMode();
    }
    return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
        case 0:
            setInputMode((String) newValue);
            return;
    }
    super.eSet(featureID, newValue);
	}

	/**
	 * Resets through the setter, so clearing to the null default also notifies listeners.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setInputMode(INPUT_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With a null default, any non-null input mode, including an empty string, counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
	        case 0:
	            return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
	    }
	    return super.eIsSet(featureID);
	}
	
	/**
	 * For a new object the appended suffix is " (InputMode: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (InputMode: ");
		result.append(inputMode);
        result.append(')');
        return result.toString();
	}

}
