/*
 * Context mapping specialised with a fault name: it inherits the four ContextMappingImpl
 * attributes and adds a fifth under feature ID 4. Each reflective method handles ID 4 itself and
 * hands every other ID to ContextMappingImpl, which handles 0 to 3 and passes the rest further up.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Fault Context Mapping</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.FaultContextMappingImpl#getFaultName
 *     <em>Fault Name</em>}</li>
 * </ul>
 */
public class FaultContextMappingImpl extends ContextMappingImpl implements FaultContextMapping {
    /**
     * The default value of the '{@link #getFaultName() <em>Fault Name</em>}' attribute.
     * 
     * @see #getFaultName()
     */
    protected static final String FAULT_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFaultName() <em>Fault Name</em>}' attribute.
     * @see #getFaultName()
     */
    protected String faultName = FAULT_NAME_EDEFAULT;

    protected FaultContextMappingImpl() {
	super();
    }

    @Override
    protected EClass eStaticClass() {
	return soapaxis2Package.Literals.FAULT_CONTEXT_MAPPING;
    }

    @Override
    public String getFaultName() {
	return faultName;
    }

    @Override
    public void setFaultName(String newFaultName) {
	final String oldFaultName = faultName;
	// Feature ID 4 continues the numbering after the parent's 0 to 3; the same number is used in
	// the reflective switches below.
	faultName = newFaultName;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    4, oldFaultName, faultName));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	switch (featureID) {
	case 4:
	    return getFaultName();
	}
	return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
	switch (featureID) {
	case 4:
	    setFaultName((String) newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
	switch (featureID) {
	case 4:
	    setFaultName(FAULT_NAME_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
	switch (featureID) {
	case 4:
	    // The default is null, so any non-null fault name, even an empty one, counts as set.
	    return FAULT_NAME_EDEFAULT == null ? faultName != null : !FAULT_NAME_EDEFAULT.equals(faultName);
	}
	return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
	// Proxies skip the attribute listing entirely, including the inherited attributes.
	if (eIsProxy())
	    return super.toString();

	// super.toString() already holds the parent's attribute list, so the result ends with two
	// parenthesised groups, e.g. '... expressionLanguage: ...) (faultName: f)'.
	final StringBuffer result = new StringBuffer(super.toString());
	result.append(" (faultName: ");
	result.append(faultName);
	result.append(')');
	return result.toString();
    }

} // FaultContextMappingImpl
