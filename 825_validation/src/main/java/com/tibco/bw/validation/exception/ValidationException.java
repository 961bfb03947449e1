/*
 * Checked exception wrapping a LocalizableMessage: its plain text becomes the standard exception
 * message, while getLocalizableMessage returns the original object.
 */
package com.tibco.bw.validation.exception;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.LocalizableException;

public class ValidationException extends Exception implements LocalizableException {

	private static final long serialVersionUID = 7593449512776648280L;

	private final LocalizableMessage message;

    public ValidationException(final LocalizableMessage message) {
        // A null message throws NullPointerException here.
        super(message.getMessage());
        this.message = message;
    }

    public LocalizableMessage getLocalizableMessage() {
        return this.message;
    }

}
