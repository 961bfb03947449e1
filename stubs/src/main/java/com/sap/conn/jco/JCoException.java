// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** A failed call: the group says what kind (configuration, logon, communication, ABAP). */
public class JCoException extends Exception {
	private static final long serialVersionUID = 1L;

	/** Groups this replacement raises. */
	public static final int JCO_ERROR_CONFIGURATION = 101;
	public static final int JCO_ERROR_COMMUNICATION = 102;
	public static final int JCO_ERROR_LOGON_FAILURE = 103;
	public static final int JCO_ERROR_ABAP_EXCEPTION = 104;
	public static final int JCO_ERROR_ILLEGAL_TID = 105;
	public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 122;

	private final int group;
	private final String key;
	private final String[] messageParameters;

	public JCoException(int group, String key, String message, String... messageParameters) {
		super(message);
		this.group = group;
		this.key = key;
		this.messageParameters = messageParameters;
	}

	public int getGroup() {
		return group;
	}

	public String getKey() {
		return key;
	}

	public String[] getMessageParameters() {
		return messageParameters;
	}
}
