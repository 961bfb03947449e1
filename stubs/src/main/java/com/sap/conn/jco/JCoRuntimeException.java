// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** An unchecked connector failure, such as a field that does not exist. */
public class JCoRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public static final int JCO_ERROR_FIELD_NOT_FOUND = 127;
	public static final int JCO_ERROR_CONVERSION = 128;

	private final int group;
	private final String key;

	public JCoRuntimeException(int group, String key, String message) {
		super(message);
		this.group = group;
		this.key = key;
	}

	public int getGroup() {
		return group;
	}

	public String getKey() {
		return key;
	}

	public String[] getMessageParameters() {
		return new String[0];
	}
}
