package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Snowflake Palette</b></em>
 * '. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase <em>Database</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog <em>Sr Catalog</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity <em>Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSqlStatement <em>Sql Statement</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getColumnList <em>Column List</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getPreparedParameters <em>Prepared Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getTimeOut <em>Time Out</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#isEmptyStringAsNULL <em>Empty String As NULL</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette()
 * @model
 * @generated
 */
public interface SnowflakePalette extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Connection Reference</em>' attribute.
	 * @see #setConnectionReference(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_ConnectionReference()
	 * @model
	 * @generated
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Connection Reference</em>' attribute.
	 * @see #getConnectionReference()
	 * @generated
	 */
	void setConnectionReference(String value);

	/**
	 * Returns the value of the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Database</em>' attribute.
	 * @see #setDatabase(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Database()
	 * @model
	 * @generated
	 */
	String getDatabase();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase <em>Database</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Database</em>' attribute.
	 * @see #getDatabase()
	 * @generated
	 */
	void setDatabase(String value);

	/**
	 * Returns the value of the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Schema</em>' attribute.
	 * @see #setSchema(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Schema()
	 * @model
	 * @generated
	 */
	String getSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Schema</em>' attribute.
	 * @see #getSchema()
	 * @generated
	 */
	void setSchema(String value);

	/**
	 * Returns the value of the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Sr Catalog</em>' attribute.
	 * @see #setSrCatalog(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_SrCatalog()
	 * @model
	 * @generated
	 */
	String getSrCatalog();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog <em>Sr Catalog</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Sr Catalog</em>' attribute.
	 * @see #getSrCatalog()
	 * @generated
	 */
	void setSrCatalog(String value);

	/**
	 * Returns the value of the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Entity</em>' attribute.
	 * @see #setEntity(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Entity()
	 * @model
	 * @generated
	 */
	String getEntity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity <em>Entity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Entity</em>' attribute.
	 * @see #getEntity()
	 * @generated
	 */
	void setEntity(String value);

	/**
	 * Returns the value of the '<em><b>Sql Statement</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Sql Statement</em>' attribute.
	 * @see #setSqlStatement(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_SqlStatement()
	 * @model
	 * @generated
	 */
	String getSqlStatement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSqlStatement <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Sql Statement</em>' attribute.
	 * @see #getSqlStatement()
	 * @generated
	 */
	void setSqlStatement(String value);

	/**
	 * Returns the value of the '<em><b>Column List</b></em>' list. The list
	 * contents are of type {@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn}. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Column List</em>' list.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_ColumnList()
	 * @model
	 * @generated
	 */
	EList<EntityColumn> getColumnList();

	/**
	 * Returns the value of the '<em><b>Prepared Parameters</b></em>' list.
	 * The list contents are of type {@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType}. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Prepared Parameters</em>' list.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_PreparedParameters()
	 * @model
	 * @generated
	 */
	EList<PreparedParameterType> getPreparedParameters();

	/**
	 * Returns the value of the '<em><b>Time Out</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Time Out</em>' attribute.
	 * @see #setTimeOut(int)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_TimeOut()
	 * @model
	 * @generated
	 */
	int getTimeOut();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getTimeOut <em>Time Out</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Time Out</em>' attribute.
	 * @see #getTimeOut()
	 * @generated
	 */
	void setTimeOut(int value);

	/**
	 * Returns the value of the '<em><b>Empty String As NULL</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Empty String As NULL</em>' attribute.
	 * @see #setEmptyStringAsNULL(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_EmptyStringAsNULL()
	 * @model
	 * @generated
	 */
	boolean isEmptyStringAsNULL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#isEmptyStringAsNULL <em>Empty String As NULL</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Empty String As NULL</em>' attribute.
	 * @see #isEmptyStringAsNULL()
	 * @generated
	 */
	void setEmptyStringAsNULL(boolean value);

} // SnowflakePalette
