/*
 * Stores one tag entry as an EMF object with a name and a registered flag. Changes to either field
 * send a SET notification when listeners are attached. The reflective eGet, eSet, eUnset and
 * eIsSet methods map PiPackage feature IDs onto the same accessors, and other IDs go to
 * EObjectImpl.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TagNameImpl extends EObjectImpl implements TagName {

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Registered starts as true, so a new entry counts as registered, and eIsSet reports the flag
	 * as set only after it becomes false.
	 */
	protected static final boolean REGISTERED_EDEFAULT = true;

	protected boolean registered = REGISTERED_EDEFAULT;

	protected TagNameImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PiPackage.Literals.TAG_NAME;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Notifies only when adapters are attached, with no check that the name actually changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_NAME__NAME, oldName, name));
	}

	@Override
	public boolean isRegistered() {
		return registered;
	}

	@Override
	public void setRegistered(boolean newRegistered) {
		boolean oldRegistered = registered;
		registered = newRegistered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_NAME__REGISTERED, oldRegistered, registered));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PiPackage.TAG_NAME__NAME:
			return getName();
		case PiPackage.TAG_NAME__REGISTERED:
			return isRegistered();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PiPackage.TAG_NAME__NAME:
			setName((String) newValue);
			return;
		case PiPackage.TAG_NAME__REGISTERED:
			// This unboxing cast requires a non-null Boolean. A null newValue throws
			// NullPointerException.
			setRegistered((Boolean) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PiPackage.TAG_NAME__NAME:
			setName(NAME_EDEFAULT);
			return;
		case PiPackage.TAG_NAME__REGISTERED:
			setRegistered(REGISTERED_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PiPackage.TAG_NAME__NAME:
			// The default is null, so the name counts as set whenever it is non-null.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case PiPackage.TAG_NAME__REGISTERED:
			return registered != REGISTERED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Produces the form "base (name: x, registered: true)". A proxy returns the base form
		// only.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", registered: ");
		result.append(registered);
		result.append(')');
		return result.toString();
	}

} //TagNameImpl
