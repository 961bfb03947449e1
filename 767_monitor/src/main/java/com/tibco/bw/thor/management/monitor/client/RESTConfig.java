/*
 * Holds the host, port and context path for the stats REST client in one lazily created instance
 * shared by the whole process. Callers get it through get() and then read or change the settings.
 * setRESTConfig replaces all three values at once and logs them. Until a setter runs, the values
 * are localhost, 56565 and /bwi.
 */
package com.tibco.bw.thor.management.monitor.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTConfig
{
    private Logger                 logger     = LoggerFactory.getLogger(RESTConfig.class.getName());

    /**
     * Volatile so that the double-checked locking in get() hands other threads a fully built
     * instance.
     */
    private volatile static RESTConfig INSTANCE;
    private String                 host       = "localhost";
    private int                    port       = 56565;
    private String                 context    = "/bwi";


    private RESTConfig()
    {
        logger.info(new StringBuilder().append("Initilizing stats rest client with host:").append(host).append(" port:").append(port).append(" context:").append(context).toString());
    }

    public static RESTConfig get()
    {
        if (INSTANCE == null) {
            synchronized (RESTConfig.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (INSTANCE == null) {
                    INSTANCE = new RESTConfig();
                }
            }
        }

        return INSTANCE;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public String getContext()
    {
        return context;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public void setRESTConfig(String host, int port, String context)
    {
        this.host = host;
        this.port = port;
        this.context = context;
        logger.info(new StringBuilder().append("Updated stats rest client with host:").append(this.host).append(" port:").append(this.port).append(" context:").append(this.context).toString());
    }
}
