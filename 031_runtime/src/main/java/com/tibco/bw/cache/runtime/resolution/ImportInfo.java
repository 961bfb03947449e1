package com.tibco.bw.cache.runtime.resolution;

import com.tibco.bw.cache.runtime.CacheException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Interface that provides information about schema imports and includes and their resolved locations.
 */
public interface ImportInfo
 extends Comparable< ImportInfo >
{
    /**
     * Returns the location where the schema has been found.
     * 
     * @return The location where the schema has been found.
     */
    String getLocation();

    /**
     * Sets the location where the schema has been found.
     * 
     * @param location
     *            The location where the schema has been found.
     */
    public void setLocation( String location );

    /**
     * Returns the target namespace of the schema.
     * 
     * @return The target namespace of the schema.
     */
    String getTargetNamespace();

    /**
     * Sets the target namespace of the schema.
     * @param namespace The target namespace.
     */
    public void setTargetNamespace( String namespace );
    
    /**
     * Returns a list of every imported namespace, along with the schema locations listed by
     * the corresponding import statements.
     * 
     * @return A list of every imported namespace, along with the schema locations listed by
     * the corresponding import statements.
     */
    HashMap< String, HashSet< String >> getImports();

    /**
     * Returns the set of resolved schema locations for included schemas.
     * 
     * @return The set of resolved schema locations for included schemas.
     */
    Set< String > getIncludes();
    
    /**
     * Provides the resolved location for imported namespaces.
     * 
     * @param namespace The namespace for which to add the import location.
     * @param location The resolved schema location for the imported namespace.
     *
     * @throws CacheException If the resolution of the location is a failure.
     */
    public void addImport( String namespace, String location )
        throws CacheException;
    
    /**
     * Indicates whether the location has already been marked as included.
     * 
     * @param location The location of a schema.
     * 
     * @return <code>true</code> if the location has already been marked as included by resolution of a schema 
     * include; <code>false</code> otherwise
     */
    boolean isIncludedLocation(String location); 

    /**
     * Provides the resolved location for included schemas.
     * 
     * @param location The resolved location for the included schema.
     * 
     * @throws CacheException If the resolution of the location is a failure.
     */
    void addInclude( String location )
    	throws CacheException;
}
