/*
 * Template for connection checks run as a Runnable: run simply delegates to the subclass's
 * testConnection.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.util.connection;

/**
 * The Class AbstractConnectionTestor.
 */
public abstract class AbstractConnectionTestor implements Runnable
{
    protected abstract void testConnection();

    @Override
    public final void run()
    {
        testConnection();
    }

}
