package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.ProcessEndpoint;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Process Endpoint</b></em>'.
 * @generated
 */
public class ProcessEndpointImpl extends EndpointImpl implements ProcessEndpoint {
	protected static final String PROCESS_NAME_EDEFAULT = null;

	protected String processName = PROCESS_NAME_EDEFAULT;

	protected static final String SERVICE_NAME_EDEFAULT = null;

	protected String serviceName = SERVICE_NAME_EDEFAULT;

	protected ProcessEndpointImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ApiConnectorPackage.Literals.PROCESS_ENDPOINT;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String newProcessName) {
		String oldProcessName = processName;
		processName = newProcessName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.PROCESS_ENDPOINT__PROCESS_NAME, oldProcessName, processName));
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String newServiceName) {
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.PROCESS_ENDPOINT__SERVICE_NAME, oldServiceName, serviceName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ApiConnectorPackage.PROCESS_ENDPOINT__PROCESS_NAME:
				return getProcessName();
			case ApiConnectorPackage.PROCESS_ENDPOINT__SERVICE_NAME:
				return getServiceName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ApiConnectorPackage.PROCESS_ENDPOINT__PROCESS_NAME:
				setProcessName((String)newValue);
				return;
			case ApiConnectorPackage.PROCESS_ENDPOINT__SERVICE_NAME:
				setServiceName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.PROCESS_ENDPOINT__PROCESS_NAME:
				setProcessName(PROCESS_NAME_EDEFAULT);
				return;
			case ApiConnectorPackage.PROCESS_ENDPOINT__SERVICE_NAME:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.PROCESS_ENDPOINT__PROCESS_NAME:
				return PROCESS_NAME_EDEFAULT == null ? processName != null : !PROCESS_NAME_EDEFAULT.equals(processName);
			case ApiConnectorPackage.PROCESS_ENDPOINT__SERVICE_NAME:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (processName: ");
		result.append(processName);
		result.append(", serviceName: ");
		result.append(serviceName);
		result.append(')');
		return result.toString();
	}

} //ProcessEndpointImpl
