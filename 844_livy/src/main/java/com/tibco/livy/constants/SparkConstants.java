/*
 * Holds shared string and numeric constants: keys for Kerberos settings and the two Kerberos
 * method names, names of file formats, input kinds, statement kinds and SQL output kinds, arrays
 * grouping some of these as fixed choice lists, and the polling interval and timeout in
 * milliseconds along with keys for session, statement and submit IDs.
 */
package com.tibco.livy.constants;

public class SparkConstants {
	/**
	 * Kerberos Constants
	 */
	public static final String ENABLE_KERBEROS = "enableKerberos";
	public static final String KERBEROS_METHOND_CACHED = "Cached";
	public static final String KERBEROS_METHOND_KEYTAB = "Keytab";
	/**
	 * Order is Keytab then Cached, so index 0 of this choice list is Keytab.
	 */
	public static final String[] KERBEROS_METHONDS = { KERBEROS_METHOND_KEYTAB, KERBEROS_METHOND_CACHED };
	public static final String KERBEROS_METHOND_NAME = "kerberosMethod";
	public static final String KERBEROS_KEYTAB = "keytab";
	public static final String KERBEROS_PRINCIPAL = "kerberosPrincipal";
	public static final String KERBEROS_SPARK_CLIENT = "SparkClient";

	/**
	 * File Type
	 */
	public static final String JSON_FORMAT = "json";
	public static final String HIVE_FORMAT = "hive";
	public static final String CSV_FORMAT = "csv";
	public static final String PARQUET_FORMAT = "parquet";

	/**
	 * Input Type
	 */
	public static final String HBASE_FORMAT = "Hbase";
	public static final String JDBC_FORMAT = "Jdbc";
	public static final String ARVO_FORMAT = "Avro";
	public static final String FORMAT_TEXT = "Formated Text";

	/**
	 * Statements Type
	 */
	public static final String SPARK_SQL = "Spark SQL";
	public static final String SPARK_SUBMIT_JOB = "Spark Submit Job";
	public static final String SPARK_CODE = "Spark Code";

	/**
	 * SPARK SQL OUTPUT TYPE
	 **/

	public static final String INSERT_INTO_TABLE_TYPE = "Insert Into Table";
	public static final String JSON_TYPE = "JSON";
	public static final String ORC_TYPE = "ORC";
	public static final String PARQUET_TYPE = "PARQUET";
	public static final String TABLE_TYPE = "TABLE";
	public static final String TEXT_TYPE = "TEXT";

	/**
	 * Lists the six output kinds in this fixed order; only the insert-into-table entry has spaces
	 * and mixed case.
	 */
	public static final String[] SPARK_SQL_OUTPUT_TYPE = { JSON_TYPE, PARQUET_TYPE, ORC_TYPE, TEXT_TYPE, TABLE_TYPE,
			INSERT_INTO_TABLE_TYPE };
	/**
	 * Only the json and parquet format names appear here, not hive or csv.
	 */
	public static final String[] SPARK_DATASOURCES = { JSON_FORMAT, PARQUET_FORMAT };
	/**
	 * Save modes are plain lowercase words, in alphabetical order.
	 */
	public static final String[] SPARK_SQL_SAVE_MODE = { "append", "error", "ignore", "overwrite" };

	/**
	 * SPARK STATEMENT POLLING
	 */
	public static final long DEFAULT_INTERVAL = 2000; // 2 seconds
	/**
	 * 10 * 60 * 1000 = 600000 ms, which is 300 times DEFAULT_INTERVAL.
	 */
	public static final long DEFAULT_TIMEOUT = 10 * 60 * 1000; // 10 min

	/**
	 * Key names for the IDs of a session, a statement and a submitted job.
	 */
	public static final String SESSION_ID = "sessionId";
	public static final String STATEMENT_ID = "statementId";
	public static final String SUBMIT_ID = "submitId";
}
