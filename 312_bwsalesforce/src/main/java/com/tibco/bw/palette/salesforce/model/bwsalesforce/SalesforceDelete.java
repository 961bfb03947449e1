package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Delete</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceDelete()
 * @model
 * @generated
 */
public interface SalesforceDelete extends SalesforceAbstractObject {
} // SalesforceDelete
