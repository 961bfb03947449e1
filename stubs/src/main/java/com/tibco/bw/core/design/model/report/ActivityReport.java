// Stand-in for the designer's report of one palette activity: the faults that its signature declares.
package com.tibco.bw.core.design.model.report;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.bpel.model.Activity;
import org.eclipse.xsd.XSDElementDeclaration;

import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;

public class ActivityReport {

	private final Activity activity;

	public ActivityReport(Activity activity) {
		this.activity = activity;
	}

	/** The fault elements of the activity's signature; none when its type has no signature. */
	public Collection<XSDElementDeclaration> getFaultTypes() {
		BWActivitySignatureExtension extension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
		return extension == null ? new ArrayList<XSDElementDeclaration>()
				: extension.getActivitySignature().getFaultTypes(BWProcessHelper.INSTANCE.getConfigModel(activity));
	}
}
