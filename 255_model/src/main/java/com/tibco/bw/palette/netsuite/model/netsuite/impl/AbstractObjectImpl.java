/*
 * Holds five string settings shared by the record objects: shared connection, record category,
 * record sub-category, record and endpoint version. They can be read and written through typed
 * getters and setters, or through EMF's reflective eGet, eSet, eUnset and eIsSet, which are keyed
 * by feature IDs 0 to 4. Each setter stores the new value first and then, when notification
 * applies, sends a SET event carrying the feature ID with the old and new values. The reflective
 * methods route the five known IDs to these accessors and pass any other ID to EObjectImpl.
 */
package com.tibco.bw.palette.netsuite.model.netsuite.impl;

import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class AbstractObjectImpl extends EObjectImpl implements AbstractObject {

	protected AbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.ABSTRACT_OBJECT;
	}

	/**
	 * All five defaults are null, so a fresh object reports none of its features as set, and
	 * eIsSet reduces to a non-null check for each of them.
	 */
	protected static final String SHARED_CONNECTION_EDEFAULT = null;
	protected String sharedConnection = SHARED_CONNECTION_EDEFAULT;
	protected static final String RECORD_CATEGORY_EDEFAULT = null;
	protected String recordCategory = RECORD_CATEGORY_EDEFAULT;
	protected static final String RECORD_SUB_CATEGORY_EDEFAULT = null;
	protected String recordSubCategory = RECORD_SUB_CATEGORY_EDEFAULT;
	protected static final String RECORD_EDEFAULT = null;
	protected String record = RECORD_EDEFAULT;
	protected static final String NS_ENDPOINT_VERSION_EDEFAULT = null;
	protected String nsEndpointVersion = NS_ENDPOINT_VERSION_EDEFAULT;

	@Override
	public String getSharedConnection() {
		return sharedConnection;
	}

	@Override
	public void setSharedConnection(String newSharedConnection) {
		String oldSharedConnection = sharedConnection;
		sharedConnection = newSharedConnection;
		// The event is built only when notification is required. The ID 0 used here must match the
		// sharedConnection case in eGet, eSet, eUnset and eIsSet, and the same pairing holds for
		// IDs 1 to 4.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldSharedConnection, sharedConnection));
	}

	@Override
	public String getRecordCategory() {
		return recordCategory;
	}

	@Override
	public void setRecordCategory(String newRecordCategory) {
		String oldRecordCategory = recordCategory;
		recordCategory = newRecordCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					oldRecordCategory, recordCategory));
	}

	@Override
	public String getRecordSubCategory() {
		return recordSubCategory;
	}

	@Override
	public void setRecordSubCategory(String newRecordSubCategory) {
		String oldRecordSubCategory = recordSubCategory;
		recordSubCategory = newRecordSubCategory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldRecordSubCategory, recordSubCategory));
	}

	@Override
	public String getRecord() {
		return record;
	}

	@Override
	public void setRecord(String newRecord) {
		String oldRecord = record;
		record = newRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldRecord, record));
	}

	@Override
	public String getNsEndpointVersion() {
		return nsEndpointVersion;
	}

	@Override
	public void setNsEndpointVersion(String newNsEndpointVersion) {
		String oldNsEndpointVersion = nsEndpointVersion;
		nsEndpointVersion = newNsEndpointVersion;
		// When the previous value was null, the event is handed to eNotify without asking
		// eNotificationRequired first. Setting "x" over null therefore always builds an event,
		// while changing "x" to "y" builds one only when notification is required.
		if (oldNsEndpointVersion == null) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					4,
					oldNsEndpointVersion, nsEndpointVersion));
		} else {
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET,
						4,
						oldNsEndpointVersion, nsEndpointVersion));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 0 to 4 map to the five getters; resolve and coreType are ignored for them and are
		// only forwarded with unknown IDs.
		switch (featureID) {
		case 0:
			return getSharedConnection();
		case 1:
			return getRecordCategory();
		case 2:
			return getRecordSubCategory();
		case 3:
			return getRecord();
		case 4:
			return getNsEndpointVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each case casts newValue to String, so a value of another type throws
		// ClassCastException, while null passes the cast and is stored.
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
			setRecord((String) newValue);
			return;
		case 4:
			setNsEndpointVersion((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so it raises the same SET notification as an
		// explicit set to null.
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
			setRecord(RECORD_EDEFAULT);
			return;
		case 4:
			setNsEndpointVersion(NS_ENDPOINT_VERSION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Each test compares with the null default, so a feature counts as set exactly when its
		// field is non-null, empty string included.
		switch (featureID) {
		case 0:
			return SHARED_CONNECTION_EDEFAULT == null ? sharedConnection != null
					: !SHARED_CONNECTION_EDEFAULT.equals(sharedConnection);
		case 1:
			return RECORD_CATEGORY_EDEFAULT == null ? recordCategory != null
					: !RECORD_CATEGORY_EDEFAULT.equals(recordCategory);
		case 2:
			return RECORD_SUB_CATEGORY_EDEFAULT == null ? recordSubCategory != null
					: !RECORD_SUB_CATEGORY_EDEFAULT.equals(recordSubCategory);
		case 3:
			return RECORD_EDEFAULT == null ? record != null : !RECORD_EDEFAULT
					.equals(record);
		case 4:
			return NS_ENDPOINT_VERSION_EDEFAULT == null ? nsEndpointVersion != null
					: !NS_ENDPOINT_VERSION_EDEFAULT.equals(nsEndpointVersion);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the field values.
		if (eIsProxy())
			return super.toString();

		// For a fresh object this appends " (sharedConnection: null, recordCategory: null,
		// recordSubCategory: null, record: null, nsEndpointVersion: null)" to the superclass text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedConnection: ");
		result.append(sharedConnection);
		result.append(", recordCategory: ");
		result.append(recordCategory);
		result.append(", recordSubCategory: ");
		result.append(recordSubCategory);
		result.append(", record: ");
		result.append(record);
		result.append(", nsEndpointVersion: ");
		result.append(nsEndpointVersion);
		result.append(')');
		return result.toString();
	}

}
