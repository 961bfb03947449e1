package com.tibco.bw.core.runtime.api.policy;

import java.util.Collection;

/**
 * Identifies one resource that ResourcePolicyEnabler.enablePolicy attaches policies to. It gives
 * the kind of resource, its id and name, the policy ids to apply, and the module and deployment
 * unit that contain it.
 */
public interface ResourcePolicyContext {

	/** Defines a set of allowed resource types */
	public enum ResourceType 
	{
		/**
		 * These are the only kinds of resource a policy can be enabled on; getResourceType returns
		 * one of them.
		 */
		ServiceBinding, ReferenceBinding, Activity
	};
	
	/**
	 * Get the type of the resource which the enabler is enabling.
	 * @return the type of the resource which the enabler is enabling.
	 */
	ResourceType getResourceType();
	
	/**
	 * Get resource id of the resource.
	 * @return String that represents an unique id of the resource.
	 */
	String getResourceId();
	
	/**
	 * Get the name of the service.
	 * @return the name of the service.
	 */
	String getResourceName();
	
	/**
	 * Get Collection of policy ids.
	 * @return Collection of policyIds
	 */
	Collection<String> getPolicyId();
	
	/**
	 * Get Collection of resource types.
	 * @return Collection of resource types
	 */
	Collection<String> getGovernedObjectTypes();
	
	/**
	 * Get the name of the module
	 * @return the name of the module in which this service is contained.
	 */
	String getModuleName();
		
	 /**
     * Get the version of a module in the system, when version=<code> null </code>, 
     * latest version is used at runtime.
     * @return the version of the specified module in the component being requested.
     */
	String getModuleVersion();
	
	 /**
     * Get the name of a deployment Unit in the system.
     * @return a string containing the name of the specified application in the component being requested.
     */
	String getDeploymentUnitName();

	 /**
     * Get the version of a deployment Unit in the system.
     * @return the version of the specified application in the component being requested.
     */
	String getDeploymentUnitVersion();
	
}
