// Stand-in for the designer's policy model helper: creates a policy of its type, named as the creation context
// says, whose configuration is an empty rule of the governance model (the policy's groups are the caller's to add).
package com.tibco.bw.design.api;

import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.policy.PolicyFactory;
import com.tibco.governance.common.govcontrol.base.model.govcontrol.GovcontrolFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class BWPolicyModelHelper {

	private final String policyType;

	public BWPolicyModelHelper(String policyType) {
		this.policyType = policyType;
	}

	public EObject createInstance(IProject project, PolicyCreationContext context) {
		Policy policy = PolicyFactory.eINSTANCE.createPolicy();
		policy.setName(context.getPolicyName());
		policy.setPolicyId(context.getPolicyPackageName() + "." + context.getPolicyName());
		policy.setDescription(context.getDefaultuseCase() + " (" + policyType + ")");
		policy.setConfiguration(GovcontrolFactory.eINSTANCE.createStandaloneRule());
		return policy;
	}
}
