package com.tibco.bw.core.runtime.api;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.ContainingException;
import com.tibco.neo.localized.BundleMessage;

/**
 * Containing exception thrown by the BW Engine.
 */
public class BWEngineContainingException extends
        ContainingException {

    /** The Constant serialVersionUID */
    private static final long serialVersionUID = -873919517376434609L;

    /**
     * Constructs a <code>BWEngineContainingException</code> with the specified text.
     * @param message The description of the exception.
     */
    public BWEngineContainingException(String message) {
        // The text is passed unchanged to ContainingException.
        super(message);
    }

    /**
     * Constructs a <code>BWEngineContainingException</code> with the specified text and cause.
     * @param msg the description of the exception.
     * @param throwable the underlying Throwable that caused this exception to be thrown.
     */
    public BWEngineContainingException(String msg,Throwable throwable) {
        // Hands both the message and the cause to the superclass, so the cause travels with this
        // exception.
        super(msg,throwable);
    }


    /**
     * Constructs a <code>BWEngineContainingException</code> with the associated {@link BundleMessage}
     * @param message the {@link BundleMessage}.
     */
    public BWEngineContainingException(BundleMessage message) {
        // For messages that come from a resource bundle.
        super(message);
    }

    /**
     * Constructs a <code>BWEngineContainingException</code> with the associated {@link LocalizableMessage}
     * @param msg the {@link LocalizableMessage}.
     */
    public BWEngineContainingException(LocalizableMessage msg) {
        // For a LocalizableMessage; it goes straight to the matching superclass constructor.
        super(msg);
    }

}
