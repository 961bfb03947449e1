/*
 * A lazily created, shared holder for the outcome of a connection test: a success flag, the
 * status, a request id, driver details, or the exception raised.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.util.connection;

/**
 * The Class ConnectionTestBean.
 */
public class ConnectionTestBean
{
    public boolean isSuccess;

    public Exception exception;

    public String status;

    public String requestId;

    public String driverName;

    public String driverVersion;

    private static ConnectionTestBean connectionTestBean = null;

    private ConnectionTestBean()
    {
        super();
    }

    public static ConnectionTestBean getInstance()
    {
        // Created on the first call; every later call returns the same object, so fields written
        // by one test stay visible to later readers.
        if (connectionTestBean == null)
        {
            connectionTestBean = new ConnectionTestBean();
        }

        return connectionTestBean;
    }
}
