package com.tibco.bw.sharedresource.mail.runtime.outbound.util;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * 	This class is used to wrap and throw the LifeCycleFault 
 */
public class SMTPSRConnectionException extends SharedResourceLifeCycleFault {

    /**
     * Constructor
     * 
     * @param localizedMessage
     * @param cause
     */
    public SMTPSRConnectionException(LocalizedMessage localizedMessage, Throwable cause) {
        // Passes the message and cause unchanged to SharedResourceLifeCycleFault, so handlers can
        // read both.
        super(localizedMessage, cause);
    }

}
