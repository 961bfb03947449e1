/*
 * Wraps REST service binding failures in the regulator exception type, carrying a localizable
 * message and, through the second constructor, an underlying cause.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.common.LocalizableMessage;

public class BWRESTServiceBindingException extends ServiceEndpointRegulatorException {

    public BWRESTServiceBindingException(LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }
    public BWRESTServiceBindingException(LocalizableMessage localizedMsg, Throwable e) {
        super(localizedMsg, e);
    }

}
