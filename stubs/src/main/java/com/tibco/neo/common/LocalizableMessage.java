// Stand-in for the localisation library's message interface: only what the project calls.
package com.tibco.neo.common;

import com.tibco.neo.localized.BundleMessage;

/** A message that can be shown in the user's language. */
public interface LocalizableMessage {

	BundleMessage getBundleMessage();

	Object[] getArguments();

	String getLocalizedMessage();

	/** The message as it is shown: the same text as {@link #getLocalizedMessage()}. */
	String getMessage();

	String getLocalizedMessageWithoutErrorCode();
}
