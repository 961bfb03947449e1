/*
 * Represents Salesforce shared resource failures as shared-resource lifecycle faults that carry a
 * localized message, with or without an underlying cause.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SalesforceSRException extends SharedResourceLifeCycleFault
{
    /**
     * Passes the message and the triggering throwable up to the parent fault together.
     */
    public SalesforceSRException(LocalizedMessage message, Throwable e)
    {
        super(message, e);
    }

    public SalesforceSRException(LocalizedMessage exceptionMessage)
    {
        super(exceptionMessage);
    }
}
