package com.tibco.bw.core.runtime.api;

import java.util.Set;

/** This is a handle that is used by the component infrastructure
 * to represent a module that has been deployed to a particular engine.
 * <br>
 * When a module is deployed (that is, it's state is shipped
 * from one virtual machine to another), runtime structures within the engine
 * must be associated in some fashion with the deployed module.  As the
 * engine is implemented using Java and OSGi, commonly useful information
 * about a module must be maintained.  This interface represents
 * the basic set of runtime information that must be maintained
 * when a module is deployed.
 *
 */
public interface BWModuleHandle {

    /**
     * Returns the deployment name of this module.
     * @return The deployment name of this module.
     */
    String getDeploymentUnitName();

    /**
     * Version of the containing deployment unit. Together with the type, the unit name, the module
     * name and the module version, it lines up with the five arguments of BWEngine.unDeployModule.
     */
    String getDeploymentUnitVersion();


    /**
     * Application or library. unDeployModule takes this as its first argument.
     */
    BWEngine.BWDeploymentUnitType getDeploymentUnitType();

    /** Returns the name of this module.
     *
     * @return The name of this module.
     */
    String getModuleName();

    /** Returns the version of this module.
     *
     * @return The version of this module.
     */
    String getModuleVersion();

    /** Returns the names of the processes contained within this module.
     */
    Set<String> getContainedProcessNames() throws BWEngineException;

    /** Returns the names of the processes referenced by this module.
     */
    Set<String> getReferencedProcessNames() throws BWEngineException;


    /** Returns the data associated with the given module container handle.
     *  Typically, the associated data will be used later by other engine
     *  operations, such as, in {@link BWEngine#unDeployModule}
     *
     * @return the data associated with the module container handle
     */
    public Object getBWEngineData();


    /**
     * Sets the Framework Data for the current module
     *
     * @param data the semantic as the BW Engine Data. This is the data
     * the framework layer would like to keep for later use after
     * returning the engine handle.
     */
    public void setFrameworkData(Object data);

    /** Returns the Framework Data for the current module that has
     * been set via {@link #setFrameworkData(Object)}.
     *
     * @return the data associated with the module framework handle
     */
    public Object getFrameworkData();


    /**
     * Returns whether this module handle is valid.
     * @return true if this module handle is valid.
     */
    public boolean isValid();

    /**
     * Calls the BW Engine to forcefully destroy a module.
     */
    public void destroy();
}
