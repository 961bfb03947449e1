package com.tibco.bw.palette.amazonredshift.common.exception;

/**
 * Checked exception that carries a string error code and a flag telling plugin errors apart from
 * other activity errors.
 */
public class AmazonRedshiftClientException extends Exception 
{
	
	private static final long serialVersionUID = 1066723233501022661L;

	// flag is activity error is plugin error or not
	private boolean isPluginException;
	
	private String errorCode;

	public AmazonRedshiftClientException(String message) {
		super(message);
		this.errorCode = null;
	}
	
	/**
	 * The numeric code is stored as its decimal string, so 42 becomes "42".
	 */
	public AmazonRedshiftClientException(int errorCode, String message, boolean isPluginException) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
		this.isPluginException = isPluginException;
	}

	/**
	 * Getter for isPluginException
	 * @return
	 */
	public boolean isPluginException() {
		return isPluginException;
	}

	/**
	 * Setter for isPluginException
	 * @param isPluginException
	 */
	public void setPluginException(boolean isPluginException) {
		this.isPluginException = isPluginException;
	}

	/**
	 * Getter for errorCode
	 * @return
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Setter for errorCode
	 * @param errorCode
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	
	
}
