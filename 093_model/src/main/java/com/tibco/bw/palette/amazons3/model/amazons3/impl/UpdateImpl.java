/*
 * Keeps an Update activity's single operation string on top of BaseImpl's attributes, with a
 * setter that sends a SET notification carrying the old and new values when adapters listen. EMF's
 * reflective access for UPDATE__OPERATION goes to that accessor, and every other feature ID is
 * passed to BaseImpl.
 */
package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>Update</b></em>'. */
public class UpdateImpl extends BaseImpl implements Update {
	protected static final String OPERATION_EDEFAULT = null;

	protected String operation = OPERATION_EDEFAULT;

	/**
	 * Protected, so code outside the package and its subclasses cannot call it directly.
	 */
	protected UpdateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.UPDATE;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String newValue) {
		String old = operation;
		operation = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.UPDATE__OPERATION, old, operation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Amazons3Package.UPDATE__OPERATION:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Amazons3Package.UPDATE__OPERATION:
				// A value that is not a String fails the cast with ClassCastException.
				setOperation((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Amazons3Package.UPDATE__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				// Unsetting goes through the setter, so listeners get a SET notification from the
				// old value to null.
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Amazons3Package.UPDATE__OPERATION:
				// Because the default is null, set means non-null: "" is set and null is not.
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(')');
		return result.toString();
	}
}
