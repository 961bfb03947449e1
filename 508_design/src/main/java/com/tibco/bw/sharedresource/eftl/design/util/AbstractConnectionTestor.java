package com.tibco.bw.sharedresource.eftl.design.util;

/**
 * Lets a connection test run as a Runnable, for example on a worker thread, with the outcome
 * written to the attached status info.
 */
public abstract class AbstractConnectionTestor implements Runnable{

    private ConnectionStatusInfo connectionStatusInfo = null;

    public ConnectionStatusInfo getConnectionStatusInfo() {
        return connectionStatusInfo;
    }

    public void setConnectionStatusInfo(ConnectionStatusInfo connectionStatusInfo) {
        this.connectionStatusInfo = connectionStatusInfo;
    }
    
    /**
     * Concrete connection testors must implement this method and record
     * the outcome of the test in the given status info.
     * @param connectionStatusInfo -- a <i>ConnectionStatusInfo</i> instance that receives
     * the result of the test
     */
    protected abstract void testConnection(ConnectionStatusInfo connectionStatusInfo);

    /**
     * Final so subclasses only supply testConnection; set the status info before run, as the field
     * is passed on unchanged.
     */
    @Override
    public final void run() {
        testConnection(connectionStatusInfo);
    }

}
