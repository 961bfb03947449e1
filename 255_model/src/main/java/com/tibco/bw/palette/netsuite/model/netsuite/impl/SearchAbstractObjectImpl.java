/*
 * Holds the settings shared by search model objects as five string EMF features numbered 0 to 4:
 * shared connection, record category, record sub-category, search record and endpoint version.
 * SearchRecordImpl extends this class and continues the numbering at 5. Setters notify listeners
 * with the old and new values, and the reflective methods switch on the same numbers, handing
 * anything else to EObjectImpl. setEndpointVersion differs from the other setters: when the
 * previous value is null, it notifies whether or not listeners are present.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SearchAbstractObjectImpl extends EObjectImpl implements SearchAbstractObject {
	/**
	 * All five defaults are null, so each feature counts as set once it holds any non-null string.
	 */
	protected static final String SHARED_CONNECTION_EDEFAULT = null;

	protected String sharedConnection = SHARED_CONNECTION_EDEFAULT;

	protected static final String RECORD_CATEGORY_EDEFAULT = null;

	protected String recordCategory = RECORD_CATEGORY_EDEFAULT;

	protected static final String RECORD_SUB_CATEGORY_EDEFAULT = null;

	protected String recordSubCategory = RECORD_SUB_CATEGORY_EDEFAULT;

	protected static final String SEARCH_RECORD_EDEFAULT = null;

	protected String searchRecord = SEARCH_RECORD_EDEFAULT;

	protected static final String ENDPOINT_VERSION_EDEFAULT = null;

	protected String endpointVersion = ENDPOINT_VERSION_EDEFAULT;

	protected SearchAbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT;
	}

	public String getSharedConnection() {
		return sharedConnection;
	}

	/**
	 * The old value is kept so the notification can report the change under number 0. The
	 * notification is only built when eNotificationRequired is true.
	 */
	public void setSharedConnection(String newSharedConnection) {
		String oldSharedConnection = sharedConnection;
		sharedConnection = newSharedConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSharedConnection,
					sharedConnection));
	}

	public String getRecordCategory() {
		return recordCategory;
	}

	public void setRecordCategory(String newRecordCategory) {
		String oldRecordCategory = recordCategory;
		recordCategory = newRecordCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRecordCategory,
					recordCategory));
	}

	public String getRecordSubCategory() {
		return recordSubCategory;
	}

	public void setRecordSubCategory(String newRecordSubCategory) {
		String oldRecordSubCategory = recordSubCategory;
		recordSubCategory = newRecordSubCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldRecordSubCategory, recordSubCategory));
	}

	public String getSearchRecord() {
		return searchRecord;
	}

	public void setSearchRecord(String newSearchRecord) {
		String oldSearchRecord = searchRecord;
		searchRecord = newSearchRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSearchRecord,
					searchRecord));
	}

	public String getEndpointVersion() {
		return endpointVersion;
	}

	/**
	 * Both branches build the same SET notification for number 4; only the guard differs. Going
	 * from null to "a" notifies unconditionally, and "a" to "b" notifies only when required. An
	 * eUnset(4) from "a" to null is guarded, but from null to null it notifies unconditionally.
	 */
	public void setEndpointVersion(String newEndpointVersion) {
		String oldEndpointVersion = endpointVersion;
		endpointVersion = newEndpointVersion;
		// The first assignment is always announced, even when no notification is otherwise required
		if (oldEndpointVersion == null)
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEndpointVersion,
					endpointVersion));
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEndpointVersion,
					endpointVersion));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getSharedConnection();
		case 1:
			return getRecordCategory();
		case 2:
			return getRecordSubCategory();
		case 3:
			return getSearchRecord();
		case 4:
			return getEndpointVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts to String, so null is accepted and any other type throws ClassCastException.
	 * Numbers outside 0 to 4 go to EObjectImpl.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setSharedConnection((String) newValue);
			return;
		case 1:
			setRecordCategory((String) newValue);
			return;
		case 2:
			setRecordSubCategory((String) newValue);
			return;
		case 3:
			setSearchRecord((String) newValue);
			return;
		case 4:
			setEndpointVersion((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets go through the setters, so clearing endpointVersion follows that setter's own
	 * notification rule.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setSharedConnection(SHARED_CONNECTION_EDEFAULT);
			return;
		case 1:
			setRecordCategory(RECORD_CATEGORY_EDEFAULT);
			return;
		case 2:
			setRecordSubCategory(RECORD_SUB_CATEGORY_EDEFAULT);
			return;
		case 3:
			setSearchRecord(SEARCH_RECORD_EDEFAULT);
			return;
		case 4:
			setEndpointVersion(ENDPOINT_VERSION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With null defaults, each case reduces to a non-null test on its field.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return SHARED_CONNECTION_EDEFAULT == null ? sharedConnection != null : !SHARED_CONNECTION_EDEFAULT.equals(sharedConnection);
		case 1:
			return RECORD_CATEGORY_EDEFAULT == null ? recordCategory != null : !RECORD_CATEGORY_EDEFAULT.equals(recordCategory);
		case 2:
			return RECORD_SUB_CATEGORY_EDEFAULT == null ? recordSubCategory != null : !RECORD_SUB_CATEGORY_EDEFAULT.equals(recordSubCategory);
		case 3:
			return SEARCH_RECORD_EDEFAULT == null ? searchRecord != null : !SEARCH_RECORD_EDEFAULT.equals(searchRecord);
		case 4:
			return ENDPOINT_VERSION_EDEFAULT == null ? endpointVersion != null : !ENDPOINT_VERSION_EDEFAULT.equals(endpointVersion);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the EObjectImpl text. Otherwise the five fields are appended in feature
	 * order, and subclasses append theirs after this text.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedConnection: ");
		result.append(sharedConnection);
		result.append(", recordCategory: ");
		result.append(recordCategory);
		result.append(", recordSubCategory: ");
		result.append(recordSubCategory);
		result.append(", searchRecord: ");
		result.append(searchRecord);
		result.append(", endpointVersion: ");
		result.append(endpointVersion);
		result.append(')');
		return result.toString();
	}

} // SearchAbstractObjectImpl
