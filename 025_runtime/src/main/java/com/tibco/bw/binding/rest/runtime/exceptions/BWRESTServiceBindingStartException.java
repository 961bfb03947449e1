/*
 * A separate regulator exception type, distinct from the init and stop variants. Both constructors
 * pass the localizable message, with or without a cause, unchanged to the base class.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.common.LocalizableMessage;

public class BWRESTServiceBindingStartException extends ServiceEndpointRegulatorException {

    public BWRESTServiceBindingStartException(LocalizableMessage localizedMsg, Throwable cause) {
        super(localizedMsg, cause);
    }

    public BWRESTServiceBindingStartException(LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }
}
