package com.tibco.bw.sharedresource.jde.runtime.util;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.UserSession;
import com.tibco.bw.sharedresource.jde.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of JDE access numbers. getConnection, free and the result handling in run all synchronize
 * on this object. New connections are made on background threads.
 */
public class JDEConnectionPool implements Runnable {
    protected boolean waitIfBusy;
    // keep track of available connections
    protected List<Integer> availableConnections = new ArrayList<Integer>();
    // keep track of busy connections
    protected List<Integer> busyConnections = new ArrayList<Integer>();
    // Are we ok to let them try more connections?
    private boolean okToContinue = true;
    // The number of times they've tried.
    private int timesRetried = 0;
    // The number of times each connection is to be retried
    private int retryCount = 3;
    // The total number of connections
    private int MaxConnNum = 10;
    // Something happened to the connection while they weren't
    // looking.
    private boolean errorOccured;
    // Keep track of lost/unused connections
    private int m_LostConns = 0;
    // Keep track of how many times the same request has been tried.
    private int m_Retries = 0;
    // The interval to be set when a connection failed
    private long retryInterval = 5000;
    // Is a connection being created?
    private boolean ConnectionPendingCreation;
    // In case they try to throw the error back out
    private Exception lastException;

    private SharedResourceLogger logger;

    /**
     * Put the connection that is being used back into the pool.
     * 
     * @param connection
     */
    public synchronized void free(Integer connection) {
        // The parameter is an Integer, so List.remove(Object) removes by value. Passing an int
        // would remove by index.
        busyConnections.remove(connection);
        availableConnections.add(connection);
        // Wake up threads that are waiting for a connection
        notifyAll();
    }

    /**
     * signOff all the user session and logoff all JDE connection
     */
    public synchronized void closeAllConnections() {
        // Close all available connections.
        closeConnections(availableConnections);
        availableConnections = new ArrayList<Integer>();
        // Close all connections in use.
        closeConnections(busyConnections);
        busyConnections = new ArrayList<Integer>();
    }

    /**
     * signOff user session and logoff JDE connection
     * 
     * @param access
     *            No
     */

    private void closeConnection(int access) {
        // The user session is signed off before the access number is logged off.
        Connector conn = Connector.getInstance();
        // signOff user session
        UserSession us = conn.getUserSession(access);
        if (us != null) {
            us.signOff();
        }

        // logoff JDE connection
        conn.logoff(access);

    }

    /**
     * signOff all JDEConnection in that list
     * 
     * @param conns the access No of all JDEConnection which
     *        to be closed
     */
    private void closeConnections(List<Integer> conns) {
        for (Integer integer : conns) {
            int conn = integer;
            closeConnection(conn);
        }
    }

    /**
     * Get connection from connection pool
     * 
     * @return connection
     * @throws Exception
     */

    public synchronized int getConnection() throws Exception {

        // Takes the head of the list. isConnection returns true when that access number is
        // unusable, in which case it is dropped and getConnection recurses. The recursion depth
        // grows with the number of dead entries.
        if (!availableConnections.isEmpty()) {
            // Get first available connection in the list
            int existingConnection = availableConnections.get(0).intValue();
            availableConnections.remove(0);
            // If the connection has been closed, discard it and try again
            if (isConnection(existingConnection) == true) {
                // Increment count of connections we killed
                incrementLostCount();
                notifyAll();
                return (getConnection());
            } else {
                busyConnections.add(existingConnection);
                return existingConnection;
            }
        } else {
            // Create a new connection in the background if the pool is not
            // full and no creation is pending; otherwise wait for one.
            if ((totalConnections() < MaxConnNum) && !ConnectionPendingCreation) {
                makeBackgroundConnection();
            }
            try {
                // Untimed wait. It is woken by free, by run finishing, by
                // setConnectionErrorOccured, or by another caller discarding a dead connection.
                wait();
                // Checked after a wake that follows a failed attempt. With retryCount 3, the first
                // attempt and three retries fail, timesRetried reaches 4, and the waiters throw
                // lastException.
                if (errorOccured && !canContinue()) {
                    logger.debug(RuntimeMessageBundle.DEBUG_CONTINUTE_JDECONNECTION);
                    throw getLastException();
                }

                // errorOccured is set by run when the last creation attempt failed.
                if (errorOccured) {
                    logger.debug(RuntimeMessageBundle.DEBUG_RETRYNUM_JDECONNECTION, String.valueOf(timesRetried));
                    incrementRetriesCount();
                    if (retryInterval > 0) {
                        wait(retryInterval);
                    }
                }
            } catch (InterruptedException ie) {
                throw ie;
            }
            // Someone freed up a connection, so try again !!!
            return (getConnection());
        }
    }

    /**
     * Returns true when the connection must not be used: the connector is null, the access number
     * is not logged in, there is no user session, or a timeout was detected and the connection
     * closed.
     */
    private boolean isConnection(int access) {
        boolean isConnectionClosed = false;

        Connector conn = Connector.getInstance();
        if (conn != null) {
            // Check Connector login state
            if (!conn.isLoggedIn(access)) {
                isConnectionClosed = true;

            }
            // Logged in, so check userSession
            else if (conn.getUserSession(access) != null) {
                // If a timeout check itself throws, the error is logged and the connection is not
                // marked closed by that check.
                boolean inboundTimedout = false;
                // Check for inboundTimeout.
                try {
                    inboundTimedout = conn.getUserSession(access).isInboundTimedout();
                    if (inboundTimedout == true) {
                        // Close connection
                        closeConnection(access);
                        isConnectionClosed = true;
                        logger.debug(RuntimeMessageBundle.DEBUG_INBOUNDTIMEOUT_JDECONNECTION);
                    }
                } // try inboundTimedout call
                catch (Exception ein) {
                    logger.error(RuntimeMessageBundle.ERROR_INBOUNDTIMEOUT_JDECONNECTION, String.valueOf(ein.getMessage()));
                }

                boolean outboundTimedout = false;
                // Check for outboundTimeout.
                try {
                    outboundTimedout = conn.getUserSession(access).isOutboundTimedout();
                    if (outboundTimedout == true) {
                        // Close connection
                        closeConnection(access);
                        isConnectionClosed = true;
                        logger.debug(RuntimeMessageBundle.DEBUG_OUTBOUNDTIMEOUT_JDECONNECTION);
                    }
                } // try outboundTimedout call
                catch (Exception eout) {
                    logger.error(RuntimeMessageBundle.ERROR_OUTBOUNDTIMEOUT_JDECONNECTION, String.valueOf(eout.getMessage()));
                }

            }
            // No userSession yet, so treat connection as closed
            else {
                isConnectionClosed = true;
            }
        } else {
            isConnectionClosed = true;

        }
        return (isConnectionClosed);
    }

    // Determines if a further call is valid. Basically we need
    // to check the retry count.
    private boolean canContinue() {
        if (!okToContinue) {
            // Stopped via setOkToContinue()
            return (false);
        }

        // A negative retry count means always try again.
        // If they specified a retry count and we have not reached it
        // then try again, otherwise we return an exception. timesRetried
        // counts the failed attempts, the first one included.
        if (((retryCount < 0) || ((retryCount >= 0)) && (timesRetried <= retryCount))) {
            return (true);
        } else {
            return (false);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void incrementLostCount() {
        m_LostConns++;
    }

    public void incrementRetriesCount() {
        m_Retries++;
    }

    public Exception getLastException() {
        return lastException;
    }

    /**
     * Create a spawn thread to make a connection. When the thread returns we
     * get the results automatically
     * 
     */
    private void makeBackgroundConnection() {
        // Mark that a connection is being created
        ConnectionPendingCreation = true;
        try {
            Thread connectThread = new Thread(this);
            connectThread.start();
        } catch (OutOfMemoryError oome) {
            // There are times you can create the object
            // But not the thread
        }
    }

    // Called automatically, makes a JDE connection
    public void run() {
        // -1 marks failure, so a login that returns -1 counts as a failed attempt.
        int connection = -1;
        try {
            connection = makeNewConnection();
        } catch (Exception e) {
            lastException = e;
        }
        synchronized (this) {
            if (-1 != connection) {
                availableConnections.add(connection);
                // A success resets the retry counter, so the retry limit applies to consecutive
                // failures.
                timesRetried = 0; // successfully created
                errorOccured = false;
            } else {
                timesRetried++;
                errorOccured = true;
            }
            // Make sure we set this to false of a few conditions
            ConnectionPendingCreation = false;
            notifyAll();
        }
    }

    // This method has to be overridden in the subclass.
    public int makeNewConnection() throws Exception {
        // This base returns 0, which run accepts as a valid access number.
        return (0);
    }

    public void setConnectionErrorOccured(boolean errorOccured) {
        synchronized (this) {
            // Indicate that a problem occured with this connection
            this.errorOccured = errorOccured;
            // We can only start creating a new connection when we know
            // the old one is illegal. Even if we've hit our max number it
            // will get taken care of by the getConnection
            ConnectionPendingCreation = false;
            notifyAll();
        }
    }

    public void setOkToContinue(boolean okToContinue) {
        this.okToContinue = okToContinue;
    }

    /**
     * The connection being created in the background is not counted here.
     */
    public synchronized int totalConnections() {
        return (availableConnections.size() + busyConnections.size());
    }

    // get MaxConnNum
    public int getMaxConnNum() {
        return MaxConnNum;
    }

    // set MaxConnNum
    public void setMaxConnNum(int maxConnNum) {
        MaxConnNum = maxConnNum;
    }

    // how long would they like to wait between reconnection attempts
    public void setRetryinterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public SharedResourceLogger getLogger() {
        return logger;
    }

    public void setLogger(SharedResourceLogger logger) {
        this.logger = logger;
    }

}
