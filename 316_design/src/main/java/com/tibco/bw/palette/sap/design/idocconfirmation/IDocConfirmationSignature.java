/*
 * Declares the IDoc confirmation event source's signature: it has output, cannot start
 * conversations, and its output type is the IDocConfirmationStatusList element. getOutputType
 * reads the activity model from the configuration and hands its resolved schema path to the schema
 * singleton. Only then does it resolve the element.
 */
package com.tibco.bw.palette.sap.design.idocconfirmation;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class IDocConfirmationSignature extends BWEventSourceSignature implements SAPConstants {

	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocconfirmation";

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {

		XSDElementDeclaration msgElement = null;

		// A null configuration object fails the instanceof check, so the method returns null for
		// it as for any other model type.
		EObject model = getDefaultEMFConfigObject(configuration);
		if (model instanceof IDocConfirmation) {
			IDocConfirmation idoc = (IDocConfirmation) model;
			// Sets the shared singleton's path on each call, so the last configuration processed
			// decides the stored value.
			IDocConfirmationSchema.INSTANCE.setSchemaPath(ResourceUtil
					.getAbsolutePath(idoc, idoc.getSchemaPath()));
			msgElement = IDocConfirmationSchema.INSTANCE
					.getOutputMessageElement();
			return msgElement;
		}
		return null;
	}

	/**
	 * Returns null for the fault list whatever the configuration.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		return null;
	}



	/**
	 * False for every configuration, so this event source never starts a conversation.
	 */
	@Override
	public boolean canInitiateConverations(Configuration configuration) {
		return false;
	}
}
