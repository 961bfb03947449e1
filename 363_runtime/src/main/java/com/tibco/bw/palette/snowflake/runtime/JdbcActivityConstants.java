/*
 * Holds the fixed strings and values that the Snowflake activities share: XML names for nil
 * markers and output elements, SQL fragments for SELECT, INSERT, UPDATE, DELETE, MERGE, ALTER and
 * COPY INTO text, stage prefixes, file-name parts, bulk-load option keys and load-result field
 * names. The class has no state and no methods. Each String field set from a literal is a
 * compile-time constant, so Java copies its value into every class that reads it, and those
 * classes must be recompiled when a value changes.
 */
package com.tibco.bw.palette.snowflake.runtime;

import java.util.Arrays;
import java.util.List;

/**
 *
 * Contains constants for JDBC Activity.
 *
 */
public class JdbcActivityConstants {
	/**
	 * Together with XSI_PREFIX, NIL_SUFFIX and NIL_VALUE this spells the XML Schema nil marker
	 * xsi:nil="true", where "xsi" is bound to this namespace URI.
	 */
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSI_PREFIX = "xsi";
	public static final String NIL_SUFFIX = "nil";
	public static final String NIL_VALUE = "true";
	public static final String SNOWFLAKE_DRIVER = "com.snowflake.jdbc.Driver";
	public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/Snowflakejdbcactivity";
	/**
	 * Activity type names, compared as exact, case-sensitive strings.
	 */
	public static final String QUERY_ACTIVITY = "Query";
	public static final String INSERT_ACTIVITY = "Insert";
	public static final String UPDATE_ACTIVITY = "Update";
	public static final String DELETE_ACTIVITY = "Delete";
	public static final String BULKLOAD_ACTIVITY = "BulkLoad";
	
	/**
	 * Element names for activity output; ROWS_AFFECTED_NODE and ROWS_ATTEMPTED_NODE are camelCase
	 * and must match the output schema exactly.
	 */
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String VALUES_NODE = "values";
	public static final String PARAMETERS_NODE = "parameters";
	public static final String RESULTS_NODE = "results";
	public static final String ITEMS_NODE = "items";
	public static final String ROWS_AFFECTED_NODE = "rowsAffected";
	public static final String ROWS_ATTEMPTED_NODE  = "rowsAttempted";
	
    /**
     * The spaces inside these fragments are part of the value: "SELECT " + "a" + " FROM " + "t"
     * gives "SELECT a FROM t", with no extra separators needed.
     */
    public static final String SELECT_CLAUSE = "SELECT ";
    public static final String FROM_CLAUSE = " FROM ";
    public static final String WHERE_CLAUSE = " WHERE ";
	/**
	 * Used as a per-column suffix it leaves a trailing AND: "a = ? AND b = ? AND " ends in the
	 * five characters of AND_SUBSTRING, which are not part of a valid condition.
	 */
	public static final String PARAMETERIZED_AND_CLAUSE = " = ? AND ";
	public static final String PARAMETERIZED_LIKE_AND_CLAUSE = " like ? AND ";
	public static final String AND_SUBSTRING = " AND ";
	public static final String COMMA = ", ";
	public static final String COMMA_WITHOUT_SPACE = ",";
	public static final String QUESTION_MARK = "?";
	/**
	 * The MERGE fragments, in the order "merge into " t " using " s " as " alias " on " cond, then
	 * a when-matched or when-not-matched clause, form one statement. WHEN_MATCHED_UPDATE_CLAUSE
	 * ends in "set" with no trailing space, so the text that follows it must begin with a space.
	 */
	public static final String MERGE_CLAUSE = "merge into ";
	public static final String WHEN_MATCHED_UPDATE_CLAUSE = " when matched then update set";
	public static final String WHEN_MATCHED_DELETE_CLAUSE = " when matched then delete";
	public static final String WHEN_NOT_MATCHED_INSERT_CLAUSE = " when not matched then insert";
	/**
	 * A fixed alias, the same for every statement, not derived from any table name.
	 */
	public static final String ALIAS_NAME = "test";
	public static final String USING_CLAUSE = " using ";
	public static final String AS_CLAUSE = " as ";
	public static final String ON_CLAUSE = " on ";
	public static final String DOT = ".";
	/**
	 * Unlike AND_SUBSTRING, this is lowercase and has no surrounding spaces, so the caller must
	 * supply them.
	 */
	public static final String AND_WITHOUT_SPACE = "and";
	public static final String PARSE_JSON = "parse_json";
	public static final String LIKE_CLAUSE = " like ";
	public static final String DELETE_CLAUSE = "DELETE";
	/**
	 * It has no "?" placeholder, so a column tested for NULL uses no bind index and shifts the
	 * numbering of every later parameter down by one.
	 */
	public static final String PARAMETERIZED_IS_CLAUSE = " IS NULL AND "; 
	public static final String UPDATE_CLAUSE = "UPDATE ";
	public static final String SET_CLAUSE = " SET ";
	/**
	 * As a per-column suffix, "a = ?, b = ?, " leaves a trailing ", " of two characters.
	 */
	public static final String PARAMETERIZED_COMMA_CLAUSE = " = ?, ";
	public static final String INSERT_CLAUSE = "INSERT INTO ";
	public static final String OPENING_BRACKET = "(";
	public static final String CLOSING_BRACKET = ")";
	public static final String VALUES_CLAUSE = " VALUES ";
	/**
	 * Ends with a space and has no WHERE, so a filter on the TABLE_SCHEMA and TABLE_NAME columns
	 * must be appended after it.
	 */
	public static final String GET_COLUMNS_CLAUSE = "select COLUMN_NAME from information_schema.columns ";
	public static final String TABLE_SCHEMA = "table_schema";
	public static final String TABLE_NAME = "table_name";
	public static final String ALTER_TABLE_CLAUSE = "alter table ";
	public static final String ADD_COLUMN_CLAUSE = " add column ";
	/**
	 * Display labels for the stage types; the matching SQL prefixes are USER_STAGE_NAME,
	 * TABLE_STAGE_PREFIX_1/2 and NAMED_STAGE_PREFIX.
	 */
	public static final String USER_STAGE="User Stage";
	public static final String TABLE_STAGE="Table Stage";
	public static final String NAMED_STAGE="Named Stage";
	public static final String DELIMITER=",";
	public static final String NEW_LINE="\n";
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB). The lowercase l on the last factor makes
	 * the product a long, which is then boxed into a Long.
	 */
	public static final Long BATCH_THRESHOLD_DEFAULT = 100*1024*1024l;
	/**
	 * A table stage is written "@" + "%" + table name, for example "@%orders", and a named stage
	 * "@" + name. TABLE_STAGE_PREFIX_1 and NAMED_STAGE_PREFIX share the value "@".
	 */
	public static final String USER_STAGE_NAME = "@~";
	public static final String TABLE_STAGE_PREFIX_1 = "@";
	public static final String TABLE_STAGE_PREFIX_2 = "%";
	public static final String NAMED_STAGE_PREFIX = "@";
	/**
	 * Joined with an extension this gives "BulkLoadInput.csv" or "BulkLoadInput.json", and with
	 * COMPRESSED_FILE_EXTENSION after that, "BulkLoadInput.csv.gz".
	 */
	public static final String DEST_FILE_NAME = "BulkLoadInput";
	public static final String CSV_FILE_EXTENSION=".csv";
	public static final String JSON_FILE_EXTENSION=".json";
	public static final String FORWARD_SLASH="/";
	/**
	 * Property key names only; no lookup happens here.
	 */
	public static final String APP_SPACE_PROPERTY="bw.appspace";
	public static final String APP_NODE_PROPERTY="bw.appnode";
	public static final String COPY_CLAUSE = "COPY INTO ";
	/**
	 * Ends in "=" with no space after it, so the type text that follows must begin with one, for
	 * example "FILE_FORMAT = ( TYPE =" + " CSV" + ") ".
	 */
	public static final String FILE_FORMAT_START_CLAUSE = "FILE_FORMAT = ( TYPE =";
	public static final String FILE_FORMAT_END_CLAUSE=") ";
	public static final String SEMI_COLON=";";
	public static final String COLON=":";
	/**
	 * With STRING this forms the Snowflake cast suffix "::STRING".
	 */
	public static final String DOUBLE_COLON="::";
	public static final String STRING = "STRING";
	public static final String SPACE=" ";
	public static final String AUTO="AUTO";
	public static final String BASE64="BASE64";
	public static final String FILES_CLAUSE_START = "FILES = (";
	public static final String FILES_CLAUSE_END = ") ";
	/**
	 * camelCase keys for file-format settings, distinct from the upper-case COPY option names
	 * below them.
	 */
	public static final String DATE_FORMAT = "dateFormat";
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
	/**
	 * Upper-case names of COPY INTO copy options, written as option keywords in the statement
	 * text.
	 */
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
	/**
	 * A literal token "<num>" that gets replaced in text; its meaning is left to the code that
	 * uses it.
	 */
	public static final String REPLACE_STRING_FOR_SKIP_FILE = "<num>";
	/**
	 * Lowercase result field names. FILE here is "file", while VALIDATION_MODE_OUTPUT_FILE is the
	 * upper-case "FILE", so the two are not interchangeable.
	 */
	public static final String FILE = "file";	
	public static final String STATUS = "status";	
	public static final String ROWS_PARSED = "rows_parsed";	
	public static final String ROWS_LOADED = "rows_loaded";	
	public static final String ERROR_LIMIT = "error_limit";	
	public static final String ERROR_SEEN = "errors_seen";	
	public static final String FIRST_ERROR = "first_error";	
	public static final String FIRST_ERROR_LINE = "first_error_line";	
	public static final String FIRST_ERROR_CHARACTER = "first_error_character";	
	public static final String FIRST_ERROR_COLUMN_NAME = "first_error_column_name";
	/**
	 * Ends with "= " and needs the mode value appended after it.
	 */
	public static final String VALIDATION_MODE_CLAUSE = "VALIDATION_MODE = ";
	/**
	 * Upper-case field names for rows returned when COPY runs in a validation mode.
	 */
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
     * The same three type names as semiStructuredDataTypes but in a different order and held in an
     * array; any code that relies on position must pick one of the two.
     */
    public static final String[] COMPLEX_DATATYPES = { "VARIANT", "ARRAY","OBJECT" };
    public static final String NULL_IF = "NULL_IF";
    public static final String NULL = "NULL";
    /**
     * A one-element array holding the same text as NULL.
     */
    public static final String[] NULL_IF_STRINGS = { "NULL" };
    public static final String FILE_NAME="File Name";
    public static final String FILE_FORMAT = "File Format";
    public static final String XSD_FILE_NAME_ELEMENT = "fileName";    
    public static final String COMPRESSION = "compression";
    public static final String ESCAPE = "escape";
    public static final String ESCAPE_UNENCLOSED_FIELD = "escapeUnenclosedField";
    public static final String FIELD_OPTIONALLY_ENCLOSED_BY = "fieldOptionallyEnclosedBy";
    public static final String REPLACE_INVALID_CHARACTERS = "replaceInvalidCharacters";
    public static final String VALIDATE_UTF8 = "validateUtf8";
    public static final String SKIP_BYTE_ORDER_MARK = "skipByteOrderMark";
    public static final String ENCODING = "encoding";
    public static final String IGNORE_UTF8_ERRORS = "ignoreUtf8Errors";
    public static final String BINARY_AS_TEXT = "binaryAsText";
    public static final String PRESERVE_SPACE = "preserveSpace";
    public static final String STRIP_OUTER_ELEMENT = "stripOuterElement";
    public static final String DISABLE_SNOWFLAKE_DATA = "disableSnowflakeData";
    public static final String DISABLE_AUTO_CONVERT = "disableAutoConvert";
    public static final String FILES = "files";
    public static final String LOAD_OPTIONS = "loadOptions";
    public static final String TRUNCATE_COLUMNS = "truncateColumns";
    
    
    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> semiStructuredDataTypes = Arrays.asList("ARRAY", "VARIANT", "OBJECT");
    /**
     * Unlike BASE64, this value includes its single quotes so it can sit directly in SQL, as in
     * to_binary(x, 'BASE64') together with TO_BINARY_FUNC.
     */
    public static final String BASE64_FORMAT = "'BASE64'";
    public static final String TO_BINARY_FUNC = "to_binary";
    public static final String BINARY_DATATYPE = "BINARY";
    
    /**
     * Java system property names used to set the bulk-load batch threshold and the number of
     * upload threads.
     */
    public static final String BATCH_THRESHOLD_JAVA_PROP = "snowflake.bulkload.setBatchThreshold";
    public static final String BULKUPLOAD_THREAD_JAVA_PROP = "snowflake.bulkload.setUploadThreadCount";
    
    /**
     * Readable phrases, kept apart from the camelCase element names on the next lines.
     */
    public static final String NUMBER_OF_ROWS_UPDATED = "number of rows updated";
	public static final String NUMBER_OF_ROWS_INSERTED = "number of rows inserted";
	public static final String NUMBER_OF_ROWS_UPDATED_ELEMENT = "numberOfRowsUpdated";
	public static final String NUMBER_OF_ROWS_INSERTED_ELEMENT = "numberOfRowsInserted";
}
