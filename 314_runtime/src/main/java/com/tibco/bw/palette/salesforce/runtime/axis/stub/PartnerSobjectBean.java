package com.tibco.bw.palette.salesforce.runtime.axis.stub;

import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.ActivityContext;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;

/**
 * An sObject of the partner WSDL: its type is its first element.
 */
public class PartnerSobjectBean extends AbstractSObjectBean {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getEntityNamespace() {
		return SalesforcePluginConstants.ENS_SOBJECT_PARTNER;
	}

	@Override
	protected void writeType(OMElement element, OMNamespace ns, OMFactory factory) {
		factory.createOMElement("type", ns, element).setText(localType);
	}

	/** Whether the node is an sObject of the partner WSDL. */
	public static <N> boolean isMe(N node, ActivityContext<N> acx, boolean isChild) {
		return isSObject(node, acx, SalesforcePluginConstants.ENS_SOBJECT_PARTNER);
	}
}
