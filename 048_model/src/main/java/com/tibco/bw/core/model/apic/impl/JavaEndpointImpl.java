package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.JavaEndpoint;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Java Endpoint</b></em>'.
 * @generated
 */
public class JavaEndpointImpl extends EndpointImpl implements JavaEndpoint {
	protected static final String CLASS_NAME_EDEFAULT = null;

	protected String className = CLASS_NAME_EDEFAULT;

	protected JavaEndpointImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ApiConnectorPackage.Literals.JAVA_ENDPOINT;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.JAVA_ENDPOINT__CLASS_NAME, oldClassName, className));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ApiConnectorPackage.JAVA_ENDPOINT__CLASS_NAME:
				return getClassName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ApiConnectorPackage.JAVA_ENDPOINT__CLASS_NAME:
				setClassName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.JAVA_ENDPOINT__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.JAVA_ENDPOINT__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(')');
		return result.toString();
	}

} //JavaEndpointImpl
