package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Snowflake Update</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeUpdate()
 * @generated
 */
public interface SnowflakeUpdate extends SnowflakePalette {
} // SnowflakeUpdate
