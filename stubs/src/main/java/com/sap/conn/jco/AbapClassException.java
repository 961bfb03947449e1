// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** An ABAP class-based exception that a function module raises. */
public class AbapClassException extends JCoException {
	private static final long serialVersionUID = 1L;

	public AbapClassException(String key, String message, String... messageParameters) {
		super(JCO_ERROR_ABAP_EXCEPTION, key, message, messageParameters);
	}
}
