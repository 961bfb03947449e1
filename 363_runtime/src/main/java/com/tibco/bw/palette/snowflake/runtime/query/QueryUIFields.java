package com.tibco.bw.palette.snowflake.runtime.query;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

/**
 * The query's own setting: the most rows to return, 0 for all.
 */
public class QueryUIFields extends UIFields {

	private int maxRows;

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}
}
