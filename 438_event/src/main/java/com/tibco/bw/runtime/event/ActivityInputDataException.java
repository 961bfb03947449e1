package com.tibco.bw.runtime.event;

/**
 * Thrown when serializing activity input data fails.
 */
public class ActivityInputDataException
    extends Exception
{

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the underlying failure as the cause so callers can inspect it.
     */
    public ActivityInputDataException(String message, Throwable t)
    {
        super(message, t);
    }

}
