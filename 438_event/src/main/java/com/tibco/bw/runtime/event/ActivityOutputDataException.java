package com.tibco.bw.runtime.event;

/**
 * Thrown when serializing activity output or fault data fails.
 */
public class ActivityOutputDataException
    extends Exception
{

    private static final long serialVersionUID = 1L;

    /**
     * Used for both fault and output serialization; the cause holds the underlying failure.
     */
    public ActivityOutputDataException(String message, Throwable t)
    {
        super(message, t);
    }

}
