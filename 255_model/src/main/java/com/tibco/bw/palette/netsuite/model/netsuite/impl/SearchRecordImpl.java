/*
 * Adds two features to the shared search settings: a record type string under number 5 and an int
 * page size under number 6. Numbers 0 to 4 fall through to SearchAbstractObjectImpl in every
 * reflective method. Setters notify listeners with old and new values in the same way as the
 * superclass.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SearchRecordImpl extends SearchAbstractObjectImpl implements SearchRecord {
	protected static final String RECORD_TYPE_EDEFAULT = null;

	protected String recordType = RECORD_TYPE_EDEFAULT;

	/**
	 * The page size defaults to 0, so a page size of 0 reads as unset in eIsSet, and eUnset writes
	 * 0 back.
	 */
	protected static final int PAGESIZE_EDEFAULT = 0;

	protected int pagesize = PAGESIZE_EDEFAULT;

	protected SearchRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.SEARCH_RECORD;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String newRecordType) {
		String oldRecordType = recordType;
		recordType = newRecordType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRecordType, recordType));
	}

	public int getPagesize() {
		return pagesize;
	}

	/**
	 * The old and new ints go to the int form of ENotificationImpl under number 6. No range check
	 * is made, so zero and negative values are stored as given.
	 */
	public void setPagesize(int newPagesize) {
		int oldPagesize = pagesize;
		pagesize = newPagesize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPagesize, pagesize));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 5:
			return getRecordType();
		case 6:
			return getPagesize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The Integer cast is unboxed, so a null page size throws NullPointerException, while a null
	 * record type is stored.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			setRecordType((String) newValue);
			return;
		case 6:
			setPagesize((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 5:
			setRecordType(RECORD_TYPE_EDEFAULT);
			return;
		case 6:
			setPagesize(PAGESIZE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 5:
			return RECORD_TYPE_EDEFAULT == null ? recordType != null : !RECORD_TYPE_EDEFAULT.equals(recordType);
		case 6:
			return pagesize != PAGESIZE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends record type and page size after the text from SearchAbstractObjectImpl, which
	 * already lists the five shared fields.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (recordType: ");
		result.append(recordType);
		result.append(", pagesize: ");
		result.append(pagesize);
		result.append(')');
		return result.toString();
	}

} //SearchRecordImpl
