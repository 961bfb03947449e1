package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Snowflake Insert</b></em>'.
 * <!-- end-user-doc -->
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
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getBatchSize
	 * <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Batch Size</em>' attribute.
	 * @see #getBatchSize()
	 * @generated
	 */
	void setBatchSize(int value);

}
