/*
 * Query form of the statement activity. It adds a maximum row count, use-nil and subset-processing
 * flags, and a list of column metadata.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import org.eclipse.emf.common.util.EList;

/** The model object '<em><b>GraphDBQueryActivity</b></em>'. */
public interface GraphDBQueryActivity extends GraphDBStatementActivity {
	int getMaxRows();

	void setMaxRows(int value);

	boolean isUseNil();

	void setUseNil(boolean value);

	boolean isProcessInSubsets();

	void setProcessInSubsets(boolean value);

	EList<DatabaseColumnInfo> getColumnMetadata();
}
