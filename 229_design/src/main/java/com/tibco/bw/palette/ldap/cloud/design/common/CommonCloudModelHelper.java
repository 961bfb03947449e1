package com.tibco.bw.palette.ldap.cloud.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * The model helpers of the cloud identity activities: the project's default cloud identity
 * connection, which a new activity is bound to.
 */
public abstract class CommonCloudModelHelper extends BWAbstractModelHelper {

	/** The name of the project's first cloud identity connection; "" when it has none. */
	protected String defCloudConnSR = "";

	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null) {
			return;
		}
		defCloudConnSR = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			for (EObject resource : ModelHelper.INSTANCE.getNamedResources(project,
					CloudIdentityConstants.CLOUDIDENTITY_CONFIGURATION_QNAME)) {
				defCloudConnSR = ((NamedResource) resource).getName();
				break;
			}
		}
	}
}
