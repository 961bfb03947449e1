package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.Endpoint;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Endpoint</b></em>'.
 * @generated
 */
public abstract class EndpointImpl extends EObjectImpl implements Endpoint {
	protected static final QName INTERFACE_NAME_EDEFAULT = null;

	protected QName interfaceName = INTERFACE_NAME_EDEFAULT;

	protected EndpointImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ApiConnectorPackage.Literals.ENDPOINT;
	}

	public QName getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(QName newInterfaceName) {
		QName oldInterfaceName = interfaceName;
		interfaceName = newInterfaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.ENDPOINT__INTERFACE_NAME, oldInterfaceName, interfaceName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ApiConnectorPackage.ENDPOINT__INTERFACE_NAME:
				return getInterfaceName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ApiConnectorPackage.ENDPOINT__INTERFACE_NAME:
				setInterfaceName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.ENDPOINT__INTERFACE_NAME:
				setInterfaceName(INTERFACE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.ENDPOINT__INTERFACE_NAME:
				return INTERFACE_NAME_EDEFAULT == null ? interfaceName != null : !INTERFACE_NAME_EDEFAULT.equals(interfaceName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (interfaceName: ");
		result.append(interfaceName);
		result.append(')');
		return result.toString();
	}

} //EndpointImpl
