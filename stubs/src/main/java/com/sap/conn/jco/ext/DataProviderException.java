// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.ext;

/** Raised by a data provider that cannot hand out the properties asked for. */
public class DataProviderException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public enum Reason { INVALID_CONFIGURATION, INTERNAL_ERROR }

	private final Reason reason;

	public DataProviderException(Reason reason, String message, Throwable cause) {
		super(message, cause);
		this.reason = reason;
	}

	public DataProviderException(Reason reason, Throwable cause) {
		this(reason, cause == null ? null : cause.getMessage(), cause);
	}

	public Reason getReason() {
		return reason;
	}
}
