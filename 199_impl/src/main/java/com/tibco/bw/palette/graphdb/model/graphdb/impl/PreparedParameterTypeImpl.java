/*
 * Describes one prepared-statement parameter as an EMF model object with a name, a numeric data
 * type and a display string for that type. Each setter stores the value and sends a SET
 * notification with the old and new values when listeners are attached. The reflective eGet, eSet,
 * eUnset and eIsSet switches route the three feature IDs to the same setters and defaults, and
 * hand any other ID to EObjectImpl.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>PreparedParameterType</b></em>'. */
public class PreparedParameterTypeImpl extends EObjectImpl implements PreparedParameterType {
	/**
	 * Both string defaults are null, so a null name or display value counts as unset and any
	 * non-null value counts as set.
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * dataType and dataTypeDisplayValue are set independently; nothing in this class keeps the
	 * code and its display string in step.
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
		return GraphdbPackage.Literals.PREPARED_PARAMETER_TYPE;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String newValue) {
		// No comparison is made, so setting the same name again still notifies listeners.
		String old = parameterName;
		parameterName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.PREPARED_PARAMETER_TYPE__PARAMETER_NAME, old, parameterName));
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int newValue) {
		int old = dataType;
		dataType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE, old, dataType));
	}

	public String getDataTypeDisplayValue() {
		return dataTypeDisplayValue;
	}

	public void setDataTypeDisplayValue(String newValue) {
		String old = dataTypeDisplayValue;
		dataTypeDisplayValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE, old, dataTypeDisplayValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__PARAMETER_NAME:
				return getParameterName();
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE:
				return getDataType();
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE:
				return getDataTypeDisplayValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__PARAMETER_NAME:
				setParameterName((String) newValue);
				return;
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE:
				// The value must be a non-null Integer; null fails on unboxing with a
				// NullPointerException.
				setDataType((Integer) newValue);
				return;
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE:
				setDataTypeDisplayValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__PARAMETER_NAME:
				// Going through the setter rather than assigning the field means unsetting also
				// fires a notification.
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE:
				setDataTypeDisplayValue(DATA_TYPE_DISPLAY_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__PARAMETER_NAME:
				// With a null default this reduces to parameterName != null; the equals branch
				// runs only if the default is a non-null string.
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE:
				return dataType != DATA_TYPE_EDEFAULT;
			case GraphdbPackage.PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE:
				return DATA_TYPE_DISPLAY_VALUE_EDEFAULT == null ? dataTypeDisplayValue != null : !DATA_TYPE_DISPLAY_VALUE_EDEFAULT.equals(dataTypeDisplayValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; otherwise all three fields are appended, and a
		// null string prints as null.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parameterName: ");
		result.append(parameterName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", dataTypeDisplayValue: ");
		result.append(dataTypeDisplayValue);
		result.append(')');
		return result.toString();
	}
}
