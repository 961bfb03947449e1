/*
 * Shared constants for the Bulk palette's design side. They hold the connection QName, WSDL and
 * namespace keys, and the module property names. They also hold classpath schema paths with the
 * root element names for each activity, the fault element name lists and the file filter patterns.
 */
package com.tibco.bw.palette.sfbulk.design.util;

import javax.xml.namespace.QName;

public class Bulk1_0PaletteConstants {
    /**
     * Namespace URI, local part and prefix of the connection type;
     * DesignUiUtil.createSharedResource uses it as the type of the connection property field.
     */
    public static final QName SFDC_SHARED_CONN_QNAME = new QName("http://ns.tibco.com/bw/palette/salesforceconnection", "SalesforceConnection", "salesforceconnection");
    public static final String ACTIVITY_CONN_PROPERTY = "salesforceConnProperty";
    /**
     * DesignUiUtil.getNamespace returns this or the enterprise URN below, depending on the WSDL
     * type.
     */
    public static final String PARTNER_SOBJECT_URN_NAMESPACE = "urn:sobject.partner.soap.sforce.com";
    public static final String ENTERPRISE_SOBJECT_URN_NAMESPACE = "urn:sobject.enterprise.soap.sforce.com";
    public static final String XMLNS_SNS = "xmlns:sns";

    // WSDL related constants
    public static final String WSDL_ENTERPRISE = "enterprise";
    /**
     * Compared with the text between the first ":" and the first "." of the WSDL targetNamespace,
     * as read by DesignUiUtil.getWsdlType.
     */
    public static final String WSDL_PARTNER = "partner";
    public static final String TARGET_NAMESPACE = "targetNamespace";
    public static final String WSDL_EXTENSION = "wsdl";
    /**
     * Module property holding the project-relative WSDL path, resolved by
     * DesignUiUtil.getSharedFile.
     */
    public static final String WSDL_MODULE_PROP = "salesforce.wsdl";
    
    // Salesforce metadata related constants
    public static final String SALESFORCE_METADATA_MODULE_PROP = "salesforce.xsd";
    public static final String IMPORT_NODE = "import"; 
    public static final String SCHEMA_LOCATION_ATTRIBUTE = "schemaLocation";
    public static final String NAMESPACE_ATTRIBUTE = "namespace";

    // Generic Bulk constants
    public static final String EXCEPTIONS_SCHEMA_FILE_PATH = "/schema/salesforceBulkExceptions.xsd";
    /**
     * The three fault lists differ. The get-session list drops SalesforceRESTException, and the
     * 2.0 list replaces SalesforceConnectionNotFoundException with SalesforceBulkException.
     */
    public static final String[] SALESFORCE_FAULT_TYPE_ELEMENT_NAMES = new String[] {"SalesforceRESTException", "SalesforceLoginException",
            "SalesforceConnectionNotFoundException"};
    public static final String[] SALESFORCE_GET_SESSION_FAULT_TYPE_ELEMENT_NAMES = new String[] {"SalesforceLoginException",
            "SalesforceConnectionNotFoundException"};
    public static final String[] SALESFORCE_2_0_FAULT_TYPE_ELEMENT_NAMES = new String[] {"SalesforceRESTException", "SalesforceLoginException",
            "SalesforceBulkException"};

    // Bulk Operation constants
    public static final String SALESFORCE_BULK_OPERATION_INOUT_SCHEMA = "/schema/salesforceBulkOperationInoutSchema.xsd";
    public static final String SALESFORCE_BULK_OPERATION_INPUT_ELEMENT = "SalesforceBulkOperationInput";
    public static final String SALESFORCE_BULK_OPERATION_OUTPUT_ELEMENT = "SalesforceBulkOperationOutput";
    
    // Bulk Retrieve constants
    public static final String SALESFORCE_CHECK_STATUS_INOUT_SCHEMA = "/schema/salesforceCheckStatusInoutSchema.xsd";
    public static final String SALESFORCE_CHECK_STATUS_INPUT_ELEMENT = "SalesforceCheckStatusInput";
    public static final String SALESFORCE_CHECK_STATUS_OUTPUT_ELEMENT = "SalesforceCheckStatusOutput";
    public static final String SALESFORCE_GET_RESULT_INOUT_SCHEMA = "/schema/salesforceGetResultInoutSchema.xsd";
    public static final String SALESFORCE_GET_RESULT_INPUT_ELEMENT = "SalesforceGetResultInput";
    public static final String SALESFORCE_GET_RESULT_OUTPUT_ELEMENT = "SalesforceGetResultOutput";
    
    // Bulk Query constants
    public static final String SALESFORCE_BULK_QUERY_INOUT_SCHEMA = "/schema/salesforceBulkQueryInoutSchema.xsd";
    public static final String SALESFORCE_BULK_QUERY_INPUT_ELEMENT = "SalesforceBulkQueryInput";
    public static final String SALESFORCE_BULK_QUERY_OUTPUT_ELEMENT = "SalesforceBulkQueryOutput";
    
    // Close Job constants
    public static final String SALESFORCE_CLOSE_JOB_INOUT_SCHEMA = "/schema/salesforceCloseJobInoutSchema.xsd";
    public static final String SALESFORCE_CLOSE_JOB_OUTPUT_ELEMENT = "SalesforceCloseJobOutput";

	/**
	 * Default metadata file name that getComboInputs looks for when the API_METADATA_PROP_NAME
	 * module property is unset.
	 */
	public static final String API_METADATA_XSD = "AsyncAPI.xsd";
    public static final String OTHER_WSDL = "Other Wsdls";
    public static final String API_METADATA_PROP_NAME = "metadata.xsd";
    
    /**
     * Wildcard patterns, one per accepted extension.
     */
    public static final String [] FILE_EXTS = { "*.json", "*.xml", "*.csv", "*.zip" };

}
