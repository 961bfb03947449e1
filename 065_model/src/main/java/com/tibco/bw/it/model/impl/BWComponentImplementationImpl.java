/*
 * Concrete EMF object holding a component implementation's process name. The typed setter stores
 * the string and, when listeners are attached, sends a SET notification with the old and new
 * values. The reflective eGet, eSet, eUnset and eIsSet route feature ID 4 to the typed accessors
 * and pass every other ID to the SCA base class.
 */
package com.tibco.bw.it.model.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.ImplementationImpl;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class BWComponentImplementationImpl extends ImplementationImpl
		implements BWComponentImplementation {

	/**
	 * The default is null, so a new object has no process name.
	 */
	protected static final String PROCESS_NAME_EDEFAULT = null;

	protected String processName = PROCESS_NAME_EDEFAULT;

	protected BWComponentImplementationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BWImplementationModelPackage.Literals.BW_COMPONENT_IMPLEMENTATION;
	}

	public String getProcessName() {
		return processName;
	}

	/**
	 * The old value is captured before assignment so the notification can report both values.
	 */
	public void setProcessName(String newProcessName) {
		String oldProcessName = processName;
		processName = newProcessName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME,
					oldProcessName, processName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME:
			return getProcessName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME:
			// A value that is not a String makes this cast throw ClassCastException.
			setProcessName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME:
			// Unsetting resets to null and notifies like an ordinary set.
			setProcessName(PROCESS_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION__PROCESS_NAME:
			// With a null default this reduces to processName != null.
			return PROCESS_NAME_EDEFAULT == null ? processName != null
					: !PROCESS_NAME_EDEFAULT.equals(processName);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies keep the base format without the process name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (processName: ");
		result.append(processName);
		result.append(')');
		return result.toString();
	}

}
