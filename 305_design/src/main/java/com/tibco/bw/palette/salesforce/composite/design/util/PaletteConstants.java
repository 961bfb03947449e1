/*
 * Holds the string keys and names shared by the design utilities: the WSDL type names compared
 * with getWsdlType's result, the module property names for the WSDL and metadata files, the
 * connection QName, and the composite activity names.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import javax.xml.namespace.QName;

public class PaletteConstants {

	/*
	 * WSDL Comparison constants
	 */
	public static final String WSDL_ENTERPRISE = "enterprise";
	public static final String WSDL_PARTNER = "partner";
	public static final String TARGET_NAMESPACE = "targetNamespace";
	/**
	 * Module property whose value is the WSDL path, resolved by DesignUiUtil.getSharedFile.
	 */
	public static final String WSDL_MODULE_PROP = "salesforce.wsdl";
	/**
	 * Module property naming the partner metadata file, taken relative to the WSDL's folder.
	 */
	public static final String SALESFORCE_METADATA_MODULE_PROP = "salesforce.xsd";
	public static final QName SFDC_SHARED_CONN_QNAME = new QName("http://ns.tibco.com/bw/palette/salesforceconnection",
			"SalesforceConnection", "salesforceconnection");
	/*
	 * Activity wizard
	 */

	public static final String ACTIVITY_CONN_PROPERTY = "salesforceConnProperty";
	public static final String ELEMENT_TYPE_SOBJECT = "SOBJECT";

	public static final String ACTIVITY_NAME_COMPOSITE_DEPENDENT = "SalesforceCompositeDependent";
	public static final String ACTIVITY_NAME_COMPOSITE_BATCH = "SalesforceCompositeBatch";
	public static final String ACTIVITY_NAME_COMPOSITE_GRAPH = "SalesforceCompositeGraph";
}
