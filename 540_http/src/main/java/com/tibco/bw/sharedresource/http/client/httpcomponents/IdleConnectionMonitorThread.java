/*
 * Daemon thread that every five seconds closes expired connections, and those idle longer than the
 * timeout, on each registered connection manager. Sweeps and registration changes both synchronize
 * on the thread object, so the list is never changed during a sweep. shutdown() wakes the thread
 * and ends the loop.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.HttpClientConnectionManager;

public class IdleConnectionMonitorThread extends Thread 
{
    private final List<HttpClientConnectionManager> connectionManagers = new ArrayList<HttpClientConnectionManager>();
    /**
     * Volatile so the loop sees a shutdown requested from another thread.
     */
    private volatile boolean shutdown;
    /**
     * Milliseconds; the constructor replaces this default with the configured value.
     */
    long idleConnectionTimeout = 30000L ;

    public IdleConnectionMonitorThread(HTTPClientConfiguration config) 
    {
        super("bwResourceHTTPClient.IdleConnectionTimeoutThread");
        setDaemon(true);
        idleConnectionTimeout = config.getIdleConnectionTimeout();
    }

    @Override
    public void run()
    {
        try 
        {
            while (!shutdown) 
            {
                synchronized (this) 
                {
                    // wait releases the monitor, so managers can be added or removed meanwhile; a
                    // notify from shutdown wakes it early, but one more sweep runs before the loop
                    // checks the flag.
                    wait(5000);
                    for (HttpClientConnectionManager conManager : connectionManagers) 
                    {
                        conManager.closeExpiredConnections();
                        conManager.closeIdleConnections(idleConnectionTimeout, TimeUnit.MILLISECONDS);
                    }
                }
            }
        } catch (InterruptedException ex) 
        {
        }
    }

    public void shutdown() 
    {
        shutdown = true;
        synchronized (this) 
        {
            // Wakes the waiting loop at once instead of letting it sleep out the five seconds.
            notifyAll();
        }
    }

    public synchronized void addConnectionManger(HttpClientConnectionManager connManager)
    {
    	connectionManagers.add(connManager);    	
    }

    public synchronized void removeConnectionManager(HttpClientConnectionManager connManager)
    {
    	connectionManagers.remove(connManager);
    }
    
    //Sets the idle connection timeout used on the following checks.
    public void setIdleConnectionTimeout(long timeout)
    {
        idleConnectionTimeout = timeout;
    }
}
