package com.tibco.bw.palette.salesforce.model.bwsalesforce;

/**
 * A representation of the model object '<em><b>Salesforce Get Session</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceGetSession()
 * @model
 * @generated
 */
public interface SalesforceGetSession extends SalesforceAbstractObject {
} // SalesforceGetSession
