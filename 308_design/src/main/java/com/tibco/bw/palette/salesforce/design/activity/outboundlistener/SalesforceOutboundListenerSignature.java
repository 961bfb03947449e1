/*
 * Declares the outbound listener activity's signature: it takes no input, can be confirmed and
 * declares no fault types. Its output type comes from the WSDL path stored on the listener's
 * configuration object and is built by SalesforceOutboundListenerSchema.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceOutboundListenerImpl;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class SalesforceOutboundListenerSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return false;
	}

	@Override
	public boolean isConfirmable() {
		// Both isConfirmable forms return true, matching the listener's manual-confirm option.
		return true;
	}

	@Override
	public boolean isConfirmable(final Configuration config) {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		final EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		// The configuration's default object is cast directly to the listener implementation.
		final SalesforceOutboundListenerImpl listener = (SalesforceOutboundListenerImpl) object;
		final String wsdlPath = listener.getOutboundWsdl();

		// A null or empty WSDL path returns null without loading any schema.
		if (wsdlPath != null && !"".equals(wsdlPath)) {

			return SalesforceOutboundListenerSchema.instance.getOutputType(config, DtResourcesHelper.getCurrentProject(object), wsdlPath);
		}
		return null;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
		return null;
	}

}
