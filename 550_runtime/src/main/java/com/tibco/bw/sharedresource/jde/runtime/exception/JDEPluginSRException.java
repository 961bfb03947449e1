/*
 * Carries a localized message, with or without a cause, as the lifecycle fault the factory throws
 * when it cannot create the JDE resource.
 */
package com.tibco.bw.sharedresource.jde.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class JDEPluginSRException extends SharedResourceLifeCycleFault {

    private static final long serialVersionUID = 326344889482559955L;

    public JDEPluginSRException( LocalizedMessage message, Throwable throwable ) {
        super( message, throwable );
    }

    public JDEPluginSRException( LocalizedMessage message ) {
        super( message );
    }

}
