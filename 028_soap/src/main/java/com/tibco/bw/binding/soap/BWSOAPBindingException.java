/*
 * SOAP-specific binding exception whose constructors pass a plain or localized message, with an
 * optional cause, straight to the matching BindingException constructor.
 */
package com.tibco.bw.binding.soap;

import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.neo.localized.LocalizedMessage;

public final class BWSOAPBindingException extends BindingException {

	/**
	 * A fixed serial version keeps serialized instances compatible as long as the class shape
	 * stays the same.
	 */
	private static final long serialVersionUID = 1L;

	public BWSOAPBindingException(String msg) {
		super(msg);
}

	public BWSOAPBindingException(String msg, Throwable exp) {
		super(msg, exp);
	}

	public BWSOAPBindingException(LocalizedMessage localizedMessage) {
		super(localizedMessage);
	}

	public BWSOAPBindingException(LocalizedMessage localizedMessage, Throwable exp) {
		super(localizedMessage, exp);
	}

}
