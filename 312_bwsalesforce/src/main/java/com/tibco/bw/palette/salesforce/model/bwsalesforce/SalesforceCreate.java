package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Create</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceCreate()
 * @model
 * @generated
 */
public interface SalesforceCreate extends SalesforceAbstractObject {
} // SalesforceCreate
