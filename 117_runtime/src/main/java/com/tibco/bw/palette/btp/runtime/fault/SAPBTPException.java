/*
 * Checked exception that carries an error code, kept as the decimal string of the int passed in,
 * and a flag marking it as a plugin exception. The two-argument constructor sets the flag to
 * false, and setters let both values change after construction.
 */
package com.tibco.bw.palette.btp.runtime.fault;

/**
 * Class for SAP BTP Exception
 */
public class SAPBTPException extends Exception{

	private static final long serialVersionUID = 1066723233501022661L;
	private boolean isPluginException;
	private String errorCode;
	
	public SAPBTPException(int errorCode, String message) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = false;
	}
	public SAPBTPException(int errorCode,String message,boolean isPluginException) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = isPluginException;
	}
	public boolean isPluginException() {
		return isPluginException;
	}
	public void setPluginException(boolean isPluginException) {
		this.isPluginException = isPluginException;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
