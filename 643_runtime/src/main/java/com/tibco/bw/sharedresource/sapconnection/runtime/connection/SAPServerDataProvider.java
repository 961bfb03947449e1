/*
 * Supplies JCo server settings by name from an in-memory map, as a single instance that registers
 * itself with the JCo environment on first fetch. SAPServerConnection publishes each server's
 * settings through changeProperties before asking JCo for the server, and JCo reads them back
 * through getServerProperties. For static servers, the stored maximum connection count overrides
 * the per-resource value when it is positive.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.ext.DataProviderException;
import com.sap.conn.jco.ext.Environment;
import com.sap.conn.jco.ext.ServerDataEventListener;
import com.sap.conn.jco.ext.ServerDataProvider;

import java.util.HashMap;
import java.util.Properties;

public class SAPServerDataProvider implements ServerDataProvider
{
    private ServerDataEventListener serverEventListener;

    private HashMap<String, Properties> propMap = new HashMap<String, Properties>();

    private int maxConnections = 0;

    private static SAPServerDataProvider sapServerProvider = null;

    private SAPServerDataProvider()
    {

    }

    /**
     * Synchronized so that concurrent first calls create and register only one instance.
     */
    public static synchronized SAPServerDataProvider getServerDataProvider()
    {
        if (sapServerProvider == null)
        {
            sapServerProvider = new SAPServerDataProvider();

            Environment.registerServerDataProvider(sapServerProvider);
        }

        return sapServerProvider;
    }

    /**
     * Stored on the singleton. SAPServerConnection uses it only when it is greater than zero and
     * the server is not dynamic.
     */
    public void setMaxConnections(int maxConnections)
    {
        sapServerProvider.maxConnections = maxConnections;
    }

    public int getMaxConnections()
    {
        return sapServerProvider.maxConnections;
    }

    /**
     * Returns null for an unknown name and raises INVALID_CONFIGURATION for an empty set. Other
     * unchecked failures are wrapped as INTERNAL_ERROR, while DataProviderException passes through
     * unchanged.
     */
    public Properties getServerProperties(String destinationName)
    {
        try
        {
            Properties prop = null;
            synchronized (propMap)
            {
                prop = propMap.get(destinationName);
            }

            if (prop == null)
            {
                return null;
            }
            if (prop.isEmpty())
            {
                throw new DataProviderException(DataProviderException.Reason.INVALID_CONFIGURATION, "destination configuration is incorrect",
                        null);
            }
            return prop;
        }
        catch (DataProviderException ex)
        {
            throw ex;
        }
        catch (RuntimeException ex)
        {
            throw new DataProviderException(DataProviderException.Reason.INTERNAL_ERROR, ex);
        }
    }

    public void setServerDataEventListener(ServerDataEventListener eventListener)
    {
        this.serverEventListener = eventListener;
    }

    public boolean supportsEvents()
    {
        return true;
    }

    /**
     * Null removes the entry and fires deleted only when one was present. Any other value stores
     * it and fires updated. Both happen while the map lock is held.
     */
    public void changeProperties(String destinationName, Properties properties)
    {
        synchronized (propMap)
        {
            if (properties == null)
            {
                if (propMap.remove(destinationName) != null)
                {
                    serverEventListener.deleted(destinationName);
                }
            }
            else
            {
                propMap.put(destinationName, properties);
                serverEventListener.updated(destinationName);
            }
        }
    }
}
