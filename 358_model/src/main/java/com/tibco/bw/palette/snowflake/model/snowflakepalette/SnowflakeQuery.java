package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Snowflake Query</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeQuery()
 * @generated
 */
public interface SnowflakeQuery extends SnowflakePalette {
	/**
	 * Returns the value of the '<em><b>Max Rows</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max Rows</em>' attribute.
	 * @see #setMaxRows(int)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeQuery_MaxRows()
	 * @generated
	 */
	int getMaxRows();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery#getMaxRows
	 * <em>Max Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max Rows</em>' attribute.
	 * @see #getMaxRows()
	 * @generated
	 */
	void setMaxRows(int value);

} // SnowflakeQuery
