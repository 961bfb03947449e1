/*
 * Holds the shared string constants for the Amazon Redshift palette's design side. These cover the
 * exception schema location, user-facing labels, XML namespaces for bulk load and data change
 * poller input and output, the file format choices, and element names for load results, errors and
 * load or polling options. The bulk load advanced section reads its labels and file format arrays
 * from here.
 */
package com.tibco.bw.palette.amazonredshift.design;

public class JdbcPaletteConstants {
	public static final String AMAZONREDSHIFT_JDBC_SCHEMA_PATH = "/schema/AmazonRedshiftJdbcException.xsd";
	public static final String ACTIVITY_INPUT ="ActivityInput";
    public static final String ACTIVITY_OUTPUT ="ActivityOutput";
    public static final String VALIDATION_MODE="Validation Mode";
    public static final String S3_BUCKET_URI="S3 Bucket URI";
    public static final String AMAZON_S3 = "Amazon S3";
    public static final String DATA_STAGED = "Data Staged in S3";
    public static final String EMPTY_AS_NULL = "Interpret Empty String as NULL";
	public static final String INSERT_DUPLICATE_ROWS = "Insert Duplicate Rows";
    public static final String VALUES = "Records";
    /**
     * Target namespaces for the bulk load activity's input and output schemas. The data poller
     * pair below follows the same pattern with a datachangepoller segment.
     */
    public static final String INSERT_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/amazonredshift/bulkload/input";
    public static final String INSERT_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/amazonredshift/bulkload/output";
    public static final String DATA_POLLER_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/amazonredshift/datachangepoller/input";
    public static final String DATA_POLLER_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/amazonredshift/datachangepoller/output";
	public static final String FILE_FORMAT_LABEL = "File Format";
	public static final String CSV = "CSV";
 	public static final String JSON = "JSON";
    /**
     * Each of these is a single option string that contains a comma, not two options. Code that
     * compares a selected format must match the whole text, e.g. "CSV,MANIFEST" rather than "CSV".
     */
    public static final String CSV_MANIFEST = "CSV,MANIFEST";
    public static final String JSON_PATHFILE = "JSON,PATHFILE";
	/**
	 * Full list offered in the bulk load file format combo while data is staged in S3, in this
	 * display order.
	 */
	public static final String[] FILE_FORMAT_OPTIONS = { CSV_MANIFEST, JSON_PATHFILE,CSV,JSON };
	/**
	 * One-element list the combo falls back to when data is not staged, so the only selectable
	 * format is then CSV with a manifest.
	 */
	public static final String[] FILE_FORMAT_DEFAULT_OPTIONS = { CSV_MANIFEST };


    /**
     * Snake_case names for load result fields: status, row counts, the error limit and per-row
     * error details such as row, column and data.
     */
    public static final String S3_REFERENCE = "s3_bucket_reference";
    public static final String FILE = "file_name";
    public static final String STATUS = "status";
    public static final String RECORDS_PARSED = "rows_processed";
    public static final String RECORDS_LOADED = "rows_loaded";
    public static final String ERROR_LIMIT = "max_error_count";
    public static final String RECORDS_ERRORED = "errors_encountered";
    public static final String ERROR_REASON = "error_message";
    public static final String ERROR_ROW = "error_row";
    public static final String ERROR_DATA = "error_data";
    public static final String ERROR_COLUMN = "error_column";
    public static final String ERROR_COLUMN_DATA = "error_column_data";
    public static final String ITEMS = "items";
    public static final String ERRORS = "error_records";

    public static final String RECORD_COUNT = "changed_record_count";
    public static final String PROCESSING_STATUS = "processing_status_code";
    /**
     * CamelCase names for load and polling option elements, kept apart from the snake_case result
     * names above.
     */
    public static final String LOAD_OPTIONS = "loadOptions";
    public static final String COMPRESSION = "compression";
    public static final String IGNORE_HEADER = "headerRowsToIgnore";
    public static final String EMPTY_FIELD_AS_NULL = "emptyFieldAsNullValue";
    public static final String QUOTE_CHAR = "quoteCharacter";
    public static final String ESCAPE_CHAR = "escape";
    public static final String IGNORE_CASE = "ignoreColumnCase";
    public static final String JSON_PATH_FILE = "jsonPathFile";
    public static final String POLLING_OPTIONS = "pollingOptions";
    public static final String OVERWRITE_DUPLICATE_RECORDS = "overWriteExistingRecords";
    public static final String EMPTY_STRING = "";

    
}
