package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>JavaActivityParameter</b></em>'.
 * @generated
 */
public class JavaActivityParameterImpl extends EObjectImpl implements JavaActivityParameter {
	protected static final String PARAMETER_NAME_EDEFAULT = null;
	protected String parameterName = PARAMETER_NAME_EDEFAULT;
	protected static final String PARAMETER_DATA_TYPE_EDEFAULT = null;
	protected String parameterDataType = PARAMETER_DATA_TYPE_EDEFAULT;
	protected static final String PARAMETER_CARDINALITY_EDEFAULT = null;
	protected String parameterCardinality = PARAMETER_CARDINALITY_EDEFAULT;
	protected static final String PARAMETER_TYPE_EDEFAULT = null;
	protected String parameterType = PARAMETER_TYPE_EDEFAULT;

	protected JavaActivityParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.JAVA_ACTIVITY_PARAMETER;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME, oldParameterName, parameterName));
	}

	public String getParameterDataType() {
		return parameterDataType;
	}

	public void setParameterDataType(String newParameterDataType) {
		String oldParameterDataType = parameterDataType;
		parameterDataType = newParameterDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE, oldParameterDataType, parameterDataType));
	}

	public String getParameterCardinality() {
		return parameterCardinality;
	}

	public void setParameterCardinality(String newParameterCardinality) {
		String oldParameterCardinality = parameterCardinality;
		parameterCardinality = newParameterCardinality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY, oldParameterCardinality, parameterCardinality));
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String newParameterType) {
		String oldParameterType = parameterType;
		parameterType = newParameterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE, oldParameterType, parameterType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME:
				return getParameterName();
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE:
				return getParameterDataType();
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY:
				return getParameterCardinality();
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE:
				return getParameterType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME:
				setParameterName((String)newValue);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE:
				setParameterDataType((String)newValue);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY:
				setParameterCardinality((String)newValue);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE:
				setParameterType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE:
				setParameterDataType(PARAMETER_DATA_TYPE_EDEFAULT);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY:
				setParameterCardinality(PARAMETER_CARDINALITY_EDEFAULT);
				return;
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE:
				setParameterType(PARAMETER_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_NAME:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_DATA_TYPE:
				return PARAMETER_DATA_TYPE_EDEFAULT == null ? parameterDataType != null : !PARAMETER_DATA_TYPE_EDEFAULT.equals(parameterDataType);
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_CARDINALITY:
				return PARAMETER_CARDINALITY_EDEFAULT == null ? parameterCardinality != null : !PARAMETER_CARDINALITY_EDEFAULT.equals(parameterCardinality);
			case JavaPackage.JAVA_ACTIVITY_PARAMETER__PARAMETER_TYPE:
				return PARAMETER_TYPE_EDEFAULT == null ? parameterType != null : !PARAMETER_TYPE_EDEFAULT.equals(parameterType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parameterName: ");
		result.append(parameterName);
		result.append(", parameterDataType: ");
		result.append(parameterDataType);
		result.append(", parameterCardinality: ");
		result.append(parameterCardinality);
		result.append(", parameterType: ");
		result.append(parameterType);
		result.append(')');
		return result.toString();
	}

} //JavaActivityParameterImpl
