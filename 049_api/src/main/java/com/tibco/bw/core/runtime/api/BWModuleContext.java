package com.tibco.bw.core.runtime.api;

import com.tibco.bw.cache.runtime.loc.LocCacheService;

import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

/**
 * Interface used by the runtime container to manage a BW Module.
 *
 */
public interface BWModuleContext {

    /**
     * Same four constants as BWComponentContext.PropertyType, but a separate type. A value of one
     * cannot be passed where the other is expected, even though the names match.
     */
    public enum PropertyType {
        /** The properties are the property associated with each module*/
        MODULE_PROPERTY,

        /** The properties are the property associated with each installed environment*/
        ENVIRONMENT_PROPERTY,

        /** The properties are the property associated with the system */
        SYSTEM_PROPERTY,

        /** The properties are the property associated with the job. */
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
    Bundle getBundle();

    /** Returns the property value for a given property name as a given type
     *
     * @param <B> the type of the property
     * @param propertyClass the value property class
     * @param propertyName the value property name
     * @return          the value of the property or null if it does not exist
     */
    <B> B getProperty(Class<B> propertyClass, String propertyName);

    /**
     * Returns the deployment name of this module.
     * @return The deployment name of this module.
     */
    String getDeploymentUnitName();

    /**
     * Version of the deployment unit that contains this module, which can be an application or a
     * library; getModuleVersion gives the module's own version.
     */
    String getDeploymentUnitVersion();

    /**
     * Whether the containing unit is an application or a shared library.
     */
    BWEngine.BWDeploymentUnitType getDeploymentUnitType();

    /** Returns the name of this module.
     *
     * @return The name of this module.
     */
    String getModuleName();

    /** Returns the version of this module.
     *.
     * @return The version of this module.
     */
    String getModuleVersion();

    /**
     * Returns the process information about the process with the given name
     * in the context.
     *.
     * @param processName the name of the process
     *
     * @return the associated BWProcessTemplateInfo
     */
    public BWProcessTemplateInfo getProcessInfo(String processName);


    /** Returns the property value for a given property name, type, source, and index
     *
     * @param propertyClass the value property class
     * @param propertyName the value property name
     * @param sourceComponent the source component name for the property
     * @param category the property value category
     * @return          the value of the property or null if it does not exist
     */
    public  <B> B getProperty(Class<B> propertyClass, String propertyName, String sourceComponent,Integer category);
    
    
    /**
     * Returns the property value for a given property name and type
     *
     * @param propertyType the type of the property
     * @param propertyName the name of the property value.
     * @return the value of the property or null if it doesn't exist
     */
    public  String  getProperty(PropertyType propertyType,String propertyName);

    /**
     * Returns the property value for a given property name and type
     *.
     * @param propertyType The property type
     * @param propertyName the value property name
     * @param key part of the key.
     */
    public  String  getProperty(PropertyType propertyType, String propertyName, int key);


    /** Returns the properties with a given property type.
     *.
     * @param propertyType The property type of the required properties.
     * @return  The properties.
     */
    public Map<String,String> getProperties(PropertyType propertyType);

    /** Returns true if this property name exists for this process's module, false otherwise
     *.
     * @param propertyName the value property name
     * @return true if a property exists with the given name
     */
    public boolean hasProperty(String propertyName);


    /**
     * Returns the model cache that stores all the WSDL models
     * for the components contained processes.
     *.
     * @return the LocCacheService
     */
    public LocCacheService getGenXdmWSDLModuleCache();


    /**
     * Maps String keys to QName values, the same shape as the services and references maps of
     * BWComponentContext.
     */
    Map<String,QName> getReferencesWithDefaultBinding(String requiredReferenceName);




    /**
     * Declared to throw Exception, so callers must handle any checked exception. The
     * single-argument lookup on BWComponentContext declares none.
     */
    public ReferenceEndpoint getReferenceEndpoint(String portName, String wsdlLocation) throws Exception;


    /**
     * Resolves schema and WSDL paths for a given module name and version.
     */
    BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver();

}
