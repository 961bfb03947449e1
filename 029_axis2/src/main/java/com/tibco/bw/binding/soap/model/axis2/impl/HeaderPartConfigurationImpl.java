/*
 * Header part configuration model object that adds a message QName and a WSDL location string to
 * the inherited SOAP message part attributes. Each setter stores its value and, when listeners
 * exist, sends a SET notification under feature ID 6 or 7. The reflective methods handle exactly
 * those two IDs and pass any other ID to SOAPMessagePartConfigurationImpl, so the numbers must
 * stay in step with the setters.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Header Part Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HeaderPartConfigurationImpl#getMessageQName
 *     <em>Message QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.HeaderPartConfigurationImpl#getWsdlLocation
 *     <em>Wsdl Location</em>}</li>
 * </ul>
 */
public class HeaderPartConfigurationImpl extends SOAPMessagePartConfigurationImpl implements HeaderPartConfiguration {
    /**
     * The default value of the '{@link #getMessageQName() <em>Message QName</em>}' attribute.
     * 
     * @see #getMessageQName()
     */
    protected static final QName MESSAGE_QNAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessageQName() <em>Message QName</em>}' attribute.
     * @see #getMessageQName()
     */
    protected QName messageQName = MESSAGE_QNAME_EDEFAULT;

    /**
     * The default value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * 
     * @see #getWsdlLocation()
     */
    protected static final String WSDL_LOCATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWsdlLocation() <em>Wsdl Location</em>}' attribute.
     * @see #getWsdlLocation()
     */
    protected String wsdlLocation = WSDL_LOCATION_EDEFAULT;

    protected HeaderPartConfigurationImpl() {
	super();
    }

    @Override
    protected EClass eStaticClass() {
	return soapaxis2Package.Literals.HEADER_PART_CONFIGURATION;
    }

    @Override
    public QName getMessageQName() {
	return messageQName;
    }

    @Override
    public void setMessageQName(QName newMessageQName) {
	final QName oldMessageQName = messageQName;
	// The QName reference is stored as given, and null is accepted, matching the null default.
	messageQName = newMessageQName;
	// The notification under ID 6 carries the old and new QName; it is only built when
	// eNotificationRequired reports listeners.
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    6, oldMessageQName, messageQName));
    }

    @Override
    public String getWsdlLocation() {
	return wsdlLocation;
    }

    @Override
    public void setWsdlLocation(String newWsdlLocation) {
	final String oldWsdlLocation = wsdlLocation;
	// The location string is not validated; null or empty values are stored unchanged.
	wsdlLocation = newWsdlLocation;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    7, oldWsdlLocation, wsdlLocation));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// Only IDs 6 and 7 are answered here; every other ID is resolved by
	// SOAPMessagePartConfigurationImpl.
	switch (featureID) {
	case 6:
	    return getMessageQName();
	case 7:
	    return getWsdlLocation();
	}
	return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
	switch (featureID) {
	case 6:
	    // A value that is not a QName raises ClassCastException before anything is stored.
	    setMessageQName((QName) newValue);
	    return;
	case 7:
	    setWsdlLocation((String) newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
	switch (featureID) {
	case 6:
	    // Unsetting routes through the setters, so listeners see a SET notification back to null.
	    setMessageQName(MESSAGE_QNAME_EDEFAULT);
	    return;
	case 7:
	    setWsdlLocation(WSDL_LOCATION_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
	switch (featureID) {
	case 6:
	    // Both defaults are null, so each attribute counts as set exactly when it is non-null; the
	    // equals branch is never taken.
	    return MESSAGE_QNAME_EDEFAULT == null ? messageQName != null
		    : !MESSAGE_QNAME_EDEFAULT.equals(messageQName);
	case 7:
	    return WSDL_LOCATION_EDEFAULT == null ? wsdlLocation != null
		    : !WSDL_LOCATION_EDEFAULT.equals(wsdlLocation);
	}
	return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
	if (eIsProxy())
	    return super.toString();

	// The superclass text comes first, then both attributes; e.g. with neither set, the tail is '
	// (messageQName: null, wsdlLocation: null)'.
	final StringBuffer result = new StringBuffer(super.toString());
	result.append(" (messageQName: ");
	result.append(messageQName);
	result.append(", wsdlLocation: ");
	result.append(wsdlLocation);
	result.append(')');
	return result.toString();
    }

} // HeaderPartConfigurationImpl
