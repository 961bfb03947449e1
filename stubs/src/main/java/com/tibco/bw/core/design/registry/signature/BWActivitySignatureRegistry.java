// Stand-in for the designer's activity signature registry: the signature class that a palette's design plug-in declares
// for each of its activity types, read from the platform's extension registry (the designer's point
// com.tibco.bw.core.design.activitySignature, declared by stubs' com/tibco/bw/core/design/plugin.xml). An activity type
// that no loaded plug-in declares has none, and its callers go on without one.
package com.tibco.bw.core.design.registry.signature;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;

public class BWActivitySignatureRegistry {

	public static final String EXTENSION_POINT_ID = "com.tibco.bw.core.design.activitySignature"; //$NON-NLS-1$

	public static final BWActivitySignatureRegistry INSTANCE = new BWActivitySignatureRegistry();

	/**
	 * The signature entry of that activity type, as the plug-ins loaded so far declare it (the last one
	 * declaring the type), or null.
	 */
	public BWActivitySignatureExtension getExtension(String activityTypeId) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (activityTypeId == null || registry == null) {
			return null;
		}
		IConfigurationElement declared = null;
		for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
			if (activityTypeId.equals(element.getAttribute("activityTypeID"))) { //$NON-NLS-1$
				declared = element;
			}
		}
		if (declared == null) {
			return null;
		}
		IConfigurationElement element = declared;
		return new BWActivitySignatureExtension(() -> {
			try {
				return (BWActivitySignature) element.createExecutableExtension("signatureClass"); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** The signature entry of the activity's type (a palette activity, a process starter or an internal activity), or null. */
	public BWActivitySignatureExtension getExtension(EObject activity) {
		if (activity instanceof ExtActivity) {
			return getExtension(((ExtActivity) activity).getType());
		}
		return activity instanceof org.eclipse.bpel.model.Activity
				? getExtension(BWProcessHelper.INSTANCE.getActivityTypeId((org.eclipse.bpel.model.Activity) activity)) : null;
	}
}
