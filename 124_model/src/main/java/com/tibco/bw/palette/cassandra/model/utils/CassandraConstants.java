package com.tibco.bw.palette.cassandra.model.utils;

/**
 * @generated
 */
public interface CassandraConstants {
	
	/**
	 * @generated
	 */
	String []TABLE_LAB_NAMES = new String []{"Parameter Name","Parameter Cardinality","Data Type/Nested Collection"};
	
	/**
	 * @generated
	 */
String[] COMMON_DATA_TYPE =new String[]{"ASCII","BIGINT","BLOB","BOOLEAN","COUNTER","DECIMAL","DOUBLE","FLOAT","INET","INT","TEXT","TIME","TIMESTAMP","UUID","TIMEUUID","VARCHAR","VARINT","SMALLINT","TINYINT","DATE"};
	
	/**
	 * @generated
	 */
	String[] CONVERT_TO_STRING = new String[]{"ASCII","INET", "TEXT","UUID", "TIMEUUID", "VARCHAR"};
	
	/**
	 * @generated
	 */
	String[] CONVERT_TO_INT = new String[]{"BIGINT", "COUNTER", "DECIMAL", "INT", "VARINT"};
	
	/**
	 * @generated
	 */
String[] COMMON_CARDINALITY_TYPE = new String[]{"REQUIRED", "OPTIONAL", "SET", "LIST", "MAP"};

	/**
	 * @generated
	 */
String[] CONSISTENCY_LEVEL =new String[]{"ALL","ANY","EACH_QUORUM","LOCAL_ONE","LOCAL_QUORUM","LOCAL_SERIAL","ONE","QUORUM","SERIAL","THREE","TWO"};
	
	/**
	 * @generated
	 */
	String INPUT = "Input"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	String Output = "Output"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	String ACTIVITY_OUTPUT_TYPE = "ActivityOutputType"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String ACTIVITY_INPUT_TYPE = "ActivityInputType"; //$NON-NLS-1$

	// Activity
	/**
	 * @generated
	 */
	String ACTIVITY_INPUT_STATEMENT = "Statement"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String ACTIVITY_SERVER_TIMEZONE = "ServerTimeZone"; //$NON-NLS-1$
	
	/**
	 * @generated
	 */
	String TRACESESSIONID = "TraceId"; //$NON-NLS-1$

	// Query
	/**
	 * @generated
	 */
	String QUERY_INPUT_PARAMETERS = "InputParameters"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_PREPARED_STATEMENT = "PreparedStatements"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_INPUT_FETCH_SIZE = "FetchSize"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_INPUT_READ_SIZE = "ReadSize"; //$NON-NLS-1$	
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_RESULTSET_INFO = "ResultSetInfo"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_QUERIED_HOST = "QueriedHost"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_HAS_MORE = "NoMore"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_ROWS = "Rows"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_ROW = "Row"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_COLUMN = "Column"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String QUERY_OUTPUT_NAME = "name"; //$NON-NLS-1$
	/**
	 * @generated
	 */	
	String QUERY_OUTPUT_VALUE = "value"; //$NON-NLS-1$

	// Update
	/**
	 * @generated
	 */
	String UPDATE_INPUT_PARAMETERS = "InputParameters"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String UPDATE_PREPARED_STATEMENT = "PreparedStatements"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String UPDATE_OUTPUT_EXECUTION_INFO = "ExecutionInfo"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String UPDATE_OUTPUT_QUERIED_HOST = "QueriedHost"; //$NON-NLS-1$
	/**
	 * @generated
	 */
	String UPDATE_OUTPUT_APPLIED = "Applied"; //$NON-NLS-1$
	
	/**
	 * @generated
	 */
	String MAP_PROPERTY_KEY = "Key"; //$NON-NLS-1$
	
	/**
	 * @generated
	 */
	String MAP_PROPERTY_VALUE = "Value"; //$NON-NLS-1$
	
	/**
	 * @generated
	 */
String[] ACTIVITY_EXCEPTIONS = new String[]{"CassandraPluginException", "DriverException"};
	
	/**
	 * @generated
	 */
	String ACTIVITY_GET_CONNECTION_OUTPUT_CONNECTION_ACCESSOR = "CassandraConnectionAccessor"; //$NON-NLS-1$
}
