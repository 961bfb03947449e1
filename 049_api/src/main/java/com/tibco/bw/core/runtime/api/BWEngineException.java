package com.tibco.bw.core.runtime.api;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Exception thrown by the BW Engine.
 */
public class BWEngineException extends BaseException {

    /**
     * Fixed at 1; changing it stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a <code>BWEngineException</code> with the specified text.
     * @param message The description of the exception.
     */
    public BWEngineException(String message) {
        // Plain text, passed to BaseException unchanged.
        super(message);
    }

    /**
     * Constructs a <code>BWEngineException</code> with the specified text and cause.
     * @param msg the description of the exception.
     * @param throwable the underlying Throwable that caused this exception to be thrown.
     */
    public BWEngineException(String msg,Throwable throwable) {
        // Keeps the cause alongside the text.
        super(msg,throwable);
    }

    /**
     * Constructs a <code>BWEngineException</code> with the associated {@link LocalizedMessage}
     * @param msg the {@link LocalizedMessage}.
     */
    public BWEngineException(LocalizedMessage msg) {
        // For a LocalizedMessage; only this type is accepted here, not a LocalizableMessage.
        super(msg);
    }


    /**
     * Constructs a <code>BWEngineException</code> with the associated {@link LocalizedMessage} and cause.
     * @param msg the {@link LocalizedMessage}.
     * @param t the underlying Throwable that caused this exception to be thrown.
     */
    public BWEngineException(LocalizedMessage msg,Throwable t) {
        super(msg,t);
    }

}
