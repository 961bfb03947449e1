/*
 * Read-only view of one registered resource: its numeric id, name, type, resource object and
 * configuration map.
 */
package com.tibco.bw.sharedresource.runtime;

import java.util.Map;

/**
 * Contains information about a resource reference.
 */
public interface ResourceReference {

    public long getID();

    public String getName();
    
    public String getType();
    
    public Object getResource();
    
    public Map<String, ?> getConfiguration();

}
