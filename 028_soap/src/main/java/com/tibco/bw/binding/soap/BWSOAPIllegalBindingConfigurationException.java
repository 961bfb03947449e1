package com.tibco.bw.binding.soap;

import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Keeps the LocalizedMessage object in the superclass, whereas the core exception passes only the
 * rendered text.
 */
public final class BWSOAPIllegalBindingConfigurationException extends IllegalBindingConfigurationException {

	public BWSOAPIllegalBindingConfigurationException(LocalizedMessage locMsg) {
		super(locMsg);
	}

	/**
	 * Constructs a new {@link BWSOAPIllegalBindingConfigurationException} with
	 * the specified localized message and cause.
	 * 
	 * @param localizedMsg
	 *            the localized detail message.
	 * @param cause
	 *            the cause of this exception.
	 */
	public BWSOAPIllegalBindingConfigurationException(LocalizedMessage localizedMsg, Throwable cause) {
		super(localizedMsg, cause);
	}
}
