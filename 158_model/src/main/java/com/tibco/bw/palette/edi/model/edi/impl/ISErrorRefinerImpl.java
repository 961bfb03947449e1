/*
 * EMF implementation object for an IS error refiner configuration that holds input and output mode
 * strings as features 0 and 1. The typed setters store values and notify listeners with those
 * numbers. The reflective eGet, eSet, eUnset and eIsSet switches route the same numbers to the
 * typed accessors and hand any other number to the superclass. Instances come from
 * EdiFactoryImpl.createISErrorRefiner.
 */
package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ISErrorRefinerImpl extends EObjectImpl implements ISErrorRefiner {
	
	/**
	 * Both defaults are null, so a new object holds no modes and eIsSet is false for both
	 * features.
	 */
	protected static final String INPUT_MODE_EDEFAULT = null;
	protected String inputMode = INPUT_MODE_EDEFAULT;
	protected static final String OUTPUT_MODE_EDEFAULT = null;
	protected String outputMode = OUTPUT_MODE_EDEFAULT;
	
	protected ISErrorRefinerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.IS_ERROR_REFINER;
	}
	
	@Override
	public String getInputMode() {
		return inputMode;
	}

	/**
	 * The old value is read before the assignment so the notification carries both values. It is
	 * sent even for an unchanged value and skipped when eNotificationRequired is false.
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
	public String getOutputMode() {
		return outputMode;
	}

	@Override
	public void setOutputMode(String value) {
		String oldOutputMode = outputMode;
        outputMode = value;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputMode, outputMode));
        }

	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
            case 0:
                return getInputMode();
            case 1:
                return getOutputMode();
        }
        return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts to String, so a value of another type throws ClassCastException; null is accepted and
	 * clears the mode.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
            case 0:
                setInputMode((String) newValue);
                return;
            case 1:
                setOutputMode((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
	}

	/**
	 * Clears through the setters, so the reset is notified like any other change, and eIsSet then
	 * returns false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
            case 0:
                setInputMode(INPUT_MODE_EDEFAULT);
                return;
            case 1:
                setOutputMode(OUTPUT_MODE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
            case 0:
                return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
            case 1:
                return OUTPUT_MODE_EDEFAULT == null ? outputMode != null : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
        }
        return super.eIsSet(featureID);
	}
	
	/**
	 * A proxy prints only the superclass text; otherwise a new object appends " (InputMode: null,
	 * OutputMode: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (InputMode: ");
		result.append(inputMode);
        result.append(", OutputMode: ");
        result.append(outputMode);
        result.append(')');
        return result.toString();
	}

}
