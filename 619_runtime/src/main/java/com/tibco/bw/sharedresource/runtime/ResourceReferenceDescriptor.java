package com.tibco.bw.sharedresource.runtime;

import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * Everything describing one shared resource: its object and manager, business interface names,
 * lifecycle method names, dependencies, configuration and the defining bundle.
 */
public interface ResourceReferenceDescriptor {

    /**
     * Gets the resourceInfo name.
     * 
     * @return the resourceInfo name
     */
    public String getName();

    /**
     * Gets the resourceInfo type.
     * 
     * @return the resourceInfo type
     */
    public String getType();

    /**
     * Gets the resourceInfo manager
     * 
     * @return the resourceInfo manager
     */
    public Object getResourceManager();
    
    /**
     * Gets the resource
     * 
     * @return the resource
     */
    public Object getResource();

    /**
     * Gets the business interfaces
     * 
     * @return the business interfaces
     */
    public String [] getBusinessInterfaces();

    /**
     * Gets the resource activate method
     * 
     * @return the activate method
     */
    public String getActivateMethod();

    /**
     * Gets the resource deactivate method
     * 
     * @return the deactivate method
     */
    public String getDeactivateMethod();

    /**
     * Gets the references the resource has
     * 
     * @return the list of references associated with the resource
     */
    public List<ResourceDependencyDescriptor> getReferences();    
    
    /**
     * Gets the configuration properties
     * 
     * @return the properties
     */
    public Map<String, ?> getConfiguration();
    
    /**
     * Gets the bundle where the resourceInfo is defined
     * 
     * @return the bundle where the resourceInfo is defined
     */
    public Bundle getBundle();

    /**
     * Its resourceStateChanged method receives a ResourceState together with the resource as a
     * plain Object.
     */
    public ResourceStateChangeListener getResourceStateChangeListener();

}
