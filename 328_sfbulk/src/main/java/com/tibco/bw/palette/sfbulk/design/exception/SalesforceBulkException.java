/*
 * Checked exception pairing an ErrorCode with its cause; the message comes from the code.
 */
package com.tibco.bw.palette.sfbulk.design.exception;

public class SalesforceBulkException extends Exception
{
    private static final long serialVersionUID = -8129647173862116266L;
    private ErrorCode errorCode;
    
    public ErrorCode getErrorCode()
    {
        return this.errorCode;
    }

    /**
     * A null errorCode fails on getErrorMsg before anything is stored.
     */
    public SalesforceBulkException(ErrorCode errorCode, Exception e)
    {
        super(errorCode.getErrorMsg(), e);
        this.errorCode = errorCode;
    }
}
