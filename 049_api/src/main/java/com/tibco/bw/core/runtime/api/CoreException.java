package com.tibco.bw.core.runtime.api;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

/**
 * Each constructor only forwards to the BaseException constructor with the same parameters. This
 * class adds no state or behaviour, so message handling depends entirely on BaseException.
 */
public class CoreException extends BaseException {

    /**
     * Keep this value fixed. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new CoreException with specified detail message, message arguments and associated throwable.
     *
     * @param bmsg
     *            the detail message
     * @param args
     *            the message arguments
     * @param cause
     *            the associated throwable
     */
    public CoreException(final BundleMessage bmsg, final Object[] args, final Throwable cause) {
        super(bmsg, args, cause);
    }

    /**
     * Constructs a new CoreException with specified detail message and message arguments.
     *
     * @param bmsg
     *            the detail message
     * @param args
     *            the message arguments
     */
    public CoreException(final BundleMessage bmsg, final Object[] args) {
        super(bmsg, args);
    }

    /**
     * Constructs a new CoreException with specified detail message and associated throwable.
     *
     * @param bmsg
     *            the detail message
     * @param cause
     *            the associated throwable
     */
    public CoreException(final BundleMessage bmsg, final Throwable cause) {
        super(bmsg, cause);
    }

    /**
     * Constructs a new CoreException with the specified detail message.
     *
     * @param bmsg
     *            the detail message
     */
    public CoreException(final BundleMessage bmsg) {
        super(bmsg);
    }

    /**
     * Constructs a new CoreException with specified localized message and associated throwable.
     *
     * @param localizedMsg
     *            the localized message
     * @param cause
     *            the associated throwable
     */
    public CoreException(final LocalizableMessage localizedMsg, final Throwable cause) {
        super(localizedMsg, cause);
    }

    /**
     * Constructs a new CoreException with the specified localized message.
     *
     * @param localizedMsg
     *            the localized message
     */
    public CoreException(final LocalizableMessage localizedMsg) {
        super(localizedMsg);
    }

    /**
     * Constructs a new CoreException with the specified message and associated throwable.
     *
     * @param msg
     *            the message
     * @param cause
     *            the associated throwable
     */
    public CoreException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructs a new CoreException with the specified message.
     *
     * @param msg
     *            the message
     */
    public CoreException(final String msg) {
        super(msg);
    }

    /**
     * Constructs a new CoreException with the specified associated throwable.
     *
     * @param cause
     *            the associated throwable
     */
    public CoreException(final Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new CoreException
     */
    public CoreException() {
    }

}
