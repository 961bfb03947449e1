/*
 * Holds the single, lazily created result of a connection test. The tester thread writes the
 * success flag or the caught exception, and the editor section reads and then clears them.
 */
package com.tibco.bw.sharedresource.dynamodb.design.sections;

/**
 * 
 * ConnectionTestBean for Connection testing
 * 
 */
public class ConnectionTestBean {

    public boolean isSuccess;

    public Exception exception;

    private static ConnectionTestBean connectionTestBean = null;

    private ConnectionTestBean() {
    }

    public static ConnectionTestBean getInstance() {
        if (connectionTestBean == null) {
            connectionTestBean = new ConnectionTestBean();
        }
        return connectionTestBean;
    }

}
