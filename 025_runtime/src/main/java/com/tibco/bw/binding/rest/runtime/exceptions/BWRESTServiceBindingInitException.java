/*
 * A separate regulator exception type that callers can catch apart from the start and stop
 * variants. Both constructors hand the localizable message, and an optional cause, to the base
 * class.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.common.LocalizableMessage;

public class BWRESTServiceBindingInitException extends ServiceEndpointRegulatorException {

    public BWRESTServiceBindingInitException(LocalizableMessage localizedMsg, Throwable cause) {
        super(localizedMsg, cause);
    }

    public BWRESTServiceBindingInitException(LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }
}
