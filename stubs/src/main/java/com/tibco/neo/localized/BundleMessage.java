// Stand-in for the localisation library's message entry: only what the project calls.
package com.tibco.neo.localized;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * One message of a {@link MessageBundle}: its key, its text (a {@link MessageFormat} pattern), the
 * component it belongs to and its error code.
 */
public class BundleMessage {

	private final String bundleName;
	private final String messageKey;
	private final String pattern;
	private final String componentID;
	private final int errorCode;

	public BundleMessage(String bundleName, String messageKey, String pattern, String componentID, int errorCode) {
		this.bundleName = bundleName;
		this.messageKey = messageKey;
		this.pattern = pattern;
		this.componentID = componentID;
		this.errorCode = errorCode;
	}

	/** A message of plain text, outside any bundle. */
	public BundleMessage(String bundleName, String messageKey, String pattern, ClassLoader loader) {
		this(bundleName, messageKey, pattern, "", 0);
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public String getComponentID() {
		return componentID;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** The text with its arguments, headed by the component and error code unless that code is 0. */
	public String format(Object... args) {
		return format(Locale.getDefault(), args);
	}

	public String format(Locale locale, Object... args) {
		if (errorCode == 0) {
			return formatWithoutErrorCode(locale, args);
		}
		return String.format("%s-%06d: %s", componentID, errorCode, formatWithoutErrorCode(locale, args));
	}

	public String formatWithoutErrorCode(Locale locale, Object... args) {
		if (args == null || args.length == 0) {
			return pattern;
		}
		return new MessageFormat(pattern, locale).format(args);
	}

	/** The text, as a label or another message's argument shows it. */
	@Override
	public String toString() {
		return pattern;
	}
}
