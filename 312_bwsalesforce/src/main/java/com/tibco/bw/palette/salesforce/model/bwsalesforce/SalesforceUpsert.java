package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Upsert</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceUpsert()
 * @model
 * @generated
 */
public interface SalesforceUpsert extends SalesforceAbstractObject {
} // SalesforceUpsert
