package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Update</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceUpdate()
 * @model
 * @generated
 */
public interface SalesforceUpdate extends SalesforceAbstractObject {
} // SalesforceUpdate
