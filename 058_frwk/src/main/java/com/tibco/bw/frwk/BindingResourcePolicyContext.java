/*
 * Value object that exposes a service endpoint's policy data through the ResourcePolicyContext
 * interface. The constructor takes the resource type, id and name, the policy ids, the governed
 * object types, and the module and deployment unit names and versions, and each getter returns one
 * of them unchanged. Nothing is checked or copied, so nulls pass through and both collections stay
 * the caller's own objects; later changes the caller makes to them show up in getPolicyId and
 * getGovernedObjectTypes.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;

import java.util.Collection;

/*
 * service endpoint runtime resource policy context 
 */
public class BindingResourcePolicyContext implements ResourcePolicyContext {

	private ResourceType resourceType;
	private String resourceId;
	private String resourceName;
	private Collection<String> policyIds;
	private Collection<String> governedObjectTypes;
	
	
	private String moduleName;
	private String moduleVersion;
	private String deploymentUnitName;
	private String deploymentUnitVersion;
	
	/**
	 * Argument order matters: most parameters are Strings, so swapping moduleName and
	 * deploymentUnitName, for example, compiles but mislabels the context.
	 */
	public BindingResourcePolicyContext (ResourceType resourceType,
			String resourceId,
			String resourceName,
			Collection<String> policyIds, 
			Collection<String> governedObjectTypes, 
			String moduleName, 
			String moduleVersion,
			String deploymentUnitName, 
			String deploymentUnitVersion) {
		this.resourceType = resourceType;
		this.resourceId = resourceId;
		this.resourceName = resourceName;
		this.policyIds = policyIds;
		this.governedObjectTypes = governedObjectTypes;
		this.moduleName = moduleName;
		this.moduleVersion = moduleVersion;
		this.deploymentUnitName = deploymentUnitName;
		this.deploymentUnitVersion = deploymentUnitVersion;
	}
	
	@Override
	public ResourceType getResourceType() {
		return this.resourceType;
	}

	@Override
	public String getResourceId() {
		return this.resourceId;
	}
	
	@Override
	public String getResourceName() {
		return this.resourceName;
	}
	
	/**
	 * Returns the whole collection of policy ids, not a single id.
	 */
	@Override
	public Collection<String> getPolicyId() {
		return this.policyIds;
	}
	@Override
	public Collection<String> getGovernedObjectTypes() {
		return this.governedObjectTypes;
	}

	@Override
	public String getModuleName() {
		return this.moduleName;
	}

	@Override
	public String getModuleVersion() {
		return this.moduleVersion;
	}

	@Override
	public String getDeploymentUnitName() {
		return this.deploymentUnitName;
	}

	@Override
	public String getDeploymentUnitVersion() {
		return this.deploymentUnitVersion;
	}
}
