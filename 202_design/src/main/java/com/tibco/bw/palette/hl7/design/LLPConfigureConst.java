/*
 * Keeps the fixed strings for LLP configuration in one place, so the design code compares and
 * displays the same values.
 */
package com.tibco.bw.palette.hl7.design;

/**
 * Constants for LLP configuration, such as separators, conversion modes
 * and field labels.
 */
public class LLPConfigureConst {
	
	/**
	 * The separator values are display texts; each "\\n" in source yields a literal backslash and
	 * letter n, not a line break, so these strings never contain the separator bytes themselves.
	 */
	public static final String SeparatorMLLP = "Minimal LLP - Default (1C 0D)";
	public static final String SeparatorLF = "Linefeed (\\n or &lf;)";
	public static final String SeparatorLFLF = "Linefeed-Linefeed (\\n\\n or &lf;&lf;)";
	public static final String SeparatorCRLF = "Carriage Return-Linefeed (\\r\\n or &crlf;)";
	/**
	 * This value shows the same byte sequence as SeparatorLFLF and differs only in its wording, so
	 * the two options stay apart only by text comparison.
	 */
	public static final String SeparatorBlankLF = "Empty line using Linefeed (\\n\\n or &lf;&lf;)";
	public static final String SeparatorBlankCRLF = "Empty line using Carriage Return-Linefeed (\\r\\n\\r\\n or &crlf;&crlf;)";
	public static final String SeparatorNO = "No Separator";
	
	/**
	 * Each conversion mode value is spelled exactly like its constant name.
	 */
	public static final String HL7ToXML = "HL7ToXML";
	public static final String XMLToHL7 = "XMLToHL7";
	public static final String FLATToHL7 = "FLATToHL7";
	public static final String HL7ToFLAT = "HL7ToFLAT";
	public static final String HL7ToHL7 = "HL7ToHL7";
	
	/**
	 * Labels for LLP fields
	 */
	public static final String MAX_LLP_REQUEST_TIMEOUT_LABEL_TEXT = "Request Timeout (msec):";
	/**
	 * The label texts carry the units: the request timeout is in milliseconds, while the retry
	 * wait and read timeout are in seconds.
	 */
	public static final String MAX_LLP_RETRY_WAIT_LABEL_TEXT = "Retry Wait (sec):";
	public static final String MAX_LLP_READ_TIMEOUT_LABEL_TEXT = "Read Timeout (sec):";
	public static final String MAX_LLP_MAX_CONNECTIONS_TEXT = "Maximum Connections:";
	public static final String MAX_LLP_CONNECTION_RETRIES_TEXT = "Connection Retries:";
	
}
