/*
 * Describes one activity to the policy layer as a ResourcePolicyContext. Identity, name, module
 * and deployment-unit details are read live from the wrapped ActivityContext on each call. The
 * governed object types and policy ids are the collections handed to the constructor.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;
import com.tibco.bw.runtime.ActivityContext;

import java.util.Collection;

public class BWActivityPolicyContextImpl<N>
  implements ResourcePolicyContext
{

    private final ActivityContext<N> mActivityContext;

    private final Collection<String> mGovernedObjectTypes;

    /**
     * Unlike the other fields this one is package-visible, and getPolicyId returns this same
     * collection rather than a copy.
     */
    final Collection<String> mPolicyIds;

    BWActivityPolicyContextImpl(ActivityContext<N> activityContext, Collection<String> governedObjectTypes, Collection<String> policyIds)
    {
        mActivityContext = activityContext;
        mGovernedObjectTypes = governedObjectTypes;
        mPolicyIds = policyIds;
    }

    public ResourceType getResourceType()
    {
        // The resource type is fixed, so every instance reports itself as an activity.
        return ResourcePolicyContext.ResourceType.Activity;
    }

    public String getResourceId()
    {
        return mActivityContext.getActivityId();
    }

    public String getResourceName()
    {
        return mActivityContext.getActivityName();
    }

	public Collection<String> getPolicyId() {

		return mPolicyIds;

	}

	public Collection<String> getGovernedObjectTypes() {
		return mGovernedObjectTypes;
	}

	public String getModuleName()
	{
		return mActivityContext.getModuleName();
	}

	public String getModuleVersion()
	{
		return mActivityContext.getModuleVersion();
	}

	public String getDeploymentUnitName()
	{
		return mActivityContext.getDeploymentUnitName();
	}

	public String getDeploymentUnitVersion()
	{
		return mActivityContext.getDeploymentUnitVersion();
	}

}
