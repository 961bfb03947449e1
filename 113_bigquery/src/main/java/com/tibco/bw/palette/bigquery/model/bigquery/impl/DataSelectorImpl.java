package com.tibco.bw.palette.bigquery.model.bigquery.impl;

import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Data Selector</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#getMaxRows <em>Max Rows</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#isLegacySQL <em>Legacy SQL</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#getOverrideDataSetName <em>Override Data Set Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#isEmptyStringAsNull <em>Empty String As Null</em>}</li>
 *   <li>{@link com.tibco.bw.palette.bigquery.model.bigquery.impl.DataSelectorImpl#getQueryTimeout <em>Query Timeout</em>}</li>
 * </ul>
 *
 */
public class DataSelectorImpl extends GBQPluginImpl implements DataSelector {
	/**
	 * The default value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected static final String OBJECT_PICKER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected String objectPicker = OBJECT_PICKER_EDEFAULT;

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * @see #getMaxRows()
	 */
	protected static final int MAX_ROWS_EDEFAULT = 100;

	/**
	 * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * @see #getMaxRows()
	 */
	protected int maxRows = MAX_ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #isLegacySQL() <em>Legacy SQL</em>}' attribute.
	 * @see #isLegacySQL()
	 */
	protected static final boolean LEGACY_SQL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLegacySQL() <em>Legacy SQL</em>}' attribute.
	 * @see #isLegacySQL()
	 */
	protected boolean legacySQL = LEGACY_SQL_EDEFAULT;

	/**
	 * The default value of the '{@link #getOverrideDataSetName() <em>Override Data Set Name</em>}' attribute.
	 * @see #getOverrideDataSetName()
	 */
	protected static final String OVERRIDE_DATA_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOverrideDataSetName() <em>Override Data Set Name</em>}' attribute.
	 * @see #getOverrideDataSetName()
	 */
	protected String overrideDataSetName = OVERRIDE_DATA_SET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isEmptyStringAsNull() <em>Empty String As Null</em>}' attribute.
	 * @see #isEmptyStringAsNull()
	 */
	protected static final boolean EMPTY_STRING_AS_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEmptyStringAsNull() <em>Empty String As Null</em>}' attribute.
	 * @see #isEmptyStringAsNull()
	 */
	protected boolean emptyStringAsNull = EMPTY_STRING_AS_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueryTimeout() <em>Query Timeout</em>}' attribute.
	 * @see #getQueryTimeout()
	 */
	protected static final int QUERY_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getQueryTimeout() <em>Query Timeout</em>}' attribute.
	 * @see #getQueryTimeout()
	 */
	protected int queryTimeout = QUERY_TIMEOUT_EDEFAULT;

	/**
	 * Protected constructor; all fields start at their defaults, for example maxRows 100 and
	 * queryTimeout 0, so nothing reads as set initially.
	 */
	protected DataSelectorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds this object to the DATA_SELECTOR metaclass. Feature numbers here are local to that
		// class: uuid is 2 here but 1 in BulkDataLoaderImpl.
		return BigqueryPackage.Literals.DATA_SELECTOR;
	}

	@Override
	public String getObjectPicker() {
		return objectPicker;
	}

	@Override
	public void setObjectPicker(String newObjectPicker) {
		// The old value is kept for the notification. A notification is sent even if the value
		// does not change.
		String oldObjectPicker = objectPicker;
		objectPicker = newObjectPicker;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldObjectPicker, objectPicker));
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUuid, uuid));
	}

	@Override
	public int getMaxRows() {
		return maxRows;
	}

	@Override
	public void setMaxRows(int newMaxRows) {
		int oldMaxRows = maxRows;
		// No bounds check, so zero or negative row counts are stored as given.
		maxRows = newMaxRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMaxRows, maxRows));
	}

	@Override
	public boolean isLegacySQL() {
		return legacySQL;
	}

	@Override
	public void setLegacySQL(boolean newLegacySQL) {
		boolean oldLegacySQL = legacySQL;
		legacySQL = newLegacySQL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLegacySQL, legacySQL));
	}

	@Override
	public String getOverrideDataSetName() {
		return overrideDataSetName;
	}

	@Override
	public void setOverrideDataSetName(String newOverrideDataSetName) {
		String oldOverrideDataSetName = overrideDataSetName;
		overrideDataSetName = newOverrideDataSetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOverrideDataSetName, overrideDataSetName));
	}

	@Override
	public boolean isEmptyStringAsNull() {
		return emptyStringAsNull;
	}

	@Override
	public void setEmptyStringAsNull(boolean newEmptyStringAsNull) {
		boolean oldEmptyStringAsNull = emptyStringAsNull;
		emptyStringAsNull = newEmptyStringAsNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEmptyStringAsNull, emptyStringAsNull));
	}

	@Override
	public int getQueryTimeout() {
		return queryTimeout;
	}

	@Override
	public void setQueryTimeout(int newQueryTimeout) {
		int oldQueryTimeout = queryTimeout;
		queryTimeout = newQueryTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldQueryTimeout, queryTimeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Case numbers must stay aligned with the numbers used in each setter's notification and
		// in eSet, eUnset and eIsSet.
		switch (featureID) {
			case 1:
				return getObjectPicker();
			case 2:
				return getUuid();
			case 3:
				// int and boolean values are returned boxed.
				return getMaxRows();
			case 4:
				return isLegacySQL();
			case 5:
				return getOverrideDataSetName();
			case 6:
				return isEmptyStringAsNull();
			case 7:
				return getQueryTimeout();
		}
		// Any other number, including 0, is delegated to GBQPluginImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts assume the caller passes the exact boxed type. Null for maxRows, legacySQL,
		// emptyStringAsNull or queryTimeout fails with NullPointerException when unboxed.
		switch (featureID) {
			case 1:
				setObjectPicker((String)newValue);
				return;
			case 2:
				setUuid((String)newValue);
				return;
			case 3:
				setMaxRows((Integer)newValue);
				return;
			case 4:
				setLegacySQL((Boolean)newValue);
				return;
			case 5:
				setOverrideDataSetName((String)newValue);
				return;
			case 6:
				setEmptyStringAsNull((Boolean)newValue);
				return;
			case 7:
				setQueryTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Defaults are restored through the setters, so the reset is notified like an ordinary
		// set.
		switch (featureID) {
			case 1:
				setObjectPicker(OBJECT_PICKER_EDEFAULT);
				return;
			case 2:
				setUuid(UUID_EDEFAULT);
				return;
			case 3:
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
			case 4:
				setLegacySQL(LEGACY_SQL_EDEFAULT);
				return;
			case 5:
				setOverrideDataSetName(OVERRIDE_DATA_SET_NAME_EDEFAULT);
				return;
			case 6:
				setEmptyStringAsNull(EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
			case 7:
				setQueryTimeout(QUERY_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// "Set" means different from the default. Storing maxRows 100, legacySQL false or
		// queryTimeout 0 leaves the feature reported as unset.
		switch (featureID) {
			case 1:
				// The default is null, so any non-null objectPicker, including an empty string,
				// counts as set.
				return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
			case 2:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case 3:
				return maxRows != MAX_ROWS_EDEFAULT;
			case 4:
				return legacySQL != LEGACY_SQL_EDEFAULT;
			case 5:
				return OVERRIDE_DATA_SET_NAME_EDEFAULT == null ? overrideDataSetName != null : !OVERRIDE_DATA_SET_NAME_EDEFAULT.equals(overrideDataSetName);
			case 6:
				return emptyStringAsNull != EMPTY_STRING_AS_NULL_EDEFAULT;
			case 7:
				return queryTimeout != QUERY_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy that is not yet resolved prints without its attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (objectPicker: ");
		result.append(objectPicker);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", maxRows: ");
		result.append(maxRows);
		result.append(", legacySQL: ");
		result.append(legacySQL);
		result.append(", overrideDataSetName: ");
		result.append(overrideDataSetName);
		result.append(", emptyStringAsNull: ");
		result.append(emptyStringAsNull);
		result.append(", queryTimeout: ");
		result.append(queryTimeout);
		result.append(')');
		return result.toString();
	}

} //DataSelectorImpl
