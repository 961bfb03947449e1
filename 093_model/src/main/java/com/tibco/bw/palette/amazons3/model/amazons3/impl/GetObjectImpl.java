/*
 * Keeps a GetObject activity's operation and outputType strings on top of what BaseImpl holds. The
 * typed setters store a value and, when adapters are attached, send a SET notification with the
 * old and new values. EMF's reflective eGet, eSet, eUnset and eIsSet map the two feature IDs onto
 * those accessors and hand every other ID to BaseImpl, so both paths notify listeners alike.
 */
package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>GetObject</b></em>'. */
public class GetObjectImpl extends BaseImpl implements GetObject {
	/**
	 * A null default means an attribute that was never set reads as null and counts as unset.
	 */
	protected static final String OPERATION_EDEFAULT = null;

	protected String operation = OPERATION_EDEFAULT;

	protected static final String OUTPUT_TYPE_EDEFAULT = null;

	protected String outputType = OUTPUT_TYPE_EDEFAULT;

	/**
	 * Protected; GetObjectModelHelper gets new instances from Amazons3Factory and sets both
	 * attributes there.
	 */
	protected GetObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.GET_OBJECT;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String newValue) {
		String old = operation;
		operation = newValue;
		// The notification goes out even when the new value equals the old one, for example when a
		// held value is set again.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.GET_OBJECT__OPERATION, old, operation));
	}

	public String getOutputType() {
		return outputType;
	}

	public void setOutputType(String newValue) {
		String old = outputType;
		outputType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.GET_OBJECT__OUTPUT_TYPE, old, outputType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Amazons3Package.GET_OBJECT__OPERATION:
				return getOperation();
			case Amazons3Package.GET_OBJECT__OUTPUT_TYPE:
				return getOutputType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Amazons3Package.GET_OBJECT__OPERATION:
				// The cast throws ClassCastException for a value that is not a String; null
				// passes.
				setOperation((String) newValue);
				return;
			case Amazons3Package.GET_OBJECT__OUTPUT_TYPE:
				setOutputType((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Amazons3Package.GET_OBJECT__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case Amazons3Package.GET_OBJECT__OUTPUT_TYPE:
				setOutputType(OUTPUT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Amazons3Package.GET_OBJECT__OPERATION:
				// With a null default this is just a non-null test, so an empty string counts as
				// set.
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case Amazons3Package.GET_OBJECT__OUTPUT_TYPE:
				return OUTPUT_TYPE_EDEFAULT == null ? outputType != null : !OUTPUT_TYPE_EDEFAULT.equals(outputType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base text, without the two attributes.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(", outputType: ");
		result.append(outputType);
		result.append(')');
		return result.toString();
	}
}
