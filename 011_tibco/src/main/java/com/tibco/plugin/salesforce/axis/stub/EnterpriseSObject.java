package com.tibco.plugin.salesforce.axis.stub;

import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.xml.schema.SmType;

/**
 * An sObject of the enterprise WSDL (entity namespace {@value SalesforcePluginConstants#ENS_SOBJECT_ENTERPRISE}).
 */
public class EnterpriseSObject extends AbstractSObject {

	private static final long serialVersionUID = 1L;

	/** Whether the schema type is the enterprise WSDL's sObject type. */
	public static boolean isMe(SmType type) {
		return isSObjectType(type, SalesforcePluginConstants.ENS_SOBJECT_ENTERPRISE);
	}
}
