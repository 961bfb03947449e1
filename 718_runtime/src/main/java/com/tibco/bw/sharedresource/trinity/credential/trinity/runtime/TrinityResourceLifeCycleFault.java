/*
 * Lifecycle fault that TrinityResourceFactory throws, always with the original exception as its
 * cause. Both constructors only forward to SharedResourceLifeCycleFault, so the text comes from
 * the LocalizedMessage.
 */
package com.tibco.bw.sharedresource.trinity.credential.trinity.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class TrinityResourceLifeCycleFault extends SharedResourceLifeCycleFault {
    /**
     * Default serialVersionUID field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param localizedMessage
     * @param cause
     */
    public TrinityResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }

    /**
     * @param localizedMessage
     */
    public TrinityResourceLifeCycleFault(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }
}
