/*
 * Holds the delete activity's merge settings beside the common fields; DeleteReadUI fills it,
 * while DeleteActivity and DeleteOperation read it.
 */
package com.tibco.bw.palette.snowflake.runtime.delete;

import com.tibco.bw.palette.snowflake.runtime.common.UIFields;

public class DeleteUIFields extends UIFields {
	
	/**
	 * Boxed Boolean, null until setMerge is called.
	 */
	private Boolean merge;
	
	/**
	 * Comma-separated column names forming the MERGE ON condition.
	 */
	private String mergeOnColumns;
	
	private Boolean createTableIfNotExists;

	public Boolean getMerge() {
		return merge;
	}

	public void setMerge(Boolean merge) {
		this.merge = merge;
	}

	public String getMergeOnColumns() {
		return mergeOnColumns;
	}

	public void setMergeOnColumns(String mergeOnColumns) {
		this.mergeOnColumns = mergeOnColumns;
	}

	public Boolean getCreateTableIfNotExists() {
		return createTableIfNotExists;
	}

	public void setCreateTableIfNotExists(Boolean createTableIfNotExists) {
		this.createTableIfNotExists = createTableIfNotExists;
	}

}
