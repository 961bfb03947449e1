/*
 * Holds display labels and keys for data types and message separators. The text separator labels
 * and keys are parallel arrays matched by index, and the binary ones work the same way. SEPRATORS
 * pairs every key with the same label text in a fixed order, so the arrays and the map must change
 * together.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import java.util.LinkedHashMap;

/**
 *
 * RV Palette Constants
 *
 */
public class RVPaletteConstants {
	public static final String DATA_TYPE_TEXT = "Text";
	public static final String DATA_TYPE_BINARY = "Binary";
	/**
	 * Order is Text then Binary, so index 0 is text and index 1 is binary.
	 */
	public static final String[] DATA_TYPES = new String[]{DATA_TYPE_TEXT, DATA_TYPE_BINARY};

	// separator keys/values
	public static final String SEPARATOR_NONE = "SEPARATOR_NONE";
	/**
	 * Keys are stable identifiers kept apart from the human-readable labels; code maps between
	 * them by array index or through SEPRATORS.
	 */
	public static final String SEPARATOR_LF = "SEPARATOR_LF";
	public static final String SEPARATOR_LFLF = "SEPARATOR_LFLF";
	public static final String SEPARATOR_CRLF = "SEPARATOR_CRLF";
	public static final String SEPARATOR_BLANK_LF = "SEPARATOR_BLANK_LF";
	public static final String SEPARATOR_BLANK_CRLF = "SEPARATOR_BLANK_CRLF";
	public static final String SEPARATOR_MLLP = "SEPARATOR_MLLP";
	public static final String SEPARATOR_BINARY_ZERO = "SEPARATOR_BINARY_ZERO";
	public static final String SEPARATOR_USER_STRING = "SEPARATOR_USER_STRING";
	public static final String SEPARATOR_USER_BINARY = "SEPARATOR_USER_BINARY";
	/**
	 * Equal to the label at index 0 of both label arrays and to the SEPARATOR_NONE entry in
	 * SEPRATORS.
	 */
	public static final String DEFAULT_SEPARATOR = "No Separator";
	public static final String TEXT_UDF_SEPARATOR = "User-defined separator";
	public static final String BINARY_UDF_SEPARATOR = "User-defined binary separator (specify comma-separated byte values)";

	// separator values/labels
	public static final String[] TEXT_SEPRATORS = new String[]{
			"No Separator",
			"Linefeed (\\n or &lf;)",
			"Linefeed-Linefeed (\\n\\n or &lf;&lf;)",
			"Carriage Return-Linefeed (\\r\\n or &crlf;)",
			"Empty line using Linefeed (\\n\\n or &lf;&lf;)",
			"Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)",
			"Minimal LLP - Default (1C 0D)",
			"Binary Zero Byte",
			TEXT_UDF_SEPARATOR
	};

	// separator keys
	public static final String[] TEXT_SEPRATOR_KEYS = new String[]{
			SEPARATOR_NONE,
			SEPARATOR_LF,
			SEPARATOR_LFLF,
			SEPARATOR_CRLF,
			SEPARATOR_BLANK_LF,
			SEPARATOR_BLANK_CRLF,
			SEPARATOR_MLLP,
			SEPARATOR_BINARY_ZERO,
			SEPARATOR_USER_STRING
	};

	// separator values/labels
	public static final String[] BINARY_SEPRATORS = new String[]{
			"No Separator",
			BINARY_UDF_SEPARATOR
	};

	// separator keys
	public static final String[] BINARY_SEPRATOR_KEYS = new String[]{
			SEPARATOR_NONE,
			SEPARATOR_USER_BINARY
	};

	public static final String RV_TRANSPORT_DEFAULT_PROP_NAME = "rvTransportProperty";

	/**
	 * LinkedHashMap keeps insertion order, so iteration yields the nine text keys in array order,
	 * e.g. SEPARATOR_LF second, followed by the binary-only SEPARATOR_USER_BINARY last.
	 */
	public static LinkedHashMap<String, String> SEPRATORS = new LinkedHashMap<>();
	static {
		// Each entry's label must match the text at the same index in the label arrays, e.g.
		// SEPARATOR_LF at index 1 of both TEXT_SEPRATOR_KEYS and TEXT_SEPRATORS.
		SEPRATORS.put(SEPARATOR_NONE, "No Separator");
		SEPRATORS.put(SEPARATOR_LF, "Linefeed (\\n or &lf;)");
		SEPRATORS.put(SEPARATOR_LFLF, "Linefeed-Linefeed (\\n\\n or &lf;&lf;)");
		SEPRATORS.put(SEPARATOR_CRLF, "Carriage Return-Linefeed (\\r\\n or &crlf;)");
		SEPRATORS.put(SEPARATOR_BLANK_LF, "Empty line using Linefeed (\\n\\n or &lf;&lf;)");
		SEPRATORS.put(SEPARATOR_BLANK_CRLF, "Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)");
		SEPRATORS.put(SEPARATOR_MLLP, "Minimal LLP - Default (1C 0D)");
		SEPRATORS.put(SEPARATOR_BINARY_ZERO, "Binary Zero Byte");
		SEPRATORS.put(SEPARATOR_USER_STRING, "User-defined separator");
		SEPRATORS.put(SEPARATOR_USER_BINARY, "User-defined binary separator (specify comma-separated byte values)");
	}
}
