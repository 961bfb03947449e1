/*
 * Holds the query-specific settings, the row cap and the process-in-subsets flag, alongside the
 * fields inherited from UIFields; QueryReadUI fills them and QueryOperation reads them.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.UIFields;

public class QueryUIFields extends UIFields {

	private int maxRows;
	private boolean processInSubsets;

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public boolean isProcessInSubsets() {
		return processInSubsets;
	}

	public void setProcessInSubsets(boolean processInSubsets) {
		this.processInSubsets = processInSubsets;
	}
}
