/*
 * Adds a settable format and output file path to the shared abstract base.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

/**
 *	Get Operation Result
 */
public interface SalesforceGetOperationResult extends SalesforceBulkAbstractObject {
	String getFormat();

	void setFormat(String value);

	String getOutputFile();

	void setOutputFile(String value);
}
