package com.tibco.bw.core.runtime.api;

import com.tibco.bw.cache.runtime.loc.LocCacheService;

import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

/**
 * Interface used by the runtime to compose a component container.
 *
 */
public interface BWComponentContext {
    /**
     * Defines the types of the property that will be passed to the the 3rd party runtime extension layer.
     *
     */
    public enum PropertyType {
        /** The type indicating the property is a module property*/
        MODULE_PROPERTY,

        /** The types indicating the property is an environment property*/
        ENVIRONMENT_PROPERTY,

        /** The types indicating the property is a system property*/
        SYSTEM_PROPERTY,

        /** The types indicating the property is a job property*/
        JOB_PROPERTY,
    }

    /** Returns the Bundle ClassLoader that will own the contained processes
     *.
     * @return A ClassLoader object that will own the contained processes.
     */
    public ClassLoader getClassLoader();

    /** Returns the Bundle that will contain the contained processes.
     *
     * @return A Bundle object that will contain the contained processes.
     */
    public Bundle getBundle();

    /** Returns the name of the application that owns the contained processes.
    *
    * @return the application name as a string
    */
   public String getApplicationName();


   /** Returns the version of the application that owns the contained processes.
    *
    * @return the application version as a string
    */
   public String getApplicationVersion();


   /** Returns the technologies version of the application that owns the contained processes.
    *
    * @return the application technologies version as a string
    */
   public String getApplicationTechnologyVersion();


    /**
     * Returns the deployment name of this component.
     * @return The deployment name of this component.
     */
    public String getComponentName();

    /** Returns the version of this component.
     *
     * @return The version of this component.
     */
    public String getComponentVersion();

    /**
     * Returns the process information of the current Component Implementation Process
     * stored in the context.
     *
     * @return a BWProcessTemplateInfo
     */
    public BWProcessTemplateInfo getComponentImplementationProcessInfo();


    /**
     * Returns the process information about the process with the given name
     * in the context.
     *.
     * @param processName the name of the process
     *
     * @return the associated BWProcessTemplateInfo
     */
    public BWProcessTemplateInfo getProcessInfo(String processName);


    /**
     * Returns whether the service with a given class type is valid or not.
     *
     * @param <T>
     *
     * @param serviceType The class of the service type
     * @return true if it is a valid service type; otherwise returns false
     */
    public <T> boolean isServiceTypeValid(Class<T> serviceType);

    /**
     * Returns the service operations associated with each exposed service.
     *
     * @return map
     */
    public Map<String, QName> getServicesInfo();

    /**
     * Returns the reference operations associated with each required reference.
     *
     * @return map.
     */
    public Map<String, QName> getReferencesInfo();

    /**
     *  Returns the reference end point.
     * @param partnerReferenceName  the partner reference name
     * @return the reference end point
     */
    public ReferenceEndpoint getReferenceEndpoint(String partnerReferenceName);


    /**
     * Returns the property value for a given property name as a given type
     *
     * @param <B>
     * @param bindingType the Type the value should be converted to
     * @param propertyName the name of the property value.
     * @return the value of the property or null if it doesnot exist
     */
    public <B> B getProperty(Class<B> bindingType, String propertyName);


    /**
     * Returns the property value for a given property name, type, and a default value
     *
     * @param <B>
     * @param type the type of the property
     * @param name the name of the property
     * @param defaultValue the default value of the property
     * @return
     */
    public <B> B getProperty(Class<B> type, String name,String defaultValue);


    /**
     * Returns the property value for a given property name and type
     *
     * @param type the type of the property
     * @param name the name of the propert
     */
    public String getProperty(PropertyType type,String name);

    /** Returns true if this property name exists for this process's module, false otherwise
     *
     * @param name the name of the property
     *
     * @return true if a property exists with the given name
     */
    public boolean hasProperty(String name);


    /**
     * Returns the model cache that stores all the WSDL models
     * for the components contained processes.
     *
     * @return the LocCacheService
     */
    public LocCacheService getGenXdmWSDLModuleCache();

    /**
     * Returns an indication of whether the current component of applications started.
     *
     * @return true if the current component has been started
     */
    public default boolean isAutoStart()
    {
        // The default always reports true, and the default setAutoStart below discards its
        // argument. An implementation that overrides only one of the two will not see a setting
        // reflected in the other, so override both together when auto-start must be switchable.
        // Callers should not expect setAutoStart(false) to change isAutoStart() unless both are
        // overridden. Implementations that override neither treat every component as auto-started.
        // The two default methods carry no state of their own; any stored flag has to live in the
        // implementing class.
        return true;
    }


    /**
     * Set the current component of application to started or not.
     * @param started the starer of current component
     */
    public default void setAutoStart(boolean started)
    {
    }

}
