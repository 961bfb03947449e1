package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Update</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#isMerge <em>Merge</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#getMergeOnColumns <em>Merge On Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#isCreateTableIfNotExists <em>Create Table If Not Exists</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeUpdate()
 * @generated
 */
public interface SnowflakeUpdate extends SnowflakePalette {
	/**
	 * Returns the value of the '<em><b>Merge</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Merge</em>' attribute.
	 * @see #setMerge(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeUpdate_Merge()
	 * @generated
	 */
	boolean isMerge();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#isMerge <em>Merge</em>}' attribute.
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
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeUpdate_MergeOnColumns()
	 * @generated
	 */
	String getMergeOnColumns();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#getMergeOnColumns <em>Merge On Columns</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Merge On Columns</em>' attribute.
	 * @see #getMergeOnColumns()
	 * @generated
	 */
	void setMergeOnColumns(String value);

	/**
	 * Returns the value of the '<em><b>Create Table If Not Exists</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create Table If Not Exists</em>' attribute.
	 * @see #setCreateTableIfNotExists(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeUpdate_CreateTableIfNotExists()
	 * @generated
	 */
	boolean isCreateTableIfNotExists();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate#isCreateTableIfNotExists <em>Create Table If Not Exists</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create Table If Not Exists</em>' attribute.
	 * @see #isCreateTableIfNotExists()
	 * @generated
	 */
	void setCreateTableIfNotExists(boolean value);

} // SnowflakeUpdate
