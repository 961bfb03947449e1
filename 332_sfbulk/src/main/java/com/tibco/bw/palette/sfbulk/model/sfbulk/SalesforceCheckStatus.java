package com.tibco.bw.palette.sfbulk.model.sfbulk;

public interface SalesforceCheckStatus extends SalesforceBulkAbstractObject {
    /**
     * Gets the Timeout
     * 
     * @generated
     */
    int getTimeout();

    /**
     * Sets the Timeout
     * 
     * @generated
     */
    void setTimeout(int value);

    /**
     * Returns whether to wait for the completion.
     * 
     * @generated
     */
    boolean isWaitForCompletion();

    /**
     * Sets whether to wait for the completion.
     * 
     * @generated
     */
    void setWaitForCompletion(boolean value);

    int getInterval();

    void setInterval(int value);

}
