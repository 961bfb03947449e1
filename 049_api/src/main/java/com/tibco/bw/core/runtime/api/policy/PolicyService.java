package com.tibco.bw.core.runtime.api.policy;

import java.util.Collection;

/**
 * This interface defines methods to install, uninstall policies and also handles associating resource policy (ResourcePolicyEnabler)
 * to service, reference, activity at runtime.
 *
 */
public interface PolicyService {

	/**
	 * 
	 * @param deploymentInfo
	 */
	Collection<String>  installPolicies(DeploymentUnitPolicyContext deploymentInfo) throws PolicyInstallException;
	
	/**
	 * 
	 * @param deploymentUnitName
	 * @param deploymentUnitVersion 
	 */
	void uninstallPolicies(String deploymentUnitName, String deploymentUnitVersion) throws PolicyUnInstallException;
	
	/**
	 * 
	 * @return ResourcePolicyEnabler
	 */
	ResourcePolicyEnabler getResourcePolicyEnabler();
}
