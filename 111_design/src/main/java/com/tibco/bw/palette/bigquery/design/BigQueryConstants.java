/*
 * Holds the fixed names the BigQuery design plugin shares. These are the connection
 * shared-resource QName, the XML namespaces and element names for the insert and bulk-load
 * activity input and output, and the option strings for the bulk loader's Source and File Type
 * combos. Which file type list a combo shows depends on the chosen source: the GCS formats for
 * Cloud Storage, and Google Sheets for Drive.
 */
package com.tibco.bw.palette.bigquery.design;

import javax.xml.namespace.QName;

public class BigQueryConstants {
	/**
	 * Qualified name of the connection shared-resource type; the general section passes it when it
	 * creates the connection property field.
	 */
	public static final QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/bigqueryconnection", "BigQueryConnection");

	public static final String INSERT_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/bigquery/insert/input";
	public static final String INSERT_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/bigquery/insert/output";
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	public static final String PARAMETERS = "parameters";
	public static final String RESULTS = "results";
	public static final String ITEMS = "items";
	public static final String ROWS_AFFECTED = "rowsAffected";
	public static final String VALUES = "values";
	public static final String ROWS_ATTEMPTED = "rowsAttempted";

	// CSV, JSON, AVRO, PARQUET, ORC, Google Sheets
	public static final String CSV = "CSV";
	public static final String JSON = "JSON";
	public static final String PARQUET = "PARQUET";
	public static final String AVRO = "AVRO";
	public static final String ORC = "ORC";
	public static final String SHEETS = "Google Sheets";
	public static final String GCS = "GCS - Google Cloud Storage";
	public static final String DRIVE = "DRIVE - Google Drive";
	/**
	 * Offered when the source combo's text equals GCS, ignoring case; the general section swaps
	 * between this list and the Drive list as the source changes.
	 */
	public static final String[] FILE_TYPE_OPTIONS_GCS = { CSV, JSON, AVRO, PARQUET, ORC };
	public static final String[] FILE_TYPE_OPTIONS_DRIVE = { SHEETS };

	/**
	 * Input of the source combo; its display strings are also what the general section compares
	 * against when choosing the file type list.
	 */
	public static final String[] SOURCE_OPTIONS = { GCS, DRIVE };

	public static final String AUTO_DETECT_SCHEMA = "Auto Detect Schema";
	public static final String FILE_TYPE_LABEL = "File Type";

	public static final String BULKLOAD_INPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/bigquery/bulkdataloader/input";
	public static final String BULKLOAD_OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/bigquery/bulkdataloader/output";
	public static final String LOAD_OPTIONS = "bulkloadOptions";
	public static final String ENCODING = "encoding";
	public static final String IGNORE_HEADER = "headerRowsToSkip";
	public static final String RANGE = "dataRange";
	/**
	 * Upper-case names for the load's status, row counts, errors and location, separate from the
	 * camel-case option names above.
	 */
	public static final String LOAD_STATUS = "BQ_STATUS";
	public static final String RECORDS_ATTEMPTED = "ROWS_ATTEMPTED";
	public static final String RECORDS_UPLOADED = "ROWS_UPLOADED";
	public static final String LOAD_ERRORS = "BQ_ERRORS";
	public static final String LOAD_ERROR_TEXT = "BQ_ERROR_TEXT";
	public static final String BULKLOADVALIDATION_ERRORS = "VALIDATION_ERRORS";
	public static final String LOCATION_TEXT = "LOCATION";
	public static final String ERROR = "ERROR";
	public static final String ALLOW_JAGGED_ROWS = "allowJaggedRows";
	public static final String QUOTE_CHARACTER = "quoteCharacter";
	public static final String COMPRESSION = "compression";
	public static final String USE_LOGICAL_TYPES = "useAvroLogicalTypes";

}
