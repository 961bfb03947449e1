/*
 * Holds one string attribute, the operation, and exposes it through a typed getter and setter and
 * through reflective access under feature ID 2. Every other ID is passed to the superclass. The
 * setter notifies attached listeners with the old and new values, and eSet and eUnset also notify
 * because they go through the setter.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CIRequestResponseImpl extends DrarirexImpl implements
		CIRequestResponse {

	/**
	 * The default is null, so an object with no operation reports the attribute as unset.
	 */
	protected static final String OPERATION_EDEFAULT = null;

	protected String operation = OPERATION_EDEFAULT;

	protected CIRequestResponseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.CI_REQUEST_RESPONSE;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_REQUEST_RESPONSE__OPERATION, oldOperation, operation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DrarirexPackage.CI_REQUEST_RESPONSE__OPERATION:
			return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DrarirexPackage.CI_REQUEST_RESPONSE__OPERATION:
			// A null value is accepted and clears the operation; any non-String value throws
			// ClassCastException.
			setOperation((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DrarirexPackage.CI_REQUEST_RESPONSE__OPERATION:
			// Resets the value to null through the setter, so listeners are notified.
			setOperation(OPERATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DrarirexPackage.CI_REQUEST_RESPONSE__OPERATION:
			// With a null default this reduces to operation != null; the equals branch only
			// applies when the default is non-null.
			return OPERATION_EDEFAULT == null ? operation != null
					: !OPERATION_EDEFAULT.equals(operation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Operation: ");
		// An unset operation prints as null, for example (Operation: null).
		result.append(operation);
		result.append(')');
		return result.toString();
	}
}
