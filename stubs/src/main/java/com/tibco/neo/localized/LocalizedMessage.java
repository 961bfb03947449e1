// Stand-in for the localisation library's message with arguments: only what the project calls.
package com.tibco.neo.localized;

import java.util.Locale;

import com.tibco.neo.common.LocalizableMessage;

/** A {@link BundleMessage} together with the arguments that fill it. */
public class LocalizedMessage implements LocalizableMessage, java.io.Serializable {

	private final BundleMessage bundleMessage;
	private final Object[] arguments;

	public LocalizedMessage(BundleMessage bundleMessage) {
		this(bundleMessage, new Object[0]);
	}

	public LocalizedMessage(BundleMessage bundleMessage, Object... arguments) {
		this.bundleMessage = bundleMessage;
		this.arguments = arguments == null ? new Object[0] : arguments;
	}

	public BundleMessage getBundleMessage() {
		return bundleMessage;
	}

	public Object[] getArguments() {
		return arguments;
	}

	public String getLocalizedMessage() {
		return bundleMessage.format(arguments);
	}

	/** The message in the locale's number and date forms, with its error code. */
	public String getLocalizedMessage(Locale locale) {
		return bundleMessage.format(locale, arguments);
	}

	public String getMessage() {
		return getLocalizedMessage();
	}

	public String getLocalizedMessageWithoutErrorCode() {
		return bundleMessage.formatWithoutErrorCode(Locale.getDefault(), arguments);
	}

	@Override
	public String toString() {
		return getLocalizedMessage();
	}
}
