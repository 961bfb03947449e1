// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** A value that does not fit the type of the field it is set to or read from. */
public class ConversionException extends JCoRuntimeException {
	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(JCO_ERROR_CONVERSION, "JCO_ERROR_CONVERSION", message);
	}
}
