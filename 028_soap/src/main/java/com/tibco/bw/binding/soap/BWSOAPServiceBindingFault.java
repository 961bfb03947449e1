/*
 * SOAP binding fault built from a localized message and its cause, both forwarded unchanged to
 * ServiceBindingFault.
 */
package com.tibco.bw.binding.soap;

import com.tibco.bw.core.runtime.api.ServiceBindingFault;
import com.tibco.neo.localized.LocalizedMessage;

public class BWSOAPServiceBindingFault extends ServiceBindingFault {
	public BWSOAPServiceBindingFault(LocalizedMessage localizedMessage, Throwable cause) {
		super(localizedMessage, cause);
	}
}
