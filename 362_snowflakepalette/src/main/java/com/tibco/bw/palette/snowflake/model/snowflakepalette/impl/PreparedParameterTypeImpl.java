/*
 * Holds a parameter's name, an integer data type code and a display string for that type as an EMF
 * model object. Each typed setter stores the new value and then, only when listeners need it,
 * sends a SET notification carrying the old and new values. The reflective eGet, eSet, eUnset and
 * eIsSet methods map feature IDs 0 to 2 onto those same accessors, so reflective and typed changes
 * notify alike. Any other ID goes to the EMF base class.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PreparedParameterTypeImpl
        extends MinimalEObjectImpl.Container
        implements PreparedParameterType {

    /**
     * Defaults are used at construction, by eUnset and by eIsSet; with a null default, eIsSet
     * reports the name as set once any non-null value is stored.
     */
    protected static final String PARAMETER_NAME_EDEFAULT = null;
    protected String parameterName = PARAMETER_NAME_EDEFAULT;
    /**
     * The data type defaults to 0, so storing 0 explicitly cannot be told apart from never setting
     * it: eIsSet(1) stays false.
     */
    protected static final int DATA_TYPE_EDEFAULT = 0;
    protected int dataType = DATA_TYPE_EDEFAULT;
    protected static final String DATA_TYPE_DISPLAY_VALUE_EDEFAULT = null;
    protected String dataTypeDisplayValue = DATA_TYPE_DISPLAY_VALUE_EDEFAULT;

    protected PreparedParameterTypeImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
		// Links this object to its EClass in the package metadata, which EMF's reflective feature
		// lookup relies on.
		return SnowflakepalettePackage.Literals.PREPARED_PARAMETER_TYPE;
	}

	@Override
	public String getParameterName() {
		return parameterName;
	}

	@Override
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		// The notification uses feature ID 0, which must match the case used in eGet, eSet and
		// eUnset. No equality check is made, so setting the same value again still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameterName, parameterName));
	}

	@Override
	public int getDataType() {
		return dataType;
	}

	@Override
	public void setDataType(int newDataType) {
		int oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataType, dataType));
	}

	@Override
	public String getDataTypeDisplayValue() {
		return dataTypeDisplayValue;
	}

	@Override
	public void setDataTypeDisplayValue(
			String newDataTypeDisplayValue) {
		String oldDataTypeDisplayValue = dataTypeDisplayValue;
		dataTypeDisplayValue = newDataTypeDisplayValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataTypeDisplayValue, dataTypeDisplayValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getParameterName();
			case 1:
				// The int comes back autoboxed as an Integer for the reflective caller.
				return getDataType();
			case 2:
				return getDataTypeDisplayValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setParameterName((String)newValue);
				return;
			case 1:
				// eSet expects an Integer here and unboxes it: another type throws
				// ClassCastException and null throws NullPointerException.
				setDataType((Integer)newValue);
				return;
			case 2:
				setDataTypeDisplayValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Resetting goes through the setters, so listeners see it as an ordinary SET
				// notification.
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case 1:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case 2:
				setDataTypeDisplayValue(DATA_TYPE_DISPLAY_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case 1:
				return dataType != DATA_TYPE_EDEFAULT;
			case 2:
				return DATA_TYPE_DISPLAY_VALUE_EDEFAULT == null ? dataTypeDisplayValue != null : !DATA_TYPE_DISPLAY_VALUE_EDEFAULT.equals(dataTypeDisplayValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without the field list.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (ParameterName: ");
		result.append(parameterName);
		result.append(", DataType: ");
		result.append(dataType);
		result.append(", DataTypeDisplayValue: ");
		result.append(dataTypeDisplayValue);
		result.append(')');
		return result.toString();
	}

}
