package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Insert</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isFaultOnBatchFailure <em>Fault On Batch Failure</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isMerge <em>Merge</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getMergeOnColumns <em>Merge On Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isCreateTableFromSchema <em>Create Table From Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getNewTableName <em>New Table Name</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert()
 * @generated
 */
public interface SnowflakeInsert extends SnowflakePalette {
	/**
	 * Returns the value of the '<em><b>Batch Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Batch Size</em>' attribute.
	 * @see #setBatchSize(int)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_BatchSize()
	 * @generated
	 */
	int getBatchSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getBatchSize <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Batch Size</em>' attribute.
	 * @see #getBatchSize()
	 * @generated
	 */
	void setBatchSize(int value);

	/**
	 * Returns the value of the '<em><b>Fault On Batch Failure</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Fault On Batch Failure</em>' attribute.
	 * @see #setFaultOnBatchFailure(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_FaultOnBatchFailure()
	 * @generated
	 */
	boolean isFaultOnBatchFailure();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isFaultOnBatchFailure <em>Fault On Batch Failure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Fault On Batch Failure</em>' attribute.
	 * @see #isFaultOnBatchFailure()
	 * @generated
	 */
	void setFaultOnBatchFailure(boolean value);

	/**
	 * Returns the value of the '<em><b>Merge</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Merge</em>' attribute.
	 * @see #setMerge(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_Merge()
	 * @generated
	 */
	boolean isMerge();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isMerge <em>Merge</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Merge</em>' attribute.
	 * @see #isMerge()
	 * @generated
	 */
	void setMerge(boolean value);

	/**
	 * Returns the value of the '<em><b>Merge On Columns</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Merge On Columns</em>' attribute.
	 * @see #setMergeOnColumns(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_MergeOnColumns()
	 * @generated
	 */
	String getMergeOnColumns();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getMergeOnColumns <em>Merge On Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Merge On Columns</em>' attribute.
	 * @see #getMergeOnColumns()
	 * @generated
	 */
	void setMergeOnColumns(String value);

	/**
	 * Returns the value of the '<em><b>Create Table From Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create Table From Schema</em>' attribute.
	 * @see #setCreateTableFromSchema(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_CreateTableFromSchema()
	 * @generated
	 */
	boolean isCreateTableFromSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#isCreateTableFromSchema <em>Create Table From Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create Table From Schema</em>' attribute.
	 * @see #isCreateTableFromSchema()
	 * @generated
	 */
	void setCreateTableFromSchema(boolean value);

	/**
	 * Returns the value of the '<em><b>New Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>New Table Name</em>' attribute.
	 * @see #setNewTableName(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeInsert_NewTableName()
	 * @generated
	 */
	String getNewTableName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getNewTableName <em>New Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>New Table Name</em>' attribute.
	 * @see #getNewTableName()
	 * @generated
	 */
	void setNewTableName(String value);

} // SnowflakeInsert
