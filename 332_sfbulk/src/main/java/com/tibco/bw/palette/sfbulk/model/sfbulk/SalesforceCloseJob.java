/*
 * Model type adding no members beyond the abstract base's features.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

public interface SalesforceCloseJob extends SalesforceBulkAbstractObject {
}
