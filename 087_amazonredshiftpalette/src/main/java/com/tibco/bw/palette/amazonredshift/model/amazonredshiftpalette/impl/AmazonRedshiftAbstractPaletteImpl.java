/*
 * Holds two settings for an EMF model object, a connection reference string and an integer
 * timeout. Typed getters and setters and the reflective eGet, eSet, eUnset and eIsSet all reach
 * the same two fields, with the reflective switches using feature IDs 0 and 1 and passing any
 * other ID to the superclass. Each setter stores the new value first and then, only when
 * eNotificationRequired() is true, sends a SET notification carrying the old and new values. A
 * feature counts as set only while its value differs from its default.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftAbstractPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class AmazonRedshiftAbstractPaletteImpl extends MinimalEObjectImpl.Container implements AmazonRedshiftAbstractPalette {
	/**
	 * Default for connectionReference: eUnset restores it and eIsSet compares against it, so a
	 * null reference reads as unset.
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * Because the default is 0, an explicitly stored 0 looks the same as never setting it, and
	 * eIsSet(1) returns false for both.
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	protected int timeout = TIMEOUT_EDEFAULT;

	protected AmazonRedshiftAbstractPaletteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_ABSTRACT_PALETTE;
	}

	public String getConnectionReference() {
		return this.connectionReference;
	}

	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = this.connectionReference;
		this.connectionReference = newConnectionReference;
		// No equality check comes before the notification, so storing the same value again still
		// notifies listeners, with equal old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldConnectionReference, this.connectionReference));
	}

	public int getTimeout() {
		return this.timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = this.timeout;
		this.timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout,
					this.timeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getConnectionReference();
		case 1:
			return getTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setConnectionReference((String) newValue);
			return;
		case 1:
			// The cast unboxes to int, so a null value throws NullPointerException and a
			// non-Integer throws ClassCastException.
			setTimeout((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			// The reset goes through the setter, so listeners receive a SET notification back to
			// the default rather than an UNSET one.
			setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
			return;
		case 1:
			setTimeout(TIMEOUT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return CONNECTION_REFERENCE_EDEFAULT == null ? this.connectionReference != null
					: !CONNECTION_REFERENCE_EDEFAULT.equals(this.connectionReference);
		case 1:
			return this.timeout != TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without reading the fields.
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionReference: ");
		result.append(this.connectionReference);
		result.append(", timeout: ");
		result.append(this.timeout);
		result.append(')');
		return result.toString();
	}
}
