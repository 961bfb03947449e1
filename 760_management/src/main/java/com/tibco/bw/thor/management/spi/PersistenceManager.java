package com.tibco.bw.thor.management.spi;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;

/**
 * The PersistenceManager provides persistence for ManagedServiceFactory PIDs.
 * 
 */
public interface PersistenceManager extends org.apache.felix.cm.PersistenceManager
{
    /**
     * Check if a dictionary is persisted for a given PID
     */
    public boolean exists(String pid);

    /**
     * Load the dictionary for a given PID
     */
    public Dictionary load(String pid) throws IOException;

    /**
     * Enumerate dictionaries for all persisted PIDs
     */
    public Enumeration getDictionaries() throws IOException;

    /**
     * Store the dictionary for a given PID
     */
    public void store(String pid, Dictionary properties) throws IOException;

    /**
     * Delete the dictionary for a given PID
     */
    public void delete(String pid) throws IOException;

}
