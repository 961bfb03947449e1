package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory
 * @model kind="package"
 * @generated
 */
public interface SnowflakepalettePackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "snowflakepalette";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/snowflake";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "snowflakepalette";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	SnowflakepalettePackage eINSTANCE = com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette <em>Snowflake Palette</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakePalette()
	 * @generated
	 */
	int SNOWFLAKE_PALETTE = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The number of structural features of the '<em>Snowflake Palette</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_PALETTE_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery <em>Snowflake Query</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeQuery()
	 * @generated
	 */
	int SNOWFLAKE_QUERY = 1;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The feature id for the '<em><b>Max Rows</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY__MAX_ROWS = 10;

	/**
	 * The number of structural features of the '<em>Snowflake Query</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_QUERY_FEATURE_COUNT = 11;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete <em>Snowflake Delete</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeDeleteImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeDelete()
	 * @generated
	 */
	int SNOWFLAKE_DELETE = 2;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The feature id for the '<em><b>Merge</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__MERGE = 10;

	/**
	 * The feature id for the '<em><b>Merge On Columns</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__MERGE_ON_COLUMNS = 11;

	/**
	 * The feature id for the '<em><b>Create Table If Not Exists</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE__CREATE_TABLE_IF_NOT_EXISTS = 12;

	/**
	 * The number of structural features of the '<em>Snowflake Delete</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_DELETE_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType <em>Prepared Parameter Type</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.PreparedParameterTypeImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getPreparedParameterType()
	 * @generated
	 */
	int PREPARED_PARAMETER_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PREPARED_PARAMETER_TYPE__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PREPARED_PARAMETER_TYPE__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Data Type Display Value</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = 2;

	/**
	 * The number of structural features of the '<em>Prepared Parameter Type</em>' class.
	 * @generated
	 * @ordered
	 */
	int PREPARED_PARAMETER_TYPE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn <em>Entity Column</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getEntityColumn()
	 * @generated
	 */
	int ENTITY_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NAME = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Datatype</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Datatype Int Value</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DATATYPE_INT_VALUE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Primarykey</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__PRIMARYKEY = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Not Null</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__NOT_NULL = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Dimension</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__DIMENSION = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Selected</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__SELECTED = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 6;

	/**
	 * The feature id for the '<em><b>Parameter</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__PARAMETER = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 7;

	/**
	 * The feature id for the '<em><b>Values</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN__VALUES = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 8;

	/**
	 * The number of structural features of the '<em>Entity Column</em>' class.
	 * @generated
	 * @ordered
	 */
	int ENTITY_COLUMN_FEATURE_COUNT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 9;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate <em>Snowflake Update</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeUpdate()
	 * @generated
	 */
	int SNOWFLAKE_UPDATE = 5;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The feature id for the '<em><b>Merge</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__MERGE = 10;

	/**
	 * The feature id for the '<em><b>Merge On Columns</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__MERGE_ON_COLUMNS = 11;

	/**
	 * The feature id for the '<em><b>Create Table If Not Exists</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE__CREATE_TABLE_IF_NOT_EXISTS = 12;

	/**
	 * The number of structural features of the '<em>Snowflake Update</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_UPDATE_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert <em>Snowflake Insert</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeInsert()
	 * @generated
	 */
	int SNOWFLAKE_INSERT = 6;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The feature id for the '<em><b>Batch Size</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__BATCH_SIZE = 10;

	/**
	 * The feature id for the '<em><b>Fault On Batch Failure</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE = 11;

	/**
	 * The feature id for the '<em><b>Merge</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__MERGE = 12;

	/**
	 * The feature id for the '<em><b>Merge On Columns</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__MERGE_ON_COLUMNS = 13;

	/**
	 * The feature id for the '<em><b>Create Table From Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA = 14;

	/**
	 * The feature id for the '<em><b>New Table Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT__NEW_TABLE_NAME = 15;

	/**
	 * The number of structural features of the '<em>Snowflake Insert</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_INSERT_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad <em>Snowflake Bulk Load</em>}' class.
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeBulkLoadImpl
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepalettePackageImpl#getSnowflakeBulkLoad()
	 * @generated
	 */
	int SNOWFLAKE_BULK_LOAD = 7;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Database</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__DATABASE = 1;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__SCHEMA = 2;

	/**
	 * The feature id for the '<em><b>Sr Catalog</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__SR_CATALOG = 3;

	/**
	 * The feature id for the '<em><b>Entity</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__ENTITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__SQL_STATEMENT = 5;

	/**
	 * The feature id for the '<em><b>Column List</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__COLUMN_LIST = 6;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__PREPARED_PARAMETERS = 7;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__TIME_OUT = 8;

	/**
	 * The feature id for the '<em><b>Empty String As NULL</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__EMPTY_STRING_AS_NULL = 9;

	/**
	 * The feature id for the '<em><b>Stage Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__STAGE_TYPE = 10;

	/**
	 * The feature id for the '<em><b>Validation Mode</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__VALIDATION_MODE = 11;

	/**
	 * The feature id for the '<em><b>Named Stage</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__NAMED_STAGE = 12;

	/**
	 * The feature id for the '<em><b>Purge Stage Files</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__PURGE_STAGE_FILES = 13;

	/**
	 * The feature id for the '<em><b>On Error</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__ON_ERROR = 14;

	/**
	 * The feature id for the '<em><b>Error Count For Skip File</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__ERROR_COUNT_FOR_SKIP_FILE = 15;

	/**
	 * The feature id for the '<em><b>Error Percentage For Skip File</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__ERROR_PERCENTAGE_FOR_SKIP_FILE = 16;

	/**
	 * The feature id for the '<em><b>File Format</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__FILE_FORMAT = 17;

	/**
	 * The feature id for the '<em><b>Create Table From Schema</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__CREATE_TABLE_FROM_SCHEMA = 18;

	/**
	 * The feature id for the '<em><b>New Table Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__NEW_TABLE_NAME = 19;

	/**
	 * The feature id for the '<em><b>Compress Data</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__COMPRESS_DATA = 20;

	/**
	 * The feature id for the '<em><b>Merge</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__MERGE = 21;

	/**
	 * The feature id for the '<em><b>Merge On Columns</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD__MERGE_ON_COLUMNS = 22;

	/**
	 * The number of structural features of the '<em>Snowflake Bulk Load</em>' class.
	 * @generated
	 * @ordered
	 */
	int SNOWFLAKE_BULK_LOAD_FEATURE_COUNT = 23;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette <em>Snowflake Palette</em>}'.
	 * @generated
	 */
	EClass getSnowflakePalette();

	/**
	 * Returns the meta object for the attribute '<em>Connection Reference</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '<em>Database</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_Database();

	/**
	 * Returns the meta object for the attribute '<em>Schema</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_Schema();

	/**
	 * Returns the meta object for the attribute '<em>Sr Catalog</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_SrCatalog();

	/**
	 * Returns the meta object for the attribute '<em>Entity</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_Entity();

	/**
	 * Returns the meta object for the attribute '<em>Sql Statement</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_SqlStatement();

	/**
	 * Returns the meta object for the reference '<em>Column List</em>'.
	 * @generated
	 */
	EReference getSnowflakePalette_ColumnList();

	/**
	 * Returns the meta object for the reference '<em>Prepared Parameters</em>'.
	 * @generated
	 */
	EReference getSnowflakePalette_PreparedParameters();

	/**
	 * Returns the meta object for the attribute '<em>Time Out</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_TimeOut();

	/**
	 * Returns the meta object for the attribute '<em>Empty String As NULL</em>'.
	 * @generated
	 */
	EAttribute getSnowflakePalette_EmptyStringAsNULL();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery <em>Snowflake Query</em>}'.
	 * @generated
	 */
	EClass getSnowflakeQuery();

	/**
	 * Returns the meta object for the attribute '<em>Max Rows</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeQuery_MaxRows();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete <em>Snowflake Delete</em>}'.
	 * @generated
	 */
	EClass getSnowflakeDelete();

	/**
	 * Returns the meta object for the attribute '<em>Merge</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeDelete_Merge();

	/**
	 * Returns the meta object for the attribute '<em>Merge On Columns</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeDelete_MergeOnColumns();

	/**
	 * Returns the meta object for the attribute '<em>Create Table If Not Exists</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeDelete_CreateTableIfNotExists();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType <em>Prepared Parameter Type</em>}'.
	 * @generated
	 */
	EClass getPreparedParameterType();

	/**
	 * Returns the meta object for the attribute '<em>Parameter Name</em>'.
	 * @generated
	 */
	EAttribute getPreparedParameterType_ParameterName();

	/**
	 * Returns the meta object for the attribute '<em>Data Type</em>'.
	 * @generated
	 */
	EAttribute getPreparedParameterType_DataType();

	/**
	 * Returns the meta object for the attribute '<em>Data Type Display Value</em>'.
	 * @generated
	 */
	EAttribute getPreparedParameterType_DataTypeDisplayValue();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn <em>Entity Column</em>}'.
	 * @generated
	 */
	EClass getEntityColumn();

	/**
	 * Returns the meta object for the attribute '<em>Name</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Name();

	/**
	 * Returns the meta object for the attribute '<em>Datatype</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Datatype();

	/**
	 * Returns the meta object for the attribute '<em>Datatype Int Value</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_DatatypeIntValue();

	/**
	 * Returns the meta object for the attribute '<em>Primarykey</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Primarykey();

	/**
	 * Returns the meta object for the attribute '<em>Not Null</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_NotNull();

	/**
	 * Returns the meta object for the attribute '<em>Dimension</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Dimension();

	/**
	 * Returns the meta object for the attribute '<em>Selected</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Selected();

	/**
	 * Returns the meta object for the attribute '<em>Parameter</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Parameter();

	/**
	 * Returns the meta object for the attribute '<em>Values</em>'.
	 * @generated
	 */
	EAttribute getEntityColumn_Values();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate <em>Snowflake Update</em>}'.
	 * @generated
	 */
	EClass getSnowflakeUpdate();

	/**
	 * Returns the meta object for the attribute '<em>Merge</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeUpdate_Merge();

	/**
	 * Returns the meta object for the attribute '<em>Merge On Columns</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeUpdate_MergeOnColumns();

	/**
	 * Returns the meta object for the attribute '<em>Create Table If Not Exists</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeUpdate_CreateTableIfNotExists();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert <em>Snowflake Insert</em>}'.
	 * @generated
	 */
	EClass getSnowflakeInsert();

	/**
	 * Returns the meta object for the attribute '<em>Batch Size</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_BatchSize();

	/**
	 * Returns the meta object for the attribute '<em>Fault On Batch Failure</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_FaultOnBatchFailure();

	/**
	 * Returns the meta object for the attribute '<em>Merge</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_Merge();

	/**
	 * Returns the meta object for the attribute '<em>Merge On Columns</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_MergeOnColumns();

	/**
	 * Returns the meta object for the attribute '<em>Create Table From Schema</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_CreateTableFromSchema();

	/**
	 * Returns the meta object for the attribute '<em>New Table Name</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeInsert_NewTableName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad <em>Snowflake Bulk Load</em>}'.
	 * @generated
	 */
	EClass getSnowflakeBulkLoad();

	/**
	 * Returns the meta object for the attribute '<em>Stage Type</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_StageType();

	/**
	 * Returns the meta object for the attribute '<em>Validation Mode</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_ValidationMode();

	/**
	 * Returns the meta object for the attribute '<em>Named Stage</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_NamedStage();

	/**
	 * Returns the meta object for the attribute '<em>Purge Stage Files</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_PurgeStageFiles();

	/**
	 * Returns the meta object for the attribute '<em>On Error</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_OnError();

	/**
	 * Returns the meta object for the attribute '<em>Error Count For Skip File</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_ErrorCountForSkipFile();

	/**
	 * Returns the meta object for the attribute '<em>Error Percentage For Skip File</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_ErrorPercentageForSkipFile();

	/**
	 * Returns the meta object for the attribute '<em>File Format</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_FileFormat();

	/**
	 * Returns the meta object for the attribute '<em>Create Table From Schema</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_CreateTableFromSchema();

	/**
	 * Returns the meta object for the attribute '<em>New Table Name</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_NewTableName();

	/**
	 * Returns the meta object for the attribute '<em>Compress Data</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_CompressData();

	/**
	 * Returns the meta object for the attribute '<em>Merge</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_Merge();

	/**
	 * Returns the meta object for the attribute '<em>Merge On Columns</em>'.
	 * @generated
	 */
	EAttribute getSnowflakeBulkLoad_MergeOnColumns();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	SnowflakepaletteFactory getSnowflakepaletteFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl <em>Snowflake Palette</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_PALETTE = eINSTANCE.getSnowflakePalette();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__CONNECTION_REFERENCE = eINSTANCE.getSnowflakePalette_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Database</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__DATABASE = eINSTANCE.getSnowflakePalette_Database();

		/**
		 * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__SCHEMA = eINSTANCE.getSnowflakePalette_Schema();

		/**
		 * The meta object literal for the '<em><b>Sr Catalog</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__SR_CATALOG = eINSTANCE.getSnowflakePalette_SrCatalog();

		/**
		 * The meta object literal for the '<em><b>Entity</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__ENTITY = eINSTANCE.getSnowflakePalette_Entity();

		/**
		 * The meta object literal for the '<em><b>Sql Statement</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__SQL_STATEMENT = eINSTANCE.getSnowflakePalette_SqlStatement();

		/**
		 * The meta object literal for the '<em><b>Column List</b></em>' reference feature.
		 * @generated
		 */
		EReference SNOWFLAKE_PALETTE__COLUMN_LIST = eINSTANCE.getSnowflakePalette_ColumnList();

		/**
		 * The meta object literal for the '<em><b>Prepared Parameters</b></em>' reference feature.
		 * @generated
		 */
		EReference SNOWFLAKE_PALETTE__PREPARED_PARAMETERS = eINSTANCE.getSnowflakePalette_PreparedParameters();

		/**
		 * The meta object literal for the '<em><b>Time Out</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__TIME_OUT = eINSTANCE.getSnowflakePalette_TimeOut();

		/**
		 * The meta object literal for the '<em><b>Empty String As NULL</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL = eINSTANCE.getSnowflakePalette_EmptyStringAsNULL();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeQueryImpl <em>Snowflake Query</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_QUERY = eINSTANCE.getSnowflakeQuery();

		/**
		 * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_QUERY__MAX_ROWS = eINSTANCE.getSnowflakeQuery_MaxRows();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeDeleteImpl <em>Snowflake Delete</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_DELETE = eINSTANCE.getSnowflakeDelete();

		/**
		 * The meta object literal for the '<em><b>Merge</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_DELETE__MERGE = eINSTANCE.getSnowflakeDelete_Merge();

		/**
		 * The meta object literal for the '<em><b>Merge On Columns</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_DELETE__MERGE_ON_COLUMNS = eINSTANCE.getSnowflakeDelete_MergeOnColumns();

		/**
		 * The meta object literal for the '<em><b>Create Table If Not Exists</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_DELETE__CREATE_TABLE_IF_NOT_EXISTS = eINSTANCE.getSnowflakeDelete_CreateTableIfNotExists();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.PreparedParameterTypeImpl <em>Prepared Parameter Type</em>}' class.
		 * @generated
		 */
		EClass PREPARED_PARAMETER_TYPE = eINSTANCE.getPreparedParameterType();

		/**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PREPARED_PARAMETER_TYPE__PARAMETER_NAME = eINSTANCE.getPreparedParameterType_ParameterName();

		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE = eINSTANCE.getPreparedParameterType_DataType();

		/**
		 * The meta object literal for the '<em><b>Data Type Display Value</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = eINSTANCE.getPreparedParameterType_DataTypeDisplayValue();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.EntityColumnImpl <em>Entity Column</em>}' class.
		 * @generated
		 */
		EClass ENTITY_COLUMN = eINSTANCE.getEntityColumn();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NAME = eINSTANCE.getEntityColumn_Name();

		/**
		 * The meta object literal for the '<em><b>Datatype</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE = eINSTANCE.getEntityColumn_Datatype();

		/**
		 * The meta object literal for the '<em><b>Datatype Int Value</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DATATYPE_INT_VALUE = eINSTANCE.getEntityColumn_DatatypeIntValue();

		/**
		 * The meta object literal for the '<em><b>Primarykey</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__PRIMARYKEY = eINSTANCE.getEntityColumn_Primarykey();

		/**
		 * The meta object literal for the '<em><b>Not Null</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__NOT_NULL = eINSTANCE.getEntityColumn_NotNull();

		/**
		 * The meta object literal for the '<em><b>Dimension</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__DIMENSION = eINSTANCE.getEntityColumn_Dimension();

		/**
		 * The meta object literal for the '<em><b>Selected</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__SELECTED = eINSTANCE.getEntityColumn_Selected();

		/**
		 * The meta object literal for the '<em><b>Parameter</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__PARAMETER = eINSTANCE.getEntityColumn_Parameter();

		/**
		 * The meta object literal for the '<em><b>Values</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute ENTITY_COLUMN__VALUES = eINSTANCE.getEntityColumn_Values();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl <em>Snowflake Update</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_UPDATE = eINSTANCE.getSnowflakeUpdate();

		/**
		 * The meta object literal for the '<em><b>Merge</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_UPDATE__MERGE = eINSTANCE.getSnowflakeUpdate_Merge();

		/**
		 * The meta object literal for the '<em><b>Merge On Columns</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_UPDATE__MERGE_ON_COLUMNS = eINSTANCE.getSnowflakeUpdate_MergeOnColumns();

		/**
		 * The meta object literal for the '<em><b>Create Table If Not Exists</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_UPDATE__CREATE_TABLE_IF_NOT_EXISTS = eINSTANCE.getSnowflakeUpdate_CreateTableIfNotExists();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeInsertImpl <em>Snowflake Insert</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_INSERT = eINSTANCE.getSnowflakeInsert();

		/**
		 * The meta object literal for the '<em><b>Batch Size</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__BATCH_SIZE = eINSTANCE.getSnowflakeInsert_BatchSize();

		/**
		 * The meta object literal for the '<em><b>Fault On Batch Failure</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__FAULT_ON_BATCH_FAILURE = eINSTANCE.getSnowflakeInsert_FaultOnBatchFailure();

		/**
		 * The meta object literal for the '<em><b>Merge</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__MERGE = eINSTANCE.getSnowflakeInsert_Merge();

		/**
		 * The meta object literal for the '<em><b>Merge On Columns</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__MERGE_ON_COLUMNS = eINSTANCE.getSnowflakeInsert_MergeOnColumns();

		/**
		 * The meta object literal for the '<em><b>Create Table From Schema</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__CREATE_TABLE_FROM_SCHEMA = eINSTANCE.getSnowflakeInsert_CreateTableFromSchema();

		/**
		 * The meta object literal for the '<em><b>New Table Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_INSERT__NEW_TABLE_NAME = eINSTANCE.getSnowflakeInsert_NewTableName();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeBulkLoadImpl <em>Snowflake Bulk Load</em>}' class.
		 * @generated
		 */
		EClass SNOWFLAKE_BULK_LOAD = eINSTANCE.getSnowflakeBulkLoad();

		/**
		 * The meta object literal for the '<em><b>Stage Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__STAGE_TYPE = eINSTANCE.getSnowflakeBulkLoad_StageType();

		/**
		 * The meta object literal for the '<em><b>Validation Mode</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__VALIDATION_MODE = eINSTANCE.getSnowflakeBulkLoad_ValidationMode();

		/**
		 * The meta object literal for the '<em><b>Named Stage</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__NAMED_STAGE = eINSTANCE.getSnowflakeBulkLoad_NamedStage();

		/**
		 * The meta object literal for the '<em><b>Purge Stage Files</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__PURGE_STAGE_FILES = eINSTANCE.getSnowflakeBulkLoad_PurgeStageFiles();

		/**
		 * The meta object literal for the '<em><b>On Error</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__ON_ERROR = eINSTANCE.getSnowflakeBulkLoad_OnError();

		/**
		 * The meta object literal for the '<em><b>Error Count For Skip File</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__ERROR_COUNT_FOR_SKIP_FILE = eINSTANCE.getSnowflakeBulkLoad_ErrorCountForSkipFile();

		/**
		 * The meta object literal for the '<em><b>Error Percentage For Skip File</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__ERROR_PERCENTAGE_FOR_SKIP_FILE = eINSTANCE.getSnowflakeBulkLoad_ErrorPercentageForSkipFile();

		/**
		 * The meta object literal for the '<em><b>File Format</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__FILE_FORMAT = eINSTANCE.getSnowflakeBulkLoad_FileFormat();

		/**
		 * The meta object literal for the '<em><b>Create Table From Schema</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__CREATE_TABLE_FROM_SCHEMA = eINSTANCE.getSnowflakeBulkLoad_CreateTableFromSchema();

		/**
		 * The meta object literal for the '<em><b>New Table Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__NEW_TABLE_NAME = eINSTANCE.getSnowflakeBulkLoad_NewTableName();

		/**
		 * The meta object literal for the '<em><b>Compress Data</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__COMPRESS_DATA = eINSTANCE.getSnowflakeBulkLoad_CompressData();

		/**
		 * The meta object literal for the '<em><b>Merge</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__MERGE = eINSTANCE.getSnowflakeBulkLoad_Merge();

		/**
		 * The meta object literal for the '<em><b>Merge On Columns</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SNOWFLAKE_BULK_LOAD__MERGE_ON_COLUMNS = eINSTANCE.getSnowflakeBulkLoad_MergeOnColumns();
	}

} //SnowflakepalettePackage
