package com.tibco.bw.core.validation.process;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.process.ActivityValidationContext;

import java.util.Collection;

import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents an activty validation context implementation instance. allows plug-in rule implementation to get activity modeling element,
 * corresponding model object and {@link #createError} which use to create fatal problem for this activity.
 */
public class ActivityValidationContextImpl extends BaseActivityValidationContext implements ActivityValidationContext {

    /**
     * @param activityNode
     * @param model
     */
    public ActivityValidationContextImpl(INode activityNode, EObject model, EList<AttributeBinding> attributeBindings) {
        // The superclass takes the model first and the activity node second, the reverse of this
        // constructor's parameter order.
        super(model, activityNode,attributeBindings);
    }
    
    /**
     * @param activityNode
     */
    public ActivityValidationContextImpl(INode activityNode, EObject model,EList<AttributeBinding>  attributeBindings, Collection<PolicyConfiguration> policyConfiguration) {
        // Same as above, also passing the policy configurations that apply to this activity.
        super(model, activityNode, attributeBindings, policyConfiguration);
    }


    @Override
    public EObject getActivityConfigurationModel() {
        return activityConfigModel;
    }

    @Override
    public Problem[] getProblems() {
        // Problems are not collected on an activity context, so this always throws
        // IllegalStateException.
        throw new IllegalStateException("Should  not be called on ActivityValidationContext");
    }

    public void setReferencedResourceLoader(ReferencedResourceResolver loader) {
    	
    }
}
