/*
 * EMF model type holding the Salesforce connection string; the bulk operation, query, status and
 * result models extend it.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

import org.eclipse.emf.ecore.EObject;

public interface SalesforceBulkAbstractObject extends EObject {
    String getSalesforceConnection();

    void setSalesforceConnection(String value);

}
