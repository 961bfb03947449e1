/*
 * Checked exception that carries a string error code and a flag. The two-argument constructor sets
 * the flag to false; the three-argument one takes it from the caller.
 */
package com.tibco.bw.palette.amazonredshift.runtime.fault;

public class AmazonRedshiftPluginException extends Exception {

    private static final long serialVersionUID = 1066723233501022661L;
    private boolean isPluginException;
    private String errorCode;

    public AmazonRedshiftPluginException(int errorCode, String message) {
        super(message);
        // An int code is stored as its decimal text, so 42 becomes "42". setErrorCode can later
        // replace it with any string.
        this.errorCode = String.valueOf(errorCode);
        this.isPluginException = false;

    }

    public AmazonRedshiftPluginException(int errorCode, String message, boolean isPluginException) {
        super(message);
        this.errorCode = String.valueOf(errorCode);
        this.isPluginException = isPluginException;
    }

    public boolean isPluginException() {
        return this.isPluginException;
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
