package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>BaseMethodName</b></em>'.
 * @generated
 */
public class BaseMethodNameImpl extends EObjectImpl implements BaseMethodName {
	protected static final String METHOD_NAME_EDEFAULT = null;
	protected String methodName = METHOD_NAME_EDEFAULT;
	protected static final boolean IS_NEW_ACTIVITY_EDEFAULT = false;
	protected boolean isNewActivity = IS_NEW_ACTIVITY_EDEFAULT;

	protected BaseMethodNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.BASE_METHOD_NAME;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.BASE_METHOD_NAME__METHOD_NAME, oldMethodName, methodName));
	}

	public boolean isIsNewActivity() {
		return isNewActivity;
	}

	public void setIsNewActivity(boolean newIsNewActivity) {
		boolean oldIsNewActivity = isNewActivity;
		isNewActivity = newIsNewActivity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY, oldIsNewActivity, isNewActivity));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.BASE_METHOD_NAME__METHOD_NAME:
				return getMethodName();
			case JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY:
				return isIsNewActivity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.BASE_METHOD_NAME__METHOD_NAME:
				setMethodName((String)newValue);
				return;
			case JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY:
				setIsNewActivity((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.BASE_METHOD_NAME__METHOD_NAME:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY:
				setIsNewActivity(IS_NEW_ACTIVITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.BASE_METHOD_NAME__METHOD_NAME:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case JavaPackage.BASE_METHOD_NAME__IS_NEW_ACTIVITY:
				return isNewActivity != IS_NEW_ACTIVITY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (methodName: ");
		result.append(methodName);
		result.append(", isNewActivity: ");
		result.append(isNewActivity);
		result.append(')');
		return result.toString();
	}

} //BaseMethodNameImpl
