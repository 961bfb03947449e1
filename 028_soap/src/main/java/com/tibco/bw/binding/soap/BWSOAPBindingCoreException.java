/*
 * Unchecked exception for SOAP binding failures whose message is the localized text of a
 * LocalizedMessage, optionally with a cause, or taken from a wrapped throwable.
 */
package com.tibco.bw.binding.soap;

import com.tibco.neo.localized.LocalizedMessage;

public final class BWSOAPBindingCoreException extends RuntimeException {

	public BWSOAPBindingCoreException(LocalizedMessage localizedMsg, Throwable cause) {
		super(localizedMsg.getLocalizedMessage(), cause);
	}

	public BWSOAPBindingCoreException(LocalizedMessage localizedMessage) {
		super(localizedMessage.getLocalizedMessage());
	}

	public BWSOAPBindingCoreException(Throwable th) {
		super(th);
	}
}
