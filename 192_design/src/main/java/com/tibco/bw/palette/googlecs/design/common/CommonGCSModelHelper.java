package com.tibco.bw.palette.googlecs.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.googlecs.model.helper.GooglecsSRConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * The model helpers of the Google Cloud Storage activities: the project's default connection, which a new
 * activity is bound to.
 */
public abstract class CommonGCSModelHelper extends BWAbstractModelHelper {

	/** The name of the project's first Google Cloud Storage connection; "" when it has none. */
	protected String defGCSConnSR = "";

	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null) {
			return;
		}
		defGCSConnSR = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			for (EObject resource : ModelHelper.INSTANCE.getNamedResources(project, GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME)) {
				defGCSConnSR = ((NamedResource) resource).getName();
				break;
			}
		}
	}
}
