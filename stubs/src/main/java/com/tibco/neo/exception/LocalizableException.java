// Stand-in for the localisation library's exception interface: only what the project calls.
package com.tibco.neo.exception;

import com.tibco.neo.common.LocalizableMessage;

/** An exception whose message is a {@link LocalizableMessage}. */
public interface LocalizableException {

	LocalizableMessage getLocalizableMessage();
}
