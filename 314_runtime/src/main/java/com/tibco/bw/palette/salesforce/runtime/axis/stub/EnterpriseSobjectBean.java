package com.tibco.bw.palette.salesforce.runtime.axis.stub;

import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.ActivityContext;

/**
 * An sObject of the enterprise WSDL: its type goes on the element that holds it, as xsi:type.
 */
public class EnterpriseSobjectBean extends AbstractSObjectBean {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getEntityNamespace() {
		return SalesforcePluginConstants.ENS_SOBJECT_ENTERPRISE;
	}

	/** Whether the node is an sObject of the enterprise WSDL. */
	public static <N> boolean isMe(N node, ActivityContext<N> acx, boolean isChild) {
		return isSObject(node, acx, SalesforcePluginConstants.ENS_SOBJECT_ENTERPRISE);
	}
}
