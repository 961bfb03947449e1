/*
 * Holds one prepared parameter as an EMF model object with three attributes: a name, an integer
 * data type and a display string for that type. Each setter stores the new value and, only when
 * listeners are attached, sends a SET notification tagged with feature ID 0, 1 or 2. The
 * reflective eGet, eSet, eUnset and eIsSet methods dispatch on those same IDs, so the numbers in
 * the setters and in every switch must stay in step. Any other ID falls through to the superclass.
 */
package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PreparedParametersImpl extends MinimalEObjectImpl.Container implements PreparedParameters {
	/**
	 * A null default means a fresh object has no name, and eIsSet reports feature 0 as unset until
	 * a non-null name is stored.
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * Zero is both the starting value and the unset marker, so an explicit setDataType(0) cannot
	 * be told apart from never setting it.
	 */
	protected static final int DATA_TYPE_EDEFAULT = 0;

	protected int dataType = DATA_TYPE_EDEFAULT;

	protected static final String DATA_TYPE_DISPLAY_VALUE_EDEFAULT = null;

	protected String dataTypeDisplayValue = DATA_TYPE_DISPLAY_VALUE_EDEFAULT;

	/**
	 * Protected, so callers obtain instances through the factory's createPreparedParameters
	 * instead of constructing them directly.
	 */
	protected PreparedParametersImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.PREPARED_PARAMETERS;
	}

	@Override
	public String getParameterName() {
		return this.parameterName;
	}

	@Override
	public void setParameterName(final String newParameterName) {
		final String oldParameterName = this.parameterName;
		this.parameterName = newParameterName;
		// The notification is built only when adapters are listening, which saves an allocation on
		// each set; the old value is captured first so listeners receive both sides of the change.
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameterName, this.parameterName));
		}
	}

	@Override
	public int getDataType() {
		return this.dataType;
	}

	@Override
	public void setDataType(final int newDataType) {
		final int oldDataType = this.dataType;
		this.dataType = newDataType;
		if (this.eNotificationRequired()) {
			// Uses the primitive int overload of ENotificationImpl, so the old and new data types
			// are passed without boxing.
			this.eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataType, this.dataType));
		}
	}

	@Override
	public String getDataTypeDisplayValue() {
		return this.dataTypeDisplayValue;
	}

	@Override
	public void setDataTypeDisplayValue(final String newDataTypeDisplayValue) {
		final String oldDataTypeDisplayValue = this.dataTypeDisplayValue;
		this.dataTypeDisplayValue = newDataTypeDisplayValue;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataTypeDisplayValue, this.dataTypeDisplayValue));
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0:
			return this.getParameterName();
		case 1:
			return this.getDataType();
		case 2:
			return this.getDataTypeDisplayValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			this.setParameterName((String) newValue);
			return;
		case 1:
			// The cast unboxes the value, so a null throws NullPointerException and a non-Integer
			// throws ClassCastException.
			this.setDataType((Integer) newValue);
			return;
		case 2:
			this.setDataTypeDisplayValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			// Unsetting goes through the setters, so listeners still receive a SET notification
			// carrying the change back to the default.
			this.setParameterName(PARAMETER_NAME_EDEFAULT);
			return;
		case 1:
			this.setDataType(DATA_TYPE_EDEFAULT);
			return;
		case 2:
			this.setDataTypeDisplayValue(DATA_TYPE_DISPLAY_VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			// With a null default this reduces to a non-null check, so an empty string counts as
			// set.
			return PARAMETER_NAME_EDEFAULT == null ? this.parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(this.parameterName);
		case 1:
			return this.dataType != DATA_TYPE_EDEFAULT;
		case 2:
			return DATA_TYPE_DISPLAY_VALUE_EDEFAULT == null ? this.dataTypeDisplayValue != null : !DATA_TYPE_DISPLAY_VALUE_EDEFAULT.equals(this.dataTypeDisplayValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the base description, without any attribute values.
		if (this.eIsProxy()) {
			return super.toString();
		}

		// Example: name "id", type 3 and no display value give the base text followed by
		// (parameterName: id, dataType: 3, dataTypeDisplayValue: null).
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parameterName: ");
		result.append(this.parameterName);
		result.append(", dataType: ");
		result.append(this.dataType);
		result.append(", dataTypeDisplayValue: ");
		result.append(this.dataTypeDisplayValue);
		result.append(')');
		return result.toString();
	}

} // PreparedParametersImpl
