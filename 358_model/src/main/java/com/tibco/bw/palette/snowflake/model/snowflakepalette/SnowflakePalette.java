package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Snowflake Palette</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase <em>Database</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog <em>Sr Catalog</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity <em>Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getColumnList <em>Column List</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getTimeOut <em>Time Out</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette()
 * @generated
 */
public interface SnowflakePalette extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection Reference</em>' attribute.
	 * @see #setConnectionReference(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_ConnectionReference()
	 * @generated
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference
	 * <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connection Reference</em>' attribute.
	 * @see #getConnectionReference()
	 * @generated
	 */
	void setConnectionReference(String value);

	/**
	 * Returns the value of the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Database</em>' attribute.
	 * @see #setDatabase(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Database()
	 * @generated
	 */
	String getDatabase();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase
	 * <em>Database</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Database</em>' attribute.
	 * @see #getDatabase()
	 * @generated
	 */
	void setDatabase(String value);

	/**
	 * Returns the value of the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Schema</em>' attribute.
	 * @see #setSchema(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Schema()
	 * @generated
	 */
	String getSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema
	 * <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Schema</em>' attribute.
	 * @see #getSchema()
	 * @generated
	 */
	void setSchema(String value);

	/**
	 * Returns the value of the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Sr Catalog</em>' attribute.
	 * @see #setSrCatalog(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_SrCatalog()
	 * @generated
	 */
	String getSrCatalog();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog
	 * <em>Sr Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Sr Catalog</em>' attribute.
	 * @see #getSrCatalog()
	 * @generated
	 */
	void setSrCatalog(String value);

	/**
	 * Returns the value of the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Entity</em>' attribute.
	 * @see #setEntity(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_Entity()
	 * @generated
	 */
	String getEntity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity
	 * <em>Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Entity</em>' attribute.
	 * @see #getEntity()
	 * @generated
	 */
	void setEntity(String value);

	/**
	 * Returns the value of the '<em><b>Column List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Column List</em>' containment reference list.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakePalette_ColumnList()
	 * @generated
	 */
	EList<EntityColumn> getColumnList();
	
	/**
	 * @generated NOT
	 */
	int getTimeOut();

	/**
	 * @generated NOT
	 */
	void setTimeOut(int value);

} // SnowflakePalette
