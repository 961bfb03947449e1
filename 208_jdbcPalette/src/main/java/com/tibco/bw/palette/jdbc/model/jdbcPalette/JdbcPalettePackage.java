package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JdbcPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JdbcPalettePackage extends EPackage
{

	/**
	 * The package name.
	 */
	String eNAME = "jdbcPalette";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/jdbc";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "jdbcPalette";

	/**
	 * The singleton instance of the package.
	 */
	JdbcPalettePackage eINSTANCE = JdbcPalettePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl <em>JDBC Call Procedure Activity</em>}' class.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY = 0;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__SHARED_RESOURCE_PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__SCHEMA = 1;

	/**
	 * The feature id for the '<em><b>Catalog Or Package</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__CATALOG_OR_PACKAGE = 2;

	/**
	 * The feature id for the '<em><b>Procedure Or Function Name</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__PROCEDURE_OR_FUNCTION_NAME = 3;

	/**
	 * The feature id for the '<em><b>Max Rows</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__MAX_ROWS = 4;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__TIMEOUT = 5;

	/**
	 * The feature id for the '<em><b>Prepared Paramters</b></em>' containment reference list.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__PREPARED_PARAMTERS = 6;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_TX = 7;

	/**
	 * The feature id for the '<em><b>Interpret Empty String As Null</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 8;

	/**
	 * The feature id for the '<em><b>Result Setuse Schemas</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__RESULT_SETUSE_SCHEMAS = 9;

	/**
	 * The feature id for the '<em><b>Objects</b></em>' containment reference.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__OBJECTS = 10;

	/**
	 * The feature id for the '<em><b>Arrays</b></em>' containment reference.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__ARRAYS = 11;

	/**
	 * The feature id for the '<em><b>Resultset Meta Data</b></em>' containment reference.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__RESULTSET_META_DATA = 12;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__THREAD_POOL = 13;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_SR = 14;

	/**
	 * The feature id for the '<em><b>Allow Invalid Chars</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__ALLOW_INVALID_CHARS = 15;

	/**
	 * The feature id for the '<em><b>Override Data Type Schema RT</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_DATA_TYPE_SCHEMA_RT = 16;

	/**
	 * The feature id for the '<em><b>Use Nil</b></em>' attribute.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY__USE_NIL = 17;

	/**
	 * The number of structural features of the '<em>JDBC Call Procedure Activity</em>' class.
	 * 
	 */
	int JDBC_CALL_PROCEDURE_ACTIVITY_FEATURE_COUNT = 18;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.CallProcedurePreparedParameterImpl <em>Call Procedure Prepared Parameter</em>}' class.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER = 1;

	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Data Type Display Value</b></em>' attribute.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER__DATA_TYPE_DISPLAY_VALUE = 2;

	/**
	 * The feature id for the '<em><b>Procedure Paramter Type</b></em>' attribute.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE = 3;

	/**
	 * The number of structural features of the '<em>Call Procedure Prepared Parameter</em>' class.
	 * 
	 */
	int CALL_PROCEDURE_PREPARED_PARAMETER_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.PreparedParameterTypeImpl <em>Prepared Parameter Type</em>}' class.
	 * 
	 */
	int PREPARED_PARAMETER_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETER_TYPE__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETER_TYPE__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Data Type Display Value</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = 2;

	/**
	 * The number of structural features of the '<em>Prepared Parameter Type</em>' class.
	 * 
	 */
	int PREPARED_PARAMETER_TYPE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl <em>JDBC Statement Activity</em>}' class.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY = 3;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT = 0;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__TIMEOUT = 1;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' containment reference list.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__PREPARED_PARAMETERS = 2;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__OVERRIDE_TX = 3;

	/**
	 * The feature id for the '<em><b>Interpret Empty String As Null</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;

	/**
	 * The feature id for the '<em><b>Objects</b></em>' containment reference.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__OBJECTS = 6;

	/**
	 * The feature id for the '<em><b>Arrays</b></em>' containment reference.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__ARRAYS = 7;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__THREAD_POOL = 8;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__OVERRIDE_SR = 9;

	/**
	 * The feature id for the '<em><b>Allow Invalid Chars</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__ALLOW_INVALID_CHARS = 10;

	/**
	 * The feature id for the '<em><b>Override SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__OVERRIDE_SQLSTMT = 11;

	/**
	 * The feature id for the '<em><b>Overridden SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY__OVERRIDDEN_SQLSTMT = 12;

	/**
	 * The number of structural features of the '<em>JDBC Statement Activity</em>' class.
	 * 
	 */
	int JDBC_STATEMENT_ACTIVITY_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl <em>JDBC Query Activity</em>}' class.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY = 4;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__SQL_STATEMENT = 0;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__TIMEOUT = 1;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' containment reference list.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__PREPARED_PARAMETERS = 2;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__OVERRIDE_TX = 3;

	/**
	 * The feature id for the '<em><b>Interpret Empty String As Null</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;

	/**
	 * The feature id for the '<em><b>Objects</b></em>' containment reference.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__OBJECTS = 6;

	/**
	 * The feature id for the '<em><b>Arrays</b></em>' containment reference.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__ARRAYS = 7;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__THREAD_POOL = 8;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__OVERRIDE_SR = 9;

	/**
	 * The feature id for the '<em><b>Allow Invalid Chars</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__ALLOW_INVALID_CHARS = 10;

	/**
	 * The feature id for the '<em><b>Override SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__OVERRIDE_SQLSTMT = 11;

	/**
	 * The feature id for the '<em><b>Overridden SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__OVERRIDDEN_SQLSTMT = 12;

	/**
	 * The feature id for the '<em><b>Max Rows</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__MAX_ROWS = 13;

	/**
	 * The feature id for the '<em><b>Use Nil</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__USE_NIL = 14;

	/**
	 * The feature id for the '<em><b>Process In Subsets</b></em>' attribute.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__PROCESS_IN_SUBSETS = 15;

	/**
	 * The feature id for the '<em><b>Column Metadata</b></em>' reference.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY__COLUMN_METADATA = 16;

	/**
	 * The number of structural features of the '<em>JDBC Query Activity</em>' class.
	 * 
	 */
	int JDBC_QUERY_ACTIVITY_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCUpdateActivityImpl <em>JDBC Update Activity</em>}' class.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY = 5;

	/**
	 * The feature id for the '<em><b>Sql Statement</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__SQL_STATEMENT = 0;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__TIMEOUT = 1;

	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' containment reference list.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__PREPARED_PARAMETERS = 2;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__OVERRIDE_TX = 3;

	/**
	 * The feature id for the '<em><b>Interpret Empty String As Null</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;

	/**
	 * The feature id for the '<em><b>Objects</b></em>' containment reference.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__OBJECTS = 6;

	/**
	 * The feature id for the '<em><b>Arrays</b></em>' containment reference.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__ARRAYS = 7;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__THREAD_POOL = 8;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__OVERRIDE_SR = 9;

	/**
	 * The feature id for the '<em><b>Allow Invalid Chars</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__ALLOW_INVALID_CHARS = 10;

	/**
	 * The feature id for the '<em><b>Override SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__OVERRIDE_SQLSTMT = 11;

	/**
	 * The feature id for the '<em><b>Overridden SQLSTMT</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__OVERRIDDEN_SQLSTMT = 12;

	/**
	 * The feature id for the '<em><b>Batch Update</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__BATCH_UPDATE = 13;

	/**
	 * The feature id for the '<em><b>Upsert</b></em>' attribute.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY__UPSERT = 14;

	/**
	 * The number of structural features of the '<em>JDBC Update Activity</em>' class.
	 * 
	 */
	int JDBC_UPDATE_ACTIVITY_FEATURE_COUNT = 15;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCDalriRelImpl <em>JDBC Get Connection Activity</em>}' class.
	 * 
	 */
	int JDBC_GET_CONNECTION_ACTIVITY = 6;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int JDBC_GET_CONNECTION_ACTIVITY__SHARED_RESOURCE_PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int JDBC_GET_CONNECTION_ACTIVITY__OVERRIDE_TX = 1;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int JDBC_GET_CONNECTION_ACTIVITY__OVERRIDE_SR = 2;

	/**
	 * The number of structural features of the '<em>JDBC Get Connection Activity</em>' class.
	 * 
	 */
	int JDBC_GET_CONNECTION_ACTIVITY_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl <em>SQL Direct Activity</em>}' class.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY = 7;

	/**
	 * The feature id for the '<em><b>Shared Resource Property</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__SHARED_RESOURCE_PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__TIMEOUT = 1;

	/**
	 * The feature id for the '<em><b>Max Rows</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__MAX_ROWS = 2;

	/**
	 * The feature id for the '<em><b>Override Tx</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__OVERRIDE_TX = 3;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__THREAD_POOL = 4;

	/**
	 * The feature id for the '<em><b>Override SR</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__OVERRIDE_SR = 5;

	/**
	 * The feature id for the '<em><b>Use Nil</b></em>' attribute.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY__USE_NIL = 6;

	/**
	 * The number of structural features of the '<em>SQL Direct Activity</em>' class.
	 * 
	 */
	int SQL_DIRECT_ACTIVITY_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.DatabaseColumnInfoImpl <em>Database Column Info</em>}' class.
	 * 
	 */
	int DATABASE_COLUMN_INFO = 8;

	/**
	 * The feature id for the '<em><b>Column Name</b></em>' attribute.
	 * 
	 */
	int DATABASE_COLUMN_INFO__COLUMN_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * 
	 */
	int DATABASE_COLUMN_INFO__DATA_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Type Name</b></em>' attribute.
	 * 
	 */
	int DATABASE_COLUMN_INFO__TYPE_NAME = 2;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * 
	 */
	int DATABASE_COLUMN_INFO__STATUS = 3;

	/**
	 * The feature id for the '<em><b>Column Index</b></em>' attribute.
	 * 
	 */
	int DATABASE_COLUMN_INFO__COLUMN_INDEX = 4;

	/**
	 * The number of structural features of the '<em>Database Column Info</em>' class.
	 * 
	 */
	int DATABASE_COLUMN_INFO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.StructDescriptorImpl <em>Struct Descriptor</em>}' class.
	 * 
	 */
	int STRUCT_DESCRIPTOR = 9;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * 
	 */
	int STRUCT_DESCRIPTOR__NAME = 0;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' containment reference.
	 * 
	 */
	int STRUCT_DESCRIPTOR__ATTRIBUTES = 1;

	/**
	 * The number of structural features of the '<em>Struct Descriptor</em>' class.
	 * 
	 */
	int STRUCT_DESCRIPTOR_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ArraydescriptorImpl <em>Arraydescriptor</em>}' class.
	 * 
	 */
	int ARRAYDESCRIPTOR = 10;

	/**
	 * The feature id for the '<em><b>Simple</b></em>' attribute.
	 * 
	 */
	int ARRAYDESCRIPTOR__SIMPLE = 0;

	/**
	 * The feature id for the '<em><b>Array Type</b></em>' attribute.
	 * 
	 */
	int ARRAYDESCRIPTOR__ARRAY_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Base Type</b></em>' attribute.
	 * 
	 */
	int ARRAYDESCRIPTOR__BASE_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Base Name</b></em>' attribute.
	 * 
	 */
	int ARRAYDESCRIPTOR__BASE_NAME = 3;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * 
	 */
	int ARRAYDESCRIPTOR__NAME = 4;

	/**
	 * The number of structural features of the '<em>Arraydescriptor</em>' class.
	 * 
	 */
	int ARRAYDESCRIPTOR_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ResultSetImpl <em>Result Set</em>}' class.
	 * 
	 */
	int RESULT_SET = 11;

	/**
	 * The feature id for the '<em><b>Columns</b></em>' containment reference list.
	 * 
	 */
	int RESULT_SET__COLUMNS = 0;

	/**
	 * The feature id for the '<em><b>Update Count</b></em>' attribute.
	 * 
	 */
	int RESULT_SET__UPDATE_COUNT = 1;

	/**
	 * The number of structural features of the '<em>Result Set</em>' class.
	 * 
	 */
	int RESULT_SET_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality <em>Database Columns Cardinality</em>}' enum.
	 * 
	 */
	int DATABASE_COLUMNS_CARDINALITY = 12;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity <em>JDBC Call Procedure Activity</em>}'.
	 * 
	 * @return The meta object for class 'JDBC Call Procedure Activity'.
	 */
	EClass getJDBCCallProcedureActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getSharedResourceProperty <em>Shared Resource Property</em>}'.
	 * 
	 * @return The meta object for the attribute 'Shared Resource Property'.
	 */
	EAttribute getJDBCCallProcedureActivity_SharedResourceProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getSchema <em>Schema</em>}'.
	 * 
	 * @return The meta object for the attribute 'Schema'.
	 */
	EAttribute getJDBCCallProcedureActivity_Schema();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getCatalogOrPackage <em>Catalog Or Package</em>}'.
	 * 
	 * @return The meta object for the attribute 'Catalog Or Package'.
	 */
	EAttribute getJDBCCallProcedureActivity_CatalogOrPackage();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getProcedureOrFunctionName <em>Procedure Or Function Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Procedure Or Function Name'.
	 */
	EAttribute getJDBCCallProcedureActivity_ProcedureOrFunctionName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getMaxRows <em>Max Rows</em>}'.
	 * 
	 * @return The meta object for the attribute 'Max Rows'.
	 */
	EAttribute getJDBCCallProcedureActivity_MaxRows();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getTimeout <em>Timeout</em>}'.
	 * 
	 * @return The meta object for the attribute 'Timeout'.
	 */
	EAttribute getJDBCCallProcedureActivity_Timeout();

	/**
	 * Returns the meta object for the reference list '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getPreparedParamters <em>Prepared Paramters</em>}'.
	 * 
	 * @return The meta object for the reference list 'Prepared Paramters'.
	 */
	EReference getJDBCCallProcedureActivity_PreparedParamters();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getOverrideTx <em>Override Tx</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override Tx'.
	 */
	EAttribute getJDBCCallProcedureActivity_OverrideTx();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getInterpretEmptyStringAsNull <em>Interpret Empty String As Null</em>}'.
	 * 
	 * @return The meta object for the attribute 'Interpret Empty String As Null'.
	 */
	EAttribute getJDBCCallProcedureActivity_InterpretEmptyStringAsNull();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getResultSetuseSchemas <em>Result Setuse Schemas</em>}'.
	 * 
	 * @return The meta object for the attribute 'Result Setuse Schemas'.
	 */
	EAttribute getJDBCCallProcedureActivity_ResultSetuseSchemas();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getObjects <em>Objects</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Objects'.
	 */
	EReference getJDBCCallProcedureActivity_Objects();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getArrays <em>Arrays</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Arrays'.
	 */
	EReference getJDBCCallProcedureActivity_Arrays();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getResultsetMetaData <em>Resultset Meta Data</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Resultset Meta Data'.
	 */
	EReference getJDBCCallProcedureActivity_ResultsetMetaData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getThreadPool <em>Thread Pool</em>}'.
	 * 
	 * @return The meta object for the attribute 'Thread Pool'.
	 */
	EAttribute getJDBCCallProcedureActivity_ThreadPool();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getOverrideSR <em>Override SR</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override SR'.
	 */
	EAttribute getJDBCCallProcedureActivity_OverrideSR();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#isAllowInvalidChars <em>Allow Invalid Chars</em>}'.
	 * 
	 * @return The meta object for the attribute 'Allow Invalid Chars'.
	 */
	EAttribute getJDBCCallProcedureActivity_AllowInvalidChars();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#isOverrideDataTypeSchemaRT <em>Override Data Type Schema RT</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override Data Type Schema RT'.
	 */
	EAttribute getJDBCCallProcedureActivity_OverrideDataTypeSchemaRT();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity#getUseNil <em>Use Nil</em>}'.
	 * 
	 * @return The meta object for the attribute 'Use Nil'.
	 */
	EAttribute getJDBCCallProcedureActivity_UseNil();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter <em>Call Procedure Prepared Parameter</em>}'.
	 * 
	 * @return The meta object for class 'Call Procedure Prepared Parameter'.
	 */
	EClass getCallProcedurePreparedParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter#getProcedureParamterType <em>Procedure Paramter Type</em>}'.
	 * 
	 * @return The meta object for the attribute 'Procedure Paramter Type'.
	 */
	EAttribute getCallProcedurePreparedParameter_ProcedureParamterType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType <em>Prepared Parameter Type</em>}'.
	 * 
	 * @return The meta object for class 'Prepared Parameter Type'.
	 */
	EClass getPreparedParameterType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType#getParameterName <em>Parameter Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Parameter Name'.
	 */
	EAttribute getPreparedParameterType_ParameterName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType#getDataType <em>Data Type</em>}'.
	 * 
	 * @return The meta object for the attribute 'Data Type'.
	 */
	EAttribute getPreparedParameterType_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType#getDataTypeDisplayValue <em>Data Type Display Value</em>}'.
	 * 
	 * @return The meta object for the attribute 'Data Type Display Value'.
	 */
	EAttribute getPreparedParameterType_DataTypeDisplayValue();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity <em>JDBC Statement Activity</em>}'.
	 * 
	 * @return The meta object for class 'JDBC Statement Activity'.
	 */
	EClass getJDBCStatementActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getSqlStatement <em>Sql Statement</em>}'.
	 * 
	 * @return The meta object for the attribute 'Sql Statement'.
	 */
	EAttribute getJDBCStatementActivity_SqlStatement();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getTimeout <em>Timeout</em>}'.
	 * 
	 * @return The meta object for the attribute 'Timeout'.
	 */
	EAttribute getJDBCStatementActivity_Timeout();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getPreparedParameters <em>Prepared Parameters</em>}'.
	 * 
	 * @return The meta object for the containment reference list 'Prepared Parameters'.
	 */
	EReference getJDBCStatementActivity_PreparedParameters();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getOverrideTx <em>Override Tx</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override Tx'.
	 */
	EAttribute getJDBCStatementActivity_OverrideTx();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getInterpretEmptyStringAsNull <em>Interpret Empty String As Null</em>}'.
	 * 
	 * @return The meta object for the attribute 'Interpret Empty String As Null'.
	 */
	EAttribute getJDBCStatementActivity_InterpretEmptyStringAsNull();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getSharedResourceProperty <em>Shared Resource Property</em>}'.
	 * 
	 * @return The meta object for the attribute 'Shared Resource Property'.
	 */
	EAttribute getJDBCStatementActivity_SharedResourceProperty();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getObjects <em>Objects</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Objects'.
	 */
	EReference getJDBCStatementActivity_Objects();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getArrays <em>Arrays</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Arrays'.
	 */
	EReference getJDBCStatementActivity_Arrays();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getThreadPool <em>Thread Pool</em>}'.
	 * 
	 * @return The meta object for the attribute 'Thread Pool'.
	 */
	EAttribute getJDBCStatementActivity_ThreadPool();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getOverrideSR <em>Override SR</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override SR'.
	 */
	EAttribute getJDBCStatementActivity_OverrideSR();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#isAllowInvalidChars <em>Allow Invalid Chars</em>}'.
	 * 
	 * @return The meta object for the attribute 'Allow Invalid Chars'.
	 */
	EAttribute getJDBCStatementActivity_AllowInvalidChars();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#isOverrideSQLSTMT <em>Override SQLSTMT</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override SQLSTMT'.
	 */
	EAttribute getJDBCStatementActivity_OverrideSQLSTMT();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity#getOverriddenSQLSTMT <em>Overridden SQLSTMT</em>}'.
	 * 
	 * @return The meta object for the attribute 'Overridden SQLSTMT'.
	 */
	EAttribute getJDBCStatementActivity_OverriddenSQLSTMT();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity <em>JDBC Query Activity</em>}'.
	 * 
	 * @return The meta object for class 'JDBC Query Activity'.
	 */
	EClass getJDBCQueryActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity#getMaxRows <em>Max Rows</em>}'.
	 * 
	 * @return The meta object for the attribute 'Max Rows'.
	 */
	EAttribute getJDBCQueryActivity_MaxRows();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity#getUseNil <em>Use Nil</em>}'.
	 * 
	 * @return The meta object for the attribute 'Use Nil'.
	 */
	EAttribute getJDBCQueryActivity_UseNil();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity#isProcessInSubsets <em>Process In Subsets</em>}'.
	 * 
	 * @return The meta object for the attribute 'Process In Subsets'.
	 */
	EAttribute getJDBCQueryActivity_ProcessInSubsets();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity#getColumnMetadata <em>Column Metadata</em>}'.
	 * 
	 * @return The meta object for the reference 'Column Metadata'.
	 */
	EReference getJDBCQueryActivity_ColumnMetadata();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity <em>JDBC Update Activity</em>}'.
	 * 
	 * @return The meta object for class 'JDBC Update Activity'.
	 */
	EClass getJDBCUpdateActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity#isBatchUpdate <em>Batch Update</em>}'.
	 * 
	 * @return The meta object for the attribute 'Batch Update'.
	 */
	EAttribute getJDBCUpdateActivity_BatchUpdate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity#isUpsert <em>Upsert</em>}'.
	 * 
	 * @return The meta object for the attribute 'Upsert'.
	 */
	EAttribute getJDBCUpdateActivity_Upsert();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel <em>JDBC Get Connection Activity</em>}'.
	 * 
	 * @return The meta object for class 'JDBC Get Connection Activity'.
	 */
	EClass getJDBCDalriRel();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel#getSharedResourceProperty <em>Shared Resource Property</em>}'.
	 * 
	 * @return The meta object for the attribute 'Shared Resource Property'.
	 */
	EAttribute getJDBCDalriRel_SharedResourceProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel#getOverrideTx <em>Override Tx</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override Tx'.
	 */
	EAttribute getJDBCDalriRel_OverrideTx();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel#getOverrideSR <em>Override SR</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override SR'.
	 */
	EAttribute getJDBCDalriRel_OverrideSR();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity <em>SQL Direct Activity</em>}'.
	 * 
	 * @return The meta object for class 'SQL Direct Activity'.
	 */
	EClass getSQLDirectActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getSharedResourceProperty <em>Shared Resource Property</em>}'.
	 * 
	 * @return The meta object for the attribute 'Shared Resource Property'.
	 */
	EAttribute getSQLDirectActivity_SharedResourceProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getTimeout <em>Timeout</em>}'.
	 * 
	 * @return The meta object for the attribute 'Timeout'.
	 */
	EAttribute getSQLDirectActivity_Timeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getMaxRows <em>Max Rows</em>}'.
	 * 
	 * @return The meta object for the attribute 'Max Rows'.
	 */
	EAttribute getSQLDirectActivity_MaxRows();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getOverrideTx <em>Override Tx</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override Tx'.
	 */
	EAttribute getSQLDirectActivity_OverrideTx();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getThreadPool <em>Thread Pool</em>}'.
	 * 
	 * @return The meta object for the attribute 'Thread Pool'.
	 */
	EAttribute getSQLDirectActivity_ThreadPool();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getOverrideSR <em>Override SR</em>}'.
	 * 
	 * @return The meta object for the attribute 'Override SR'.
	 */
	EAttribute getSQLDirectActivity_OverrideSR();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity#getUseNil <em>Use Nil</em>}'.
	 * 
	 * @return The meta object for the attribute 'Use Nil'.
	 */
	EAttribute getSQLDirectActivity_UseNil();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo <em>Database Column Info</em>}'.
	 * 
	 * @return The meta object for class 'Database Column Info'.
	 */
	EClass getDatabaseColumnInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo#getColumnName <em>Column Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Column Name'.
	 */
	EAttribute getDatabaseColumnInfo_ColumnName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo#getDataType <em>Data Type</em>}'.
	 * 
	 * @return The meta object for the attribute 'Data Type'.
	 */
	EAttribute getDatabaseColumnInfo_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo#getTypeName <em>Type Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Type Name'.
	 */
	EAttribute getDatabaseColumnInfo_TypeName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo#getStatus <em>Status</em>}'.
	 * 
	 * @return The meta object for the attribute 'Status'.
	 */
	EAttribute getDatabaseColumnInfo_Status();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo#getColumnIndex <em>Column Index</em>}'.
	 * 
	 * @return The meta object for the attribute 'Column Index'.
	 */
	EAttribute getDatabaseColumnInfo_ColumnIndex();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor <em>Struct Descriptor</em>}'.
	 * 
	 * @return The meta object for class 'Struct Descriptor'.
	 */
	EClass getStructDescriptor();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor#getName <em>Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Name'.
	 */
	EAttribute getStructDescriptor_Name();

	/**
	 * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor#getAttributes <em>Attributes</em>}'.
	 * 
	 * @return The meta object for the containment reference 'Attributes'.
	 */
	EReference getStructDescriptor_Attributes();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor <em>Arraydescriptor</em>}'.
	 * 
	 * @return The meta object for class 'Arraydescriptor'.
	 */
	EClass getArraydescriptor();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor#getSimple <em>Simple</em>}'.
	 * 
	 * @return The meta object for the attribute 'Simple'.
	 */
	EAttribute getArraydescriptor_Simple();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor#getArrayType <em>Array Type</em>}'.
	 * 
	 * @return The meta object for the attribute 'Array Type'.
	 */
	EAttribute getArraydescriptor_ArrayType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor#getBaseType <em>Base Type</em>}'.
	 * 
	 * @return The meta object for the attribute 'Base Type'.
	 */
	EAttribute getArraydescriptor_BaseType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor#getBaseName <em>Base Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Base Name'.
	 */
	EAttribute getArraydescriptor_BaseName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor#getName <em>Name</em>}'.
	 * 
	 * @return The meta object for the attribute 'Name'.
	 */
	EAttribute getArraydescriptor_Name();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet <em>Result Set</em>}'.
	 * 
	 * @return The meta object for class 'Result Set'.
	 */
	EClass getResultSet();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet#getColumns <em>Columns</em>}'.
	 * 
	 * @return The meta object for the containment reference list 'Columns'.
	 */
	EReference getResultSet_Columns();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet#getUpdateCount <em>Update Count</em>}'.
	 * 
	 * @return The meta object for the attribute 'Update Count'.
	 */
	EAttribute getResultSet_UpdateCount();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality <em>Database Columns Cardinality</em>}'.
	 * 
	 * @return The meta object for enum 'Database Columns Cardinality'.
	 */
	EEnum getDatabaseColumnsCardinality();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return The factory that creates the instances of the model.
	 */
	JdbcPaletteFactory getJdbcPaletteFactory();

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
	 * 
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl <em>JDBC Call Procedure Activity</em>}' class.
		 * 
		 */
		EClass JDBC_CALL_PROCEDURE_ACTIVITY = eINSTANCE.getJDBCCallProcedureActivity();

		/**
		 * The meta object literal for the '<em><b>Shared Resource Property</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__SHARED_RESOURCE_PROPERTY = eINSTANCE.getJDBCCallProcedureActivity_SharedResourceProperty();

		/**
		 * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__SCHEMA = eINSTANCE.getJDBCCallProcedureActivity_Schema();

		/**
		 * The meta object literal for the '<em><b>Catalog Or Package</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__CATALOG_OR_PACKAGE = eINSTANCE.getJDBCCallProcedureActivity_CatalogOrPackage();

		/**
		 * The meta object literal for the '<em><b>Procedure Or Function Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__PROCEDURE_OR_FUNCTION_NAME = eINSTANCE.getJDBCCallProcedureActivity_ProcedureOrFunctionName();

		/**
		 * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__MAX_ROWS = eINSTANCE.getJDBCCallProcedureActivity_MaxRows();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__TIMEOUT = eINSTANCE.getJDBCCallProcedureActivity_Timeout();

		/**
		 * The meta object literal for the '<em><b>Prepared Paramters</b></em>' reference list feature.
		 * 
		 */
		EReference JDBC_CALL_PROCEDURE_ACTIVITY__PREPARED_PARAMTERS = eINSTANCE.getJDBCCallProcedureActivity_PreparedParamters();

		/**
		 * The meta object literal for the '<em><b>Override Tx</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_TX = eINSTANCE.getJDBCCallProcedureActivity_OverrideTx();

		/**
		 * The meta object literal for the '<em><b>Interpret Empty String As Null</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = eINSTANCE.getJDBCCallProcedureActivity_InterpretEmptyStringAsNull();

		/**
		 * The meta object literal for the '<em><b>Result Setuse Schemas</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__RESULT_SETUSE_SCHEMAS = eINSTANCE.getJDBCCallProcedureActivity_ResultSetuseSchemas();

		/**
		 * The meta object literal for the '<em><b>Objects</b></em>' containment reference feature.
		 * 
		 */
		EReference JDBC_CALL_PROCEDURE_ACTIVITY__OBJECTS = eINSTANCE.getJDBCCallProcedureActivity_Objects();

		/**
		 * The meta object literal for the '<em><b>Arrays</b></em>' containment reference feature.
		 * 
		 */
		EReference JDBC_CALL_PROCEDURE_ACTIVITY__ARRAYS = eINSTANCE.getJDBCCallProcedureActivity_Arrays();

		/**
		 * The meta object literal for the '<em><b>Resultset Meta Data</b></em>' containment reference feature.
		 * 
		 */
		EReference JDBC_CALL_PROCEDURE_ACTIVITY__RESULTSET_META_DATA = eINSTANCE.getJDBCCallProcedureActivity_ResultsetMetaData();

		/**
		 * The meta object literal for the '<em><b>Thread Pool</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__THREAD_POOL = eINSTANCE.getJDBCCallProcedureActivity_ThreadPool();

		/**
		 * The meta object literal for the '<em><b>Override SR</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_SR = eINSTANCE.getJDBCCallProcedureActivity_OverrideSR();

		/**
		 * The meta object literal for the '<em><b>Allow Invalid Chars</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__ALLOW_INVALID_CHARS = eINSTANCE.getJDBCCallProcedureActivity_AllowInvalidChars();

		/**
		 * The meta object literal for the '<em><b>Override Data Type Schema RT</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__OVERRIDE_DATA_TYPE_SCHEMA_RT = eINSTANCE.getJDBCCallProcedureActivity_OverrideDataTypeSchemaRT();

		/**
		 * The meta object literal for the '<em><b>Use Nil</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_CALL_PROCEDURE_ACTIVITY__USE_NIL = eINSTANCE.getJDBCCallProcedureActivity_UseNil();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.CallProcedurePreparedParameterImpl <em>Call Procedure Prepared Parameter</em>}' class.
		 * 
		 */
		EClass CALL_PROCEDURE_PREPARED_PARAMETER = eINSTANCE.getCallProcedurePreparedParameter();

		/**
		 * The meta object literal for the '<em><b>Procedure Paramter Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute CALL_PROCEDURE_PREPARED_PARAMETER__PROCEDURE_PARAMTER_TYPE = eINSTANCE.getCallProcedurePreparedParameter_ProcedureParamterType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.PreparedParameterTypeImpl <em>Prepared Parameter Type</em>}' class.
		 * 
		 */
		EClass PREPARED_PARAMETER_TYPE = eINSTANCE.getPreparedParameterType();

		/**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETER_TYPE__PARAMETER_NAME = eINSTANCE.getPreparedParameterType_ParameterName();

		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE = eINSTANCE.getPreparedParameterType_DataType();

		/**
		 * The meta object literal for the '<em><b>Data Type Display Value</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = eINSTANCE.getPreparedParameterType_DataTypeDisplayValue();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl <em>JDBC Statement Activity</em>}' class.
		 * 
		 */
		EClass JDBC_STATEMENT_ACTIVITY = eINSTANCE.getJDBCStatementActivity();

		/**
		 * The meta object literal for the '<em><b>Sql Statement</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT = eINSTANCE.getJDBCStatementActivity_SqlStatement();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__TIMEOUT = eINSTANCE.getJDBCStatementActivity_Timeout();

		/**
		 * The meta object literal for the '<em><b>Prepared Parameters</b></em>' containment reference list feature.
		 * 
		 */
		EReference JDBC_STATEMENT_ACTIVITY__PREPARED_PARAMETERS = eINSTANCE.getJDBCStatementActivity_PreparedParameters();

		/**
		 * The meta object literal for the '<em><b>Override Tx</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__OVERRIDE_TX = eINSTANCE.getJDBCStatementActivity_OverrideTx();

		/**
		 * The meta object literal for the '<em><b>Interpret Empty String As Null</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = eINSTANCE.getJDBCStatementActivity_InterpretEmptyStringAsNull();

		/**
		 * The meta object literal for the '<em><b>Shared Resource Property</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY = eINSTANCE.getJDBCStatementActivity_SharedResourceProperty();

		/**
		 * The meta object literal for the '<em><b>Objects</b></em>' containment reference feature.
		 * 
		 */
		EReference JDBC_STATEMENT_ACTIVITY__OBJECTS = eINSTANCE.getJDBCStatementActivity_Objects();

		/**
		 * The meta object literal for the '<em><b>Arrays</b></em>' containment reference feature.
		 * 
		 */
		EReference JDBC_STATEMENT_ACTIVITY__ARRAYS = eINSTANCE.getJDBCStatementActivity_Arrays();

		/**
		 * The meta object literal for the '<em><b>Thread Pool</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__THREAD_POOL = eINSTANCE.getJDBCStatementActivity_ThreadPool();

		/**
		 * The meta object literal for the '<em><b>Override SR</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__OVERRIDE_SR = eINSTANCE.getJDBCStatementActivity_OverrideSR();

		/**
		 * The meta object literal for the '<em><b>Allow Invalid Chars</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__ALLOW_INVALID_CHARS = eINSTANCE.getJDBCStatementActivity_AllowInvalidChars();

		/**
		 * The meta object literal for the '<em><b>Override SQLSTMT</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__OVERRIDE_SQLSTMT = eINSTANCE.getJDBCStatementActivity_OverrideSQLSTMT();

		/**
		 * The meta object literal for the '<em><b>Overridden SQLSTMT</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_STATEMENT_ACTIVITY__OVERRIDDEN_SQLSTMT = eINSTANCE.getJDBCStatementActivity_OverriddenSQLSTMT();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl <em>JDBC Query Activity</em>}' class.
		 * 
		 */
		EClass JDBC_QUERY_ACTIVITY = eINSTANCE.getJDBCQueryActivity();

		/**
		 * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_QUERY_ACTIVITY__MAX_ROWS = eINSTANCE.getJDBCQueryActivity_MaxRows();

		/**
		 * The meta object literal for the '<em><b>Use Nil</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_QUERY_ACTIVITY__USE_NIL = eINSTANCE.getJDBCQueryActivity_UseNil();

		/**
		 * The meta object literal for the '<em><b>Process In Subsets</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_QUERY_ACTIVITY__PROCESS_IN_SUBSETS = eINSTANCE.getJDBCQueryActivity_ProcessInSubsets();

		/**
		 * The meta object literal for the '<em><b>Column Metadata</b></em>' reference feature.
		 *
		 */
		EReference JDBC_QUERY_ACTIVITY__COLUMN_METADATA = eINSTANCE.getJDBCQueryActivity_ColumnMetadata();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCUpdateActivityImpl <em>JDBC Update Activity</em>}' class.
		 * 
		 */
		EClass JDBC_UPDATE_ACTIVITY = eINSTANCE.getJDBCUpdateActivity();

		/**
		 * The meta object literal for the '<em><b>Batch Update</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_UPDATE_ACTIVITY__BATCH_UPDATE = eINSTANCE.getJDBCUpdateActivity_BatchUpdate();

		/**
		 * The meta object literal for the '<em><b>Upsert</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_UPDATE_ACTIVITY__UPSERT = eINSTANCE.getJDBCUpdateActivity_Upsert();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCDalriRelImpl <em>JDBC Get Connection Activity</em>}' class.
		 * 
		 */
		EClass JDBC_GET_CONNECTION_ACTIVITY = eINSTANCE.getJDBCDalriRel();

		/**
		 * The meta object literal for the '<em><b>Shared Resource Property</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_GET_CONNECTION_ACTIVITY__SHARED_RESOURCE_PROPERTY = eINSTANCE.getJDBCDalriRel_SharedResourceProperty();

		/**
		 * The meta object literal for the '<em><b>Override Tx</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_GET_CONNECTION_ACTIVITY__OVERRIDE_TX = eINSTANCE.getJDBCDalriRel_OverrideTx();

		/**
		 * The meta object literal for the '<em><b>Override SR</b></em>' attribute feature.
		 * 
		 */
		EAttribute JDBC_GET_CONNECTION_ACTIVITY__OVERRIDE_SR = eINSTANCE.getJDBCDalriRel_OverrideSR();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl <em>SQL Direct Activity</em>}' class.
		 * 
		 */
		EClass SQL_DIRECT_ACTIVITY = eINSTANCE.getSQLDirectActivity();

		/**
		 * The meta object literal for the '<em><b>Shared Resource Property</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__SHARED_RESOURCE_PROPERTY = eINSTANCE.getSQLDirectActivity_SharedResourceProperty();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__TIMEOUT = eINSTANCE.getSQLDirectActivity_Timeout();

		/**
		 * The meta object literal for the '<em><b>Max Rows</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__MAX_ROWS = eINSTANCE.getSQLDirectActivity_MaxRows();

		/**
		 * The meta object literal for the '<em><b>Override Tx</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__OVERRIDE_TX = eINSTANCE.getSQLDirectActivity_OverrideTx();

		/**
		 * The meta object literal for the '<em><b>Thread Pool</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__THREAD_POOL = eINSTANCE.getSQLDirectActivity_ThreadPool();

		/**
		 * The meta object literal for the '<em><b>Override SR</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__OVERRIDE_SR = eINSTANCE.getSQLDirectActivity_OverrideSR();

		/**
		 * The meta object literal for the '<em><b>Use Nil</b></em>' attribute feature.
		 * 
		 */
		EAttribute SQL_DIRECT_ACTIVITY__USE_NIL = eINSTANCE.getSQLDirectActivity_UseNil();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.DatabaseColumnInfoImpl <em>Database Column Info</em>}' class.
		 * 
		 */
		EClass DATABASE_COLUMN_INFO = eINSTANCE.getDatabaseColumnInfo();

		/**
		 * The meta object literal for the '<em><b>Column Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute DATABASE_COLUMN_INFO__COLUMN_NAME = eINSTANCE.getDatabaseColumnInfo_ColumnName();

		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute DATABASE_COLUMN_INFO__DATA_TYPE = eINSTANCE.getDatabaseColumnInfo_DataType();

		/**
		 * The meta object literal for the '<em><b>Type Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute DATABASE_COLUMN_INFO__TYPE_NAME = eINSTANCE.getDatabaseColumnInfo_TypeName();

		/**
		 * The meta object literal for the '<em><b>Status</b></em>' attribute feature.
		 * 
		 */
		EAttribute DATABASE_COLUMN_INFO__STATUS = eINSTANCE.getDatabaseColumnInfo_Status();

		/**
		 * The meta object literal for the '<em><b>Column Index</b></em>' attribute feature.
		 * 
		 */
		EAttribute DATABASE_COLUMN_INFO__COLUMN_INDEX = eINSTANCE.getDatabaseColumnInfo_ColumnIndex();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.StructDescriptorImpl <em>Struct Descriptor</em>}' class.
		 * 
		 */
		EClass STRUCT_DESCRIPTOR = eINSTANCE.getStructDescriptor();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute STRUCT_DESCRIPTOR__NAME = eINSTANCE.getStructDescriptor_Name();

		/**
		 * The meta object literal for the '<em><b>Attributes</b></em>' containment reference feature.
		 * 
		 */
		EReference STRUCT_DESCRIPTOR__ATTRIBUTES = eINSTANCE.getStructDescriptor_Attributes();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ArraydescriptorImpl <em>Arraydescriptor</em>}' class.
		 * 
		 */
		EClass ARRAYDESCRIPTOR = eINSTANCE.getArraydescriptor();

		/**
		 * The meta object literal for the '<em><b>Simple</b></em>' attribute feature.
		 * 
		 */
		EAttribute ARRAYDESCRIPTOR__SIMPLE = eINSTANCE.getArraydescriptor_Simple();

		/**
		 * The meta object literal for the '<em><b>Array Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute ARRAYDESCRIPTOR__ARRAY_TYPE = eINSTANCE.getArraydescriptor_ArrayType();

		/**
		 * The meta object literal for the '<em><b>Base Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute ARRAYDESCRIPTOR__BASE_TYPE = eINSTANCE.getArraydescriptor_BaseType();

		/**
		 * The meta object literal for the '<em><b>Base Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute ARRAYDESCRIPTOR__BASE_NAME = eINSTANCE.getArraydescriptor_BaseName();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute ARRAYDESCRIPTOR__NAME = eINSTANCE.getArraydescriptor_Name();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ResultSetImpl <em>Result Set</em>}' class.
		 * 
		 */
		EClass RESULT_SET = eINSTANCE.getResultSet();

		/**
		 * The meta object literal for the '<em><b>Columns</b></em>' containment reference list feature.
		 * 
		 */
		EReference RESULT_SET__COLUMNS = eINSTANCE.getResultSet_Columns();

		/**
		 * The meta object literal for the '<em><b>Update Count</b></em>' attribute feature.
		 * 
		 */
		EAttribute RESULT_SET__UPDATE_COUNT = eINSTANCE.getResultSet_UpdateCount();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality <em>Database Columns Cardinality</em>}' enum.
		 * 
		 */
		EEnum DATABASE_COLUMNS_CARDINALITY = eINSTANCE.getDatabaseColumnsCardinality();

	}

} //JdbcPalettePackage
