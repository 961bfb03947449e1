/*
 * Holds string constants shared by the palette's design side: a fault schema path, error dialog
 * texts, per-operation XML namespaces, import schema locations, and element names used in activity
 * and fault schemas. It has no behaviour; every member is a public static final value read by
 * other classes.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design;

public class JdbcPaletteConstants {

	/**
	 * Resource path of the exception schema file, which starts with a slash.
	 */
	public static final String SAPHANADB_JDBC_SCHEMA_PATH = "/schema/SapHanaDbJdbcException.xsd";
	/**
	 * Title of the error dialogs the delete section's entity picker opens when it cannot continue.
	 * The next two constants are the messages for a missing connection resource and for a resource
	 * with no entities.
	 */
	public static final String ACTIVITY_CONFIGURATION_ERROR = "Activity Configuration Error";
	public static final String NO_SHAREDRESOURCE_ERROR_MESSAGE = "Please configure the activity with a SAP HANA Database JDBC Resource.";
	public static final String BLANK_ENTITYLIST_ERROR_MESSAGE = "Please download entity in selected SAP HANA Database JDBC Resource.";

	/**
	 * There is one input and output namespace pair for each operation: query, delete, update and
	 * insert.
	 */
	public static final String QUERY_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/query/input";
	public static final String QUERY_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/query/output";

	public static final String DELETE_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/delete/input";
	public static final String DELETE_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/delete/output";

	public static final String UPDATE_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/update/input";
	public static final String UPDATE_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/update/output";
	
	public static final String INSERT_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/insert/input";
	public static final String INSERT_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/saphanadbjdbc/insert/output";
	
	/**
	 * Location, file name and folder name for the import schema; the path ends in the same file
	 * name as the constant after it.
	 */
	public static final String IMPORT_FROM_SCHEMA_FILE_PATH = "/schema/ImportFrom.xsd";
	public static final String IMPORT_FROM_SCHEMA_FILE_NAME = "ImportFrom.xsd";
	public static final String IMPORT_FROM_FOLDER = "ImportFrom";
		
	public static final String STRING_DATATYPE = "string";
	public static final String INT_DATATYPE = "int";
	
	/**
	 * Element names for the activity input and output documents and for their common children.
	 */
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String PARAMETERS = "parameters";
	public static final String RESULTS = "results";
	public static final String ITEMS = "items";
	public static final String ROWS_AFFECTED = "rowsAffected";
	public static final String VALUES = "values";
	public static final String ROWS_ATTEMPTED = "rowsAttempted";
	
	//Insert Namespaces
	public static final String INSERT_FAULT_NAMESPACE = "http://www.tibco.com/xmlns/saphanadatabaseinsertjdbcactivity";
	/**
	 * Fault type names and their field names, used with the insert fault namespace above. The
	 * batch and record names describe failures reported per batch and per record.
	 */
	public static final String SAPHANADB_JDBC_PLUGIN_EXCEPTION = "SapHanaDatabaseJdbcPluginException";
	public static final String SAPHANADB_JDBC_SQL_EXCEPTION = "SapHanaDatabaseJdbcSQLException";
	public static final String SAPHANADB_JDBC_INSERT_SQL_EXCEPTION = "SapHanaDatabaseJdbcInsertSQLException";
	public static final String MSG = "msg";
	public static final String MSG_CODE = "msgCode";
	public static final String ROWS_INSERTED = "rowsInserted";
	public static final String FAILED_BATCHES = "failedBatches";
	public static final String BATCH = "batch";
	public static final String ITEM = "item";
	public static final String BATCH_NUMBER = "batchNumber";
	public static final String ERROR_MESSAGE = "errorMessage";
	public static final String FAILED_RECORDS = "failedRecords";
	public static final String RECORD = "record";
	
	/**
	 * The two import file type labels.
	 */
	public static final String[] IMPORT_FILE_TYPE = new String[]{"CONTROL FILE","CSV FILE"};

}
