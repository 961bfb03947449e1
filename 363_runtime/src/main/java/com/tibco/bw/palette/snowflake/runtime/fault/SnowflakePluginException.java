package com.tibco.bw.palette.snowflake.runtime.fault;

/**
 * A failure of a Snowflake activity, with its message code. The flag tells a plugin failure
 * (reported as SnowflakePluginException) from a SQL failure (reported as SnowflakeSQLException).
 */
public class SnowflakePluginException extends Exception {

	private static final long serialVersionUID = 1L;
	private boolean isPluginException;
	private String errorCode;

	public SnowflakePluginException(int errorCode, String message, boolean isPluginException) {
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
