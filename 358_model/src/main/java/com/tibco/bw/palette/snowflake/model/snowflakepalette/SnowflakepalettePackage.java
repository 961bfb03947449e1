package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory
 * @generated
 */
public interface SnowflakepalettePackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "snowflakepalette";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/snowflake";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "snowflakepalette";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SnowflakepalettePackage eINSTANCE = SnowflakepalettePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl <em>Snowflake Palette</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakePalette()
	 * @generated
	 */
	int SNOWFLAKE_PALETTE = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__COLUMN_LIST = 5;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__TIME_OUT = 6;

	/**
	 * The number of structural features of the '<em>Snowflake Palette</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE_FEATURE_COUNT = 7;

	/**
	 * The number of operations of the '<em>Snowflake Palette</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl <em>Snowflake Query</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeQuery()
	 * @generated
	 */
	int SNOWFLAKE_QUERY = 1;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__CONNECTION_REFERENCE = SNOWFLAKE_PALETTE__CONNECTION_REFERENCE;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__DATABASE = SNOWFLAKE_PALETTE__DATABASE;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__SCHEMA = SNOWFLAKE_PALETTE__SCHEMA;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__SR_CATALOG = SNOWFLAKE_PALETTE__SR_CATALOG;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__ENTITY = SNOWFLAKE_PALETTE__ENTITY;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__COLUMN_LIST = SNOWFLAKE_PALETTE__COLUMN_LIST;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__TIME_OUT = SNOWFLAKE_PALETTE__TIME_OUT;

	/**
	 * The feature id for the '<em><b>Max Rows</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__MAX_ROWS = SNOWFLAKE_PALETTE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Snowflake Query</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY_FEATURE_COUNT = SNOWFLAKE_PALETTE_FEATURE_COUNT + 1;

	/**
	 * The number of operations of the '<em>Snowflake Query</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY_OPERATION_COUNT = SNOWFLAKE_PALETTE_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl <em>Entity Column</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getEntityColumn()
	 * @generated
	 */
	int ENTITY_COLUMN = 2;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NAME = 1;

	/**
	 * The feature id for the '<em><b>Datatype</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE = 2;

	/**
	 * The feature id for the '<em><b>Datatype Int Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE_INT_VALUE = 3;

	/**
	 * The feature id for the '<em><b>Primarykey</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__PRIMARYKEY = 4;

	/**
	 * The feature id for the '<em><b>Not Null</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NOT_NULL = 5;

	/**
	 * The feature id for the '<em><b>Dimension</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DIMENSION = 6;

	/**
	 * The feature id for the '<em><b>Selected</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__SELECTED = 7;

	/**
	 * The feature id for the '<em><b>Parameter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__PARAMETER = 8;

	/**
	 * The feature id for the '<em><b>Values</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__VALUES = 9;

	/**
	 * The number of structural features of the '<em>Entity Column</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl <em>Snowflake Update</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeUpdate()
	 * @generated
	 */
	int SNOWFLAKE_UPDATE = 3;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__CONNECTION_REFERENCE = SNOWFLAKE_PALETTE__CONNECTION_REFERENCE;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__DATABASE = SNOWFLAKE_PALETTE__DATABASE;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__SCHEMA = SNOWFLAKE_PALETTE__SCHEMA;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__SR_CATALOG = SNOWFLAKE_PALETTE__SR_CATALOG;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__ENTITY = SNOWFLAKE_PALETTE__ENTITY;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__COLUMN_LIST = SNOWFLAKE_PALETTE__COLUMN_LIST;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__TIME_OUT = SNOWFLAKE_PALETTE__TIME_OUT;

	/**
	 * The number of structural features of the '<em>Snowflake Update</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE_FEATURE_COUNT = SNOWFLAKE_PALETTE_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>Snowflake Update</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE_OPERATION_COUNT = SNOWFLAKE_PALETTE_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl <em>Snowflake Insert</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeInsert()
	 * @generated
	 */
	int SNOWFLAKE_INSERT = 4;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__CONNECTION_REFERENCE = SNOWFLAKE_PALETTE__CONNECTION_REFERENCE;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__DATABASE = SNOWFLAKE_PALETTE__DATABASE;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__SCHEMA = SNOWFLAKE_PALETTE__SCHEMA;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__SR_CATALOG = SNOWFLAKE_PALETTE__SR_CATALOG;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__ENTITY = SNOWFLAKE_PALETTE__ENTITY;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__COLUMN_LIST = SNOWFLAKE_PALETTE__COLUMN_LIST;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__TIME_OUT = SNOWFLAKE_PALETTE__TIME_OUT;

	/**
	 * The feature id for the '<em><b>Batch Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__BATCH_SIZE = SNOWFLAKE_PALETTE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Snowflake Insert</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT_FEATURE_COUNT = SNOWFLAKE_PALETTE_FEATURE_COUNT + 1;

	/**
	 * The number of operations of the '<em>Snowflake Insert</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT_OPERATION_COUNT = SNOWFLAKE_PALETTE_OPERATION_COUNT + 0;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette <em>Snowflake Palette</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Snowflake Palette</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette
	 * @generated
	 */
	EClass getSnowflakePalette();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference <em>Connection Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection Reference</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getConnectionReference()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase <em>Database</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Database</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getDatabase()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_Database();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema <em>Schema</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Schema</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSchema()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_Schema();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog <em>Sr Catalog</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sr Catalog</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getSrCatalog()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_SrCatalog();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity <em>Entity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getEntity()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_Entity();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getColumnList <em>Column List</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Column List</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getColumnList()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EReference getSnowflakePalette_ColumnList();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getTimeOut <em>Time Out</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Time Out</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette#getTimeOut()
	 * @see #getSnowflakePalette()
	 * @generated
	 */
	EAttribute getSnowflakePalette_TimeOut();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery <em>Snowflake Query</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Snowflake Query</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery
	 * @generated
	 */
	EClass getSnowflakeQuery();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery#getMaxRows <em>Max Rows</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Rows</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery#getMaxRows()
	 * @see #getSnowflakeQuery()
	 * @generated
	 */
	EAttribute getSnowflakeQuery_MaxRows();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn <em>Entity Column</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Column</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn
	 * @generated
	 */
	EClass getEntityColumn();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getName()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDatatype <em>Datatype</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Datatype</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDatatype()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Datatype();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDatatypeIntValue <em>Datatype Int Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDatatypeIntValue()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_DatatypeIntValue();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isPrimarykey <em>Primarykey</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Primarykey</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isPrimarykey()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Primarykey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isNotNull <em>Not Null</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Not Null</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isNotNull()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_NotNull();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDimension <em>Dimension</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Dimension</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#getDimension()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Dimension();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isSelected <em>Selected</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Selected</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isSelected()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Selected();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isParameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isParameter()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Parameter();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isValues <em>Values</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Values</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn#isValues()
	 * @see #getEntityColumn()
	 * @generated
	 */
	EAttribute getEntityColumn_Values();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate <em>Snowflake Update</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Snowflake Update</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate
	 * @generated
	 */
	EClass getSnowflakeUpdate();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert <em>Snowflake Insert</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Snowflake Insert</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert
	 * @generated
	 */
	EClass getSnowflakeInsert();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getBatchSize <em>Batch Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Batch Size</em>'.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert#getBatchSize()
	 * @see #getSnowflakeInsert()
	 * @generated
	 */
	EAttribute getSnowflakeInsert_BatchSize();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SnowflakepaletteFactory getSnowflakepaletteFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl <em>Snowflake Palette</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakePalette()
		 * @generated
		 */
		EClass SNOWFLAKE_PALETTE = eINSTANCE.getSnowflakePalette();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__CONNECTION_REFERENCE = eINSTANCE.getSnowflakePalette_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Database</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__DATABASE = eINSTANCE.getSnowflakePalette_Database();

		/**
		 * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__SCHEMA = eINSTANCE.getSnowflakePalette_Schema();

		/**
		 * The meta object literal for the '<em><b>Sr Catalog</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__SR_CATALOG = eINSTANCE.getSnowflakePalette_SrCatalog();

		/**
		 * The meta object literal for the '<em><b>Entity</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__ENTITY = eINSTANCE.getSnowflakePalette_Entity();

		/**
		 * The meta object literal for the '<em><b>Column List</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SNOWFLAKE_PALETTE__COLUMN_LIST = eINSTANCE.getSnowflakePalette_ColumnList();

		/**
		 * The meta object literal for the '<em><b>Time Out</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__TIME_OUT = eINSTANCE.getSnowflakePalette_TimeOut();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl <em>Snowflake Query</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeQuery()
		 * @generated
		 */
		EClass SNOWFLAKE_QUERY = eINSTANCE.getSnowflakeQuery();

		/**
		 * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_QUERY__MAX_ROWS = eINSTANCE.getSnowflakeQuery_MaxRows();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl <em>Entity Column</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getEntityColumn()
		 * @generated
		 */
		EClass ENTITY_COLUMN = eINSTANCE.getEntityColumn();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NAME = eINSTANCE.getEntityColumn_Name();

		/**
		 * The meta object literal for the '<em><b>Datatype</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE = eINSTANCE.getEntityColumn_Datatype();

		/**
		 * The meta object literal for the '<em><b>Datatype Int Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE_INT_VALUE = eINSTANCE.getEntityColumn_DatatypeIntValue();

		/**
		 * The meta object literal for the '<em><b>Primarykey</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__PRIMARYKEY = eINSTANCE.getEntityColumn_Primarykey();

		/**
		 * The meta object literal for the '<em><b>Not Null</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NOT_NULL = eINSTANCE.getEntityColumn_NotNull();

		/**
		 * The meta object literal for the '<em><b>Dimension</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DIMENSION = eINSTANCE.getEntityColumn_Dimension();

		/**
		 * The meta object literal for the '<em><b>Selected</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__SELECTED = eINSTANCE.getEntityColumn_Selected();

		/**
		 * The meta object literal for the '<em><b>Parameter</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__PARAMETER = eINSTANCE.getEntityColumn_Parameter();

		/**
		 * The meta object literal for the '<em><b>Values</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__VALUES = eINSTANCE.getEntityColumn_Values();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl <em>Snowflake Update</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeUpdate()
		 * @generated
		 */
		EClass SNOWFLAKE_UPDATE = eINSTANCE.getSnowflakeUpdate();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl <em>Snowflake Insert</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl
		 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeInsert()
		 * @generated
		 */
		EClass SNOWFLAKE_INSERT = eINSTANCE.getSnowflakeInsert();

		/**
		 * The meta object literal for the '<em><b>Batch Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__BATCH_SIZE = eINSTANCE.getSnowflakeInsert_BatchSize();

	}

} //SnowflakepalettePackage
