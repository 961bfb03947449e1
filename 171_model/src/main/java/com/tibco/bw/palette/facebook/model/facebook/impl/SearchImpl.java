/*
 * Implements the Search model object on EMF's reflective base with one string feature, objectType.
 * Its setter notifies listeners only when EMF reports they need it, and eGet, eSet, eUnset and
 * eIsSet handle that one feature ID, passing every other ID to the superclass.
 */
package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.Search;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>Search</b></em>'. */
public class SearchImpl extends EObjectImpl implements Search {
	protected static final String OBJECT_TYPE_EDEFAULT = null;

	/**
	 * Null by default, so a new Search reports objectType as unset.
	 */
	protected String objectType = OBJECT_TYPE_EDEFAULT;

	protected SearchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FacebookPackage.Literals.SEARCH;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String newValue) {
		String old = objectType;
		// Stored before notifying, so listeners that read the object during the notification
		// already see the new value.
		objectType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FacebookPackage.SEARCH__OBJECT_TYPE, old, objectType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FacebookPackage.SEARCH__OBJECT_TYPE:
				return getObjectType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FacebookPackage.SEARCH__OBJECT_TYPE:
				setObjectType((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FacebookPackage.SEARCH__OBJECT_TYPE:
				// Goes through the setter, so unsetting also sends a SET notification to null.
				setObjectType(OBJECT_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FacebookPackage.SEARCH__OBJECT_TYPE:
				// Reduces to objectType != null because the default is null.
				return OBJECT_TYPE_EDEFAULT == null ? objectType != null : !OBJECT_TYPE_EDEFAULT.equals(objectType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (objectType: ");
		result.append(objectType);
		result.append(')');
		return result.toString();
	}
}
