/*
 * Lifecycle fault that the factory throws, carrying a localized message and, at every point where
 * the factory throws it, the underlying exception as the cause.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class XMLAuthenticationResourceLifeCycleFault extends SharedResourceLifeCycleFault {
    private static final long serialVersionUID = 1L;

    public XMLAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage, Throwable cause) {
        super(localizedMessage, cause);
    }

    public XMLAuthenticationResourceLifeCycleFault(LocalizedMessage localizedMessage) {
        super(localizedMessage);
    }
}
