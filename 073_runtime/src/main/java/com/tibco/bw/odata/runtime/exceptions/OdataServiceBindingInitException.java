/*
 * Reports a failure to initialize a service binding, passing a localizable message and an optional
 * cause unchanged to the endpoint regulator exception it extends.
 */
package com.tibco.bw.odata.runtime.exceptions;

import com.tibco.bw.core.runtime.api.ServiceEndpointRegulatorException;
import com.tibco.neo.common.LocalizableMessage;

public class OdataServiceBindingInitException extends ServiceEndpointRegulatorException {

	public OdataServiceBindingInitException(LocalizableMessage localizedMsg, Throwable cause) {
		super(localizedMsg, cause);
	}

	public OdataServiceBindingInitException(LocalizableMessage localizedMsg) {
		super(localizedMsg);
	}
}
