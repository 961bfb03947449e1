package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Snowflake Insert</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#isFaultOnBatchFailure <em>Fault On Batch Failure</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#isMerge <em>Merge</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#getMergeOnColumns <em>Merge On Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#isCreateTableFromSchema <em>Create Table From Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl#getNewTableName <em>New Table Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SnowflakeInsertImpl extends SnowflakePaletteImpl implements SnowflakeInsert
{
	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchSize()
	 * @generated
	 * @ordered
	 */
	protected static final int BATCH_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchSize()
	 * @generated
	 * @ordered
	 */
	protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFaultOnBatchFailure()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FAULT_ON_BATCH_FAILURE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFaultOnBatchFailure()
	 * @generated
	 * @ordered
	 */
	protected boolean faultOnBatchFailure = FAULT_ON_BATCH_FAILURE_EDEFAULT;

	/**
	 * The default value of the '{@link #isMerge() <em>Merge</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMerge()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MERGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMerge() <em>Merge</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMerge()
	 * @generated
	 * @ordered
	 */
	protected boolean merge = MERGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMergeOnColumns()
	 * @generated
	 * @ordered
	 */
	protected static final String MERGE_ON_COLUMNS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMergeOnColumns()
	 * @generated
	 * @ordered
	 */
	protected String mergeOnColumns = MERGE_ON_COLUMNS_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreateTableFromSchema()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CREATE_TABLE_FROM_SCHEMA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateTableFromSchema() <em>Create Table From Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCreateTableFromSchema()
	 * @generated
	 * @ordered
	 */
	protected boolean createTableFromSchema = CREATE_TABLE_FROM_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNewTableName()
	 * @generated
	 * @ordered
	 */
	protected static final String NEW_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewTableName() <em>New Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNewTableName()
	 * @generated
	 * @ordered
	 */
	protected String newTableName = NEW_TABLE_NAME_EDEFAULT;

	protected SnowflakeInsertImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SnowflakepalettePackage.Literals.SNOWFLAKE_INSERT;
	}

	public int getBatchSize()
	{
		return batchSize;
	}

	public void setBatchSize(int newBatchSize)
	{
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__BATCH_SIZE, oldBatchSize, batchSize));
	}

	public boolean isFaultOnBatchFailure()
	{
		return faultOnBatchFailure;
	}

	public void setFaultOnBatchFailure(boolean newFaultOnBatchFailure)
	{
		boolean oldFaultOnBatchFailure = faultOnBatchFailure;
		faultOnBatchFailure = newFaultOnBatchFailure;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE, oldFaultOnBatchFailure, faultOnBatchFailure));
	}

	public boolean isMerge()
	{
		return merge;
	}

	public void setMerge(boolean newMerge)
	{
		boolean oldMerge = merge;
		merge = newMerge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE, oldMerge, merge));
	}

	public String getMergeOnColumns()
	{
		return mergeOnColumns;
	}

	public void setMergeOnColumns(String newMergeOnColumns)
	{
		String oldMergeOnColumns = mergeOnColumns;
		mergeOnColumns = newMergeOnColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS, oldMergeOnColumns, mergeOnColumns));
	}

	public boolean isCreateTableFromSchema()
	{
		return createTableFromSchema;
	}

	public void setCreateTableFromSchema(boolean newCreateTableFromSchema)
	{
		boolean oldCreateTableFromSchema = createTableFromSchema;
		createTableFromSchema = newCreateTableFromSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA, oldCreateTableFromSchema, createTableFromSchema));
	}

	public String getNewTableName()
	{
		return newTableName;
	}

	public void setNewTableName(String newNewTableName)
	{
		String oldNewTableName = newTableName;
		newTableName = newNewTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_INSERT__NEW_TABLE_NAME, oldNewTableName, newTableName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__BATCH_SIZE:
				return getBatchSize();
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE:
				return isFaultOnBatchFailure();
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE:
				return isMerge();
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS:
				return getMergeOnColumns();
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA:
				return isCreateTableFromSchema();
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__NEW_TABLE_NAME:
				return getNewTableName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__BATCH_SIZE:
				setBatchSize((Integer)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE:
				setFaultOnBatchFailure((Boolean)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE:
				setMerge((Boolean)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS:
				setMergeOnColumns((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA:
				setCreateTableFromSchema((Boolean)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__NEW_TABLE_NAME:
				setNewTableName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__BATCH_SIZE:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE:
				setFaultOnBatchFailure(FAULT_ON_BATCH_FAILURE_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE:
				setMerge(MERGE_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS:
				setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA:
				setCreateTableFromSchema(CREATE_TABLE_FROM_SCHEMA_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__NEW_TABLE_NAME:
				setNewTableName(NEW_TABLE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__BATCH_SIZE:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE:
				return faultOnBatchFailure != FAULT_ON_BATCH_FAILURE_EDEFAULT;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE:
				return merge != MERGE_EDEFAULT;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__MERGE_ON_COLUMNS:
				return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA:
				return createTableFromSchema != CREATE_TABLE_FROM_SCHEMA_EDEFAULT;
			case SnowflakepalettePackage.SNOWFLAKE_INSERT__NEW_TABLE_NAME:
				return NEW_TABLE_NAME_EDEFAULT == null ? newTableName != null : !NEW_TABLE_NAME_EDEFAULT.equals(newTableName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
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
