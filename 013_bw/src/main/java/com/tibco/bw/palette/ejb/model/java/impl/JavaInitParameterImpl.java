package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.JavaInitParameter;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>JavaInitParameter</b></em>'.
 * @generated
 */
public class JavaInitParameterImpl extends EObjectImpl implements JavaInitParameter {
	protected static final String PARAM_NAME_EDEFAULT = null;
	protected String paramName = PARAM_NAME_EDEFAULT;
	protected static final String PARAM_TYPE_EDEFAULT = null;
	protected String paramType = PARAM_TYPE_EDEFAULT;
	protected static final String PARAM_VALUE_EDEFAULT = null;
	protected String paramValue = PARAM_VALUE_EDEFAULT;

	protected JavaInitParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.JAVA_INIT_PARAMETER;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_INIT_PARAMETER__PARAM_NAME, oldParamName, paramName));
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String newParamType) {
		String oldParamType = paramType;
		paramType = newParamType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_INIT_PARAMETER__PARAM_TYPE, oldParamType, paramType));
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String newParamValue) {
		String oldParamValue = paramValue;
		paramValue = newParamValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.JAVA_INIT_PARAMETER__PARAM_VALUE, oldParamValue, paramValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_NAME:
				return getParamName();
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_TYPE:
				return getParamType();
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_VALUE:
				return getParamValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_NAME:
				setParamName((String)newValue);
				return;
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_TYPE:
				setParamType((String)newValue);
				return;
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_VALUE:
				setParamValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_NAME:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_TYPE:
				setParamType(PARAM_TYPE_EDEFAULT);
				return;
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_VALUE:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_NAME:
				return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_TYPE:
				return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
			case JavaPackage.JAVA_INIT_PARAMETER__PARAM_VALUE:
				return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (paramName: ");
		result.append(paramName);
		result.append(", paramType: ");
		result.append(paramType);
		result.append(", paramValue: ");
		result.append(paramValue);
		result.append(')');
		return result.toString();
	}

} //JavaInitParameterImpl
