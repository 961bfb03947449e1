package com.tibco.bw.sharedresource.pi.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Shared resource lifecycle exception for the PI plugin.
 * 
 */
public class PIPluginSRException extends SharedResourceLifeCycleFault {

    /**
     * Fixed so serialized faults from earlier builds still deserialize; changing it breaks that
     * compatibility.
     */
    private static final long serialVersionUID = 2636520260592532723L;

    /**
     * Construct an internal exception with a localized message.
     * 
     * @param localizedMessage
     *            contains message and arguments
     * @param e
     *            the cause of this exception
     */
    public PIPluginSRException(LocalizedMessage localizedMessage, Throwable e) {
        // Keeps the cause so the original failure stays visible in the fault chain.
        super(localizedMessage, e);
    }

    /**
     * Construct an internal exception with a localized message.
     * 
     * @param localizedMessage
     *            contains message and arguments
     */
    public PIPluginSRException(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }

}
