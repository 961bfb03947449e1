/*
 * A separate regulator exception type, distinct from the init and start variants. Each constructor
 * forwards the localizable message, and the cause where given, to the base class.
 */
package com.tibco.bw.binding.rest.runtime.exceptions;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.common.LocalizableMessage;

public class BWRESTServiceBindingStopException extends ServiceEndpointRegulatorException {

	public BWRESTServiceBindingStopException(LocalizableMessage localizedMsg, Throwable cause) {
		super(localizedMsg, cause);
	}

	public BWRESTServiceBindingStopException(LocalizableMessage localizedMsg) {
		super(localizedMsg);
	}

}
