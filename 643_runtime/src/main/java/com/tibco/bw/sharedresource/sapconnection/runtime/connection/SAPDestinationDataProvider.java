/*
 * Supplies JCo client destination settings from an in-memory map keyed by destination name,
 * through a single instance that registers itself with the JCo environment the first time it is
 * fetched. Callers publish, replace or withdraw a destination's settings with changeProperties,
 * which also notifies the JCo listener, and JCo reads them back through getDestinationProperties.
 * Pool limits passed to initialize are held alongside for other code to read.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

import com.sap.conn.jco.ext.DataProviderException;
import com.sap.conn.jco.ext.DestinationDataEventListener;
import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.HashMap;
import java.util.Properties;

public class SAPDestinationDataProvider implements DestinationDataProvider
{
    private DestinationDataEventListener destinationEventListener;

    /**
     * Guarded by its own monitor for both reads and writes. A stored empty Properties is kept, but
     * it is reported as invalid configuration when read.
     */
    private HashMap<String, Properties> propMap = new HashMap<String, Properties>();

    private int maxConnections = 0;

    private int expirationTime = 0;

    private int expirationCheckPeriod = 0;

    private static SAPDestinationDataProvider sapDestinationDataProvider = null;

    private SAPDestinationDataProvider()
    {

    }

    /**
     * Synchronized so that concurrent first calls create and register exactly one instance.
     * Registration happens only once, when that instance is created.
     */
    public static synchronized SAPDestinationDataProvider getDestinationDataProvider()
    {
        if (sapDestinationDataProvider == null)
        {
            sapDestinationDataProvider = new SAPDestinationDataProvider();
            Environment.registerDestinationDataProvider(sapDestinationDataProvider);
        }

        return sapDestinationDataProvider;
    }

    /**
     * Writes into the shared singleton, so values set through any reference are seen by every
     * caller of the getters.
     */
    public void initialize(int maxConnections, int expirationTime, int expirationCheckPeriod)
    {
        sapDestinationDataProvider.maxConnections = maxConnections;
        sapDestinationDataProvider.expirationTime = expirationTime;
        sapDestinationDataProvider.expirationCheckPeriod = expirationCheckPeriod;
    }

    public int getMaxConnections()
    {
        return sapDestinationDataProvider.maxConnections;
    }

    public int getExpirationTime()
    {
        return sapDestinationDataProvider.expirationTime;
    }

    public int getExpirationCheckPeriod()
    {
        return sapDestinationDataProvider.expirationCheckPeriod;
    }

    /**
     * Returns null for an unknown name, and an empty set raises INVALID_CONFIGURATION.
     * DataProviderException is rethrown unchanged so the RuntimeException branch does not wrap it
     * again. That branch turns any other unchecked failure into INTERNAL_ERROR.
     */
    public Properties getDestinationProperties(String destinationName)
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

    @Override
    public void setDestinationDataEventListener(DestinationDataEventListener eventListener)
    {
        this.destinationEventListener = eventListener;
    }

    @Override
    public boolean supportsEvents()
    {
        return true;
    }

    /**
     * A null properties argument removes the entry and fires deleted only if one existed, so
     * removing an unknown name is silent. Any other value stores or replaces the entry and fires
     * updated. The listener is called while the map lock is held, and JCo must already have
     * supplied it.
     */
    public void changeProperties(String destinationName, Properties properties)
    {
        synchronized (propMap)
        {
            if (properties == null)
            {
                if (propMap.remove(destinationName) != null)
                {
                    destinationEventListener.deleted(destinationName);
                }
            }
            else
            {
                propMap.put(destinationName, properties);
                destinationEventListener.updated(destinationName);
            }
        }
    }
}
