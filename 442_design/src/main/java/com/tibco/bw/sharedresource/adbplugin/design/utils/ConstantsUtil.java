/*
 * Shared string constants for the ADB design tooling: call-statement templates, fixed names such
 * as MAXROWS and SQL_OPS, publication column names with their ADB types, and folder paths for
 * connection working copies.
 */
package com.tibco.bw.sharedresource.adbplugin.design.utils;

public interface ConstantsUtil {
	/**
	 * Opening of the JDBC call escape for a stored function whose result is bound to the first
	 * parameter. PROCEDURE_PREFIX is the form without a return value.
	 */
	public static final String FUNCTION_PREFIX = "{? = call ";
	public static final String PROCEDURE_PREFIX = "{call ";
	/**
	 * A format string whose %s takes the function text: formatting with f(1) gives "SELECT f(1) ".
	 */
	public static final String SYBASE_FUNCTION_PREFIX = "SELECT %s ";
	public static final String MYSQL_FUNCTION_PREFIX = "SELECT %s ";
	// Parameter and Attribute name and attribute type
	public static final String[] ADB_PUB_SPEC_COLUMNS = { "ADB_SUBJECT", "ADB_SEQUENCE", "ADB_SET_SEQUENCE",
			"ADB_TIMESTAMP", "ADB_UPDATE_ALL", "ADB_REF_OBJECT", "ADB_AGENT_ID" };

	/**
	 * Parallel to ADB_PUB_SPEC_COLUMNS. Both have seven entries and index i holds the type of
	 * column i, so ADB_SET_SEQUENCE at index 2 is i4.
	 */
	public static final String[] ADB_PUB_SPEC_COLUMN_TYPES = { "String", "String", "i4", "String", "i4", "String",
			"String" };

	public static final String MAXROWS = "MAXROWS";
	public static final String CACHE = "CACHE";
	public static final String SQL = "SQL";
	public static final String PACKAGE = "PACKAGE";
	public static final String SCHEMA = "SCHEMA";
	public static final String CLOSURE = "CLOSURE";
	public static final String OPTIONS = "OPTIONS";
	public static final String INBINDS = "INBINDS";
	public static final String OUTBINDS = "OUTBINDS";
	public static final String STATUS = "STATUS";
	public static final String OUTPUT_ROW = "OUTPUT_ROW";
	public static final String RESULTSET = "RESULTSET";
	public static final String CUST_OP_OUT_OPTION = "CUSTOM_OP_OUTPUT_OPTION";

	// Operation Related Strings
	public static final String ADBSERVER_OPS = "ADBServer_OPS";
	public static final String ADBSERVER = "ADBServer";
	public static final String OPS = "_OPS";
	/**
	 * Matches ADBServer_OPS and digit-numbered forms such as ADBServer12_OPS, but not
	 * ADBServerA_OPS.
	 */
	public static final String ADBSERVER_OPS_PATTERN = "^ADBServer\\d*_OPS$";
	public static final String SQL_OPS = "SQL_OPS";

	public static final String SQL_REQUEST = "SQL_REQUEST";
	public static final String SQL_BATCHEXECUTE = "SQL_BATCHEXECUTE";
	public static final String SQL_EXECUTE = "SQL_EXECUTE";

	// Other Strings
	public static final String ADB_DATE_TIME = "adbDateTime";
	public static final String ADB = "ADB_";
	public static final String ADB_TYPE = "adadb";
	public static final String ADB_SEQUENCE = "ADB_SEQUENCE_";

	// Working Copy Path
	public static final String dbFolder = "ADBConnections/Templates";
	/**
	 * dbFolder is the Templates subfolder of this folder.
	 */
	public static final String runtimeDBFolder = "ADBConnections";

	public static final String ADB_SOURCE = "ADB_SOURCE";
}
