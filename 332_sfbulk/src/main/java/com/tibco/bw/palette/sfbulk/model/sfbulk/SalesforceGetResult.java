/*
 * EMF model for a get-result activity: result format and output file path.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

public interface SalesforceGetResult extends SalesforceBulkAbstractObject {
    String getFormat();

    void setFormat(String value);

    String getOutputFile();

    void setOutputFile(String value);

}
