package com.tibco.bw.sharedresource.dynamicscrm.model.helper;

import javax.xml.namespace.QName;

/**
 * The type of the Dynamics CRM shared connection, as the palette's activities name it.
 */
public class DynamicsCRMConstant {

	public static final QName DYNAMICSCRM_QNAME = new QName("http://ns.tibco.com/bw/palette/dynamicscrmconnection", "Dynamicscrm");
}
