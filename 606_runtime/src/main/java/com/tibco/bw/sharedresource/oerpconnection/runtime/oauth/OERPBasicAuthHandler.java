/*
 * Manages the worker thread pool for a connection under basic authentication. start creates a
 * fixed-size pool and stores it on the connection resource, and stop shuts down that same stored
 * pool, so stop relies on start having run first.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime.oauth;

import com.tibco.bw.sharedresource.oerpconnection.runtime.OAuthSpecificHandler;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionThreadFactory;
import com.tibco.bw.sharedresource.oerpconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OERPBasicAuthHandler implements OAuthSpecificHandler, OERPConstants {

    private SharedResourceContext sharedResourceContext;
    private OERPConnectionResource connectionResource;

    public OERPBasicAuthHandler(OERPConnectionResource connectionResource, SharedResourceContext sharedResourceContext) {
        this.connectionResource = connectionResource;
        this.sharedResourceContext = sharedResourceContext;
    }

    @Override
    public void start() {
        OERPConnectionThreadFactory threadFactory = new OERPConnectionThreadFactory();
        // The pool size is read once from the resource's thread count; a later change to that
        // count does not resize the running pool.
        connectionResource.setThreadPool(Executors.newFixedThreadPool(connectionResource.getThreadNum(), threadFactory));
    }

    @Override
    public void stop() {
        connectionResource.getThreadPool().shutdown();
        try {
            // Waits up to 60 seconds for tasks to finish, then interrupts running ones and waits
            // up to 60 more, so stop can block about two minutes before it warns.
            if (!connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS)) {
                connectionResource.getThreadPool().shutdownNow();
                if (!connectionResource.getThreadPool().awaitTermination(60, TimeUnit.SECONDS))
                    if (sharedResourceContext.getSharedResourceLogger().isWarnEnabled()) sharedResourceContext.getSharedResourceLogger().warn(RuntimeMessageBundle.OFCAS_THREAD_SHUTDOWN_BASICAUTH, new Object[] { sharedResourceContext.getSharedResourceName() });
            }
        } catch (InterruptedException ie) {
            connectionResource.getThreadPool().shutdownNow();
            // Restores the interrupt flag that the catch cleared, so callers further up still see
            // the interruption.
            Thread.currentThread().interrupt();
        }
    }

}
