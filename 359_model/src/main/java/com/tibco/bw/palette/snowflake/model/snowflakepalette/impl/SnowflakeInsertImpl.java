package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Model object for the insert activity's settings, with feature IDs 8 to 13; other IDs go to
 * SnowflakePaletteImpl. merge and mergeOnColumns are IDs 10 and 11 here but 8 and 9 in
 * SnowflakeDeleteImpl, so code shared between the two must not reuse numeric IDs.
 */
public class SnowflakeInsertImpl extends SnowflakePaletteImpl implements SnowflakeInsert {
	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 * @ordered
	 */
    protected static final int BATCH_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 * @ordered
	 */
    protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * @see #isFaultOnBatchFailure()
	 * @ordered
	 */
    protected static final boolean FAULT_ON_BATCH_FAILURE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * @see #isFaultOnBatchFailure()
	 * @ordered
	 */
    protected boolean faultOnBatchFailure = FAULT_ON_BATCH_FAILURE_EDEFAULT;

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
	 * The default value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * @see #isCreateTableFromSchema()
	 * @ordered
	 */
    protected static final boolean CREATE_TABLE_FROM_SCHEMA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * @see #isCreateTableFromSchema()
	 * @ordered
	 */
    protected boolean createTableFromSchema = CREATE_TABLE_FROM_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * @see #getNewTableName()
	 * @ordered
	 */
    protected static final String NEW_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * @see #getNewTableName()
	 * @ordered
	 */
    protected String newTableName = NEW_TABLE_NAME_EDEFAULT;

	/**
	 * Protected. All six fields already hold their defaults, so none is reported as set after
	 * construction.
	 */
	protected SnowflakeInsertImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT;
	}

	@Override
	public int getBatchSize() {
		return batchSize;
	}

	/**
	 * No range check is made: 0 (the default) and negative sizes are stored as given. What a size
	 * of 0 means is decided by the code that reads it.
	 */
	@Override
	public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		// Notifies only when listeners are attached, and does so even when the size is unchanged.
		// The ID 8 must match the batchSize case in the reflective methods.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBatchSize, batchSize));
	}

	@Override
	public boolean isFaultOnBatchFailure() {
		return faultOnBatchFailure;
	}

	@Override
	public void setFaultOnBatchFailure(boolean newFaultOnBatchFailure) {
		boolean oldFaultOnBatchFailure = faultOnBatchFailure;
		faultOnBatchFailure = newFaultOnBatchFailure;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldFaultOnBatchFailure, faultOnBatchFailure));
	}

	@Override
	public boolean isMerge() {
		return merge;
	}

	@Override
	public void setMerge(boolean newMerge) {
		boolean oldMerge = merge;
		merge = newMerge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMerge, merge));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMergeOnColumns, mergeOnColumns));
	}

	@Override
	public boolean isCreateTableFromSchema() {
		return createTableFromSchema;
	}

	@Override
	public void setCreateTableFromSchema(boolean newCreateTableFromSchema) {
		boolean oldCreateTableFromSchema = createTableFromSchema;
		createTableFromSchema = newCreateTableFromSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCreateTableFromSchema, createTableFromSchema));
	}

	@Override
	public String getNewTableName() {
		return newTableName;
	}

	@Override
	public void setNewTableName(String newNewTableName) {
		String oldNewTableName = newTableName;
		newTableName = newNewTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldNewTableName, newTableName));
	}

	/**
	 * int and boolean features are returned boxed, so a batchSize of 500 comes back as Integer
	 * 500.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getBatchSize();
			case 9:
				return isFaultOnBatchFailure();
			case 10:
				return isMerge();
			case 11:
				return getMergeOnColumns();
			case 12:
				return isCreateTableFromSchema();
			case 13:
				return getNewTableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Every feature here except mergeOnColumns and newTableName is primitive. Passing null for ID
	 * 8, 9, 10 or 12 throws NullPointerException, and a value of the wrong type throws
	 * ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setBatchSize((Integer)newValue);
				return;
			case 9:
				setFaultOnBatchFailure((Boolean)newValue);
				return;
			case 10:
				setMerge((Boolean)newValue);
				return;
			case 11:
				setMergeOnColumns((String)newValue);
				return;
			case 12:
				setCreateTableFromSchema((Boolean)newValue);
				return;
			case 13:
				setNewTableName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Uses the setters, so resetting to a default sends a SET notification like any other change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case 9:
				setFaultOnBatchFailure(FAULT_ON_BATCH_FAILURE_EDEFAULT);
				return;
			case 10:
				setMerge(MERGE_EDEFAULT);
				return;
			case 11:
				setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
				return;
			case 12:
				setCreateTableFromSchema(CREATE_TABLE_FROM_SCHEMA_EDEFAULT);
				return;
			case 13:
				setNewTableName(NEW_TABLE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Compares against the defaults. A batchSize of 0 or a faultOnBatchFailure of false reads as
	 * unset even when assigned explicitly, while an empty table name reads as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case 9:
				return faultOnBatchFailure != FAULT_ON_BATCH_FAILURE_EDEFAULT;
			case 10:
				return merge != MERGE_EDEFAULT;
			case 11:
				return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
			case 12:
				return createTableFromSchema != CREATE_TABLE_FROM_SCHEMA_EDEFAULT;
			case 13:
				return NEW_TABLE_NAME_EDEFAULT == null ? newTableName != null : !NEW_TABLE_NAME_EDEFAULT.equals(newTableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, not these fields.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (batchSize: ");
		result.append(batchSize);
		result.append(", faultOnBatchFailure: ");
		result.append(faultOnBatchFailure);
		result.append(", merge: ");
		result.append(merge);
		result.append(", mergeOnColumns: ");
		result.append(mergeOnColumns);
		result.append(", createTableFromSchema: ");
		result.append(createTableFromSchema);
		result.append(", newTableName: ");
		result.append(newTableName);
		result.append(')');
		return result.toString();
	}

} //SnowflakeInsertImpl
