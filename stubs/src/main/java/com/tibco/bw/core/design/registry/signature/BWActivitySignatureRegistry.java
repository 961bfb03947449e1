// Stand-in for the designer's activity signature registry. The designer fills it from the palettes' design plug-ins,
// which are not here: no activity type has a signature, so its callers go on without one.
package com.tibco.bw.core.design.registry.signature;

import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

public class BWActivitySignatureRegistry {

	public static final BWActivitySignatureRegistry INSTANCE = new BWActivitySignatureRegistry();

	/** The signature entry of that activity type: none, no design plug-in being here. */
	public BWActivitySignatureExtension getExtension(String activityTypeId) {
		return null;
	}

	/** The signature entry of the activity's type (a palette activity or a process starter), or null. */
	public BWActivitySignatureExtension getExtension(EObject activity) {
		return activity instanceof org.eclipse.bpel.model.Activity
				? getExtension(BWProcessHelper.INSTANCE.getActivityTypeId((org.eclipse.bpel.model.Activity) activity)) : null;
	}
}
