package com.tibco.bw.palette.oerp.runtime.fault;

/**
 * Custom checked exception which we can throw from all other components and its
 * respective exception we can convert and rethrow as ActivityFault Exception
 */
public class OERPException extends Exception {
	/**
	 * Serialization id for this checked exception. Keep it fixed while the stored fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1066723233501022661L;
	private boolean isPluginException;
	private String errorCode;

	/**
	 * 
	 * @param key
	 *            associated with Plugin
	 * @param message
	 *            Fault message which needs to be shown on BW as Fault Details
	 */
	public OERPException(int key, String message) {
		// The int key is stored as its decimal string, so key 1001 gives error code "1001". The
		// plugin flag defaults to false.
		super(message);
		this.errorCode = String.valueOf(key);
		isPluginException = false;
	}

	/**
	 * 
	 * @param key
	 *            associated with Plugin
	 * @param message
	 *            Fault message which needs to be shown on BW as Fault Details
	 */
	public OERPException(int key, String message, boolean isPluginException) {
		super(message);
		this.errorCode = String.valueOf(key);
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

	/**
	 * Lets callers replace the numeric code with any string.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
