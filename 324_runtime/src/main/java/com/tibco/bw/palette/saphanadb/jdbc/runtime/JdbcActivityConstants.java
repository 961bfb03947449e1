/*
 * Holds the fixed strings shared by the SAP HANA JDBC activities: the XML Schema instance pieces
 * for xsi:nil, activity and fault namespaces, activity and exception names, output node names,
 * IMPORT option keys, and SQL fragments. The SQL fragments carry their own spaces, so plain
 * concatenation yields readable SQL. For example, SELECT_CLAUSE + "A" + COMMA + "B" + FROM_CLAUSE
 * + "T" gives "SELECT A, B FROM T". Nothing here holds state; each member is a compile-time
 * constant.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime;

/**
 * <h1> JdbcActivityConstants </h1>
 * <p> Holds constants related to JDBC Activities </p>
 * 
 */
public class JdbcActivityConstants {

	/**
	 * Together with XSI_PREFIX, NIL_SUFFIX and NIL_VALUE this spells the standard attribute
	 * xsi:nil="true" in the XML Schema instance namespace, which marks an element as nil rather
	 * than empty.
	 */
	public static final String 				SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String 					XSI_PREFIX = "xsi";
	public static final String 							NIL_SUFFIX = "nil";
	public static final String 							NIL_VALUE = "true";
	public static final String				EMPTY_STRING = "";
	
	/**
	 * BaseAsyncActivity.postExecute uses this as the fault namespace for every activity whose
	 * activityType is not INSERT_FAULT_NAMESPACE.
	 */
	public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/saphanadatabasejdbcactivity";
	/**
	 * BaseAsyncActivity.postExecute compares activityType to this value with equals, so an Insert
	 * subclass must set activityType to exactly this string to get faults in the insert namespace.
	 */
	public static final String INSERT_FAULT_NAMESPACE = "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity";
	
	public static final String QUERY_ACTIVITY = "Query";
	public static final String INSERT_ACTIVITY = "Insert";
	public static final String UPDATE_ACTIVITY = "Update";
	public static final String DELETE_ACTIVITY = "Delete";
	
	public static final String JDBC_PLUGIN_EXCEPTION = "SapHanaDatabaseJdbcPluginException";
	public static final String JDBC_SQL_EXCEPTION = "SapHanaDatabaseJdbcSQLException";
	public static final String JDBC_INSERT_SQL_EXCEPTION = "SapHanaDatabaseJdbcInsertSQLException";
	
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	
	public static final String VALUES_NODE = "values";
	public static final String PARAMETERS_NODE = "parameters";
	public static final String RESULTS_NODE = "results";
	public static final String ITEMS_NODE = "items";
	public static final String ROWS_AFFECTED_NODE = "rowsAffected";
	public static final String ROWS_ATTEMPTED_NODE = "rowsAttempted"; 
	
	/**
	 * Option keys for the bulk IMPORT path; they are plain lookup names, not SQL text.
	 */
	public static final String IMPORT_FILE_PATH = "IMPORT_FILE_PATH";
	public static final String IMPORT_FROM_OPTION_LIST = "IMPORT_FROM_OPTION_LIST";
	public static final String SUCCESS = "SUCCESS";
	public static final String NUMBER_OF_THREADS = "NUMBER_OF_THREADS";
	public static final String BATCH_SIZE = "BATCH_SIZE";
	public static final String TABLE_LOCK = "TABLE_LOCK";
	public static final String NO_TYPE_CHECK = "NO_TYPE_CHECK";
	public static final String SKIP_FIRST_N_ROW = "SKIP_FIRST_N_ROW";
	public static final String COLUMN_LIST_IN_FIRST_ROW = "COLUMN_LIST_IN_FIRST_ROW";
	public static final String COLUMN_LIST_IN_FIRST_ROW_WITH_SCHEMA_FLEXIBILITY = "COLUMN_LIST_IN_FIRST_ROW_WITH_SCHEMA_FLEXIBILITY";
	public static final String COLUMN_NAME_LIST = "COLUMN_NAME_LIST";
	public static final String COLUMN_NAME_LIST_WITH_SCHEMA_FLEXIBILITY = "COLUMN_NAME_LIST_WITH_SCHEMA_FLEXIBILITY";
	public static final String RECORD_DELIMITED_BY = "RECORD_DELIMITED_BY";
	public static final String FIELD_DELIMITED_BY = "FIELD_DELIMITED_BY";
	public static final String OPTIONALLY_ENCLOSED_BY = "OPTIONALLY_ENCLOSED_BY";
	public static final String ESCAPE_CHARACTER = "ESCAPE_CHARACTER";
	public static final String DATE_FORMAT = "DATE_FORMAT";
	public static final String TIME_FORMAT = "TIME_FORMAT";
	public static final String TIMESTAMP_FORMAT = "TIMESTAMP_FORMAT";
	public static final String ERROR_LOG_FILE_PATH = "ERROR_LOG_FILE_PATH";			
	public static final String FAIL_ON_INVALID_DATA = "FAIL_ON_INVALID_DATA";
	public static final String CLOB = "CLOB";
	public static final String NCLOB = "NCLOB";
	
	/**
	 * Ends with a space and the next fragments start with one, so pieces join without extra
	 * separators.
	 */
	public static final String SELECT_CLAUSE = "SELECT ";
	public static final String FROM_CLAUSE = " FROM ";
	public static final String WHERE_CLAUSE = " WHERE ";
	
	/**
	 * Appending this after each column name leaves a trailing " AND " after the last column; for
	 * columns A and B the text is "A = ? AND B = ? AND ".
	 */
	public static final String PARAMETERIZED_AND_CLAUSE = " = ? AND ";
	public static final String PARAMETERIZED_LIKE_AND_CLAUSE = " like ? AND ";
	public static final String AND_SUBSTRING = " AND ";
	
	public static final String COMMA = ", ";
	public static final String ISNULL_AND_CLAUSE = " IS NULL AND ";
	public static final String DOT = ".";
	
	//Delete activity
	public static final String DELETE_CLAUSE = "DELETE";
	
	//Update activity
	public static final String UPDATE_CLAUSE = "UPDATE ";
	public static final String SET_CLAUSE = " SET ";
	/**
	 * Like PARAMETERIZED_AND_CLAUSE, this leaves a trailing ", " after the last column when it is
	 * appended per column.
	 */
	public static final String PARAMETERIZED_COMMA_CLAUSE = " = ?, ";
	
	//Insert activity
	public static final String INSERT_CLAUSE = "INSERT INTO "; 
	public static final String OPENING_BRACKET = "(";
	public static final String CLOSING_BRACKET = ")";
	/**
	 * Example join: INSERT_CLAUSE + "T" + OPENING_BRACKET + "A, B" + CLOSING_BRACKET +
	 * VALUES_CLAUSE gives "INSERT INTO T(A, B) VALUES ".
	 */
	public static final String VALUES_CLAUSE = " VALUES ";
	
	//Import bulk Insert
	public static final String IMPORT_FROM_CLAUSE = "IMPORT FROM ";
	public static final String INTO_CLAUSE = " INTO ";
	/**
	 * Has a leading space but no trailing one, so whatever is appended after it must begin with
	 * its own space.
	 */
	public static final String WITH_CLAUSE = " WITH";
	
	public static final String BATCH_FAILURE_MSG = "Failed to insert one or more records.";
	public static final String ROWS_INSERTED = "rowsInserted"; 
	public static final String FAILED_BATCHES_NODE = "failedBatches"; 
	public static final String BATCH_NODE = "batch"; 
	public static final String ITEM_NODE = "item"; 
	public static final String BATCH_NUMBER_NODE = "batchNumber"; 
	public static final String ERROR_MESSAGE_NODE = "errorMessage";
	public static final String FAILED_RECORDS_NODE = "failedRecords";
	public static final String RECORD_NODE = "record";
	public static final String LAST_SUBSET = "lastSubset";
	public static final String SUBSET_SIZE = "subsetSize";
	
	/**
	 * BaseAsyncActivity reads this system property once at class load; when it is absent, output
	 * validation stays on.
	 */
	public static final String ENABLE_OUTPUT_VALIDATION_PROPERTY = "com.tibco.bw.palette.saphanadb.jdbc.enableOutputValidation";
}
