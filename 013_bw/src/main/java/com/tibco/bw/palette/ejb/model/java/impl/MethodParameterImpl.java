package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.MethodParameter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MethodParameter</b></em>'.
 * @generated
 */
public class MethodParameterImpl extends EObjectImpl implements MethodParameter {
	protected static final String PARAM_NAME_EDEFAULT = "";
	protected String paramName = PARAM_NAME_EDEFAULT;
	protected static final String PARAM_TYPE_EDEFAULT = null;
	protected String paramType = PARAM_TYPE_EDEFAULT;

	protected MethodParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.METHOD_PARAMETER;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String newParamName) {
		String oldParamName = paramName;
		paramName = newParamName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.METHOD_PARAMETER__PARAM_NAME, oldParamName, paramName));
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String newParamType) {
		String oldParamType = paramType;
		paramType = newParamType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.METHOD_PARAMETER__PARAM_TYPE, oldParamType, paramType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.METHOD_PARAMETER__PARAM_NAME:
				return getParamName();
			case JavaPackage.METHOD_PARAMETER__PARAM_TYPE:
				return getParamType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.METHOD_PARAMETER__PARAM_NAME:
				setParamName((String)newValue);
				return;
			case JavaPackage.METHOD_PARAMETER__PARAM_TYPE:
				setParamType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.METHOD_PARAMETER__PARAM_NAME:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case JavaPackage.METHOD_PARAMETER__PARAM_TYPE:
				setParamType(PARAM_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.METHOD_PARAMETER__PARAM_NAME:
				return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
			case JavaPackage.METHOD_PARAMETER__PARAM_TYPE:
				return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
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
		result.append(')');
		return result.toString();
	}

} //MethodParameterImpl
