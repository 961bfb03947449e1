/*
 * Adds a retrieve-type string and a pagination flag to the shared fields kept by
 * AbstractDynamicsCRMObjectImpl. Each setter stores the value first and notifies listeners with
 * old and new values only when some are attached. The reflective switches handle just these two
 * feature ids and pass every other id to the superclass, which is how inherited features stay
 * reachable through eGet, eSet, eUnset and eIsSet.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>RetrieveMultipleEntity</b></em>'. */
public class RetrieveMultipleEntityImpl extends AbstractDynamicsCRMObjectImpl implements RetrieveMultipleEntity {
	/**
	 * With the null default, the retrieve type stays null until set, and eIsSet reports false.
	 */
	protected static final String RETRIEVE_TYPE_EDEFAULT = null;

	protected String retrieveType = RETRIEVE_TYPE_EDEFAULT;

	/**
	 * Pagination starts off, so eIsSet is true only while the flag is true.
	 */
	protected static final boolean USE_PAGINATION_EDEFAULT = false;

	protected boolean usePagination = USE_PAGINATION_EDEFAULT;

	protected RetrieveMultipleEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.RETRIEVE_MULTIPLE_ENTITY;
	}

	public String getRetrieveType() {
		return retrieveType;
	}

	public void setRetrieveType(String newValue) {
		String old = retrieveType;
		retrieveType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE, old, retrieveType));
	}

	public boolean isUsePagination() {
		return usePagination;
	}

	public void setUsePagination(boolean newValue) {
		boolean old = usePagination;
		usePagination = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION, old, usePagination));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE:
				return getRetrieveType();
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION:
				return isUsePagination();
		}
		// Ids not matched here belong to inherited features, and the superclass resolves them.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE:
				setRetrieveType((String) newValue);
				return;
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION:
				// The cast unboxes the Boolean, so a null value would throw NullPointerException.
				setUsePagination((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE:
				// Unsetting goes through the setter, so listeners see the reset as an ordinary SET
				// back to null.
				setRetrieveType(RETRIEVE_TYPE_EDEFAULT);
				return;
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION:
				setUsePagination(USE_PAGINATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__RETRIEVE_TYPE:
				// An empty string still counts as set, because only null equals the default.
				return RETRIEVE_TYPE_EDEFAULT == null ? retrieveType != null : !RETRIEVE_TYPE_EDEFAULT.equals(retrieveType);
			case DynamicscrmPackage.RETRIEVE_MULTIPLE_ENTITY__USE_PAGINATION:
				return usePagination != USE_PAGINATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited description, without these two fields.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (retrieveType: ");
		result.append(retrieveType);
		result.append(", usePagination: ");
		result.append(usePagination);
		result.append(')');
		return result.toString();
	}
}
