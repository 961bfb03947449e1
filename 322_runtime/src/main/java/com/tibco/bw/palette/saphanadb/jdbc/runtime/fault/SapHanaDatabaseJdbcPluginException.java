package com.tibco.bw.palette.saphanadb.jdbc.runtime.fault;

/**
 * A failure of a SAP HANA database activity, with its message code. The flag tells a plugin failure
 * (reported as the plugin fault) from a SQL failure (reported as the SQL fault).
 */
public class SapHanaDatabaseJdbcPluginException extends Exception {

	private static final long serialVersionUID = 1L;
	private final boolean isPluginException;
	private final String errorCode;

	public SapHanaDatabaseJdbcPluginException(int errorCode, String message, boolean isPluginException) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = isPluginException;
	}

	public boolean isPluginException() {
		return isPluginException;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
