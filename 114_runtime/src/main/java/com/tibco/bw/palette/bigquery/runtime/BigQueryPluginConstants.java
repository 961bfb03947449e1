/*
 * Holds the fixed values that the BigQuery runtime activities share. These are XML namespaces and
 * element names for output and faults, SQL fragments for building statements, option keys and file
 * type names for bulk loading, reconnect limits, and BigQuery type names. The class has no state.
 * Every String and primitive here is a compile-time constant, so Java copies it into each class
 * that uses it, and changing a value means recompiling those classes.
 */
package com.tibco.bw.palette.bigquery.runtime;

public class BigQueryPluginConstants {
	// Namespace for BigQuery element
	public static final String NS_FAULT = "http://www.tibco.com/xmlns/bigqueryactivity";
	/**
	 * With XSI_PREFIX, NIL_SUFFIX and NIL_VALUE this forms the standard XML Schema instance
	 * attribute xsi:nil="true".
	 */
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	public final static String XSI_PREFIX = "xsi";
	
	// element nil suffix
	public final static String NIL_SUFFIX = "nil";

	public final static String NIL_VALUE = "true";

	// name of root element of output
	public final static String ACTIVITY_OUTPUT = "ActivityOutput";
	
	
	// BigQueryDataUpdater Node Constants
	
	public final static String OPCODE = "OPCODE";
	
	/**
	 * These are distinct integer codes for the three operations, so a value is checked by plain
	 * equality.
	 */
	public final static int OPCODE_INSERT = 1;
	
	public final static int OPCODE_UPDATE = 2;
	
	public final static int OPCODE_DELETE = 3;
	
	// BigqueryDataUpdater and DataSelector query constants
    public static final String SELECT_CLAUSE = "select";
    /**
     * Each fragment carries its own spacing so that fragments can be joined directly. For example,
     * UPDATE_CLAUSE + "ds.t" + SET_CLAUSE + "c" + EQUALS_CLAUSE + "1" + WHERE_CLAUSE + "k" +
     * IS_CLAUSE + NULL gives "UPDATE ds.t SET c = 1 WHERE k IS NULL". DELETE_CLAUSE has no
     * trailing space, so the caller must supply the gap after it.
     */
    public static final String UPDATE_CLAUSE = "UPDATE ";
    public static final String DELETE_CLAUSE = "DELETE";
    public static final String FROM_CLAUSE = " FROM ";
    public static final String SET_CLAUSE = " SET ";
    public static final String EQUALS_CLAUSE = " = ";
    public static final String WHERE_CLAUSE = " WHERE ";
    public static final String AND_CLAUSE = " AND ";   
    public static final String COMMA = " , ";
    public static final String IS_CLAUSE = " IS ";
    /**
     * " WHERE " + TRUE_CONDITION gives a condition that matches every row.
     */
    public static final String TRUE_CONDITION = " TRUE ";
    public static final String NULL = "NULL";  
    public static final String LIMIT = " LIMIT ";
    public static final String QUERY_PATTERN = ".*FROM\\s+(.*?)($|\\s+[WHERE,JOIN,START\\s+WITH,ORDER\\s+BY,GROUP\\s+BY])";
    public static final String XML = "xml";
    /**
     * Joined in order, these read "MERGE target USING source WHEN NOT MATCHED THEN INSERT ...".
     * Like the other clause constants, each carries its own spaces.
     */
    public static final String MERGE_CLAUSE = "MERGE ";
    public static final String USE_CLAUSE = " USING ";
    public static final String NOT_MATCHED_CLAUSE = " WHEN NOT MATCHED THEN ";
    public static final String INSERT_CLAUSE = "INSERT ";
    
    // BigqueryDataUpdater and DataSelector response constants
    public static final String RESULTSETS = "RESULTSETS";
	/**
	 * These are element names in the response XML. EMPTY_STRING is the zero-length value.
	 */
	public static final String ERROR_DESC = "ERROR_DESC";
	public static final String FAILURE = "Failure";
	public static final String SUCCESS = "Success";
	public static final String RETURNVALUES = "RETURNVALUES";
	public static final String STATUS = "STATUS";
	public static final String SQL = "SQL";
	public static final String SQL_RETURN = "SQL_RETURN";
	public static final String ROW = "ROW";
	public static final String ITEM = "item";
	public static final String TIMESTAMP = "TIMESTAMP";
	public static final String HEADER = "HEADER";
	public static final String ROWVALUES = "ROWVALUES";
	public static final String BODY = "body";
	public static final String NS0 = "ns0";
	public static final String EMPTY_STRING = "";
	
	// BigQueryBulkDataLoader Node Constants
	
	public final static String OPTIONS_TAG = "bulkloadOptions";
	
	/**
	 * These are the child element names read under the bulkloadOptions element.
	 */
	public final static String COMPRESSION = "compression";
	
	public final static String ENCODING = "encoding";
	
	public final static String HEADERS_TO_SKIP = "headerRowsToSkip";
	
	public final static String ALLOW_JAGGED_LINES = "allowJaggedRows";
	
	public final static String QUOTE_CHARACTER = "quoteCharacter" ;
	
	public final static String USE_LOGICAL_TYPES = "useAvroLogicalTypes" ;
	
	public final static String RANGE = "dataRange";
	
	/**
	 * These are the file type names. FILETYPE_SHEETS, DRIVE and GCS contain spaces and a dash, so
	 * any comparison with them has to use the whole label, e.g. "GCS - Google Cloud Storage".
	 */
	public final static String FILETYPE_CSV = "CSV";
	
	public final static String FILETYPE_JSON = "JSON";
	
	public final static String FILETYPE_PARQUET = "PARQUET";

	public final static String FILETYPE_AVRO = "AVRO";

	public final static String FILETYPE_ORC = "ORC";

	public final static String FILETYPE_SHEETS = "Google Sheets";
	
	public final static String DRIVE = "DRIVE - Google Drive";
	
	public final static String GCS = "GCS - Google Cloud Storage";
	
	/**
	 * These are element names in the bulk loader's result, including its per-error text and a
	 * "Location : " label.
	 */
	public final static String LOAD_STATUS = "BQ_STATUS";
	
	public final static String RECORDS_ATTEMPTED = "ROWS_ATTEMPTED";
	
	public final static String RECORDS_UPLOADED = "ROWS_UPLOADED";
	
	public final static String LOAD_ERRORS = "BQ_ERRORS";
	
	public final static String LOAD_ERROR_TEXT = "BQ_ERROR_TEXT";
	
	public final static String LOCATION_TEXT = "Location : ";
	
	// BigQueryBulkDataLoader Validation Constants
	
	public final static String BULKLOADVALIDATION_ERRORS = "VALIDATION_ERRORS";
	
	public final static String ERROR_LOCATION = "LOCATION";
	
	public final static String ERROR = "ERROR";
	
	// SharedResource reconnect constants
    public static final long RECONNECT_INTERVAL = 15000;
    public static final long RECONNECT_MAX_ATTEMPTS = 12;
    
    // Datatype Mode constants
    public static final String DATA_TYPE_MODE_REPEATED = "REPEATED";
	public static final String DATA_TYPE_MODE_NULLABLE = "NULLABLE";
	public static final String DATA_TYPE_MODE_REQUIRED = "REQUIRED";

	// Complex Datatypes constants
	public static final String COMPLEX_DATA_TYPE_RECORD = "Record";
	public static final String COMPLEX_DATA_TYPE_GEOGRAPHY = "Geography";

	// Datatype Constants
	public final static String INTEGER = "INTEGER";
	public final static String INT64 = "INT64";
	public final static String NUMERIC = "NUMERIC";
	public final static String FLOAT64 = "FLOAT64";
	public final static String STRING = "STRING";
	public final static String BOOLEAN = "BOOLEAN";
	public final static String BYTES = "BYTES";

	public final static String DATE = "DATE";
	public final static String DATETIME = "DATETIME";
	public final static String TIME = "TIME";
	
	/**
	 * Wraps text in a BigQuery triple-quoted string passed to st_geogfromtext, e.g. "POINT(1 2)"
	 * becomes st_geogfromtext('''POINT(1 2)''').
	 */
	public final static String GEO_FROM_TEXT_FUNCTION_OPEN_PARANTHESES = "st_geogfromtext('''";
	public final static String GEO_FROM_TEXT_FUNCTION_CLOSE_PARANTHESES = "''')";

	/**
	 * These are the brackets that open and close record and array literals.
	 */
	public final static String RECORD_TYPE_OPENING_CLAUSE = "(";
	public final static String RECORD_TYPE_CLOSING_CLAUSE = ")";

	public final static String ARRAY_TYPE_OPENING_CLAUSE = "[";
	public final static String ARRAY_TYPE_CLOSING_CLAUSE = "]";
	public static final String GEO_EQUALITY_FUNCTION_OPENING = "ST_EQUALS(";
	/**
	 * A String.format template whose two %s values are joined by a dot inside backticks, e.g. "ds"
	 * and "sheet1" give SELECT * FROM `ds.sheet1`.
	 */
	public final static String GOOGLE_SHEETS_QUERY_STRING = "SELECT * FROM `%s.%s`";
	/**
	 * The name of a system property, not its value.
	 */
	public final static String ENABLE_OUTPUT_VALIDATION_PROPERTY="com.tibco.bw.palette.bigquery.enableOutputValidation";
}
