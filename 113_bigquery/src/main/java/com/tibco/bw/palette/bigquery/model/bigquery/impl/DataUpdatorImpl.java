/*
 * Holds the settings of a BigQuery data-update activity as an EMF model object: a UUID, an object
 * picker, a timeout, a bulk insert size, four empty-string and invalid-row flags, an override
 * dataset name, merge settings and a staging table, on top of the connection reference inherited
 * from GBQPluginImpl. Each typed setter stores the value and, when listeners are attached, sends a
 * SET notification tagged with the feature's integer id. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on those same ids, 1 to 11, and pass any other id, including the inherited
 * id 0, up to the superclass. The numbers in the setters and in the four switches must stay in
 * step.
 */
package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DataUpdatorImpl extends GBQPluginImpl implements DataUpdator {

	/**
	 * Each EDEFAULT constant is both the field's starting value and the value that eUnset restores
	 * and eIsSet compares against.
	 */
	protected static final String UUID_EDEFAULT = null;
	protected String uuid = UUID_EDEFAULT;
	protected static final String OBJECT_PICKER_EDEFAULT = null;
	protected String objectPicker = OBJECT_PICKER_EDEFAULT;
	/**
	 * Because eIsSet compares against this value, a timeout explicitly set to 180 still reports as
	 * not set.
	 */
	protected static final int TIMEOUT_EDEFAULT = 180;
	protected int timeout = TIMEOUT_EDEFAULT;
	/**
	 * Same rule: a bulk insert size of 1 counts as unset for eIsSet.
	 */
	protected static final int BULK_INSERT_SIZE_EDEFAULT = 1;
	protected int bulkInsertSize = BULK_INSERT_SIZE_EDEFAULT;
	/**
	 * With a default of false, eIsSet reports these flags as set only while they are true.
	 */
	protected static final boolean SKIP_INVALID_ROWS_EDEFAULT = false;
	protected boolean skipInvalidRows = SKIP_INVALID_ROWS_EDEFAULT;
	protected static final boolean EMPTY_STRING_TO_DEFAULT_EDEFAULT = false;
	protected boolean emptyStringToDefault = EMPTY_STRING_TO_DEFAULT_EDEFAULT;
	protected static final String OVERRIDE_DATA_SET_NAME_EDEFAULT = null;
	protected String overrideDataSetName = OVERRIDE_DATA_SET_NAME_EDEFAULT;
	protected static final boolean EMPTY_STRING_AS_NULL_EDEFAULT = false;
	protected boolean emptyStringAsNull = EMPTY_STRING_AS_NULL_EDEFAULT;
	protected static final boolean MERGE_DATA_EDEFAULT = false;
	protected boolean mergeData = MERGE_DATA_EDEFAULT;
	protected static final String MERGE_ON_EDEFAULT = null;
	protected String mergeOn = MERGE_ON_EDEFAULT;
	protected static final String STAGING_TABLE_EDEFAULT = null;
	protected String stagingTable = STAGING_TABLE_EDEFAULT;

	protected DataUpdatorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BigqueryPackage.Literals.DATA_UPDATOR;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUuid, uuid));
		}
	}

	@Override
	public String getObjectPicker() {
		return objectPicker;
	}

	@Override
	public void setObjectPicker(String newObjectPicker) {
		String oldObjectPicker = objectPicker;
		objectPicker = newObjectPicker;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldObjectPicker, objectPicker));
		}
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET, 3, oldTimeout, timeout));
		}
	}

	@Override
	public int getBulkInsertSize() {
		return bulkInsertSize;
	}

	@Override
	public void setBulkInsertSize(int newBulkInsertSize) {
		int oldBulkInsertSize = bulkInsertSize;
		bulkInsertSize = newBulkInsertSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBulkInsertSize, bulkInsertSize));
		}
	}

	@Override
	public boolean isSkipInvalidRows() {
		return skipInvalidRows;
	}

	@Override
	public void setSkipInvalidRows(boolean newSkipInvalidRows) {
		boolean oldSkipInvalidRows = skipInvalidRows;
		skipInvalidRows = newSkipInvalidRows;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSkipInvalidRows, skipInvalidRows));
		}
	}

	@Override
	public boolean isEmptyStringToDefault() {
		return emptyStringToDefault;
	}

	@Override
	public void setEmptyStringToDefault(boolean newEmptyStringToDefault) {
		boolean oldEmptyStringToDefault = emptyStringToDefault;
		emptyStringToDefault = newEmptyStringToDefault;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEmptyStringToDefault, emptyStringToDefault));
		}
	}

	@Override
	public String getOverrideDataSetName() {
		return overrideDataSetName;
	}

	@Override
	public void setOverrideDataSetName(String newOverrideDataSetName) {
		String oldOverrideDataSetName = overrideDataSetName;
		overrideDataSetName = newOverrideDataSetName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOverrideDataSetName, overrideDataSetName));
		}
	}

	@Override
	public boolean isEmptyStringAsNull() {
		return emptyStringAsNull;
	}

	@Override
	public void setEmptyStringAsNull(boolean newEmptyStringAsNull) {
		boolean oldEmptyStringAsNull = emptyStringAsNull;
		emptyStringAsNull = newEmptyStringAsNull;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldEmptyStringAsNull, emptyStringAsNull));
		}
	}

	@Override
	public boolean isMergeData() {
		return mergeData;
	}

	@Override
	public void setMergeData(boolean newMergeData) {
		boolean oldMergeData = mergeData;
		mergeData = newMergeData;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMergeData, mergeData));
		}
	}

	@Override
	public String getMergeOn() {
		return mergeOn;
	}

	@Override
	public void setMergeOn(String newMergeOn) {
		String oldMergeOn = mergeOn;
		mergeOn = newMergeOn;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMergeOn, mergeOn));
		}
	}

	@Override
	public String getStagingTable() {
		return stagingTable;
	}

	@Override
	public void setStagingTable(String newStagingTable) {
		String oldStagingTable = stagingTable;
		stagingTable = newStagingTable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldStagingTable, stagingTable));
		}
	}

	/**
	 * Maps ids 1 to 11 to the typed getters, boxing the int and boolean results; the resolve and
	 * coreType flags are ignored here and only passed on for ids handled by the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getUuid();
		case 2:
			return getObjectPicker();
		case 3:
			return getTimeout();
		case 4:
			return getBulkInsertSize();
		case 5:
			return isSkipInvalidRows();
		case 6:
			return isEmptyStringToDefault();
		case 7:
			return getOverrideDataSetName();
		case 8:
			return isEmptyStringAsNull();
		case 9:
			return isMergeData();
		case 10:
			return getMergeOn();
		case 11:
			return getStagingTable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts newValue to the type of the chosen feature, so for the int and boolean ids it must be
	 * a non-null Integer or Boolean; for example, eSet(3, null) fails while unboxing with a
	 * NullPointerException, and eSet(3, "5") fails the cast.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setUuid((String) newValue);
			return;
		case 2:
			setObjectPicker((String) newValue);
			return;
		case 3:
			setTimeout((Integer) newValue);
			return;
		case 4:
			setBulkInsertSize((Integer) newValue);
			return;
		case 5:
			setSkipInvalidRows((Boolean) newValue);
			return;
		case 6:
			setEmptyStringToDefault((Boolean) newValue);
			return;
		case 7:
			setOverrideDataSetName((String) newValue);
			return;
		case 8:
			setEmptyStringAsNull((Boolean) newValue);
			return;
		case 9:
			setMergeData((Boolean) newValue);
			return;
		case 10:
			setMergeOn((String) newValue);
			return;
		case 11:
			setStagingTable((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each default through the setter and not by direct assignment, so listeners are
	 * notified of the change back to the default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setUuid(UUID_EDEFAULT);
			return;
		case 2:
			setObjectPicker(OBJECT_PICKER_EDEFAULT);
			return;
		case 3:
			setTimeout(TIMEOUT_EDEFAULT);
			return;
		case 4:
			setBulkInsertSize(BULK_INSERT_SIZE_EDEFAULT);
			return;
		case 5:
			setSkipInvalidRows(SKIP_INVALID_ROWS_EDEFAULT);
			return;
		case 6:
			setEmptyStringToDefault(EMPTY_STRING_TO_DEFAULT_EDEFAULT);
			return;
		case 7:
			setOverrideDataSetName(OVERRIDE_DATA_SET_NAME_EDEFAULT);
			return;
		case 8:
			setEmptyStringAsNull(EMPTY_STRING_AS_NULL_EDEFAULT);
			return;
		case 9:
			setMergeData(MERGE_DATA_EDEFAULT);
			return;
		case 10:
			setMergeOn(MERGE_ON_EDEFAULT);
			return;
		case 11:
			setStagingTable(STAGING_TABLE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when its value differs from its default. The String defaults
	 * are null, so any non-null value, even "", is set; for example, setMergeOn("") makes case 10
	 * true, while setTimeout(180) leaves case 3 false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
		case 2:
			return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
		case 3:
			return timeout != TIMEOUT_EDEFAULT;
		case 4:
			return bulkInsertSize != BULK_INSERT_SIZE_EDEFAULT;
		case 5:
			return skipInvalidRows != SKIP_INVALID_ROWS_EDEFAULT;
		case 6:
			return emptyStringToDefault != EMPTY_STRING_TO_DEFAULT_EDEFAULT;
		case 7:
			return OVERRIDE_DATA_SET_NAME_EDEFAULT == null ? overrideDataSetName != null : !OVERRIDE_DATA_SET_NAME_EDEFAULT.equals(overrideDataSetName);
		case 8:
			return emptyStringAsNull != EMPTY_STRING_AS_NULL_EDEFAULT;
		case 9:
			return mergeData != MERGE_DATA_EDEFAULT;
		case 10:
			return MERGE_ON_EDEFAULT == null ? mergeOn != null : !MERGE_ON_EDEFAULT.equals(mergeOn);
		case 11:
			return STAGING_TABLE_EDEFAULT == null ? stagingTable != null : !STAGING_TABLE_EDEFAULT.equals(stagingTable);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not been resolved, so only the superclass text is returned and the feature
		// values are left out.
		if (eIsProxy()) return super.toString();

		// The superclass text already ends with a "(connectionReference: ...)" group, so the
		// result carries two parenthesised groups, the second listing the eleven fields in
		// feature-id order.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (uuid: ");
		result.append(uuid);
		result.append(", objectPicker: ");
		result.append(objectPicker);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", bulkInsertSize: ");
		result.append(bulkInsertSize);
		result.append(", skipInvalidRows: ");
		result.append(skipInvalidRows);
		result.append(", emptyStringToDefault: ");
		result.append(emptyStringToDefault);
		result.append(", overrideDataSetName: ");
		result.append(overrideDataSetName);
		result.append(", emptyStringAsNull: ");
		result.append(emptyStringAsNull);
		result.append(", mergeData: ");
		result.append(mergeData);
		result.append(", mergeOn: ");
		result.append(mergeOn);
		result.append(", stagingTable: ");
		result.append(stagingTable);
		result.append(')');
		return result.toString();
	}

}
