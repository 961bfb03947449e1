package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Retrieve</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceRetrieve()
 * @model
 * @generated
 */
public interface SalesforceRetrieve extends SalesforceAbstractObject {
} // SalesforceRetrieve
