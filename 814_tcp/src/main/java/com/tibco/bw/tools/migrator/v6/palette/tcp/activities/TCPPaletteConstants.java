/*
 * Holds the text constants shared by the TCP migrators: data type names, separator keys, a display
 * label for each separator, and the default property name for the connection reference. Separator
 * keys and labels are kept twice, once as parallel arrays split by data type and once as a single
 * ordered map over all keys. Changing a label or key in one place means changing it in the others.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp.activities;

import java.util.LinkedHashMap;

public class TCPPaletteConstants {

	// Data Type
	public static final String DATA_TYPE_TEXT = "Text";
	public static final String DATA_TYPE_BINARY = "Binary";

	/**
	 * ReadTCPDataMigrator compares the configured data type against DATA_TYPE_TEXT to decide which
	 * key holds the separator.
	 */
	public static final String DATA_TYPES[] = { DATA_TYPE_TEXT,
			DATA_TYPE_BINARY };

	public static final String SEPARATOR_NONE = "SEPARATOR_NONE";
	public static final String SEPARATOR_LF = "SEPARATOR_LF";
	public static final String SEPARATOR_LFLF = "SEPARATOR_LFLF";
	public static final String SEPARATOR_CRLF = "SEPARATOR_CRLF";
	public static final String SEPARATOR_BLANK_LF = "SEPARATOR_BLANK_LF";
	public static final String SEPARATOR_BLANK_CRLF = "SEPARATOR_BLANK_CRLF";
	public static final String SEPARATOR_MLLP = "SEPARATOR_MLLP";
	public static final String SEPARATOR_BINARY_ZERO = "SEPARATOR_BINARY_ZERO";
	public static final String SEPARATOR_USER_STRING = "SEPARATOR_USER_STRING";
	public static final String SEPARATOR_USER_BINARY = "SEPARATOR_USER_BINARY";

	public static final String DEFAULT_SEPARATOR = "No Separator";
	public static final String TEXT_UDF_SEPARATOR = "User-defined separator";
	public static final String BINARY_UDF_SEPARATOR = "User-defined binary separator (specify comma-separated byte values)";

	/**
	 * Parallel to TEXT_SEPRATOR_KEYS: the label at each index belongs to the key at the same
	 * index. For example, index 6 pairs SEPARATOR_MLLP with the Minimal LLP label, so both arrays
	 * must be reordered together.
	 */
	public static final String[] TEXT_SEPRATORS = new String[] { "No Separator",
			"Linefeed (\\n or &lf;)", "Linefeed-Linefeed (\\n\\n or &lf;&lf;)",
			"Carriage Return-Linefeed (\\r\\n or &crlf;)",
			"Empty line using Linefeed (\\n\\n or &lf;&lf;)",
			"Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)",
			"Minimal LLP - Default (1C 0D)", "Binary Zero Byte",
			"User-defined separator" };

	public static final String[] TEXT_SEPRATOR_KEYS = new String[] {
			SEPARATOR_NONE, SEPARATOR_LF, SEPARATOR_LFLF, SEPARATOR_CRLF,
			SEPARATOR_BLANK_LF, SEPARATOR_BLANK_CRLF, SEPARATOR_MLLP,
			SEPARATOR_BINARY_ZERO, SEPARATOR_USER_STRING };

	/**
	 * Parallel to BINARY_SEPRATOR_KEYS in the same way: index 0 is no separator, and index 1 is
	 * the user-defined binary separator.
	 */
	public static final String[] BINARY_SEPRATORS = new String[] {
			"No Separator",
			"User-defined binary separator (specify comma-separated byte values)" };

	public static final String[] BINARY_SEPRATOR_KEYS = new String[] {
			SEPARATOR_NONE, SEPARATOR_USER_BINARY };

	/**
	 * Default property name passed when TCPOpenConnectionMigrator creates the connection resource
	 * reference.
	 */
	public static final String TCP_CONNECTION_DEFAULT_PROP_NAME = "tcpConnectionProperty";

	/**
	 * Maps all ten separator keys to the same labels the arrays use, and SEPARATOR_NONE appears
	 * only once. LinkedHashMap keeps insertion order, so iteration runs through the nine text keys
	 * and then the binary-only key.
	 */
	public static LinkedHashMap<String, String> SEPRATORS = new LinkedHashMap<String, String>();
	
	static {
		SEPRATORS.put(SEPARATOR_NONE,"No Separator");
		SEPRATORS.put(SEPARATOR_LF,"Linefeed (\\n or &lf;)");
		SEPRATORS.put(SEPARATOR_LFLF,"Linefeed-Linefeed (\\n\\n or &lf;&lf;)");
		SEPRATORS.put(SEPARATOR_CRLF,"Carriage Return-Linefeed (\\r\\n or &crlf;)");
		SEPRATORS.put(SEPARATOR_BLANK_LF,"Empty line using Linefeed (\\n\\n or &lf;&lf;)");
		SEPRATORS.put(SEPARATOR_BLANK_CRLF,"Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)");
		SEPRATORS.put(SEPARATOR_MLLP,"Minimal LLP - Default (1C 0D)");
		SEPRATORS.put(SEPARATOR_BINARY_ZERO,"Binary Zero Byte");
		SEPRATORS.put(SEPARATOR_USER_STRING,"User-defined separator");
		SEPRATORS.put(SEPARATOR_USER_BINARY,"User-defined binary separator (specify comma-separated byte values)");
	}
	
}
