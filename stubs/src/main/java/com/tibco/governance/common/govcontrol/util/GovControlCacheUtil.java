// Stand-in for the governance framework's policy checker (not rebuilt: the policy engine of the platform): it checks
// policy configurations against the types of the objects they govern; none of its rules is rebuilt here, so it
// finds no fault.
package com.tibco.governance.common.govcontrol.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public final class GovControlCacheUtil {

	private GovControlCacheUtil() {
	}

	/** The faults found, one map each ("msg", "severity"). */
	public static List<Map<String, String>> validatePoliciesOnGovernedObjectByEObjects(List<EObject> policies, List<String> governedObjectTypes) {
		return new ArrayList<>();
	}
}
