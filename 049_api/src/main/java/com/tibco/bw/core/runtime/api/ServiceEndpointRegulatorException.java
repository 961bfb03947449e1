/*
 * Exception built only from a LocalizableMessage, with or without a cause. The init, start and
 * stop methods of ServiceEndpointRegulator declare that they throw it.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;

public class ServiceEndpointRegulatorException extends BaseException {

    private static final long serialVersionUID = 2975841289875808285L;

    public ServiceEndpointRegulatorException(final LocalizableMessage localizedMsg, final Throwable cause) {
        super(localizedMsg, cause);
    }

    public ServiceEndpointRegulatorException(final LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }
}
