/*
 * Marks a binding failure caused by bad configuration. It extends BindingException, so a handler
 * that catches BindingException from BindingFactory's create methods also catches this type. A
 * separate catch for this type must therefore come before the BindingException catch, or the code
 * will not compile. Each constructor passes its arguments unchanged to the matching
 * BindingException constructor.
 */
package com.tibco.bw.binding.runtime;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.localized.BundleMessage;

/**
 * Exception will be thrown in case the Binding's
 * Configuration related exception
 */

public class IllegalBindingConfigurationException extends BindingException{

	/**
	 * Serialization version for this subclass, declared apart from the parent's.
	 */
	private static final long serialVersionUID = 1L;

	public IllegalBindingConfigurationException() {
		super();
	}

	public IllegalBindingConfigurationException(BundleMessage bmsg,
			Object[] args, Throwable cause) {
		super(bmsg, args, cause);
	}

	public IllegalBindingConfigurationException(BundleMessage bmsg,
			Object[] args) {
		super(bmsg, args);
	}

	public IllegalBindingConfigurationException(BundleMessage bmsg,
			Throwable cause) {
		super(bmsg, cause);
	}

	public IllegalBindingConfigurationException(BundleMessage bmsg) {
		super(bmsg);
	}

	public IllegalBindingConfigurationException(
			LocalizableMessage localizedMsg, Throwable cause) {
		super(localizedMsg, cause);
	}

	public IllegalBindingConfigurationException(LocalizableMessage localizedMsg) {
		super(localizedMsg);
	}

	public IllegalBindingConfigurationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public IllegalBindingConfigurationException(String msg) {
		super(msg);
	}

	public IllegalBindingConfigurationException(Throwable cause) {
		super(cause);
	}

}
