/*
 * Holds three options for a delete model object, extending SnowflakePaletteImpl: a merge flag, a
 * merge-columns string and a create-table-if-not-exists flag. These features use IDs 10 to 12, and
 * the reflective eGet, eSet, eUnset and eIsSet pass every other ID to the superclass. Setters
 * store first and then notify listeners with the old and new values when notification is required.
 * eUnset resets through the same setters.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SnowflakeDeleteImpl extends SnowflakePaletteImpl implements
		SnowflakeDelete {

    /**
     * Both flags are primitive booleans defaulting to false, so eIsSet reports them as set only
     * while they hold true.
     */
    protected static final boolean MERGE_EDEFAULT = false;
    protected boolean merge = MERGE_EDEFAULT;
    /**
     * With a null default, eIsSet(11) turns true once any non-null column string is stored.
     */
    protected static final String MERGE_ON_COLUMNS_EDEFAULT = null;
    protected String mergeOnColumns = MERGE_ON_COLUMNS_EDEFAULT;
    protected static final boolean CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT = false;
    protected boolean createTableIfNotExists = CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;

    protected SnowflakeDeleteImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
		return SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE;
	}

	@Override
	public boolean isMerge() {
		return merge;
	}

	@Override
	public void setMerge(boolean newMerge) {
		boolean oldMerge = merge;
		merge = newMerge;
		// IDs are numbered per class, so here 10 means merge, while in SnowflakeBulkLoadImpl 10 is
		// stageType; this value must match the switch cases below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldMerge, merge));
	}

	@Override
	public String getMergeOnColumns() {
		return mergeOnColumns;
	}

	@Override
	public void setMergeOnColumns(String newMergeOnColumns) {
		String oldMergeOnColumns = mergeOnColumns;
		mergeOnColumns = newMergeOnColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldMergeOnColumns, mergeOnColumns));
	}

	@Override
	public boolean isCreateTableIfNotExists() {
		return createTableIfNotExists;
	}

	@Override
	public void setCreateTableIfNotExists(boolean newCreateTableIfNotExists) {
		boolean oldCreateTableIfNotExists = createTableIfNotExists;
		createTableIfNotExists = newCreateTableIfNotExists;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldCreateTableIfNotExists, createTableIfNotExists));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 10 to 12 map to this class's getters, and the boolean results are autoboxed; any
		// other ID goes to the superclass.
		switch (featureID) {
			case 10:
				return isMerge();
			case 11:
				return getMergeOnColumns();
			case 12:
				return isCreateTableIfNotExists();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				// The Boolean is unboxed into the primitive setter, as in case 12, so a null value
				// throws NullPointerException.
				setMerge((Boolean)newValue);
				return;
			case 11:
				setMergeOnColumns((String)newValue);
				return;
			case 12:
				setCreateTableIfNotExists((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 10:
				// Resetting calls the setters, so listeners receive a SET notification back to the
				// default.
				setMerge(MERGE_EDEFAULT);
				return;
			case 11:
				setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
				return;
			case 12:
				setCreateTableIfNotExists(CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				// For example, after setMerge(false) this still returns false, because the value
				// equals the default.
				return merge != MERGE_EDEFAULT;
			case 11:
				return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
			case 12:
				return createTableIfNotExists != CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (merge: ");
		result.append(merge);
		result.append(", mergeOnColumns: ");
		result.append(mergeOnColumns);
		result.append(", createTableIfNotExists: ");
		result.append(createTableIfNotExists);
		result.append(')');
		return result.toString();
	}

}
