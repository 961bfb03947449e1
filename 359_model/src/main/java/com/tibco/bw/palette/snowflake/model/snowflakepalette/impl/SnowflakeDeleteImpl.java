/*
 * Model object that holds three settings for a delete activity: a merge flag, a merge-on-columns
 * string and a create-table-if-not-exists flag. Each setter stores the new value and, when
 * listeners need it, sends a SET notification carrying the feature ID (8, 9 or 10) and the old and
 * new values. The reflective eGet, eSet, eUnset and eIsSet methods use the same IDs and pass any
 * other ID to SnowflakePaletteImpl.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SnowflakeDeleteImpl extends SnowflakePaletteImpl implements SnowflakeDelete {
	/**
	 * The default value of the '{@link #isMerge() <em>Merge</em>}' attribute.
	 * @see #isMerge()
	 * @ordered
	 */
    protected static final boolean MERGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMerge() <em>Merge</em>}' attribute.
	 * @see #isMerge()
	 * @ordered
	 */
    protected boolean merge = MERGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
	 * @see #getMergeOnColumns()
	 * @ordered
	 */
    protected static final String MERGE_ON_COLUMNS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
	 * @see #getMergeOnColumns()
	 * @ordered
	 */
    protected String mergeOnColumns = MERGE_ON_COLUMNS_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateTableIfNotExists() <em>Create Table If Not Exists</em>}' attribute.
	 * @see #isCreateTableIfNotExists()
	 * @ordered
	 */
    protected static final boolean CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateTableIfNotExists() <em>Create Table If Not Exists</em>}' attribute.
	 * @see #isCreateTableIfNotExists()
	 * @ordered
	 */
    protected boolean createTableIfNotExists = CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;

	/**
	 * All three fields start at their defaults, so eIsSet reports false for each until a setter
	 * changes it.
	 */
	protected SnowflakeDeleteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links this object to the SNOWFLAKE_DELETE class metadata in the package.
		return SnowflakepalettePackage.Literals.SNOWFLAKE_DELETE;
	}

	@Override
	public boolean isMerge() {
		return merge;
	}

	@Override
	public void setMerge(boolean newMerge) {
		// The old value is saved before it is overwritten so the notification can carry both. For
		// example, setMerge(true) on a fresh object sends old false and new true. A notification
		// is sent even when the value does not change.
		boolean oldMerge = merge;
		merge = newMerge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMerge, merge));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMergeOnColumns, mergeOnColumns));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCreateTableIfNotExists, createTableIfNotExists));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// These IDs must match the ones the setters send in their notifications. Boolean
			// results are autoboxed.
			case 8:
				return isMerge();
			case 9:
				return getMergeOnColumns();
			case 10:
				return isCreateTableIfNotExists();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				// newValue must be a non-null Boolean here, because unboxing null throws
				// NullPointerException. The same holds for case 10.
				setMerge((Boolean)newValue);
				return;
			case 9:
				setMergeOnColumns((String)newValue);
				return;
			case 10:
				setCreateTableIfNotExists((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				// Unsetting goes through the setter, so listeners see the change back to the
				// default.
				setMerge(MERGE_EDEFAULT);
				return;
			case 9:
				setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
				return;
			case 10:
				setCreateTableIfNotExists(CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// Here "set" means "differs from the default," so a merge flag explicitly set to
				// false counts as unset.
				return merge != MERGE_EDEFAULT;
			case 9:
				// The comparison is null-safe. Because the default is null, an empty string counts
				// as set.
				return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
			case 10:
				return createTableIfNotExists != CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the inherited text, without the attribute list.
		if (eIsProxy()) return super.toString();

		// Example output: the inherited text followed by " (merge: true, mergeOnColumns: null,
		// createTableIfNotExists: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (merge: ");
		result.append(merge);
		result.append(", mergeOnColumns: ");
		result.append(mergeOnColumns);
		result.append(", createTableIfNotExists: ");
		result.append(createTableIfNotExists);
		result.append(')');
		return result.toString();
	}

} //SnowflakeDeleteImpl
