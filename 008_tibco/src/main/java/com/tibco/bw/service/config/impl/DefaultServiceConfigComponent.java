package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.errors.ErrorReporter;
import com.tibco.bw.service.config.errors.ServiceConfigException;

/**
 * The base class for service configuration components.
 */
public abstract class DefaultServiceConfigComponent implements ErrorReporter {
    
    /**
     * Creates a model exception with the given severity and message
     * @param severity the error severity
     * @param errorMessageCode the message code in the error resource bundle
     * @param params the message parameters
     * @return the created exception
     */
    protected ServiceConfigException createError(int severity, String errorMessageCode, Object[] params) {
        // Every error uses this one bundle, with errorMessageCode as the key and params passed
        // through as message parameters. The exception is returned, not thrown, and callers add it
        // to their list.
        return new ServiceConfigException(severity, "com.tibco.bw.service.config.errors.ServiceConfigErrors", errorMessageCode, params);
    }

}
