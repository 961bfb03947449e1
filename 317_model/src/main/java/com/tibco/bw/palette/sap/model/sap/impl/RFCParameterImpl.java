package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RFC Parameter</b></em>'.
 *
 * @generated
 */
public class RFCParameterImpl extends RFCNodeImpl implements RFCParameter {
	/**
	 * The default value of the '{@link #getOptional() <em>Optional</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OPTIONAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOptional() <em>Optional</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String optional = OPTIONAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DIRECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String direction = DIRECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getParamClass() <em>Param Class</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAM_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParamClass() <em>Param Class</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String paramClass = PARAM_CLASS_EDEFAULT;

	/**
	 * @generated
	 */
	protected RFCParameterImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.RFC_PARAMETER;
	}

	/**
	 * @generated
	 */
	public String getOptional() {
		return optional;
	}

	/**
	 * @generated
	 */
	public void setOptional(String newOptional) {
		String oldOptional = optional;
		optional = newOptional;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_PARAMETER__OPTIONAL, oldOptional, optional));
	}

	/**
	 * @generated
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * @generated
	 */
	public void setDirection(String newDirection) {
		String oldDirection = direction;
		direction = newDirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_PARAMETER__DIRECTION, oldDirection, direction));
	}

	/**
	 * @generated
	 */
	public String getParamClass() {
		return paramClass;
	}

	/**
	 * @generated
	 */
	public void setParamClass(String newParamClass) {
		String oldParamClass = paramClass;
		paramClass = newParamClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.RFC_PARAMETER__PARAM_CLASS, oldParamClass, paramClass));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapPackage.RFC_PARAMETER__OPTIONAL:
				return getOptional();
			case SapPackage.RFC_PARAMETER__DIRECTION:
				return getDirection();
			case SapPackage.RFC_PARAMETER__PARAM_CLASS:
				return getParamClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapPackage.RFC_PARAMETER__OPTIONAL:
				setOptional((String)newValue);
				return;
			case SapPackage.RFC_PARAMETER__DIRECTION:
				setDirection((String)newValue);
				return;
			case SapPackage.RFC_PARAMETER__PARAM_CLASS:
				setParamClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapPackage.RFC_PARAMETER__OPTIONAL:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case SapPackage.RFC_PARAMETER__DIRECTION:
				setDirection(DIRECTION_EDEFAULT);
				return;
			case SapPackage.RFC_PARAMETER__PARAM_CLASS:
				setParamClass(PARAM_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapPackage.RFC_PARAMETER__OPTIONAL:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case SapPackage.RFC_PARAMETER__DIRECTION:
				return DIRECTION_EDEFAULT == null ? direction != null : !DIRECTION_EDEFAULT.equals(direction);
			case SapPackage.RFC_PARAMETER__PARAM_CLASS:
				return PARAM_CLASS_EDEFAULT == null ? paramClass != null : !PARAM_CLASS_EDEFAULT.equals(paramClass);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (optional: ");
		result.append(optional);
		result.append(", direction: ");
		result.append(direction);
		result.append(", paramClass: ");
		result.append(paramClass);
		result.append(')');
		return result.toString();
	}

} //RFCParameterImpl
