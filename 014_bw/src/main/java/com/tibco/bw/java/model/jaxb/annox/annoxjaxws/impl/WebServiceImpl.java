package com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>WebService</b></em>'.
 * @generated
 */
public class WebServiceImpl extends EObjectImpl implements WebService {
	protected static final String ENDPOINT_INTERFACE_EDEFAULT = null;
	protected String endpointInterface = ENDPOINT_INTERFACE_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String PORT_NAME_EDEFAULT = null;
	protected String portName = PORT_NAME_EDEFAULT;
	protected static final String SERVICE_NAME_EDEFAULT = null;
	protected String serviceName = SERVICE_NAME_EDEFAULT;
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;
	protected static final String WSDL_LOCATION_EDEFAULT = null;
	protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

	protected WebServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxwsPackage.Literals.WEB_SERVICE;
	}

	@Override
	public String getEndpointInterface() {
		return endpointInterface;
	}

	@Override
	public void setEndpointInterface(String newEndpointInterface) {
		String oldEndpointInterface = endpointInterface;
		endpointInterface = newEndpointInterface;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__ENDPOINT_INTERFACE, oldEndpointInterface, endpointInterface));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__NAME, oldName, name));
	}

	@Override
	public String getPortName() {
		return portName;
	}

	@Override
	public void setPortName(String newPortName) {
		String oldPortName = portName;
		portName = newPortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__PORT_NAME, oldPortName, portName));
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void setServiceName(String newServiceName) {
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__SERVICE_NAME, oldServiceName, serviceName));
	}

	@Override
	public String getTargetNamespace() {
		return targetNamespace;
	}

	@Override
	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	@Override
	public String getWsdlLocation() {
		return wsdlLocation;
	}

	@Override
	public void setWsdlLocation(String newWsdlLocation) {
		String oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnoxjaxwsPackage.WEB_SERVICE__WSDL_LOCATION, oldWsdlLocation, wsdlLocation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_SERVICE__ENDPOINT_INTERFACE:
				return getEndpointInterface();
			case AnnoxjaxwsPackage.WEB_SERVICE__NAME:
				return getName();
			case AnnoxjaxwsPackage.WEB_SERVICE__PORT_NAME:
				return getPortName();
			case AnnoxjaxwsPackage.WEB_SERVICE__SERVICE_NAME:
				return getServiceName();
			case AnnoxjaxwsPackage.WEB_SERVICE__TARGET_NAMESPACE:
				return getTargetNamespace();
			case AnnoxjaxwsPackage.WEB_SERVICE__WSDL_LOCATION:
				return getWsdlLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_SERVICE__ENDPOINT_INTERFACE:
				setEndpointInterface((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__NAME:
				setName((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__PORT_NAME:
				setPortName((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__SERVICE_NAME:
				setServiceName((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__TARGET_NAMESPACE:
				setTargetNamespace((String)newValue);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__WSDL_LOCATION:
				setWsdlLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_SERVICE__ENDPOINT_INTERFACE:
				setEndpointInterface(ENDPOINT_INTERFACE_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__PORT_NAME:
				setPortName(PORT_NAME_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__SERVICE_NAME:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__TARGET_NAMESPACE:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
			case AnnoxjaxwsPackage.WEB_SERVICE__WSDL_LOCATION:
				setWsdlLocation(WSDL_LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AnnoxjaxwsPackage.WEB_SERVICE__ENDPOINT_INTERFACE:
				return ENDPOINT_INTERFACE_EDEFAULT == null ? endpointInterface != null : !ENDPOINT_INTERFACE_EDEFAULT.equals(endpointInterface);
			case AnnoxjaxwsPackage.WEB_SERVICE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case AnnoxjaxwsPackage.WEB_SERVICE__PORT_NAME:
				return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
			case AnnoxjaxwsPackage.WEB_SERVICE__SERVICE_NAME:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case AnnoxjaxwsPackage.WEB_SERVICE__TARGET_NAMESPACE:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
			case AnnoxjaxwsPackage.WEB_SERVICE__WSDL_LOCATION:
				return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (endpointInterface: ");
		result.append(endpointInterface);
		result.append(", name: ");
		result.append(name);
		result.append(", portName: ");
		result.append(portName);
		result.append(", serviceName: ");
		result.append(serviceName);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(", wsdlLocation: ");
		result.append(wsdlLocation);
		result.append(')');
		return result.toString();
	}

} //WebServiceImpl
