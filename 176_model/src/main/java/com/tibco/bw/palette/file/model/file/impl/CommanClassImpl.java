/*
 * Keeps a single boolean attribute, timezone, as an EMF model object whose class comes from
 * FilePackage.Literals.COMMAN_CLASS. The typed accessors and the reflective eGet, eSet, eUnset and
 * eIsSet all read or write the same field. Any feature ID this class does not handle is passed up
 * to EObjectImpl.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.CommanClass;
import com.tibco.bw.palette.file.model.file.FilePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Comman Class</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.file.model.file.impl.CommanClassImpl#isTimezone <em>Timezone</em>}</li>
 * </ul>
 */
public class CommanClassImpl extends EObjectImpl implements CommanClass {
	/**
	 * The default value of the '{@link #isTimezone() <em>Timezone</em>}' attribute.
	 * @see #isTimezone()
	 */
	protected static final boolean TIMEZONE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTimezone() <em>Timezone</em>}' attribute.
	 * @see #isTimezone()
	 */
	protected boolean timezone = TIMEZONE_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can construct it.
	 */
	protected CommanClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FilePackage.Literals.COMMAN_CLASS;
	}

	@Override
	public boolean isTimezone() {
		return timezone;
	}

	@Override
	public void setTimezone(boolean newTimezone) {
		boolean oldTimezone = timezone;
		timezone = newTimezone;
		// The notification is built only when listeners exist, and it is sent even if the value
		// did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTimezone, timezone));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Timezone is feature 0; CreateFileImpl numbers its own features from 1 and defers the
			// rest here, so this ID must stay 0.
			case 0:
				return isTimezone();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Unboxing a null value throws NullPointerException.
				setTimezone((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting writes the default of false and notifies just as a normal set does.
				setTimezone(TIMEZONE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a default of false, this reports set only while timezone is true.
				return timezone != TIMEZONE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (timezone: ");
		result.append(timezone);
		result.append(')');
		return result.toString();
	}

} //CommanClassImpl
