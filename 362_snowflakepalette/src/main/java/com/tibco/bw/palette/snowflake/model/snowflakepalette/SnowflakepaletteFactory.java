package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage
 * @generated
 */
public interface SnowflakepaletteFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SnowflakepaletteFactory eINSTANCE = SnowflakepaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Snowflake Palette</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Palette</em>'.
	 * @generated
	 */
	SnowflakePalette createSnowflakePalette();

	/**
	 * Returns a new object of class '<em>Snowflake Query</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Query</em>'.
	 * @generated
	 */
	SnowflakeQuery createSnowflakeQuery();

	/**
	 * Returns a new object of class '<em>Snowflake Delete</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Delete</em>'.
	 * @generated
	 */
	SnowflakeDelete createSnowflakeDelete();

	/**
	 * Returns a new object of class '<em>Prepared Parameter Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Prepared Parameter Type</em>'.
	 * @generated
	 */
	PreparedParameterType createPreparedParameterType();

	/**
	 * Returns a new object of class '<em>Entity Column</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Entity Column</em>'.
	 * @generated
	 */
	EntityColumn createEntityColumn();

	/**
	 * Returns a new object of class '<em>Snowflake Update</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Update</em>'.
	 * @generated
	 */
	SnowflakeUpdate createSnowflakeUpdate();

	/**
	 * Returns a new object of class '<em>Snowflake Insert</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Insert</em>'.
	 * @generated
	 */
	SnowflakeInsert createSnowflakeInsert();

	/**
	 * Returns a new object of class '<em>Snowflake Bulk Load</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Snowflake Bulk Load</em>'.
	 * @generated
	 */
	SnowflakeBulkLoad createSnowflakeBulkLoad();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SnowflakepalettePackage getSnowflakepalettePackage();

} //SnowflakepaletteFactory
