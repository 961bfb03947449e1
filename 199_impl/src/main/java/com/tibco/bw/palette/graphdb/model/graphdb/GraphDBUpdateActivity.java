/*
 * Update form of the statement activity, adding batch-update and upsert flags.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

/** The model object '<em><b>GraphDBUpdateActivity</b></em>'. */
public interface GraphDBUpdateActivity extends GraphDBStatementActivity {
	boolean isBatchUpdate();

	void setBatchUpdate(boolean newBatchUpdate);

	boolean isUpsert();

	void setUpsert(boolean newUpsert);
}
