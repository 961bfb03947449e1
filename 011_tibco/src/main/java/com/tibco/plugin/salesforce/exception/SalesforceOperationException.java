package com.tibco.plugin.salesforce.exception;

import com.tibco.plugin.salesforce.LogUtil;

/**
 * This class is designed for salesforce operations to catch exceptions thrown internal.
 * It carries an error code, its parameters and operation-related data out of the operation.
 */
public class SalesforceOperationException extends RuntimeException {
    private String errorCode = null;
    private String[] errorParam = null;
    private Object operationResult = null;
    private String errorMessage = null;

	/**
	 * operationName is not stored. The message is resolved once here. With a null error code none
	 * is built, and getMessage falls back to the RuntimeException message, which stays null
	 * because no message is passed to super.
	 */
	public SalesforceOperationException(String operationName, String errorCode, String[] errorParam,
			Object operationRelatedData) {
	    setErrorCode(errorCode);
		setErrorParam(errorParam);
		setOperationResult(operationRelatedData);
		if (getErrorCode() != null)
		    this.errorMessage = LogUtil.getMessage(this.errorCode, this.errorParam);
	}

	public void setOperationResult(Object operationResult) {
        this.operationResult = operationResult;
    }
	/**
	 * Returns the object exactly as it was set, with no conversion.
	 */
	public Object getOperationResult() {
	    return operationResult;
	}
	/**
     * @param errorCode
     */
    private void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }
    /**
     * @param param the errorParam; null is stored as an empty array
     */
    private void setErrorParam(String[] param) {
        if (param == null)
            this.errorParam = new String[0];
        else
            this.errorParam = param;
    }
    /**
     * @return the errorParam
     */
    public String[] getErrorParam() {
        // Returns the stored array itself, so a caller's changes are visible to later callers. The
        // already resolved message is unaffected.
        return errorParam;
    }

    public String getMessage() {
        // An empty resolved message is treated the same as an absent one.
        if (this.errorMessage != null && !"".equals(this.errorMessage))
            return this.errorMessage;
        else
            return super.getMessage();
    }
}
