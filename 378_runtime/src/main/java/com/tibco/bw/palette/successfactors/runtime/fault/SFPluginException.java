/*
 * Checked exception that carries a message, an error code and a flag that marks it as a plugin
 * exception. The code arrives as an int but is stored as its decimal string. The two-argument
 * constructor leaves the flag false.
 */
package com.tibco.bw.palette.successfactors.runtime.fault;

public class SFPluginException extends Exception {
    private static final long serialVersionUID = 1066723233501022661L;

    private boolean isPluginException;
    private String errorCode;
    
    public SFPluginException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, false);
    }
    
    public SFPluginException(int errorCode, String errorMessage, boolean isPluginException) {
        super(errorMessage);
        // Keeping the code as text lets setErrorCode later store any string, for example the int
        // 404 is kept as "404".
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
