package com.tibco.bw.core.runtime.api.policy;

import java.util.Collection;

/**
 * Describes one deployment unit for PolicyService.installPolicies. uninstallPolicies takes the
 * same name and version pair as its arguments.
 */
public interface DeploymentUnitPolicyContext {
	
	 /**
     * Get the name of a deployment Unit
     * @return a string containing the name of the specified application in the component being requested.
     */	
	String getDeploymentUnitName();
	
	 /**
     * Get the version of a deployment Unit in the system.
     * @return the version of the specified application in the component being requested.
     */
	String getDeploymentUnitVersion();
	
	 /**
     * Get all ModulePolicies deployed in the runtime.
     * @return ModulePolicies for the deployment unit.
     */
	Collection<ModulePolicies> getModulePolicies();
		
}
