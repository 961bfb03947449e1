/*
 * Implements the Delete model object on EMF's reflective base: each feature has a field, a typed
 * getter and setter, and a branch in eGet, eSet, eUnset and eIsSet that routes the feature ID to
 * that accessor, falling back to the superclass for any other ID. Setters notify listeners only
 * when EMF reports one is needed, and eIsSet compares each field to its default.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>Delete</b></em>'. */
public class DeleteImpl extends EObjectImpl implements Delete {
	protected static final String OBJECT_EDEFAULT = null;

	/**
	 * Starts at its null default, so eIsSet reports it unset until a non-null value is stored.
	 */
	protected String object = OBJECT_EDEFAULT;

	protected static final boolean UNLIKE_THIS_OBJECT_EDEFAULT = false;

	protected boolean unlikeThisObject = UNLIKE_THIS_OBJECT_EDEFAULT;

	protected DeleteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FacebookPackage.Literals.DELETE;
	}

	public String getObject() {
		return object;
	}

	/**
	 * The previous value is captured before the write so the SET notification can carry both old
	 * and new values.
	 */
	public void setObject(String newValue) {
		String old = object;
		object = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.DELETE__OBJECT, old, object));
	}

	public boolean isUnlikeThisObject() {
		return unlikeThisObject;
	}

	public void setUnlikeThisObject(boolean newValue) {
		boolean old = unlikeThisObject;
		unlikeThisObject = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.DELETE__UNLIKE_THIS_OBJECT, old, unlikeThisObject));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FacebookPackage.DELETE__OBJECT:
				return getObject();
			case FacebookPackage.DELETE__UNLIKE_THIS_OBJECT:
				return isUnlikeThisObject();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FacebookPackage.DELETE__OBJECT:
				setObject((String) newValue);
				return;
			case FacebookPackage.DELETE__UNLIKE_THIS_OBJECT:
				// The cast unboxes the Boolean, so a null newValue here throws
				// NullPointerException.
				setUnlikeThisObject((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FacebookPackage.DELETE__OBJECT:
				setObject(OBJECT_EDEFAULT);
				return;
			case FacebookPackage.DELETE__UNLIKE_THIS_OBJECT:
				setUnlikeThisObject(UNLIKE_THIS_OBJECT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FacebookPackage.DELETE__OBJECT:
				// With a null default this reduces to object != null, so storing any non-null
				// string makes it count as set, and eUnset, which stores null, clears it.
				return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
			case FacebookPackage.DELETE__UNLIKE_THIS_OBJECT:
				// True counts as set; false matches the default and so reads as unset, whether or
				// not it was ever assigned.
				return unlikeThisObject != UNLIKE_THIS_OBJECT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the feature values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (object: ");
		result.append(object);
		result.append(", unlikeThisObject: ");
		result.append(unlikeThisObject);
		result.append(')');
		return result.toString();
	}
}
