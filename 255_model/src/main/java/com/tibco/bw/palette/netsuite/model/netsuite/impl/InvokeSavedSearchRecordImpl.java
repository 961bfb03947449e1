/*
 * Adds two features to the search base class: a saved-search string with feature ID 5 and an int
 * page size with feature ID 6. Their setters notify listeners. eGet, eSet, eUnset and eIsSet
 * handle IDs 5 and 6 first and pass any other ID to SearchAbstractObjectImpl.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class InvokeSavedSearchRecordImpl extends SearchAbstractObjectImpl implements InvokeSavedSearchRecord {

	protected InvokeSavedSearchRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.INVOKE_SAVED_SEARCH_RECORD;
	}

	/**
	 * Unlike the null string defaults elsewhere, this default is the empty string, so eUnset
	 * stores "" rather than null.
	 */
	protected static final String SAVED_SEARCHES_EDEFAULT = "";
	protected String savedSearches = SAVED_SEARCHES_EDEFAULT;
	protected static final int PAGE_SIZE_EDEFAULT = 0;
	protected int pageSize = PAGE_SIZE_EDEFAULT;

	@Override
	public String getSavedSearches() {
		return savedSearches;
	}

	@Override
	public void setSavedSearches(String newSavedSearches) {
		String oldSavedSearches = savedSearches;
		savedSearches = newSavedSearches;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5,
					oldSavedSearches, savedSearches));
	}

	@Override
	public int getPageSize() {
		return pageSize;
	}

	@Override
	public void setPageSize(int newPageSize) {
		int oldPageSize = pageSize;
		pageSize = newPageSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldPageSize, pageSize));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 5:
			return getSavedSearches();
		case 6:
			// The int from getPageSize is autoboxed to an Integer for the generic caller.
			return getPageSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			setSavedSearches((String) newValue);
			return;
		case 6:
			// The value is cast to Integer and unboxed, so a null newValue throws
			// NullPointerException and a non-Integer throws ClassCastException.
			setPageSize((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 5:
			setSavedSearches(SAVED_SEARCHES_EDEFAULT);
			return;
		case 6:
			setPageSize(PAGE_SIZE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 5:
			// Because the default is "", an empty string counts as unset while null counts as set,
			// since !"".equals(null) is true.
			return SAVED_SEARCHES_EDEFAULT == null ? savedSearches != null
					: !SAVED_SEARCHES_EDEFAULT.equals(savedSearches);
		case 6:
			// A page size of 0 reads as unset, so explicitly setting 0 cannot be told apart from
			// never setting it.
			return pageSize != PAGE_SIZE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// A fresh object adds " (savedSearches: , pageSize: 0)" after whatever
		// SearchAbstractObjectImpl.toString returns.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (savedSearches: ");
		result.append(savedSearches);
		result.append(", pageSize: ");
		result.append(pageSize);
		result.append(')');
		return result.toString();
	}

}
