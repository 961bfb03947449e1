package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SOAP Reference Binding</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getServiceQName <em>Service QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getPortName <em>Port Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getServiceBindingQName <em>Service Binding QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getLocationURI <em>Location URI</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getDestination <em>Destination</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.SOAPReferenceBindingImpl#getWsdlLocation <em>Wsdl Location</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SOAPReferenceBindingImpl extends SOAPBindingImpl implements SOAPReferenceBinding {
	/**
	 * The default value of the '{@link #getServiceQName() <em>Service QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName SERVICE_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceQName() <em>Service QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceQName()
	 * @generated
	 * @ordered
	 */
	protected QName serviceQName = SERVICE_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPortName() <em>Port Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortName()
	 * @generated
	 * @ordered
	 */
	protected static final String PORT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPortName() <em>Port Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPortName()
	 * @generated
	 * @ordered
	 */
	protected String portName = PORT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceBindingQName() <em>Service Binding QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceBindingQName()
	 * @generated
	 * @ordered
	 */
	protected static final QName SERVICE_BINDING_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceBindingQName() <em>Service Binding QName</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceBindingQName()
	 * @generated
	 * @ordered
	 */
	protected QName serviceBindingQName = SERVICE_BINDING_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocationURI() <em>Location URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocationURI()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCATION_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocationURI() <em>Location URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocationURI()
	 * @generated
	 * @ordered
	 */
	protected String locationURI = LOCATION_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestination()
	 * @generated
	 * @ordered
	 */
	protected static final String DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestination()
	 * @generated
	 * @ordered
	 */
	protected String destination = DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlLocation()
	 * @generated
	 * @ordered
	 */
	protected static final String WSDL_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlLocation()
	 * @generated
	 * @ordered
	 */
	protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

	protected SOAPReferenceBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_REFERENCE_BINDING;
	}

	public QName getServiceQName() {
		return serviceQName;
	}

	public void setServiceQName(QName newServiceQName) {
		QName oldServiceQName = serviceQName;
		serviceQName = newServiceQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldServiceQName, serviceQName));
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String newPortName) {
		String oldPortName = portName;
		portName = newPortName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldPortName, portName));
	}

	public QName getServiceBindingQName() {
		return serviceBindingQName;
	}

	public void setServiceBindingQName(QName newServiceBindingQName) {
		QName oldServiceBindingQName = serviceBindingQName;
		serviceBindingQName = newServiceBindingQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldServiceBindingQName, serviceBindingQName));
	}

	public String getLocationURI() {
		return locationURI;
	}

	public void setLocationURI(String newLocationURI) {
		String oldLocationURI = locationURI;
		locationURI = newLocationURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldLocationURI, locationURI));
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String newDestination) {
		String oldDestination = destination;
		destination = newDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldDestination, destination));
	}

	public String getWsdlLocation() {
		return wsdlLocation;
	}

	public void setWsdlLocation(String newWsdlLocation) {
		String oldWsdlLocation = wsdlLocation;
		wsdlLocation = newWsdlLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldWsdlLocation, wsdlLocation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 20:
				return getServiceQName();
			case 21:
				return getPortName();
			case 22:
				return getServiceBindingQName();
			case 23:
				return getLocationURI();
			case 24:
				return getDestination();
			case 25:
				return getWsdlLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 20:
				setServiceQName((QName)newValue);
				return;
			case 21:
				setPortName((String)newValue);
				return;
			case 22:
				setServiceBindingQName((QName)newValue);
				return;
			case 23:
				setLocationURI((String)newValue);
				return;
			case 24:
				setDestination((String)newValue);
				return;
			case 25:
				setWsdlLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 20:
				setServiceQName(SERVICE_QNAME_EDEFAULT);
				return;
			case 21:
				setPortName(PORT_NAME_EDEFAULT);
				return;
			case 22:
				setServiceBindingQName(SERVICE_BINDING_QNAME_EDEFAULT);
				return;
			case 23:
				setLocationURI(LOCATION_URI_EDEFAULT);
				return;
			case 24:
				setDestination(DESTINATION_EDEFAULT);
				return;
			case 25:
				setWsdlLocation(WSDL_LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 20:
				return SERVICE_QNAME_EDEFAULT == null ? serviceQName != null : !SERVICE_QNAME_EDEFAULT.equals(serviceQName);
			case 21:
				return PORT_NAME_EDEFAULT == null ? portName != null : !PORT_NAME_EDEFAULT.equals(portName);
			case 22:
				return SERVICE_BINDING_QNAME_EDEFAULT == null ? serviceBindingQName != null : !SERVICE_BINDING_QNAME_EDEFAULT.equals(serviceBindingQName);
			case 23:
				return LOCATION_URI_EDEFAULT == null ? locationURI != null : !LOCATION_URI_EDEFAULT.equals(locationURI);
			case 24:
				return DESTINATION_EDEFAULT == null ? destination != null : !DESTINATION_EDEFAULT.equals(destination);
			case 25:
				return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serviceQName: ");
		result.append(serviceQName);
		result.append(", portName: ");
		result.append(portName);
		result.append(", serviceBindingQName: ");
		result.append(serviceBindingQName);
		result.append(", locationURI: ");
		result.append(locationURI);
		result.append(", destination: ");
		result.append(destination);
		result.append(", wsdlLocation: ");
		result.append(wsdlLocation);
		result.append(')');
		return result.toString();
	}

} //SOAPReferenceBindingImpl
