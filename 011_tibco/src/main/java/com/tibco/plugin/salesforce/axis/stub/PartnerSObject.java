package com.tibco.plugin.salesforce.axis.stub;

import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.schema.SmType;

/**
 * An sObject of the partner WSDL (entity namespace {@value SalesforcePluginConstants#ENS_SOBJECT_PARTNER}).
 */
public class PartnerSObject extends AbstractSObject {

	private static final long serialVersionUID = 1L;

	/** Whether the schema type is the partner WSDL's sObject type. */
	public static boolean isMe(SmType type) {
		return isSObjectType(type, SalesforcePluginConstants.ENS_SOBJECT_PARTNER);
	}
}
