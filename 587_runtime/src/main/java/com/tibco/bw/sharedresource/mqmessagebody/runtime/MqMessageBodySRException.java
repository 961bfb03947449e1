/*
 * Lifecycle fault that the factory throws when building the resource descriptor fails, carrying a
 * localized message and, optionally, the underlying cause.
 */
package com.tibco.bw.sharedresource.mqmessagebody.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class MqMessageBodySRException extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 666L;

    public MqMessageBodySRException(LocalizedMessage message, Throwable cause) {
        super(message, cause);
    }

    public MqMessageBodySRException(LocalizedMessage message) {
        super(message);
    }

}
