package com.tibco.bw.core.runtime;

import com.tibco.neo.localized.LocalizedMessage;

/** A failure as the engine reports it: the message chosen for it and the cause that goes with it. */
class BWFormatedErrorMessage {

	private final LocalizedMessage localizedMessage;

	private final Throwable errorCause;

	BWFormatedErrorMessage(LocalizedMessage localizedMessage, Throwable errorCause) {
		this.localizedMessage = localizedMessage;
		this.errorCause = errorCause;
	}

	String getLocalizedMessage() {
		return localizedMessage.getLocalizedMessage();
	}

	Throwable getErrorCause() {
		return errorCause;
	}
}
