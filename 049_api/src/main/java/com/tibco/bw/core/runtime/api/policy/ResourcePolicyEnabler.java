package com.tibco.bw.core.runtime.api.policy;

/**
 * associate resources policy at runtime.
 */
public interface ResourcePolicyEnabler {

	/**
	 * Enable a resource policy at runtime
	 * @param context the ResourcePolicyContext the context of resource to which resource policy is associated.
	 */
	void enablePolicy(ResourcePolicyContext context) throws PolicyAssociationException;
	
}
