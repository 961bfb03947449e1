// Stand-in for the designer's registry of policy types (the designer fills it from its policy plug-ins, which are not
// here): each type, named by its template's qualified name, gets the model helper that creates its policies.
package com.tibco.bw.core.design.registry.policy;

import com.tibco.bw.design.api.BWPolicyModelHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PolicyTypeRegistry {

	public static final PolicyTypeRegistry INSTANCE = new PolicyTypeRegistry();

	private final Map<String, BWPolicyModelHelper> helpers = new ConcurrentHashMap<>();

	/** The helper of the policy type (a template's qualified name, "{namespace}name"). */
	public BWPolicyModelHelper getPolicyHelper(String policyType) {
		return helpers.computeIfAbsent(policyType, BWPolicyModelHelper::new);
	}
}
