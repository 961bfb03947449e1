/*
 * Collects the static final constants shared by the activities: XML namespace and node names, SQL
 * fragments for building statement text by concatenation, bulk load file and format option keys,
 * output element names, shared variable keys, error-column positions, and timing and retry limits.
 * Many SQL fragments carry their own leading or trailing spaces, so they join without extra
 * separators. The class has no methods and holds no state beyond these fields.
 */
package com.tibco.bw.palette.amazonredshift.common;

/**
 * Contains all the constants used in JDBC activity and bulk load activity.
 *
 */
public class JdbcActivityConstants {

	/**
	 * With XSI_PREFIX, NIL_SUFFIX and NIL_VALUE this namespace makes up the standard
	 * xsi:nil="true" attribute, which XML Schema uses to mark an element as having no value.
	 */
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
	public static final String XSI_PREFIX = "xsi";// $NON-NLS-1$
	public static final String NIL_SUFFIX = "nil"; //$NON-NLS-1$
	public static final String NIL_VALUE = "true"; //$NON-NLS-1$
	public static final String BLANK_SPACE = " "; //$NON-NLS-1$
	public static final String REDSHIFT_DRIVER = "com.amazonredshift.jdbc.Driver"; //$NON-NLS-1$
	public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/AmazonRedshiftjdbcactivity"; //$NON-NLS-1$
	public static final String BULKLOAD_ACTIVITY = "BulkLoad"; //$NON-NLS-1$
	public static final String DATA_POLLER_ACTIVITY = "DataChangePoller"; //$NON-NLS-1$

	/**
	 * Element names for the activity output and its parameters, results and items; XML names are
	 * case-sensitive, so "Records" and "records" would be different nodes.
	 */
	public static final String ACTIVITY_OUTPUT = "ActivityOutput"; //$NON-NLS-1$
	public static final String VALUES_NODE = "Records"; //$NON-NLS-1$
	public static final String PARAMETERS_NODE = "parameters"; //$NON-NLS-1$
	public static final String RESULTS_NODE = "results";
	public static final String ITEMS_NODE = "items";
	public static final String ROWS_AFFECTED_NODE = "rowsAffected"; //$NON-NLS-1$
	public static final String ROWS_ATTEMPTED_NODE = "rowsAttempted"; //$NON-NLS-1$

	/**
	 * Spacing is built into each fragment, e.g. SELECT_CLAUSE + "a" + FROM_CLAUSE + "t" +
	 * WHERE_CLAUSE + "k" + PARAMETERIZED_AND_CLAUSE gives "SELECT a FROM t WHERE k = ? AND ",
	 * whose trailing AND must be removed before the text is valid SQL.
	 */
	public static final String SELECT_CLAUSE = "SELECT "; //$NON-NLS-1$
	public static final String FROM_CLAUSE = " FROM "; //$NON-NLS-1$
	public static final String WHERE_CLAUSE = " WHERE "; //$NON-NLS-1$
	public static final String PARAMETERIZED_AND_CLAUSE = " = ? AND "; //$NON-NLS-1$
	public static final String PARAMETERIZED_LIKE_AND_CLAUSE = " like ? AND "; //$NON-NLS-1$
	public static final String AND_SUBSTRING = " AND "; //$NON-NLS-1$
	public static final String COMMA = ", "; //$NON-NLS-1$
	public static final String COMMA_WITHOUT_SPACE = ","; //$NON-NLS-1$
	public static final String QUESTION_MARK = "?"; //$NON-NLS-1$
	/**
	 * Joined in order these give merge text such as "merge into t using s as test on ..." with
	 * ALIAS_NAME as the alias after AS_CLAUSE.
	 */
	public static final String MERGE_CLAUSE = "merge into "; //$NON-NLS-1$
	public static final String WHEN_MATCHED_UPDATE_CLAUSE = " when matched then update set"; //$NON-NLS-1$
	public static final String WHEN_MATCHED_DELETE_CLAUSE = " when matched then delete"; //$NON-NLS-1$
	public static final String WHEN_NOT_MATCHED_INSERT_CLAUSE = " when not matched then insert"; //$NON-NLS-1$
	public static final String ALIAS_NAME = "test"; //$NON-NLS-1$
	public static final String USING_CLAUSE = " using "; //$NON-NLS-1$
	public static final String AS_CLAUSE = " as "; //$NON-NLS-1$
	public static final String ON_CLAUSE = " on "; //$NON-NLS-1$
	public static final String DOT = "."; //$NON-NLS-1$
	public static final String AND_WITHOUT_SPACE = "and"; //$NON-NLS-1$
	public static final String DELETE_CLAUSE = "DELETE";
	/**
	 * Unlike PARAMETERIZED_AND_CLAUSE this has no ? placeholder, so it takes no bind value; SQL
	 * needs IS NULL because a comparison with = NULL never matches.
	 */
	public static final String PARAMETERIZED_IS_CLAUSE = " IS NULL AND ";
	public static final String UPDATE_CLAUSE = "UPDATE ";
	public static final String SET_CLAUSE = " SET ";
	/**
	 * Each use leaves ", " behind, e.g. UPDATE_CLAUSE + "t" + SET_CLAUSE + "a" + this + "b" + this
	 * gives "UPDATE t SET a = ?, b = ?, ", so the last comma has to be dropped.
	 */
	public static final String PARAMETERIZED_COMMA_CLAUSE = " = ?, ";
	public static final String INSERT_CLAUSE = "INSERT INTO ";
	public static final String OPENING_BRACKET = "(";
	public static final String CLOSING_BRACKET = ")";
	public static final String VALUES_CLAUSE = " VALUES ";

	// Constants for Bulk Load
	public static final String NAMED_STAGE = "Named Stage";
	public static final String DELIMITER = ",";
	public static final String NEW_LINE = "\n";
	public static final String DB_QUALIFIER = ".";
	/**
	 * 104857600 is 100 × 1024 × 1024, which is 100 MiB when read as bytes.
	 */
	public static final Long BATCH_THRESHOLD = Long.valueOf(104857600L);
	public static final String NAMED_STAGE_PREFIX = "@";
	/**
	 * DEST_FILE_NAME + CSV_FILE_EXTENSION gives "BulkLoadInput.csv.gz"; both file extensions end
	 * in COMPRESSED_FILE_EXTENSION ".gz".
	 */
	public static final String DEST_FILE_NAME = "BulkLoadInput";
	public static final String CSV_FILE_EXTENSION = ".csv.gz";
	public static final String JSON_FILE_EXTENSION = ".json.gz";
	public static final String FORWARD_SLASH = "/";
	public static final String APP_SPACE_PROPERTY = "bw.appspace";
	public static final String APP_NODE_PROPERTY = "bw.appnode";

	/**
	 * A boxed Boolean; Java unboxes it automatically in conditions.
	 */
	public static final Boolean COMPRESS_DATA = true;
	/**
	 * FILE_FORMAT_START_CLAUSE has no space after "=", so COPY_CLAUSE + "db.t " +
	 * FILE_FORMAT_START_CLAUSE + CSV + FILE_FORMAT_END_CLAUSE gives "COPY INTO db.t FILE_FORMAT =
	 * ( TYPE =CSV) ".
	 */
	public static final String COPY_CLAUSE = "COPY INTO ";
	public static final String FILE_FORMAT_START_CLAUSE = "FILE_FORMAT = ( TYPE =";
	public static final String FILE_FORMAT_END_CLAUSE = ") ";
	public static final String SEMI_COLON = ";";
	public static final String SPACE = " ";
	public static final String AUTO = "AUTO";
	public static final String BASE64 = "BASE64";
	public static final String FILES_CLAUSE_START = "FILES = (";
	public static final String FILES_CLAUSE_END = ") ";

	// File Format Properties
	public static final String DATE_FORMAT = "dateFormat";
	/**
	 * The camel-case keys up to STRIP_NULL_VALUES are spelled differently from the upper-case
	 * option names from ON_ERROR onward, so one group cannot stand in for the other as a lookup
	 * key.
	 */
	public static final String TIME_FORMAT = "timeFormat";
	public static final String TIMESTAMP_FORMAT = "timestampFormat";
	public static final String BINARY_FORMAT = "binaryFormat";
	public static final String TRIM_SPACE = "trimSpace";
	public static final String EQUALS = "=";
	public static final String RECORD_DELIMITER = "recordDelimiter";
	public static final String FIELD_DELIMITER = "fieldDelimiter";
	public static final String SKIP_HEADER = "skipHeader";
	public static final String SKIP_BLANK_LINES = "skipBlankLines";
	public static final String ERROR_ON_COLUMN_COUNT_MISMATCH = "errorOnColumnCountMismatch";
	public static final String EMPTY_FIELD_AS_NULL = "emptyFieldAsNull";
	public static final String ENABLE_OCTAL = "enableOctal";
	public static final String ALLOW_DUPLICATE = "allowDuplicate";
	public static final String STRIP_OUTER_ARRAY = "stripOuterArray";
	public static final String STRIP_NULL_VALUES = "stripNullValues";
	public static final String ON_ERROR = "ON_ERROR";
	public static final String SIZE_LIMIT = "SIZE_LIMIT";
	public static final String PURGE = "PURGE";
	public static final String RETURN_FAILED_ONLY = "RETURN_FAILED_ONLY";
	public static final String MATCH_BY_COLUMN_NAME = "MATCH_BY_COLUMN_NAME";
	public static final String ENFORCE_LENGTH = "ENFORCE_LENGTH";
	public static final String TRUNCATECOLUMNS = "TRUNCATECOLUMNS";
	public static final String FORCE = "FORCE";
	public static final String LOAD_UNCERTAIN_FILES = "LOAD_UNCERTAIN_FILES";
	public static final String COMPRESSED_FILE_EXTENSION = ".gz";
	public static final String SINGLE_QUOTE = "'";
	public static final String EMPTY_STRING = "";
	public static final String REPLACE_STRING_FOR_SKIP_FILE = "<num>";

	// Activity output properties
	public static final String S3_REFERENCE = "s3_bucket_reference";
	public static final String FILE = "file_name";
	public static final String STATUS = "status";
	public static final String ERRORS = "error_records";
	public static final String ROWS_PARSED = "rows_processed";
	public static final String ROWS_LOADED = "rows_loaded";
	public static final String ERROR_LIMIT = "max_error_count";
	public static final String ERROR_SEEN = "errors_encountered";
	public static final String ERROR_REASON = "error_message";
	public static final String FIRST_ERROR_LINE = "error_row";
	public static final String ERROR_COLUMN_NAME = "error_column";
	public static final String ERROR_COLUMN_DATA = "error_column_data";
	public static final String ERROR_DATA = "error_data";
	public static final String VALIDATION_MODE_CLAUSE = "VALIDATION_MODE = ";
	public static final String ERROR = "ERROR";
	public static final String VALIDATION_MODE_OUTPUT_FILE = "FILE";
	public static final String LINE = "LINE";
	public static final String CHARACTER = "CHARACTER";
	public static final String BYTE_OFFSET = "BYTE_OFFSET";
	public static final String CATEGORY = "CATEGORY";
	public static final String CODE = "CODE";
	public static final String SQL_STATE = "SQL_STATE";
	public static final String COLUMN_NAME = "COLUMN_NAME";
	public static final String ROW_NUMBER = "ROW_NUMBER";
	public static final String ROW_START_LINE = "ROW_START_LINE";
	public static final String REJECTED_RECORD = "REJECTED_RECORD";
	public static final String VALIDATION_MODE_OUTPUT_LOG_MESSAGE = "Data validation failed for stage files, details are as below :";
	public static final String FILE_FORMAT_LOG_MESSAGE = "File Format : ";
	/**
	 * For this array and NULL_IF_STRINGS, final fixes only the reference; any code can still
	 * change the elements.
	 */
	public static final String[] COMPLEX_DATATYPES = { "VARIANT", "ARRAY", "OBJECT" };

	public static final String NULL_IF = "NULL_IF";
	public static final String NULL = "NULL";
	public static final String[] NULL_IF_STRINGS = { "NULL" };

	public static final String FILE_NAME = "File Name";
	public static final String FILE_FORMAT = "File Format";
	public static final String XSD_FILE_NAME_ELEMENT = "fileName";

	public static final String VALIDATE_UTF8 = "validateUtf8";
	public static final String TRUNCATE_COLUMNS = "truncateColumns";
	// Shared variable names
	public static final String STAGING_TABLE_NAME = "stagingTable";
	public static final String FORMAT_NAME = "fileFormat";
	public static final String DATABASE_TABLE_NAME = "dbTable";
	public static final String DATABASE_NAME = "dbName";
	public static final String BUCKET_URI = "bucketUri";
	public static final String STAGED_DATA = "isDataStaged";
	public static final String EMPTY_AS_NULL_VALUE = "emptyAsNull";
	public static final String COMPARE_KEY = "compareKey";
	public static final String LOAD_OPTIONS = "loadOptions";
	public static final String CSV = "CSV";
	public static final String JSON = "JSON";
	/**
	 * These two values each hold two names joined by COMMA_WITHOUT_SPACE, so splitting
	 * "CSV,MANIFEST" on "," yields "CSV" and "MANIFEST".
	 */
	public static final String CSV_MANIFEST = "CSV,MANIFEST";
	public static final String JSON_PATHFILE = "JSON,PATHFILE";

	public static final String COMPRESSION = "compression";
	public static final String EMPTY_FIELD_AS_NULL_VALUE = "emptyFieldAsNullValue";
	public static final String QUOTE_CHAR= "quoteCharacter";
	public static final String ESCAPE_CHAR = "escape";
	public static final String IGNORE_HEADER = "headerRowsToIgnore";
	public static final String JSON_PATH_FILE = "jsonPathFile";
	public static final String IGNORE_CASE = "ignoreColumnCase";
	public static final String OVERWRITE_OLD_RECORD = "overWriteExistingRecords";
	/**
	 * Exact upper-case status strings; String.equals comparison with "finished" would not match.
	 */
	public static final String SQL_STATUS_FINISHED = "FINISHED";
	public static final String SQL_STATUS_FAILED = "FAILED";
	public static final String POLLING_OPTIONS = "pollingOptions";
	public static final String CHANGED_RECORD_COUNT = "changed_record_count";
	public static final String SUCCESS_STATUS = "SUCCESS";
	public static final String SAML_RESPONSE_STRING = "SAMLResponse";

	public static final String REDSHIFT_DATA_API_CLIENT = "RedshiftDataApiClient";
	public static final String AMAZON_S3_API_CLIENT = "AmazonS3ApiClient";

	/**
	 * Poll operation codes "IU" and "I"; as strings, "IU".startsWith("I") is true, so a prefix
	 * test cannot tell them apart, only equals can.
	 */
	public static final String POLL_OPERATION_INSERT_UPDATE = "IU";
	public static final String POLL_OPERATION_INSERT_ONLY = "I";
	public static final int ASSUME_ROLE_FAILURE_PREFIX = 500007;
	/**
	 * Positions 0 to 5 in the order file, row, column, raw data, column value, message, matching
	 * Detail's six fields; the six values are distinct and consecutive.
	 */
	public static final int ERROR_FILE_NAME = 0;
	public static final int ERROR_ROW = 1;
	public static final int ERROR_COLUMN = 2;
	public static final int RAW_ERROR_DATA = 3;
	public static final int ERROR_COL_VAL = 4;
	public static final int ERROR_MESSAGE = 5;
	/**
	 * LAST_MODIFIED_COLUMN and RECORD_COUNT are both index 0, each naming the first position in
	 * its own context.
	 */
	public static final int LAST_MODIFIED_COLUMN = 0;
	public static final int RECORD_COUNT = 0;
	/**
	 * If both are minutes, five minutes before the 60-minute default expiry is 60 − 5 = 55 minutes
	 * after login.
	 */
	public static final int MINUTES_BEFORE_TOKEN_EXPIRATION = 5;
	public static final int SESSION_TOKEN_EXPIRATION_DEFAULT = 60 ;
	/**
	 * Read as milliseconds, 15000 is 15 seconds, and 12 retries at that spacing span 12 × 15 = 180
	 * seconds, three minutes.
	 */
	public static final long RECONNECT_POLLING_INTERVAL = 15000L ;
	public static final long RECONNECT_MAX_RETRY = 12L ;

	/**
	 * Authentication mode labels in full display form; string comparison against them is exact,
	 * including case, spaces and the slash.
	 */
	public static final String USERNAME_PASSWORD = "Username/Password";
	public static final String FEDERATED_AUTHENTICATION_AND_SSO = "SAML Authentication";
	public static final String DEFAULT_CREDENTIAL_PROVIDER_CHAIN = "Default Credentials Provider Chain";
	public static final String CONTAINER_CREDENTIALS = "Container Credentials";
}
