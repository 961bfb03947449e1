/*
 * Adapts the base activity context to the event-source validation interface, where the
 * event-source name and configuration model are the activity's name and model. The constructors
 * hand the node and model to the base in swapped order.
 */
package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import java.util.Collection;

import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EventSourceValidationContextImpl extends
		BaseActivityValidationContext implements EventSourceValidationContext {

	public EventSourceValidationContextImpl(INode activityNode,
			EObject activityConfigModel, EList<AttributeBinding> attributeBindings) {
		super(activityConfigModel, activityNode, attributeBindings);
	}
	public EventSourceValidationContextImpl(INode activityNode,
			EObject activityConfigModel, EList<AttributeBinding> attributeBindings, Collection<PolicyConfiguration> policyConfiguration) {
		super(activityConfigModel, activityNode, attributeBindings, policyConfiguration);
	}


	/**
	 * This method provides the activity name.
	 * 
	 * @return The name of the activity.
	 */
	@Override
	public String getEventSourceName() {
		return getActivityName();
	}

	/**
	 * This method gets the raw activity configuration model.
	 * 
	 * @return The configuration model.
	 */
	@Override
	public EObject getEventSourceConfigurationModel() {
		return activityConfigModel;
	}

	/**
	 * Problems are only created and adopted through the base class, so asking this context for
	 * them throws IllegalStateException.
	 */
	@Override
	public Problem[] getProblems() {
		throw new IllegalStateException(
				"Should  not be called on EventSourceValidationContext");
	}

	/**
	 * The loader argument is ignored.
	 */
	public void setReferencedResourceLoader(ReferencedResourceResolver loader){
		return ;
	}
	
	
}
