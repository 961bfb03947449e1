/*
 * Exposes an event source to the policy layer as a ResourcePolicyContext. Its id, name, module and
 * deployment unit details are read from the EventSourceContext on each call. The governed object
 * types and policy ids are stored as given at construction and returned by the same reference, so
 * later changes to those collections show through.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.Collection;

/**
 * BW implementation of ResourcePolicyContext for event sources
 * 
 */
public class BWEventSourcePolicyContextImpl<N> implements ResourcePolicyContext {

	private final EventSourceContext<N> mEventSourceContext;
	private final Collection<String> mGovernedObjectTypes;
	/*
	 * User defined policyIds
	 */
	final Collection<String> mPolicyIds;

	/**
	 * Constructor
	 * 
	 * @param eventSourceContext
	 *            event source context
	 * @param governedObjectTypes
	 *            Governed object types
	 * @param policyIds
	 *            policy Ids
	 */
	BWEventSourcePolicyContextImpl(EventSourceContext<N> eventSourceContext,
			Collection<String> governedObjectTypes, Collection<String> policyIds) {
		this.mEventSourceContext = eventSourceContext;
		this.mGovernedObjectTypes = governedObjectTypes;
		this.mPolicyIds = policyIds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getResourceType
	 * ()
	 */
	@Override
	public ResourceType getResourceType() {
		// Event sources report the Activity resource type, the same constant for every instance.
		return ResourcePolicyContext.ResourceType.Activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#
	 * getResourceId()
	 */
	@Override
	public String getResourceId() {
		// The resource id is the event source id; getResourceName reads the name from the same
		// context.
		return this.mEventSourceContext.getEventSourceId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#
	 * getResourceName()
	 */
	@Override
	public String getResourceName() {
		return this.mEventSourceContext.getEventSourceName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getPolicyId
	 * ()
	 */
	@Override
	public Collection<String> getPolicyId() {
		// Returns every user-defined policy id as the one collection given at construction, or
		// null if null was passed in.
		return this.mPolicyIds;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getGovernedObjectTypes
	 * ()
	 */
	@Override
	public Collection<String> getGovernedObjectTypes() {
		return this.mGovernedObjectTypes;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getModuleName()
	 */
	@Override
	public String getModuleName() {
		return this.mEventSourceContext.getModuleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getModuleVersion()
	 */
	@Override
	public String getModuleVersion() {
		return this.mEventSourceContext.getModuleVersion();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getDeploymentUnitName()
	 */
	@Override
	public String getDeploymentUnitName() {
		return this.mEventSourceContext.getDeploymentUnitName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext#getDeploymentUnitVersion()
	 */
	@Override
	public String getDeploymentUnitVersion() {
		return this.mEventSourceContext.getDeploymentUnitVersion();
	}
}
