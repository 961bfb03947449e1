/*
 * Gives binding providers one exception type for failures in the Binding lifecycle and the factory
 * methods, which declare it. Each constructor only forwards its bundle message with arguments,
 * localizable message, plain string or cause to the matching BaseException constructor.
 */
package com.tibco.bw.binding.runtime;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

/**
 * Base Exception for all other exceptions thrown by binding providers.
 */

 public class BindingException extends BaseException {

	/**
	 * Fixed serialization version, so serialized instances stay readable while it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public BindingException() {
		super();
	}

	public BindingException(BundleMessage bmsg, Object[] args, Throwable cause) {
		super(bmsg, args, cause);
	}

	public BindingException(BundleMessage bmsg, Object[] args) {
		super(bmsg, args);
	}

	public BindingException(BundleMessage bmsg, Throwable cause) {
		super(bmsg, cause);
	}

	public BindingException(BundleMessage bmsg) {
		super(bmsg);
	}

	public BindingException(LocalizableMessage localizedMsg, Throwable cause) {
		super(localizedMsg, cause);
	}

	public BindingException(LocalizableMessage localizedMsg) {
		super(localizedMsg);
	}

	public BindingException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public BindingException(String msg) {
		super(msg);
	}

	public BindingException(Throwable cause) {
		super(cause);
	}

}
