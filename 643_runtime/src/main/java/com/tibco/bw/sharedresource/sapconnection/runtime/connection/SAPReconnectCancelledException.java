package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

/**
 * This is a checked exception, so callers of a cancellable re-connect must handle or declare it.
 */
public class SAPReconnectCancelledException extends Exception
{
    private static final long serialVersionUID = 2651784729958762992L;

    // Signals that a pool re-connect has been cancelled.
    public SAPReconnectCancelledException()
    {
        super();
    }

    public SAPReconnectCancelledException(String message)
    {
        super(message);
    }

}
